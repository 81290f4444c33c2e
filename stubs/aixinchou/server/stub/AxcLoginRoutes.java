// Stand-in for the aixinchou server's login, registration and phone-binding paths: the picture
// code it hands out (Base64 of code*8+7, which the app decodes), SMS codes kept per phone, password
// login against the stored password, setting a password and binding a phone.
package stub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AxcLoginRoutes {
    /** errorCode of a refused request (wrong code or password). */
    public static final int FAILED = 1;

    private final AxcServer server;
    private final Random random = new Random();
    /** The picture code last handed out, as the app shows it (4 digits). */
    public volatile String captcha;
    /** The SMS code last sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private AxcLoginRoutes(AxcServer server) {
        this.server = server;
    }

    static AxcLoginRoutes install(AxcServer server) {
        AxcLoginRoutes r = new AxcLoginRoutes(server);
        server.route("service/vertifycode", p -> r.verifyCode());
        server.route("service/mobile/first", r::mobileFirst);
        server.route("service/mobile/second", r::sendSms);
        server.route("service/mobile/forth", r::mobileForth);
        server.route("service/login", r::login);
        server.route("custom/mobile/third", r::setPassword);
        server.route("custom/bindSendCode", r::bindSendCode);
        server.route("custom/bindMobile", r::bindMobile);
        return r;
    }

    /** The member with this phone, or null. */
    public AxcServer.Member byMobile(String mobile) {
        for (AxcServer.Member m : server.members.values()) {
            if (mobile != null && mobile.equals(m.mobile)) return m;
        }
        return null;
    }

    private Map<String, Object> verifyCode() {
        int code = random.nextInt(10000);
        captcha = String.format(Locale.ROOT, "%04d", code);
        Map<String, Object> map = AxcServer.ok();
        map.put("vertifycode", Base64.getEncoder()
                .encodeToString(String.valueOf(code * 8 + 7).getBytes(StandardCharsets.UTF_8)));
        return map;
    }

    private Map<String, Object> wrongCaptcha(Map<String, String> p) {
        return captcha != null && captcha.equals(p.get("code")) ? null : AxcServer.error(FAILED, "图形验证码错误");
    }

    private Map<String, Object> mobileFirst(Map<String, String> p) {
        Map<String, Object> refused = wrongCaptcha(p);
        if (refused != null) return refused;
        AxcServer.Member m = byMobile(p.get("mobile"));
        Map<String, Object> map = AxcServer.ok();
        map.put("next", m == null || m.password == null || m.password.isEmpty() ? "second" : "login");
        return map;
    }

    /** Sends (keeps) a new SMS code for the phone once the picture code checks out. */
    private Map<String, Object> sendSms(Map<String, String> p) {
        Map<String, Object> refused = wrongCaptcha(p);
        if (refused != null) return refused;
        smsCodes.put(p.get("mobile"), String.valueOf(10000 + random.nextInt(90000)));
        return AxcServer.ok();
    }

    private boolean smsMatches(Map<String, String> p) {
        String mobile = p.get("mobile");
        return mobile != null && p.get("code") != null && p.get("code").equals(smsCodes.get(mobile));
    }

    private Map<String, Object> mobileForth(Map<String, String> p) {
        if (!smsMatches(p)) return AxcServer.error(FAILED, "短信验证码错误");
        String mobile = p.get("mobile");
        smsCodes.remove(mobile);
        AxcServer.Member m = byMobile(mobile);
        if (m == null) {
            m = server.addMember("M" + (1000 + server.members.size()), mobile,
                    "用户" + mobile.substring(mobile.length() - 4), null);
        }
        return signedIn(m);
    }

    private Map<String, Object> login(Map<String, String> p) {
        AxcServer.Member m = byMobile(p.get("mobile"));
        if (m == null || m.password == null || !m.password.equals(p.get("password"))) {
            return AxcServer.error(FAILED, "手机号或密码错误");
        }
        return signedIn(m);
    }

    /** The member code and the signing values the app keeps after a login. */
    private static Map<String, Object> signedIn(AxcServer.Member m) {
        String expire = String.valueOf(System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        String nonce = Integer.toHexString(new Random().nextInt());
        Map<String, Object> map = AxcServer.ok();
        map.put("member_code", m.memberCode);
        map.put("client_id", "C" + m.memberCode);
        map.put("expire", expire);
        map.put("nonceStr", nonce);
        map.put("digest", Integer.toHexString((m.memberCode + expire + nonce).hashCode()));
        return map;
    }

    private Map<String, Object> setPassword(Map<String, String> p) {
        AxcServer.Member m = server.member(p);
        if (m == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        String password = p.get("password");
        if (password == null || password.isEmpty() || !password.equals(p.get("password2"))) {
            return AxcServer.error(FAILED, "两次密码不一致");
        }
        m.password = password;
        return AxcServer.ok();
    }

    private Map<String, Object> bindSendCode(Map<String, String> p) {
        AxcServer.Member m = server.member(p);
        if (m == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        return sendSms(p);
    }

    private Map<String, Object> bindMobile(Map<String, String> p) {
        AxcServer.Member m = server.member(p);
        if (m == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        if (!smsMatches(p)) return AxcServer.error(FAILED, "短信验证码错误");
        AxcServer.Member other = byMobile(p.get("mobile"));
        if (other != null && other != m) return AxcServer.error(FAILED, "该手机号已绑定其他账号");
        smsCodes.remove(p.get("mobile"));
        m.mobile = p.get("mobile");
        return AxcServer.ok();
    }
}
