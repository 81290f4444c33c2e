// Stand-in for the manyoubang server (see MybServer): the "my" tab. The user's profile (ss111,
// ss87, ss45 name, introduction, city and sex, ss78 face), health data (ss58 "base", ss65, ss95 moods; ss58's
// symptoms, cures and drugs are those of the find routes' store the user reports or uses; ss75 the
// hospital, ss84 cures or drugs the user uses, ss80 the side effects of one) kept on
// the user (MybServer.User.health, the moods of ss60), the mailing address (ss66), the user's own
// topics (ss118) and collections (ss82 topics, ss27 cures and drugs). The health data answers in the
// {"code", "data"} shape: 0 ok, 2 log in again (a wrong password pp45), 3 no such user.
package stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class MybMyRoutes {
    private static final Gson GSON = new Gson();

    private MybMyRoutes() {
    }

    static void install(MybServer server) {
        // the "my" tab's header (ss111): user pp43's name, role, age, city, introduction, disease, counts and invite code;
        // for the QR card the city again and the years since the diagnosis (mybage, 慢友龄)
        server.route("ss111", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return MybServer.object();
            return MybServer.object("userid", u.userid, "username", u.username, "face", u.face, "sex", u.sex,
                    "rolename", u.doctor ? u.rolename : "", "age", yearsSince(u.birthday), "city", u.city, "signed", u.intro,
                    "city_name", u.city, "mybage", u.health.getOrDefault("confirmtime", "").contains("-") ? yearsSince(u.health.get("confirmtime")) + "年" : "",
                    "diseasename", diseaseName(server, u),
                    "count_topic", String.valueOf(topics(server, u.userid).size()),
                    "count_follow", String.valueOf(u.follows.size()),
                    "count_followed", String.valueOf(fans(server, u.userid)), "yaoqingma", u.inviteCode);
        });
        // the profile (ss87) of user pp43 with password pp45
        server.route("ss87", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> refused = refused(u, p);
            return refused != null ? refused : coded(MybServer.object("face", u.face, "name", u.username, "sex", u.sex,
                    "newbirthday", u.birthday, "address", u.city, "info", u.intro));
        });
        // a new name pp44, introduction pp38, city pp85 (field pp49 "city") or sex pp48 (ss45) of user pp43
        server.route("ss45", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return MybServer.object("success", "false", "message", "没有该用户");
            String name = p.getOrDefault("pp44", "").trim();
            if (p.containsKey("pp44") && name.isEmpty()) return MybServer.object("success", "false", "message", "请输入昵称");
            if (!name.isEmpty() && !name.equals(u.username)) {
                if (server.users.containsKey(name)) return MybServer.object("success", "false", "message", "昵称已被使用");
                server.users.remove(u.username);
                u.username = name;
                server.users.put(name, u);
            }
            if (p.containsKey("pp38")) u.intro = p.get("pp38");
            if (p.containsKey("pp85")) u.city = p.get("pp85");
            if (p.containsKey("pp48")) u.sex = p.get("pp48");
            return MybServer.object("success", "true");
        });
        // a new face (ss78): the uploaded file pp60
        server.route("ss78", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> refused = refused(u, p);
            if (refused != null) return refused;
            u.face = p.getOrDefault("pp60", u.face);
            return coded(MybServer.object("face", u.face));
        });
        // the health data (ss58, pp4 "base"): the medical record and the moods
        server.route("ss58", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> refused = refused(u, p);
            if (refused != null) return refused;
            if ("zhengzhuang".equals(p.get("pp4"))) return coded(symptoms(server, u));
            if ("zhiliao".equals(p.get("pp4"))) return coded(MybServer.object("hosplist", hospital(server, u), "list", used(server, u, "2", "cureLiaoxiao")));
            if ("yaowu".equals(p.get("pp4"))) return coded(MybServer.object("rows", used(server, u, "1", "cureYaowu")));
            Map<String, Object> medical = MybServer.object("disease", diseaseName(server, u));
            for (String field : Arrays.asList("type", "staging", "confirmtime", "firstsymptomtime", "height", "weight", "familydisease"))
                medical.put(field, u.health.getOrDefault(field, ""));
            return coded(MybServer.object("medical", Arrays.asList(medical), "mood", moods(u, null)));
        });
        // one field of the health data (ss65): pp58 is {"field":"value"}
        server.route("ss65", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> refused = refused(u, p);
            if (refused != null) return refused;
            Map<?, ?> fields = GSON.fromJson(p.getOrDefault("pp58", "{}"), Map.class);
            for (Map.Entry<?, ?> e : fields.entrySet()) {
                String field = String.valueOf(e.getKey()), value = String.valueOf(e.getValue());
                if ("sex".equals(field)) u.sex = value;
                else if ("city".equals(field)) u.city = value;
                else if ("newbirthday".equals(field)) u.birthday = value;
                else u.health.put(field, value);
            }
            return coded(MybServer.object());
        });
        // the moods of user pp83 on the days pp67 ("d1|d2|...", pp4 "mood")
        server.route("ss95", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp83")));
            if (u == null) return MybServer.object("code", "3");
            return coded(MybServer.object("mood", moods(u, Arrays.asList(p.getOrDefault("pp67", "").split("\\|")))));
        });
        // the hospital pp68 of user pp43 (ss75, pp4 "hospital"), as the helper keeps it
        server.route("ss75", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> refused = refused(u, p);
            if (refused != null) return refused;
            u.health.put("hospital", p.getOrDefault("pp68", ""));
            return coded(MybServer.object());
        });
        // the cures or drugs pp64 (ids split by commas) user pp43 uses (ss84)
        server.route("ss84", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> refused = refused(u, p);
            if (refused != null) return refused;
            for (String id : p.getOrDefault("pp64", "").split(",")) {
                MybServer.Cure c = MybFindRoutes.cure(server, id);
                if (c != null && !c.users.contains(u.userid)) c.users.add(u.userid);
            }
            return coded(MybServer.object());
        });
        // the side effects pp74 (ids split by commas, empty for none) user pp43 has of the cure or
        // drug pp72 (ss80)
        server.route("ss80", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            Map<String, Object> refused = refused(u, p);
            if (refused != null) return refused;
            MybServer.Cure c = MybFindRoutes.cure(server, p.getOrDefault("pp72", ""));
            if (c == null) return MybServer.object("code", "1");
            c.sideEffects.put(u.userid, p.getOrDefault("pp74", ""));
            return coded(MybServer.object());
        });
        // the mailing address (ss66): pp4 "get" it, or "save" pp58 (the address as JSON)
        server.route("ss66", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return MybServer.object("success", "false", "message", "没有该用户");
            if ("save".equals(p.get("pp4"))) {
                u.mailingAddress = p.getOrDefault("pp58", "");
                return MybServer.object("success", "true");
            }
            return u.mailingAddress.isEmpty() ? MybServer.object() : GSON.fromJson(u.mailingAddress, Map.class);
        });
        // user pp43's own topics (ss118), page pp52 of pp53
        server.route("ss118", p -> MybFeedRoutes.page(server, topics(server, String.valueOf(p.get("pp43"))), p, p.get("pp43")));
        // the topics user pp43 collected (ss82), page pp52 of pp53
        server.route("ss82", p -> {
            String me = String.valueOf(p.get("pp43"));
            List<MybFeedRoutes.Topic> collected = new ArrayList<>();
            synchronized (server.topics) {
                for (MybFeedRoutes.Topic t : server.topics) if (t.favourites.contains(me)) collected.add(t);
            }
            return MybFeedRoutes.page(server, collected, p, me);
        });
        // the drugs (pp16 "1") or cures ("2") user pp43 collected (ss27), page pp52 of pp53
        server.route("ss27", p -> {
            String me = String.valueOf(p.get("pp43"));
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (server.cures) {
                for (MybServer.Cure c : server.cures) {
                    if (c.favourites.contains(me) && c.leixing.equals(p.get("pp16")))
                        rows.add(MybServer.object("cureid", c.cureid, "curename", c.curename, "desc", c.desc, "leixing", c.leixing));
                }
            }
            return MybRoomRoutes.page(rows, p);
        });
    }

    /** The symptoms of the user's disease: those the user reports, and how many users report each. */
    private static Map<String, Object> symptoms(MybServer server, MybServer.User u) {
        List<Map<String, Object>> mine = new ArrayList<>(), all = new ArrayList<>();
        synchronized (server.diseases) {
            for (MybServer.Disease d : server.diseases) {
                if (!d.diseaseid.equals(u.disease)) continue;
                for (MybServer.Symptom s : new ArrayList<>(d.symptoms)) {
                    boolean reported = s.users.contains(u.userid);
                    if (reported) mine.add(MybServer.object("sympid", s.sympid, "sympname", s.name));
                    all.add(MybServer.object("name", s.name, "countuser", String.valueOf(s.users.size()), "isselected", reported ? "1" : "0"));
                }
            }
        }
        return MybServer.object("MyZhengzhuang", mine, "ZhengzhuangFenbu", all);
    }

    /**
     * The drugs (leixing "1") or cures ("2") the user uses, each under the given key (its treatid
     * the cure's id), with how many users told its effect and how many have side effects of it.
     */
    private static List<Map<String, Object>> used(MybServer server, MybServer.User u, String leixing, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (server.cures) {
            for (MybServer.Cure c : server.cures) {
                if (!c.leixing.equals(leixing) || !c.users.contains(u.userid)) continue;
                int sideEffects = 0;
                for (String ids : c.sideEffects.values()) if (!ids.isEmpty()) sideEffects++;
                rows.add(MybServer.object(key, MybServer.object("cureid", c.cureid, "treatid", c.cureid, "name", c.curename,
                        "countuser", String.valueOf(c.users.size())), "cureFuzuoyong", MybServer.object("countuser", String.valueOf(sideEffects)),
                        "cureXiaoguo", MybServer.object("countuser", String.valueOf(c.effects.size()))));
            }
        }
        return rows;
    }

    /** The user's hospital (none before ss75 or the helper keeps one), with how many users go there. */
    private static List<Map<String, Object>> hospital(MybServer server, MybServer.User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        String hospid = u.health.getOrDefault("hospital", "");
        int users = 0;
        for (MybServer.User other : server.users.values()) if (hospid.equals(other.health.get("hospital"))) users++;
        synchronized (server.hospitals) {
            for (MybServer.Hospital h : server.hospitals) {
                if (h.hospid.equals(hospid)) rows.add(MybServer.object("hospid", h.hospid, "hospname", h.hospname, "city", h.city, "count_user", String.valueOf(users)));
            }
        }
        return rows;
    }

    /** The code 2 (a wrong password) or 3 (no such user) answer, none for a known user. */
    private static Map<String, Object> refused(MybServer.User u, Map<String, String> p) {
        if (u == null) return MybServer.object("code", "3");
        if (!u.password.equals(p.get("pp45"))) return MybServer.object("code", "2");
        return null;
    }

    private static Map<String, Object> coded(Map<String, Object> data) {
        return MybServer.object("code", "0", "data", data);
    }

    /** The user's moods (newtime, moodtype), those of the given days only when days are given. */
    private static List<Map<String, Object>> moods(MybServer.User u, List<String> days) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (u.moodLog) {
            for (String[] m : u.moodLog) {
                if (days == null || days.contains(m[0]))
                    rows.add(MybServer.object("id", String.valueOf(rows.size() + 1), "newtime", m[0], "moodtype", m[1], "timeseq", String.valueOf(rows.size())));
            }
        }
        return rows;
    }

    static List<MybFeedRoutes.Topic> topics(MybServer server, String userid) {
        List<MybFeedRoutes.Topic> list = new ArrayList<>();
        synchronized (server.topics) {
            for (MybFeedRoutes.Topic t : server.topics) if (t.userid.equals(userid)) list.add(t);
        }
        return list;
    }

    private static int fans(MybServer server, String userid) {
        int count = 0;
        for (MybServer.User other : server.users.values()) if (other.follows.contains(userid)) count++;
        return count;
    }

    static String diseaseName(MybServer server, MybServer.User u) {
        synchronized (server.diseases) {
            for (MybServer.Disease d : server.diseases) if (d.diseaseid.equals(u.disease)) return d.diseasename;
        }
        return "";
    }

    /** Years since the year of a date (y-m-d), such as the birthday; "0" without a date. */
    static String yearsSince(String date) {
        return date.contains("-") ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR)
                - Integer.parseInt(date.split("-")[0])) : "0";
    }
}
