// Stand-in for the manyoubang server (see MybServer): the cure and drug library and the labels
// users follow. The groups to browse (ss52, the diseases), a group's cures (ss72) and drugs (ss68),
// a cure's (ss73) or drug's (ss69) page with its ratings, what users wrote of it (ss74, ss70), a
// rating with its text (ss71), collecting (ss81) and sharing (ss138) one, the patients who use it
// (ss36, ss92); the label types (ss8), their labels (ss9) and following them (ss10).
package stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MybCureRoutes {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(8001);

    /** A user's rating of a cure or drug: effect, side effects and price (1-5) and the text. */
    public static class Rating {
        public String id, userid, effect, sideEffect, price, text, addtime;
    }

    private MybCureRoutes() {
    }

    public static MybServer.Cure addCure(MybServer server, String leixing, String groupid, String name, String desc) {
        MybServer.Cure c = new MybServer.Cure();
        c.cureid = String.valueOf(NEXT_ID.getAndIncrement());
        c.leixing = leixing;
        c.disease = groupid;
        c.curename = name;
        c.desc = desc;
        server.cures.add(c);
        return c;
    }

    /** The user's rating of the cure or drug, newest first; the user now uses it. */
    public static Rating rate(MybServer.Cure c, String userid, String effect, String sideEffect, String text) {
        Rating r = new Rating();
        r.id = String.valueOf(NEXT_ID.getAndIncrement());
        r.userid = userid;
        r.effect = effect;
        r.sideEffect = sideEffect;
        r.price = "3";
        r.text = text;
        r.addtime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        c.ratings.add(0, r);
        if (!c.users.contains(userid)) c.users.add(userid);
        return r;
    }

    static void install(MybServer server) {
        addLabels(server);
        // the groups to switch to (ss52): the diseases
        server.route("ss52", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MybServer.Disease d : new ArrayList<>(server.diseases))
                rows.add(MybServer.object("groupid", d.diseaseid, "groupname", d.diseasename));
            return rows;
        });
        // a group's cures (ss72) or drugs (ss68): page pp52 of pp53 of group pp50, else those user
        // pp43 uses, else all; holding pp63 if given; under ss53
        server.route("ss72", p -> library(server, "2", p));
        server.route("ss68", p -> library(server, "1", p));
        // a cure (ss73) or drug (ss69) as user pp43 sees it, with its ratings
        server.route("ss73", p -> detail(server, p));
        server.route("ss69", p -> detail(server, p));
        // what users wrote of cure or drug pp64 (ss74, ss70): page pp52 of pp53, newest first
        server.route("ss74", p -> comments(server, p));
        server.route("ss70", p -> comments(server, p));
        // a rating (ss71) of cure or drug pp64 by user pp43: effect pp65, side effects pp66, price
        // pp67 and text pp68; the user now uses it; pp13 "1" also forwards it to the feed as a "23" card in its disease's group
        server.route("ss71", p -> {
            MybServer.Cure c = MybFindRoutes.cure(server, p.get("pp64"));
            if (c == null) return fail("疗法不存在");
            if (p.getOrDefault("pp68", "").isEmpty()) return fail("请输入评价内容");
            rate(c, String.valueOf(p.get("pp43")), p.getOrDefault("pp65", "3"), p.getOrDefault("pp66", "3"), p.get("pp68"))
                    .price = p.getOrDefault("pp67", "3");
            if ("1".equals(p.get("pp13"))) {
                MybFeedRoutes.Topic t = MybFeedRoutes.addTopic(server, p.get("pp43"), c.disease, "", p.get("pp68"));
                t.cardType = "23";
                t.cure = c;
                c.topics.add(t.id);
            }
            return MybServer.object("success", "true", "message", "评价成功");
        });
        // collecting (ss81, pp35 "21") cure or drug pp36 as user pp43; pp80 is the flag as it stands
        java.util.function.Function<Map<String, String>, Object> topics = server.handler("ss81");
        server.route("ss81", p -> {
            if (!"21".equals(p.get("pp35"))) return topics.apply(p);
            MybServer.Cure c = MybFindRoutes.cure(server, p.get("pp36"));
            if (c == null) return fail("疗法不存在");
            if ("0".equals(p.get("pp80"))) c.favourites.add(String.valueOf(p.get("pp43")));
            else c.favourites.remove(String.valueOf(p.get("pp43")));
            return MybServer.object("success", "true", "message", "");
        });
        // a cure's (pp113 "liaofa") or drug's ("yaowu") web page to share (ss138), id pp9
        java.util.function.Function<Map<String, String>, Object> topicLinks = server.handler("ss138");
        server.route("ss138", p -> !"liaofa".equals(p.get("pp113")) && !"yaowu".equals(p.get("pp113")) ? topicLinks.apply(p)
                : MybFindRoutes.cure(server, p.get("pp9")) == null ? fail("疗法不存在")
                : MybServer.object("success", "true", "url", server.baseUrl() + p.get("pp113") + "/" + p.get("pp9")));
        // the patients who use cure (ss36) or drug (ss92) pp64: page pp52 of pp53; ss36 without a
        // cure goes on to whatever answered it before
        java.util.function.Function<Map<String, String>, Object> homepages = server.handler("ss36");
        server.route("ss36", p -> p.containsKey("pp64") || homepages == null ? users(server, p) : homepages.apply(p));
        server.route("ss92", p -> users(server, p));
        // the label types (ss8), with the ids of those labels user pp43 follows (usertagids;
        // hasjointag "1" where there are any)
        server.route("ss8", p -> {
            List<String> followed = server.followedLabels.getOrDefault(String.valueOf(p.get("pp43")), new ArrayList<>());
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (MybServer.Label l : new ArrayList<>(server.labels)) {
                Map<String, Object> type = types.computeIfAbsent(l.typeid, k -> MybServer.object("typeid", l.typeid,
                        "typename", l.typename, "hasjointag", "0", "usertagids", ""));
                if (!followed.contains(l.tagid)) continue;
                type.put("hasjointag", "1");
                type.put("usertagids", (type.get("usertagids").toString().isEmpty() ? "" : type.get("usertagids") + ",") + l.tagid);
            }
            return new ArrayList<>(types.values());
        });
        // labels (ss9) of type pp16 (any for "99999", the search) or group pp50, holding pp102 if
        // given, as user pp43 follows them: a plain list for pp125 "1", else by type under rows
        // (typename2, tagrows) with the type's name, group and how many users follow its labels
        server.route("ss9", p -> {
            List<String> followed = server.followedLabels.getOrDefault(String.valueOf(p.get("pp43")), new ArrayList<>());
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            List<Map<String, Object>> all = new ArrayList<>();
            String type = p.get("pp16"), group = p.get("pp50"), typename = "", groupid = "";
            Set<String> ids = new HashSet<>();
            for (MybServer.Label l : new ArrayList<>(server.labels)) {
                if (type != null && !type.isEmpty() && !type.equals("99999") && !type.equals(l.typeid)) continue;
                if (group != null && !group.isEmpty() && !group.equals(l.groupid)) continue;
                if (p.containsKey("pp102") && !l.tagname.contains(p.get("pp102"))) continue;
                Map<String, Object> row = MybServer.object("tagid", l.tagid, "tagname", l.tagname, "groupid", l.groupid,
                        "hastag", followed.contains(l.tagid) ? "1" : "0");
                byType.computeIfAbsent(l.typename, k -> new ArrayList<>()).add(row);
                all.add(row);
                if (l.typeid.equals(type)) typename = l.typename;
                groupid = l.groupid;
                ids.add(l.tagid);
            }
            if ("1".equals(p.get("pp125"))) return all;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byType.entrySet())
                rows.add(MybServer.object("typename2", e.getKey(), "tagrows", e.getValue()));
            long users = server.followedLabels.values().stream().filter(f -> f.stream().anyMatch(ids::contains)).count();
            return MybServer.object("typeid", type == null ? "" : type, "typename", typename, "count_user", String.valueOf(users),
                    "groupid", groupid, "groupname", MybFeedRoutes.groupName(server, groupid),
                    "groupmname", MybFeedRoutes.groupName(server, groupid), "rows", rows);
        });
        // follow labels pp17 (comma-separated ids) as user pp43 (ss10): joining group pp50 adds
        // them to the user's labels, else (the user's own label page) they are the user's labels
        server.route("ss10", p -> {
            List<String> followed = server.followedLabels.computeIfAbsent(String.valueOf(p.get("pp43")), k -> new ArrayList<>());
            if (p.getOrDefault("pp50", "").isEmpty()) followed.clear();
            for (String id : p.getOrDefault("pp17", "").split(","))
                if (!id.isEmpty() && !followed.contains(id)) followed.add(id);
            return MybServer.object("success", "true", "message", "保存成功");
        });
    }

    /** The labels to follow: symptoms, drugs and cures of the first disease group. */
    static void addLabels(MybServer server) {
        server.labels.clear();
        String group = server.diseases.isEmpty() ? "" : server.diseases.get(0).diseaseid;
        String[][] types = {{"1", "症状", "乏力", "失眠", "头痛"}, {"2", "药物", "胰岛素", "二甲双胍"}, {"3", "疗法", "饮食控制", "运动疗法"}};
        for (String[] t : types)
            for (int i = 2; i < t.length; i++)
                server.labels.add(new MybServer.Label(String.valueOf(server.labels.size() + 1), t[i], t[0], t[1], group));
    }

    private static Object library(MybServer server, String leixing, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String group = p.get("pp50"), user = p.get("pp43");
        for (MybServer.Cure c : new ArrayList<>(server.cures)) {
            if (!c.leixing.equals(leixing) || !c.curename.contains(p.getOrDefault("pp63", ""))) continue;
            if (group != null ? c.disease.equals(group) : user == null || c.users.contains(user))
                rows.add(MybServer.object("id", c.cureid, "cureid", c.cureid, "curename", c.curename, "desc", c.desc,
                        "groupid", c.disease, "typeid", c.leixing));
        }
        List<Map<String, Object>> page = page(rows, p);
        return MybServer.object("ss43", "ss52", "ss53", page.isEmpty() ? "" : page, "ss54", "");
    }

    private static Object detail(MybServer server, Map<String, String> p) {
        MybServer.Cure c = MybFindRoutes.cure(server, p.get("pp64"));
        if (c == null) return fail("疗法不存在");
        List<Rating> ratings = new ArrayList<>(c.ratings);
        return MybServer.object("id", c.cureid, "cureid", c.cureid, "curename", c.curename, "desc", c.desc,
                "content", c.desc, "groupid", c.disease, "leixing", c.leixing,
                "isfavorite", c.favourites.contains(String.valueOf(p.get("pp43"))) ? "1" : "0",
                "liaoxiao", average(ratings, r -> r.effect), "fuzuoyong", average(ratings, r -> r.sideEffect),
                "countuser", String.valueOf(ratings.size()), "shiyong_countuser", String.valueOf(c.users.size()));
    }

    private static Object comments(MybServer server, Map<String, String> p) {
        MybServer.Cure c = MybFindRoutes.cure(server, p.get("pp64"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Rating r : c == null ? new ArrayList<Rating>() : new ArrayList<>(c.ratings)) {
            MybServer.User u = server.userById(r.userid);
            rows.add(MybServer.object("id", r.id, "userid", r.userid, "nickname", u == null ? "" : u.username,
                    "head", u == null ? "" : u.face, "incontext", r.text, "sendtime", r.addtime));
        }
        return page(rows, p);
    }

    private static Object users(MybServer server, Map<String, String> p) {
        MybServer.Cure c = MybFindRoutes.cure(server, p.get("pp64"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : c == null ? new ArrayList<String>() : new ArrayList<>(c.users)) {
            MybServer.User u = server.userById(id);
            if (u != null) rows.add(MybServer.object("userid", u.userid, "username", u.username, "face", u.face,
                    "city", u.city, "isdoctor", u.doctor ? "1" : "0"));
        }
        return page(rows, p);
    }

    /** The mean of the ratings' levels, one decimal ("0.0" when none). */
    static String average(List<Rating> ratings, java.util.function.Function<Rating, String> level) {
        double sum = 0;
        for (Rating r : ratings) sum += Double.parseDouble(level.apply(r));
        return String.format(Locale.ROOT, "%.1f", ratings.isEmpty() ? 0 : sum / ratings.size());
    }

    private static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pp53", "10"));
        int from = (Integer.parseInt(p.getOrDefault("pp52", "1")) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Map<String, Object> fail(String message) {
        return MybServer.object("success", "false", "message", message);
    }
}
