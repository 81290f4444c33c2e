// Stand-in for the manyoubang server (see MybServer): the push binding, that is the Baidu push
// channel id the app uploads for its logged-in user.
package stub;

public final class MybPushRoutes {
    private MybPushRoutes() {
    }

    static void install(MybServer server) {
        // the push binding (ss149): user pp43's channel id pp115
        server.route("ss149", p -> {
            MybServer.User user = server.userById(String.valueOf(p.get("pp43")));
            if (user == null) return MybServer.object("success", "false", "message", "没有该用户");
            user.channelId = p.getOrDefault("pp115", "");
            return MybServer.object("success", "true");
        });
    }
}
