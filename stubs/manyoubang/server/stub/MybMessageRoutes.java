// Stand-in for the manyoubang server (see MybServer): the messages tab's lists, the topics of the
// feed (MybFeedRoutes) that mention the user (ss130) or that others commented on (ss129).
package stub;

import java.util.ArrayList;
import java.util.List;

public final class MybMessageRoutes {
    private MybMessageRoutes() {
    }

    static void install(MybServer server) {
        // the topics that mention user pp43 ("@name" in the text or a comment), newest first, page pp52 of pp53
        server.route("ss130", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            List<MybFeedRoutes.Topic> list = new ArrayList<>();
            for (MybFeedRoutes.Topic t : new ArrayList<>(server.topics)) {
                boolean mentioned = me != null && t.content.contains("@" + me.username);
                for (MybFeedRoutes.Comment c : new ArrayList<>(t.comments))
                    mentioned |= me != null && c.content.contains("@" + me.username);
                if (mentioned) list.add(t);
            }
            return MybFeedRoutes.page(server, list, p, p.get("pp43"));
        });
        // user pp43's topics that others commented on, newest first, page pp52 of pp53
        server.route("ss129", p -> {
            String me = String.valueOf(p.get("pp43"));
            List<MybFeedRoutes.Topic> list = new ArrayList<>();
            for (MybFeedRoutes.Topic t : new ArrayList<>(server.topics)) {
                if (!t.userid.equals(me)) continue;
                for (MybFeedRoutes.Comment c : new ArrayList<>(t.comments)) {
                    if (!c.userid.equals(me)) {
                        list.add(t);
                        break;
                    }
                }
            }
            return MybFeedRoutes.page(server, list, p, me);
        });
    }
}
