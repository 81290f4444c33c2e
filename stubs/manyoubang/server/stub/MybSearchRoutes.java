// Stand-in for the manyoubang server (see MybServer): the global search (ss12: a few of each kind,
// or one kind a page at a time), matching the keyword against the store's topics, users, groups
// (the diseases), rooms, cures and drugs; the drugs and cures of the result search (ss112,
// MybRoomRoutes); the feed (ss28, MybFeedRoutes) keeps the topics that hold a keyword.
package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class MybSearchRoutes {
    /** How many of each kind the search's first answer lists. */
    private static final int SUMMARY = 3;

    private MybSearchRoutes() {
    }

    static void install(MybServer server) {
        // search (ss12) for keyword pp102 by user pp43, by kind pp32: "0" a few of each kind;
        // a page pp52 (of pp53) of "1" topics, "2" rooms, "3" users (of group pp50, or with the
        // disease of user pp83), "4" drugs, "5" cures, "6" the users who follow user pp83 (or anyone)
        server.route("ss12", p -> {
            String keyword = p.getOrDefault("pp102", "");
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> params;
            switch (p.getOrDefault("pp32", "0")) {
                case "1":
                    params = MybServer.object("topics", MybRoomRoutes.page(topics(server, keyword), p));
                    break;
                case "2":
                    params = MybServer.object("roominfos",
                            MybRoomRoutes.page(MybRoomRoutes.rows(server, r -> r.roomname.contains(keyword)), p));
                    break;
                case "3":
                case "6":
                    params = MybServer.object("users", MybRoomRoutes.page(users(server, keyword, around(server, p)), p));
                    break;
                case "4":
                    params = MybServer.object("findcures", MybRoomRoutes.page(cures(server, "1", keyword), p));
                    break;
                case "5":
                    params = MybServer.object("casecures", MybRoomRoutes.page(cures(server, "2", keyword), p));
                    break;
                default:
                    params = MybServer.object(
                            "topics", first(topics(server, keyword)),
                            "drawsameusers", first(users(server, keyword, u -> me != null && u != me
                                    && !me.disease.isEmpty() && me.disease.equals(u.disease))),
                            "drawfollowusers", first(users(server, keyword, u -> me != null && me.follows.contains(u.userid))),
                            "casecures", first(cures(server, "2", keyword)),
                            "findcures", first(cures(server, "1", keyword)),
                            "drawgroups", first(groups(server, keyword)));
            }
            return MybServer.object("success", "true", "message", "", "params", params);
        });
    }

    /** The users the kind-3 and kind-6 lists hold, before the keyword. */
    private static Predicate<MybServer.User> around(MybServer server, Map<String, String> p) {
        String group = p.get("pp50");
        MybServer.User other = server.userById(String.valueOf(p.get("pp83")));
        if ("6".equals(p.get("pp32"))) return u -> other == null ? !u.follows.isEmpty() : u.follows.contains(other.userid);
        if (group != null) return u -> group.equals(u.disease);
        if (other != null) return u -> u != other && !other.disease.isEmpty() && other.disease.equals(u.disease);
        return u -> true;
    }

    /** The posts, newest first, whose title or text holds the keyword. */
    static List<MybFeedRoutes.Topic> topicsHolding(MybServer server, String keyword) {
        List<MybFeedRoutes.Topic> found = new ArrayList<>();
        synchronized (server.topics) {
            for (MybFeedRoutes.Topic t : server.topics) {
                if (t.title.contains(keyword) || t.content.contains(keyword)) found.add(t);
            }
        }
        return found;
    }

    /** The posts with a title (as the search opens them: no forwarded card) that hold the keyword. */
    private static List<Map<String, Object>> topics(MybServer server, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MybFeedRoutes.Topic t : topicsHolding(server, keyword)) {
            if (t.title.isEmpty()) continue;
            Map<String, Object> row = MybFeedRoutes.author(server, t.userid);
            row.putAll(MybServer.object("topicid", t.id, "groupid", t.groupid, "groupname", MybFeedRoutes.groupName(server, t.groupid),
                    "topicname", t.title, "title", t.title, "content", t.content, "addtime", t.addtime));
            rows.add(row);
        }
        return rows;
    }

    private static List<Map<String, Object>> users(MybServer server, String keyword, Predicate<MybServer.User> which) {
        return server.users.values().stream()
                .filter(u -> u.username.contains(keyword) && which.test(u))
                .sorted((a, b) -> a.userid.compareTo(b.userid))
                .map(u -> MybServer.object("userid", u.userid, "interlocu", u.userid, "username", u.username,
                        "mindname", u.username, "face", u.face, "isdoctor", u.doctor ? "1" : "0"))
                .collect(Collectors.toList());
    }

    /** The drugs (leixing "1") or cures ("2") by name, as the search lists them (the fields its rows read, most empty here). */
    private static List<Map<String, Object>> cures(MybServer server, String leixing, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MybServer.Cure c : named(server, leixing, keyword)) {
            rows.add(MybServer.object("cureid", c.cureid, "incontext", c.curename, "rebook", c.desc, "userid", "",
                    "nickname", "", "head", "", "sextag", "", "pathnumber", "", "stateagename", "", "sendtime", "",
                    "pathfaceurl", ""));
        }
        return rows;
    }

    /** The drugs (kind "4") or cures (kind "5") whose names hold the keyword, as the result search (ss112) lists them. */
    static List<Map<String, Object>> library(MybServer server, String kind, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MybServer.Cure c : named(server, kind.equals("4") ? "1" : kind.equals("5") ? "2" : "", keyword)) {
            rows.add(MybServer.object(kind.equals("4") ? "id" : "cureid", c.cureid, "groupid", c.disease,
                    "curename", c.curename, "desc", c.desc));
        }
        return rows;
    }

    private static List<MybServer.Cure> named(MybServer server, String leixing, String keyword) {
        List<MybServer.Cure> found = new ArrayList<>();
        synchronized (server.cures) {
            for (MybServer.Cure c : server.cures) {
                if (c.leixing.equals(leixing) && c.curename.contains(keyword)) found.add(c);
            }
        }
        return found;
    }

    /** The groups (one a disease) by name, with the count of their patients. */
    private static List<Map<String, Object>> groups(MybServer server, String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (server.diseases) {
            for (MybServer.Disease d : server.diseases) {
                if (!d.diseasename.contains(keyword)) continue;
                long patients = server.users.values().stream().filter(u -> d.diseaseid.equals(u.disease)).count();
                rows.add(MybServer.object("groupid", d.diseaseid, "grouptitle", d.diseasename, "grouprebook", patients + "位病友"));
            }
        }
        return rows;
    }

    private static <T> List<T> first(List<T> rows) {
        return rows.subList(0, Math.min(SUMMARY, rows.size()));
    }
}
