// Shared by the apps' stand-in servers (AxcServer, MybServer): reads a request body and its
// url-encoded or multipart form fields.
package stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

final class Forms {
    private Forms() {
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The fields of a body of the given content type, url-encoded or multipart. */
    static Map<String, String> parse(String type, byte[] body) {
        return parse(type, body, (file, bytes) -> { });
    }

    /** The same, handing each uploaded file's name and bytes (as ISO-8859-1 text) to files. */
    static Map<String, String> parse(String type, byte[] body, BiConsumer<String, String> files) {
        return type != null && type.startsWith("multipart/form-data")
                ? parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), files) : parseForm(body);
    }

    /** The fields of a multipart form; a file part gives its file name, several under one name are joined by ",". */
    private static Map<String, String> parseMultipart(byte[] body, String boundary, BiConsumer<String, String> files) {
        Map<String, String> map = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (head < 0 || !name.find()) continue;
            String value = name.group(3) != null ? name.group(3) : part.substring(head + 4, part.length() - 2);
            if (name.group(3) != null) files.accept(name.group(3), part.substring(head + 4, part.length() - 2));
            map.merge(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return map;
    }

    static Map<String, String> parseForm(byte[] body) {
        Map<String, String> map = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
