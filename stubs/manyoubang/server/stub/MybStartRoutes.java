// Stand-in for the manyoubang server (see MybServer): the endpoints of the app's start and of the
// home screen's counts.
package stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MybStartRoutes {
    private MybStartRoutes() {
    }

    static void install(MybServer server) {
        // notice (ss25): the current notice, if any
        server.route("ss25", p -> server.notice.isEmpty() ? new ArrayList<>()
                : Collections.singletonList(MybServer.object("msg", server.notice)));
        // splash ad config (ss23) and splash pictures (ss24): no ads are running
        server.route("ss23", p -> new ArrayList<>());
        server.route("ss24", p -> new ArrayList<>());
        // app config (ss153)
        server.route("ss153", p -> MybServer.object());
        // login (ss57): user name (or phone) pp44 and password pp45
        server.route("ss57", p -> Collections.singletonList(login(server, p.get("pp44"), p.get("pp45"))));
        // a user's status (ss105): the face of user pp43 and whether the user is authenticated (a doctor, "1")
        server.route("ss105", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            return MybServer.object("face", u == null ? "" : u.face, "authstate", u != null && u.doctor ? "1" : "0");
        });
        // the newest app version (ss154)
        server.route("ss154", p -> MybServer.object("versioncode", server.versionCode, "versionname", server.versionName));
        // the home counts of user pp43 (ss46)
        server.route("ss46", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            return u == null ? MybServer.object("count_dynamic", 0, "count_msg", 0, "count_my", 0)
                    : MybServer.object("count_dynamic", u.newPosts, "count_msg", u.unreadMessages, "count_my", u.newFans);
        });
    }

    private static Map<String, Object> login(MybServer server, String name, String password) {
        MybServer.User u = name == null ? null : server.users.getOrDefault(name, MybSignUpRoutes.byPhone(server, name));
        if (u == null) return MybServer.object("success", "false", "message", "用户不存在");
        if (!u.password.equals(password)) return MybServer.object("success", "false", "message", "密码错误");
        return MybServer.object("success", "true", "message", "登录成功", "userid", u.userid, "face", u.face, "sex", u.sex);
    }
}
