// Stand-in for the manyoubang server (see MybServer): settings (password, push binding and
// switches), the account's bindings, users' and doctors' pages and topics, follows and fans, remarks, the blacklist and red packets.
package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MybPeopleRoutes {
    private MybPeopleRoutes() {
    }

    static void install(MybServer server) {
        // password change (ss79): user pp43, the old password pp75 and the new one pp76
        server.route("ss79", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return fail("用户不存在");
            if (!u.password.equals(p.get("pp75"))) return fail("原密码错误");
            u.password = p.get("pp76");
            return ok();
        });
        // push binding (ss149): user pp43 gets push channel pp115; an empty one (logout) drops it
        server.route("ss149", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return fail("用户不存在");
            u.pushChannel = p.getOrDefault("pp115", "");
            return ok();
        });
        // the push switches of user pp43 (ss150), and one switch changed (ss151: its own key, or
        // the quiet hours pp120 to pp121, read back as starttime and endtime)
        server.route("ss150", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            return u == null ? fail("用户不存在") : u.settings;
        });
        server.route("ss151", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return fail("用户不存在");
            for (Map.Entry<String, String> e : p.entrySet()) {
                String key = e.getKey().equals("pp120") ? "starttime" : e.getKey().equals("pp121") ? "endtime" : e.getKey();
                if (!key.equals("ak") && !key.equals("pp43") && !key.equals("pp45")) u.settings.put(key, e.getValue());
            }
            return ok();
        });
        // the account's bindings (ss131): the caller sends its id as ak
        server.route("ss131", p -> {
            MybServer.User u = caller(server, p);
            if (u == null) return fail("用户不存在");
            return MybServer.object("success", "true", "phone", u.phone, "email", u.email,
                    "qq", u.bindings.getOrDefault("qq", ""), "weibo", u.bindings.getOrDefault("weibo", ""),
                    "weixin", u.bindings.getOrDefault("weixin", ""));
        });
        // a third-party account bound (ss132): type pp44 with nickname pp5
        server.route("ss132", p -> {
            MybServer.User u = caller(server, p);
            if (u == null) return fail("用户不存在");
            u.bindings.put(p.getOrDefault("pp44", ""), p.getOrDefault("pp5", ""));
            return ok();
        });
        // a phone bound (ss127): phone pp2 with the SMS code pp110 that ss11 sent it
        server.route("ss127", p -> {
            MybServer.User u = caller(server, p);
            String phone = p.getOrDefault("pp2", "");
            if (u == null) return fail("用户不存在");
            if (!p.getOrDefault("pp110", "").equals(server.smsCodes.get(phone))) return fail("验证码错误");
            MybServer.User other = MybSignUpRoutes.byPhone(server, phone);
            if (other != null && other != u) return fail("该手机号已被绑定");
            u.phone = phone;
            server.smsCodes.remove(phone);
            return ok();
        });
        // an e-mail address bound (ss128): pp46
        server.route("ss128", p -> {
            MybServer.User u = caller(server, p);
            String email = p.getOrDefault("pp46", "");
            if (u == null) return fail("用户不存在");
            if (!email.contains("@")) return fail("邮箱格式不正确");
            u.email = email;
            return ok();
        });
        // a user's page (ss36): user pp83 (or named pp103) as user pp43 sees it, with the badge, the stars (the
        // level, at most 3 as StarExplanationActivity knows them), the age, the date of diagnosis and the disease
        server.route("ss36", p -> {
            MybServer.User u = p.containsKey("pp83") ? server.userById(p.get("pp83")) : server.users.get(String.valueOf(p.get("pp103")));
            if (u == null) return MybServer.object("isenable", "3", "username", "", "face", "");
            Map<String, Object> page = person(server, server.userById(String.valueOf(p.get("pp43"))), u);
            page.putAll(MybServer.object("sex", u.sex, "age", MybMyRoutes.yearsSince(u.birthday), "city", u.city, "about", u.intro,
                    "isenable", "2", "isguanfang", "0", "userlevel", String.valueOf(u.level),
                    "authtype", MybFeedRoutes.authtype(u), "star", String.valueOf(Math.min(u.level, 3)),
                    "confirmtime", u.health.getOrDefault("confirmtime", ""), "diseasename", MybMyRoutes.diseaseName(server, u)));
            return page;
        });
        // a doctor's page (ss114): doctor pp43 as user pp77 sees it, with the rooms the doctor is in
        server.route("ss114", p -> {
            MybServer.User d = server.userById(String.valueOf(p.get("pp43")));
            if (d == null) return fail("用户不存在");
            Map<String, Object> page = person(server, server.userById(String.valueOf(p.get("pp77"))), d);
            page.putAll(MybServer.object("city_name", d.city, "hospname", d.hospname, "zhicheng", d.zhicheng,
                    "signed", d.intro, "count_group", String.valueOf(roomCount(server, d))));
            return page;
        });
        // a doctor's topics (ss147: doctor pp43), and a user's as user pp43 sees them (ss136: user pp83); page pp52 of pp53
        server.route("ss147", p -> MybFeedRoutes.page(server, MybMyRoutes.topics(server, String.valueOf(p.get("pp43"))), p, null));
        server.route("ss136", p -> MybFeedRoutes.page(server, MybMyRoutes.topics(server, String.valueOf(p.get("pp83"))), p, p.get("pp43")));
        // a remark (ss134): user pp43 calls user pp83 by pp112 (an empty one drops it)
        server.route("ss134", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            if (me == null || server.userById(String.valueOf(p.get("pp83"))) == null) return fail("用户不存在");
            String remark = p.getOrDefault("pp112", "");
            if (remark.isEmpty()) me.remarks.remove(p.get("pp83"));
            else me.remarks.put(p.get("pp83"), remark);
            return ok();
        });
        // blacklist (ss141): user pp43 blocks user pp83 (pp51 "0", the state now) or unblocks ("1")
        server.route("ss141", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            if (me == null) return fail("用户不存在");
            me.blacklist.remove(p.get("pp83"));
            if ("0".equals(p.get("pp51"))) me.blacklist.add(p.get("pp83"));
            return ok();
        });
        // the red packets held for user pp43 (redpacket), newest first
        server.route("redpacket", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (u == null) return rows;
            synchronized (u.redPackets) {
                for (String[] r : u.redPackets) rows.add(0, MybServer.object("title", r[0], "money", r[1], "addtime", r[2]));
            }
            return rows;
        });
        // follows (pp32 "1"), fans ("2") or both ways ("3", also without pp32) of user pp43, as user pp77 names them,
        // holding keyword pp102
        server.route("ss120", p -> {
            MybServer.User owner = server.userById(String.valueOf(p.get("pp43")));
            MybServer.User viewer = server.userById(String.valueOf(p.get("pp77")));
            List<Map<String, Object>> rows = new ArrayList<>();
            if (owner == null) return rows;
            String type = p.getOrDefault("pp32", "3");
            List<MybServer.User> list = "2".equals(type) ? fans(server, owner) : follows(server, owner);
            if ("3".equals(type)) list.retainAll(fans(server, owner));
            String keyword = p.getOrDefault("pp102", "");
            for (MybServer.User u : list) {
                String remark = viewer == null ? "" : viewer.remarks.getOrDefault(u.userid, "");
                if (!u.username.contains(keyword) && !remark.contains(keyword)) continue;
                rows.add(MybServer.object("userid", u.userid, "username", u.username, "face", u.face, "sex", u.sex,
                        "city", u.city, "remark", remark, "isdoctor", u.doctor ? "1" : "0"));
            }
            return rows;
        });
    }

    /** The calling user: the account screens send the user id as ak. */
    private static MybServer.User caller(MybServer server, Map<String, String> p) {
        MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
        return u != null ? u : server.userById(String.valueOf(p.get("ak")));
    }

    /** What a user's and a doctor's page show of u to user me (none when not logged in). */
    private static Map<String, Object> person(MybServer server, MybServer.User me, MybServer.User u) {
        return MybServer.object("userid", u.userid, "username", u.username, "face", u.face,
                "hasfollow", me == null ? "0" : followState(server, me, u),
                "remark", me == null ? "" : me.remarks.getOrDefault(u.userid, ""),
                "count_topic", String.valueOf(MybMyRoutes.topics(server, u.userid).size()),
                "count_follow", String.valueOf(u.follows.size()),
                "count_followed", String.valueOf(fans(server, u).size()));
    }

    private static int roomCount(MybServer server, MybServer.User u) {
        int count = 0;
        for (MybServer.Room r : new ArrayList<>(server.rooms)) if (r.members.contains(u.userid)) count++;
        return count;
    }

    /** "1" followed, "3" following each other, "0" not followed. */
    private static String followState(MybServer server, MybServer.User me, MybServer.User u) {
        if (!me.follows.contains(u.userid)) return "0";
        return u.follows.contains(me.userid) ? "3" : "1";
    }

    private static List<MybServer.User> follows(MybServer server, MybServer.User owner) {
        List<MybServer.User> list = new ArrayList<>();
        synchronized (owner.follows) {
            for (String id : owner.follows) {
                MybServer.User u = server.userById(id);
                if (u != null) list.add(u);
            }
        }
        return list;
    }

    private static List<MybServer.User> fans(MybServer server, MybServer.User owner) {
        List<MybServer.User> list = new ArrayList<>();
        for (MybServer.User u : server.users.values()) {
            if (u.follows.contains(owner.userid)) list.add(u);
        }
        return list;
    }

    private static Map<String, Object> ok() {
        return MybServer.object("success", "true", "message", "操作成功");
    }

    private static Map<String, Object> fail(String message) {
        return MybServer.object("success", "false", "message", message);
    }
}
