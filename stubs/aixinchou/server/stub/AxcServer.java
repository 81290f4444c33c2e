// Stand-in for the aixinchou app's server, which can't be had: a small local HTTP server
// (JDK com.sun.net.httpserver) that answers the paths the app calls from the request's own
// values and a small in-memory store. It returns only the JSON fields the app's models read, and
// serves the web site's plain pages that the app shows in its web views (AxcPageRoutes) and the
// pictures uploaded to it.
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class AxcServer {
    /** errorCode the app treats as "log in again". */
    public static final int TOKEN_EXPIRED = 10001;

    /** A received request: its path and form fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    /** A member the server knows, keyed by member code. */
    public static class Member {
        public String memberCode;
        public String mobile;
        public String username;
        public String password;
        public String registrationId;
        public String face = "";
        public String thirdParty = "";
        /** Where the member's invitation rewards are paid (set when a reward is received). */
        public String wechat;
        public final List<AxcAccountRoutes.BankCard> bankCards = Collections.synchronizedList(new ArrayList<>());
        /** Newest first. */
        public final List<AxcAccountRoutes.Withdrawal> withdrawals = Collections.synchronizedList(new ArrayList<>());
        public final List<AxcAccountRoutes.InviteReward> inviteRewards = Collections.synchronizedList(new ArrayList<>());
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Function<Map<String, String>, Map<String, Object>>> routes = new LinkedHashMap<>();
    private final Map<String, Function<Map<String, String>, String>> pages = new LinkedHashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Member> members = new ConcurrentHashMap<>();
    /** The bytes of each file a request uploaded last, by file name. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Uploaded pictures the server keeps, by the path it serves them at. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The newest app version code, and whether updating to it is asked for. */
    public int latestVersion = 1;
    public int updateStatus = 0;
    public String versionRemark = "";
    /** Login, registration and binding: the picture code and the SMS codes it handed out. */
    public final AxcLoginRoutes login;
    /** Projects, their comments and the members' system messages. */
    public final AxcMessageRoutes messages;
    /** Project detail pages: supporters, believers, share texts and endorsements. */
    public final AxcProjectRoutes details;
    /** The member's account: name, password, donations, balance, bank cards, withdrawals, invitations. */
    public final AxcAccountRoutes account;
    /** Managing a project: its updates, target, state, rewards and orders. */
    public final AxcManageRoutes manage;
    /** The web site's pages. */
    public final AxcPageRoutes pageRoutes;
    /** Launching and editing projects, in the messages' project store. */
    public final AxcSendRoutes send;
    /** Verification of a project's patient and payee. */
    public final AxcAuthRoutes auth;

    public AxcServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        routes.put("service/pushRegister", this::pushRegister);
        routes.put("service/checkVersion", this::checkVersion);
        routes.put("axc/custom/my/index", this::userIndex);
        login = AxcLoginRoutes.install(this);
        messages = AxcMessageRoutes.install(this);
        details = AxcProjectRoutes.install(this);
        account = AxcAccountRoutes.install(this);
        manage = AxcManageRoutes.install(this);
        pageRoutes = AxcPageRoutes.install(this);
        send = AxcSendRoutes.install(this);
        auth = AxcAuthRoutes.install(this);
    }

    /** Answers a path with the handler's reply to the request's fields. */
    void route(String path, Function<Map<String, String>, Map<String, Object>> handler) {
        routes.put(path, handler);
    }

    /** Answers a path with the HTML page the handler makes of the request's query. */
    void page(String path, Function<Map<String, String>, String> handler) {
        pages.put(path, handler);
    }

    public AxcServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL to give the app, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Member addMember(String memberCode, String mobile, String username, String password) {
        Member m = new Member();
        m.memberCode = memberCode;
        m.mobile = mobile;
        m.username = username;
        m.password = password;
        members.put(memberCode, m);
        return m;
    }

    /** The requests received on one path, oldest first. */
    public List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.equals(path)) list.add(r);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = Forms.parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                Forms.readAll(exchange.getRequestBody()),
                (file, bytes) -> files.put(file, bytes.getBytes(StandardCharsets.ISO_8859_1)));
        Function<Map<String, String>, String> page = pages.get(path);
        String query = exchange.getRequestURI().getRawQuery();
        if (page != null && query != null) params.putAll(Forms.parseForm(query.getBytes(StandardCharsets.UTF_8)));
        received.add(new Request(path, params));
        Function<Map<String, String>, Map<String, Object>> route = routes.get(path);
        byte[] upload = uploads.get(path);
        byte[] body = upload != null ? upload : (page != null ? page.apply(params)
                : gson.toJson(route == null ? error(404, "unknown path " + path) : route.apply(params))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", upload != null ? "application/octet-stream"
                : (page != null ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Keeps the bytes the request uploaded as the file name, served at the path; their address. */
    String keepUpload(String fileName, String path) {
        byte[] bytes = files.get(fileName);
        if (bytes != null) uploads.put(path, bytes);
        return baseUrl() + path;
    }

    static Map<String, Object> ok() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errorCode", 0);
        return map;
    }

    static Map<String, Object> error(int code, String text) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errorCode", code);
        map.put("error", text);
        return map;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The member a signed request belongs to, or null when its member code is unknown. */
    Member member(Map<String, String> params) {
        String code = params.get("member_code");
        return code == null ? null : members.get(code);
    }

    private Map<String, Object> pushRegister(Map<String, String> params) {
        Member m = member(params);
        if (m == null) return error(TOKEN_EXPIRED, "请重新登录");
        m.registrationId = params.get("device_token");
        return ok();
    }

    private Map<String, Object> checkVersion(Map<String, String> params) {
        int version = Integer.parseInt(params.getOrDefault("version", "0"));
        Map<String, Object> map = ok();
        map.put("is_new", latestVersion > version ? 1 : 0);
        map.put("update_status", updateStatus);
        map.put("version_remark", versionRemark);
        return map;
    }

    private Map<String, Object> userIndex(Map<String, String> params) {
        Member m = member(params);
        if (m == null) return error(TOKEN_EXPIRED, "请重新登录");
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userid", Math.abs(m.memberCode.hashCode() % 100000));
        user.put("username", m.username);
        user.put("phone", m.mobile);
        user.put("face", m.face);
        user.put("count_project", account.projectsOf(m).size());
        user.put("money", AxcAccountRoutes.money(account.raisedBy(m)));
        user.put("count_help", String.valueOf(account.donationsBy(m).size()));
        user.put("new_msg", account.unreadMessages(m));
        user.put("third_party", m.thirdParty);
        user.put("has_password", m.password == null || m.password.isEmpty() ? 0 : 1);
        Map<String, Object> hjyl = new LinkedHashMap<>();
        hjyl.put("title", "医疗援助");
        hjyl.put("content", "大病患者可申请医疗援助");
        hjyl.put("url", baseUrl() + "hjyl");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("help_url", baseUrl() + "help");
        data.put("about_url", baseUrl() + "about");
        data.put("hjyl", hjyl);
        Map<String, Object> map = ok();
        map.put("data", data);
        return map;
    }
}
