// Stand-in for the manyoubang server (see MybServer): joining a group from its topic list (ss56).
// A group's members are the users who follow its labels (MybCureRoutes' labels and followed labels).
package stub;

import java.util.ArrayList;
import java.util.List;

public final class MybGroupRoutes {
    private MybGroupRoutes() {
    }

    static void install(MybServer server) {
        // user pp43 joins group pp50 (pp51 "2"): the user follows all the group's labels
        server.route("ss56", p -> {
            if (server.userById(String.valueOf(p.get("pp43"))) == null) return MybServer.object("success", "false", "message", "用户不存在");
            List<String> followed = server.followedLabels.computeIfAbsent(String.valueOf(p.get("pp43")), k -> new ArrayList<>());
            for (MybServer.Label l : new ArrayList<>(server.labels))
                if (l.groupid.equals(p.get("pp50")) && !followed.contains(l.tagid)) followed.add(l.tagid);
            return MybServer.object("success", "true", "message", "加入成功");
        });
    }
}
