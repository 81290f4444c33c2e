// Stand-in for the manyoubang server (see MybServer): the messages tab's lists, the topics of the
// feed (MybFeedRoutes) that mention the user (ss130) or that others commented on (ss129), and the
// assistant's conversation (ss102-ss104, ss106-ss108) kept per user.
package stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class MybMessageRoutes {
    private MybMessageRoutes() {
    }

    /** A user's chat with the assistant: its switches ("1" on) and the messages, oldest first. */
    public static class Assistant {
        public String sticky = "0", alertbell = "0";
        public final List<Map<String, Object>> messages = java.util.Collections.synchronizedList(new ArrayList<>());
    }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ROOM = new java.util.concurrent.atomic.AtomicInteger(7001);

    static void install(MybServer server) {
        // the face-to-face room of the 4 digits pp40 that user pp43 entered in city pp85 (im/ss49): the one made
        // there with them, or a new one; its id and the users in it so far, the caller among them
        server.route("imss49", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            if (me == null || !me.password.equals(p.get("pp45"))) return fail();
            String code = p.getOrDefault("pp40", ""), city = p.getOrDefault("pp85", "");
            MybServer.Room room = null;
            for (MybServer.Room r : new ArrayList<>(server.rooms))
                if (code.equals(r.facecode) && city.equals(r.city)) room = r;
            if (room == null) {
                room = server.addRoom(String.valueOf(NEXT_ROOM.getAndIncrement()), "面对面群" + code, me.disease);
                room.facecode = code;
                room.creator = me.userid;
                room.province = p.getOrDefault("pp49", "");
                room.city = city;
            }
            List<Map<String, Object>> users = new ArrayList<>();
            java.util.Set<String> ids = new java.util.LinkedHashSet<>(room.members);
            ids.add(me.userid);
            for (String id : ids) {
                MybServer.User u = server.userById(id);
                if (u != null) users.add(MybServer.object("userid", u.userid, "username", u.username, "face", u.face));
            }
            return MybServer.object("success", "true", "roomid", room.roomid, "users", users);
        });
        // user pp43's conversation (pp19 "0") with user pp93 (im/ss15): the room of the two of them, or a new one
        server.route("imss15", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43"))), other = server.userById(String.valueOf(p.get("pp93")));
            if (me == null || other == null || !me.password.equals(p.get("pp45"))) return fail();
            java.util.Set<String> both = new java.util.HashSet<>(java.util.Arrays.asList(me.userid, other.userid));
            for (MybServer.Room r : new ArrayList<>(server.rooms))
                if (r.groupid.isEmpty() && r.members.size() == 2 && both.containsAll(r.members)) return MybServer.object("success", "true", "roomid", r.roomid);
            MybServer.Room r = server.addRoom(String.valueOf(NEXT_ROOM.getAndIncrement()), me.username + "、" + other.username, "");
            r.creator = me.userid;
            r.entrance = "2";
            r.members.addAll(java.util.Arrays.asList(me.userid, other.userid));
            return MybServer.object("success", "true", "roomid", r.roomid);
        });
        // user pp43 enters face-to-face room pp25 (im/ss19)
        server.route("imss19", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            if (r == null || r.facecode.isEmpty()) return MybServer.object("success", "false", "message", "群组不存在");
            if (!r.members.contains(p.get("pp43"))) r.members.add(p.get("pp43"));
            return MybServer.object("success", "true");
        });
        // the assistant's switches of user pp43 (ss107); one of them set (ss106): sticky pp96 or, without it, alertbell pp97
        server.route("ss107", p -> {
            Assistant a = assistant(server, p);
            return a == null ? fail() : MybServer.object("success", "true", "sticky", a.sticky, "alertbell", a.alertbell);
        });
        server.route("ss106", p -> {
            Assistant a = assistant(server, p);
            if (a == null) return fail();
            if (p.containsKey("pp96")) a.sticky = p.get("pp96");
            else if (p.containsKey("pp97")) a.alertbell = p.get("pp97");
            return MybServer.object("success", "true");
        });
        // page pp52 (1 the newest) of pp53 of the assistant's messages with user pp43, oldest first
        server.route("ss102", p -> {
            Assistant a = assistant(server, p);
            if (a == null) return fail();
            List<Map<String, Object>> all = new ArrayList<>(a.messages);
            int size = Integer.parseInt(p.getOrDefault("pp53", "10")), page = Integer.parseInt(p.getOrDefault("pp52", "1"));
            int end = Math.max(0, all.size() - (page - 1) * size);
            return MybServer.object("success", "true", "messages", all.subList(Math.max(0, end - size), end));
        });
        // user pp43 sends the assistant a text or a picture (the file part pp58), kept with the assistant's answer to it
        server.route("ss104", p -> {
            Assistant a = assistant(server, p);
            if (a == null) return fail();
            String sent = p.getOrDefault("pp58", "");
            String size = server.imageSizes.get(sent);
            Map<String, Object> mine = message(a, "1", size == null ? sent : "");
            if (size != null) {
                mine.put("ispfile", "1");
                mine.put("picaddr", sent);
                mine.put("pic_bwidth", Integer.parseInt(size.split("x")[0]));
                mine.put("pic_bheight", Integer.parseInt(size.split("x")[1]));
            }
            Map<String, Object> answer = message(a, "2", size == null ? "小秘收到：" + sent : "小秘收到了您的图片");
            return MybServer.object("success", "true", "messages", java.util.Collections.singletonList(answer));
        });
        // the assistant's section pp95 (rules, faq, renzheng) of its menu pp94
        server.route("ss103", p -> {
            String text = SECTIONS.get(p.getOrDefault("pp95", ""));
            return text == null ? MybServer.object("success", "false", "message", "没有这一栏")
                    : MybServer.object("success", "true", "section", p.get("pp95"), "content", text);
        });
        // the assistant's messages of user pp43 cleared (ss108)
        server.route("ss108", p -> {
            Assistant a = assistant(server, p);
            if (a == null) return fail();
            a.messages.clear();
            return MybServer.object("success", "true");
        });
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

    /** The texts of the assistant's menu, by section. */
    static final Map<String, String> SECTIONS = Map.of(
            "rules", "慢友帮规则：发帖请与病友分享真实经历，勿发广告。",
            "faq", "秘籍：在「我的」完善健康数据，小秘会为您推荐病友和疗法。",
            "renzheng", "认证：请选择帮友、医生或机构认证，并发送您的资料。");

    /** A message of the assistant's conversation (mtype "1" the user's, "2" the assistant's), kept in it. */
    private static Map<String, Object> message(Assistant a, String mtype, String content) {
        Map<String, Object> msg = MybServer.object("mid", String.valueOf(a.messages.size() + 1), "mtype", mtype, "ispfile", "0",
                "content", content, "addtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        a.messages.add(msg);
        return msg;
    }

    /** The assistant of user pp43 with password pp45, none for a stranger. */
    static Assistant assistant(MybServer server, Map<String, String> p) {
        MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
        if (u == null || !u.password.equals(p.get("pp45"))) return null;
        return server.assistants.computeIfAbsent(u.userid, k -> new Assistant());
    }

    private static Map<String, Object> fail() {
        return MybServer.object("success", "false", "message", "用户不存在");
    }
}
