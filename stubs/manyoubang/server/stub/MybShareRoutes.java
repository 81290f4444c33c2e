// Stand-in for the manyoubang server (see MybServer): sharing inside the app. The search of the
// share screen (ss144) over the user's rooms and friends (MybPeopleRoutes' ss120), and a topic's
// card (ss137) as the chat shows it; the chat server (MybChatServer) hands the same card to the
// room's other members.
package stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MybShareRoutes {
    private MybShareRoutes() {
    }

    static void install(MybServer server) {
        // the rooms user pp43 is in (not the chats of two) and the friends of the user whose names
        // hold pp102 (ss144)
        server.route("ss144", p -> {
            String userid = String.valueOf(p.get("pp43")), keyword = p.getOrDefault("pp102", "");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (MybServer.Room r : new ArrayList<>(server.rooms))
                if (r.members.contains(userid) && !r.groupid.isEmpty() && r.roomname.contains(keyword))
                    groups.add(MybServer.object("roomid", r.roomid, "roomname", r.roomname));
            Map<String, String> friends = new HashMap<>();
            friends.put("pp43", userid);
            friends.put("pp102", keyword);
            return MybServer.object("groups", groups, "users", server.handler("ss120").apply(friends));
        });
        // topic pp55 (a card "7") or pp109 (a card "8") as a chat card (ss137): its title
        server.route("ss137", p -> {
            MybFeedRoutes.Topic t = MybFeedRoutes.topic(server, p.getOrDefault("pp55", p.get("pp109")));
            return t == null ? MybServer.object() : MybServer.object("title", t.title);
        });
    }
}
