// Stand-in for the manyoubang server (see MybServer): the messages tab's lists, the topics of the
// feed (MybFeedRoutes) that mention the user (ss130) or that others commented on (ss129).
package stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class MybMessageRoutes {
    private MybMessageRoutes() {
    }

    static void install(MybServer server) {
        // the search (ss112) of kind pp32 "3": the users whose names hold pp102, in the search's wrapper; other kinds as before
        Function<Map<String, String>, Object> others = server.handler("ss112");
        server.route("ss112", p -> {
            if (!"3".equals(p.get("pp32"))) return others.apply(p);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MybServer.User u : new ArrayList<>(server.users.values()))
                if (u.username.contains(p.getOrDefault("pp102", "")))
                    rows.add(MybServer.object("userid", u.userid, "username", u.username, "face", u.face));
            Gson gson = new Gson();
            return MybServer.object("sdata1", gson.toJson(MybServer.object("smsg0", 1, "smsg1", gson.toJson(rows))), "spc0", 0);
        });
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
