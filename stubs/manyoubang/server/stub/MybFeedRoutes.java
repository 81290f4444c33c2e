// Stand-in for the manyoubang server (see MybServer): the posts feed and its topics (author, text,
// photos, comments, hugs, favourites), posting, the groups to post in, moods and @-able users.
package stub;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class MybFeedRoutes {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(501);

    private MybFeedRoutes() {
    }

    /** A comment on a topic; referid is the comment it answers ("0" for none). */
    public static class Comment {
        public String id, userid, content, addtime, referid = "0", pic = "";
        public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    }

    /** A post of the feed: card type "11", "13" for a forward of another topic, or "23" for a cure or drug forwarded. */
    public static class Topic {
        public String id, cardType = "11", userid, groupid = "", title = "", content = "", addtime;
        public String homepageTop = "0";
        /** Pinned in its group and marked essence ("1"), as the group's managers set them. */
        public String top = "0", posts = "0";
        /** The kind of a "we said" topic (its id and name), none for the others. */
        public String digtype = "", digname = "";
        /** Ids of the rooms it was also sent to. */
        public final List<String> rooms = Collections.synchronizedList(new ArrayList<>());
        public int refers;
        /** The forwarded topic of a "13" card, and the cure or drug of a "23" card. */
        public Topic forwardOf;
        public MybServer.Cure cure;
        /** The file names of its photos. */
        public final List<String> pics = Collections.synchronizedList(new ArrayList<>());
        public final List<Comment> comments = Collections.synchronizedList(new ArrayList<>());
        /** Ids of the users who hugged it, and of those who keep it among their favourites. */
        public final Set<String> hugs = Collections.synchronizedSet(new LinkedHashSet<>());
        public final Set<String> favourites = Collections.synchronizedSet(new LinkedHashSet<>());
        public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    }

    /** A new topic by the user, on top of the feed. */
    public static Topic addTopic(MybServer server, String userid, String groupid, String title, String content) {
        Topic t = new Topic();
        t.id = String.valueOf(NEXT_ID.getAndIncrement());
        t.userid = userid;
        t.groupid = groupid == null ? "" : groupid;
        t.title = title == null ? "" : title;
        t.content = content == null ? "" : content;
        t.addtime = now();
        server.topics.add(0, t);
        return t;
    }

    public static Comment addComment(Topic topic, String userid, String content, String referid) {
        Comment c = new Comment();
        c.id = String.valueOf(NEXT_ID.getAndIncrement());
        c.userid = userid;
        c.content = content == null ? "" : content;
        c.referid = referid == null || referid.isEmpty() ? "0" : referid;
        c.addtime = now();
        topic.comments.add(c);
        return c;
    }

    public static Topic topic(MybServer server, String id) {
        synchronized (server.topics) {
            for (Topic t : server.topics) if (t.id.equals(id)) return t;
        }
        return null;
    }

    static void install(MybServer server) {
        // the feed (ss28): page pp52 of pp53 topics, newest first; a keyword pp102 keeps those that hold it
        server.route("ss28", p -> page(server, MybSearchRoutes.topicsHolding(server, p.getOrDefault("pp102", "")), p, p.get("pp43")));
        // the feed's header (ss86): user pp43's last mood
        server.route("ss86", p -> Collections.singletonList(MybServer.object("mood", server.moods.getOrDefault(String.valueOf(p.get("pp43")), ""))));
        // a mood (ss60): pp61 ("A" very good … "E" very bad, or the health data's words) of user
        // pp43 at pp67, kept with the user's moods; code 3 for no such user
        server.route("ss60", p -> {
            server.moods.put(String.valueOf(p.get("pp43")), p.getOrDefault("pp61", ""));
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return MybServer.object("code", "3");
            u.moodLog.add(new String[]{p.getOrDefault("pp67", ""), p.getOrDefault("pp61", "")});
            return MybServer.object("code", "0");
        });
        // the groups to post in (ss35): the diseases
        server.route("ss35", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (server.diseases) {
                for (MybServer.Disease d : server.diseases)
                    list.add(MybServer.object("groupid", d.diseaseid, "groupname", d.diseasename, "groupmname", d.diseasename));
            }
            return list;
        });
        // a new post (ss64): user pp43, group pp50, title pp57, text pp58, photos picfile[], also to rooms pp25 (ids, comma-separated)
        server.route("ss64", p -> {
            if (server.userById(String.valueOf(p.get("pp43"))) == null) return fail("用户不存在");
            Topic t = addTopic(server, p.get("pp43"), p.get("pp50"), p.get("pp57"), p.get("pp58"));
            String files = p.getOrDefault("picfile[]", "");
            if (!files.isEmpty()) Collections.addAll(t.pics, files.split(","));
            String rooms = p.getOrDefault("pp25", "");
            if (!rooms.isEmpty()) Collections.addAll(t.rooms, rooms.split(","));
            return MybServer.object("success", "true", "message", "发布成功", "topicid", t.id);
        });
        // a topic (ss61 by pp55, ss126 by pp109) as user pp43 sees it
        server.route("ss61", p -> detail(server, topic(server, String.valueOf(p.get("pp55"))), p.get("pp43")));
        server.route("ss126", p -> detail(server, topic(server, String.valueOf(p.get("pp109"))), p.get("pp43")));
        // its comments (ss62): topic pp55 or pp109, page pp52 of pp53, pp37 "1" oldest first, "2" newest first
        server.route("ss62", p -> {
            Topic t = topic(server, String.valueOf(p.getOrDefault("pp55", p.get("pp109"))));
            if (t == null) return new ArrayList<>();
            List<Comment> comments = new ArrayList<>(t.comments);
            if ("2".equals(p.get("pp37"))) Collections.reverse(comments);
            int size = Integer.parseInt(p.getOrDefault("pp53", "10")), from = (Integer.parseInt(p.getOrDefault("pp52", "1")) - 1) * size;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = from; i < Math.min(from + size, comments.size()); i++) rows.add(comment(server, comments.get(i), p.get("pp43")));
            return rows;
        });
        // a comment (ss38): user pp43 on topic pp11 (pp109 when answering on a forward), text pp12, photo pp60, answering comment pp71;
        // pp13 "1" or "2" also forwards the topic to the feed
        server.route("ss38", p -> {
            Topic t = topic(server, String.valueOf(p.getOrDefault("pp109", p.get("pp11"))));
            if (t == null) return fail("话题不存在");
            if (server.userById(String.valueOf(p.get("pp43"))) == null) return fail("用户不存在");
            Comment c = addComment(t, p.get("pp43"), p.get("pp12"), p.get("pp71"));
            c.pic = p.getOrDefault("pp60", "");
            if (!"0".equals(p.getOrDefault("pp13", "0"))) {
                t.refers++;
                Topic forward = addTopic(server, p.get("pp43"), t.groupid, "", p.get("pp12"));
                forward.cardType = "13";
                forward.forwardOf = t;
            }
            return MybServer.object("success", "true", "message", "评论成功");
        });
        // a hug (ss33): user pp43 hugs topic pp36, once
        server.route("ss33", p -> {
            Topic t = topic(server, String.valueOf(p.get("pp36")));
            if (t == null) return fail("话题不存在");
            return t.hugs.add(String.valueOf(p.get("pp43"))) ? ok() : fail("您已经抱抱过了");
        });
        // favourite (ss81): topic pp36 of user pp43; pp80 is the flag as it stands ("0": not yet)
        server.route("ss81", p -> {
            Topic t = topic(server, String.valueOf(p.get("pp36")));
            if (t == null) return fail("话题不存在");
            if ("0".equals(p.get("pp80"))) t.favourites.add(String.valueOf(p.get("pp43")));
            else t.favourites.remove(String.valueOf(p.get("pp43")));
            return ok();
        });
        // pin to the author's homepage (ss152): topic pp55 or pp122; pp80 is the flag as it stands
        server.route("ss152", p -> {
            Topic t = topic(server, String.valueOf(p.getOrDefault("pp55", p.get("pp122"))));
            if (t == null || !t.userid.equals(p.get("pp43"))) return fail("只能置顶自己的话题");
            t.homepageTop = "0".equals(p.get("pp80")) ? "1" : "0";
            return ok();
        });
        // delete (ss37): the author's topic pp36, or (pp35 "12", pp11 not the topic itself) the user's comment pp11 on it
        server.route("ss37", p -> {
            Topic t = topic(server, String.valueOf(p.get("pp36")));
            String user = String.valueOf(p.get("pp43"));
            if (t == null) return fail("话题不存在");
            if ("12".equals(p.get("pp35")) && !t.id.equals(p.get("pp11")))
                return t.comments.removeIf(c -> c.id.equals(p.get("pp11")) && c.userid.equals(user)) ? ok() : fail("只能删除自己的评论");
            return t.userid.equals(user) && server.topics.remove(t) ? ok() : fail("只能删除自己的话题");
        });
        // a report (ss133): topic or comment pp9 for reason pp58; pp8 "2" room pp9, "1" picture pp124 said in it
        server.route("ss133", p -> {
            String id = String.valueOf(p.get("pp9"));
            MybServer.Room room = server.roomById(id);
            if (room != null && ("1".equals(p.get("pp8")) || "2".equals(p.get("pp8")))) {
                room.reports.add(new String[]{p.getOrDefault("pp124", ""), p.get("pp58")});
                return ok();
            }
            Topic t = topic(server, id);
            if (t != null) t.reports.add(p.get("pp58"));
            synchronized (server.topics) {
                for (Topic any : server.topics)
                    for (Comment c : any.comments) if (c.id.equals(id)) c.reports.add(p.get("pp58"));
            }
            return ok();
        });
        // a topic's web page to share (ss138): pp113 "topic" or "refer", id pp9
        server.route("ss138", p -> topic(server, String.valueOf(p.get("pp9"))) == null ? fail("话题不存在")
                : MybServer.object("success", "true", "url", server.baseUrl() + p.get("pp113") + "/" + p.get("pp9")));
        // a conversation (ss34): comment pp9 and the comments it answers, oldest first
        server.route("ss34", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Topic t = topicOfComment(server, String.valueOf(p.get("pp9")));
            for (String id = String.valueOf(p.get("pp9")); t != null && !"0".equals(id); ) {
                Comment c = null;
                for (Comment any : new ArrayList<>(t.comments)) if (any.id.equals(id)) c = any;
                if (c == null) break;
                MybServer.User u = server.userById(c.userid);
                rows.add(0, MybServer.object("objectid", c.id, "sendusname", u == null ? "" : u.username,
                        "sendusface", u == null ? "" : u.face, "sendtime", c.addtime, "sendmsg", c.content));
                id = c.referid;
            }
            return MybServer.object("success", "true", "message", "", "params", MybServer.object("replymuls", rows));
        });
        // the users user pp43 may @ (ss48): those it follows (pp32 "3": who follow it back), by the first letter
        // of their names' pinyin (pinyin4j), matching pp102
        server.route("ss48", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            if (me == null) return fail("用户不存在");
            Map<String, List<Map<String, Object>>> letters = new java.util.TreeMap<>();
            for (String id : new ArrayList<>(me.follows)) {
                MybServer.User u = server.userById(id);
                String keyword = p.getOrDefault("pp102", "");
                if (u == null || !u.username.contains(keyword) || "3".equals(p.get("pp32")) && !u.follows.contains(me.userid)) continue;
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(u.username.charAt(0));
                String letter = (pinyin == null ? u.username : pinyin[0]).substring(0, 1).toUpperCase(Locale.ROOT);
                letters.computeIfAbsent(letter.matches("[A-Z]") ? letter : "#", k -> new ArrayList<>())
                        .add(MybServer.object("interlocu", u.userid, "mindname", u.username));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            letters.forEach((letter, users) -> groups.add(MybServer.object("groupname", letter, "trinfos", users)));
            return MybServer.object("success", "true", "message", "", "params", MybServer.object("trgroups", groups));
        });
        // the rooms user pp43 is in, by group, whose names hold pp102 (ss29)
        server.route("ss29", p -> {
            Map<String, List<Map<String, Object>>> byGroup = new java.util.LinkedHashMap<>();
            for (MybServer.Room r : new ArrayList<>(server.rooms)) {
                if (!r.members.contains(p.get("pp43")) || !r.roomname.contains(p.getOrDefault("pp102", ""))) continue;
                byGroup.computeIfAbsent(r.groupid, k -> new ArrayList<>())
                        .add(MybServer.object("roomid", r.roomid, "roomname", r.roomname, "roomface", r.roomface));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            byGroup.forEach((group, rooms) -> rows.add(MybServer.object("groupid", group, "groupname", groupName(server, group),
                    "total_count", rooms.size(), "rooms", rooms)));
            return MybServer.object("rows", rows, "totalCount", rows.size());
        });
        // a group's topics (ss59): group pp50, page pp52 of pp53, pp54 "0" most hugged and answered first, "1" newest first
        server.route("ss59", p -> {
            List<Topic> list = new ArrayList<>();
            for (Topic t : new ArrayList<>(server.topics)) if (t.groupid.equals(p.get("pp50"))) list.add(t);
            if ("0".equals(p.get("pp54"))) list.sort((a, b) -> b.hugs.size() + b.comments.size() - a.hugs.size() - a.comments.size());
            return page(server, list, p, p.get("pp43"));
        });
    }

    private static Topic topicOfComment(MybServer server, String commentId) {
        synchronized (server.topics) {
            for (Topic t : server.topics)
                for (Comment c : t.comments) if (c.id.equals(commentId)) return t;
        }
        return null;
    }

    static List<Map<String, Object>> page(MybServer server, List<Topic> topics, Map<String, String> p, String viewer) {
        int size = Integer.parseInt(p.getOrDefault("pp53", "10")), from = (Integer.parseInt(p.getOrDefault("pp52", "1")) - 1) * size;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from; i < Math.min(from + size, topics.size()); i++) rows.add(detail(server, topics.get(i), viewer));
        return rows;
    }

    /** A topic with its author, group, counts and the viewer's flags, as the feed and detail read it. */
    private static Map<String, Object> detail(MybServer server, Topic t, String viewer) {
        if (t == null) return null;
        Map<String, Object> row = author(server, t.userid);
        row.putAll(MybServer.object("id", t.id, "topicid", t.id, "card_type", t.cardType, "groupid", t.groupid,
                "groupname", groupName(server, t.groupid), "title", t.title, "content", t.content, "addtime", t.addtime,
                "count_love", String.valueOf(t.hugs.size()), "count_comment", String.valueOf(t.comments.size()),
                "count_refer", String.valueOf(t.refers), "isdelete", "0", "isenable", "0",
                "isfavorite", t.favourites.contains(viewer) ? "1" : "0", "ishomepagetop", t.homepageTop,
                "istop", t.top, "isposts", t.posts,
                "candelete", t.userid.equals(viewer) ? "1" : "0", "haspic", t.pics.isEmpty() ? "0" : "1", "pics", pics(server, t.pics)));
        if (t.forwardOf != null) {
            Map<String, Object> forward = author(server, t.forwardOf.userid);
            forward.putAll(MybServer.object("topicid", t.forwardOf.id, "title", t.forwardOf.title, "content", t.forwardOf.content,
                    "count_comment", String.valueOf(t.forwardOf.comments.size()), "isenable", "0",
                    "haspic", t.forwardOf.pics.isEmpty() ? "0" : "1", "pics", pics(server, t.forwardOf.pics)));
            row.put("topicdetail", forward);
        }
        if (t.cure != null) {
            List<MybCureRoutes.Rating> ratings = new ArrayList<>(t.cure.ratings);
            String effect = MybCureRoutes.average(ratings, r -> r.effect);
            row.putAll(MybServer.object("s_typeid", "1".equals(t.cure.leixing) ? "0" : "1", "s_curename", t.cure.curename,
                    "s_description", t.cure.desc, "s_content", t.cure.desc, "s_count_comment", String.valueOf(t.comments.size()),
                    "s_avg_score", effect, "s_avg_rate", effect, "s_avg_liaoxiao", effect,
                    "s_avg_fuzuoyong", MybCureRoutes.average(ratings, r -> r.sideEffect), "s_avg_jiage", MybCureRoutes.average(ratings, r -> r.price)));
        }
        return row;
    }

    private static Map<String, Object> comment(MybServer server, Comment c, String viewer) {
        Map<String, Object> row = author(server, c.userid);
        row.putAll(MybServer.object("id", c.id, "content", c.content, "addtime", c.addtime, "referid", c.referid,
                "candelete", c.userid.equals(viewer) ? "1" : "0", "haspic", c.pic.isEmpty() ? "0" : "1",
                "pics", pics(server, c.pic.isEmpty() ? Collections.emptyList() : Collections.singletonList(c.pic))));
        return row;
    }

    static Map<String, Object> author(MybServer server, String userid) {
        MybServer.User u = server.userById(userid);
        return MybServer.object("userid", userid, "username", u == null ? "" : u.username, "face", u == null ? "" : u.face,
                "isdoctor", u != null && u.doctor ? "1" : "0", "authtype", authtype(u));
    }

    /** The user's badge: "2" a doctor (or pharmacist), "1" a user; the store holds no institutions or officials ("3", "9"). */
    static String authtype(MybServer.User u) {
        return u != null && u.doctor ? "2" : "1";
    }

    private static List<Map<String, Object>> pics(MybServer server, List<String> files) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String f : new ArrayList<>(files)) {
            String[] size = server.imageSizes.getOrDefault(f, "0x0").split("x");
            list.add(MybServer.object("picaddr", "pic/" + f, "pic_bwidth", size[0], "pic_bheight", size[1]));
        }
        return list;
    }

    static String groupName(MybServer server, String groupid) {
        synchronized (server.diseases) {
            for (MybServer.Disease d : server.diseases) if (d.diseaseid.equals(groupid)) return d.diseasename;
        }
        return "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static Map<String, Object> ok() {
        return MybServer.object("success", "true");
    }

    private static Map<String, Object> fail(String message) {
        return MybServer.object("success", "false", "message", message);
    }
}
