// Stand-in for the manyoubang server (see MybServer): the find tab, that is fellow patients and
// doctors, cures with their users, topics, rooms and drug guide, a disease's symptoms, cures and
// drugs, and a user's own doctors with their replies.
package stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class MybFindRoutes {
    /** How many of each kind a disease's overview lists; its own pages give the rest. */
    private static final int OVERVIEW = 5;

    private MybFindRoutes() {
    }

    static void install(MybServer server) {
        // the find tab's recommendations (ss89): the other patients with user pp43's disease
        server.route("ss89", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            List<MybServer.User> fellows = me == null ? new ArrayList<>() : people(server, false, me.disease);
            fellows.remove(me);
            return MybServer.object("bangyou", MybServer.object("totalCount", fellows.size(), "rows", rows(fellows, MybFindRoutes::user)));
        });
        // user pp43's fellow patients (ss155): page pp52 of pp53, with disease pp50 if given, sorted by
        // pp127: 0 recommended (most followed), 1 nearest to latitude pp41 and longitude pp42, 2 highest level
        server.route("ss155", p -> {
            List<MybServer.User> list = people(server, false, p.get("pp50"));
            list.remove(server.userById(String.valueOf(p.get("pp43"))));
            switch (p.getOrDefault("pp127", "0")) {
                case "1":
                    double lat = number(p.get("pp41")), lng = number(p.get("pp42"));
                    list.sort(Comparator.comparingDouble(u -> Math.hypot(u.latitude - lat, u.longitude - lng)));
                    break;
                case "2":
                    list.sort(Comparator.comparingInt((MybServer.User u) -> -u.level));
                    break;
                default:
                    list.sort(Comparator.comparingInt((MybServer.User u) -> -followers(server, u)));
            }
            return page(list, p, MybFindRoutes::user);
        });
        // doctors (ss157): likewise, sorted by pp127: 0 quickest to reply, 1 most patients
        server.route("ss157", p -> {
            List<MybServer.User> list = people(server, true, p.get("pp50"));
            list.sort("1".equals(p.get("pp127")) ? Comparator.comparingInt((MybServer.User u) -> -patients(server, u))
                    : Comparator.comparingInt((MybServer.User u) -> u.replyMinutes));
            return page(list, p, MybFindRoutes::user);
        });
        // the link check (ss139): a web link pp114 is let through as it is
        server.route("ss139", p -> {
            String link = p.getOrDefault("pp114", "");
            return link.startsWith("http://") || link.startsWith("https://") ? MybServer.object("success", "true", "url", link)
                    : MybServer.object("success", "false", "message", "链接无效");
        });
        // "we said" (ss1): page pp52 of pp53 of the topics of a kind, newest first, of kind pp1 and group pp50 if given
        server.route("ss1", p -> {
            List<MybFeedRoutes.Topic> topics = new ArrayList<>();
            for (MybFeedRoutes.Topic t : snapshot(server.topics)) {
                if (!t.digtype.isEmpty() && (!p.containsKey("pp1") || t.digtype.equals(p.get("pp1")))
                        && (!p.containsKey("pp50") || t.groupid.equals(p.get("pp50")))) topics.add(t);
            }
            return MybFeedRoutes.page(server, topics, p, p.get("pp43"));
        });
        // the kinds of "we said" topics (ss4)
        server.route("ss4", p -> {
            Map<String, Object> kinds = new LinkedHashMap<>();
            for (MybFeedRoutes.Topic t : snapshot(server.topics))
                if (!t.digtype.isEmpty()) kinds.putIfAbsent(t.digtype, MybServer.object("typeid", t.digtype, "digname", t.digname));
            return new ArrayList<>(kinds.values());
        });
        // cures (ss3): page pp52 of pp53 of the cures for disease pp50 and of type pp16, each if given
        server.route("ss3", p -> page(cures(server, p.get("pp50"), p.get("pp16")), p,
                c -> MybServer.object("cureid", c.cureid, "curename", c.curename, "desc", c.desc)));
        // the cure types (ss5) among the cures for disease pp50, if given
        server.route("ss5", p -> {
            Map<String, Object> types = new LinkedHashMap<>();
            for (MybServer.Cure c : cures(server, p.get("pp50"), null))
                types.putIfAbsent(c.typeid, MybServer.object("typeid", c.typeid, "typename", c.typename));
            return new ArrayList<>(types.values());
        });
        // a cure's topics (pp32 "1"), users ("2") or rooms ("3") (ss6): page pp52 of pp53 of cure pp64
        server.route("ss6", p -> {
            MybServer.Cure c = cure(server, p.get("pp64"));
            if (c == null) return new ArrayList<>();
            switch (p.getOrDefault("pp32", "")) {
                case "2":
                    List<MybServer.User> users = new ArrayList<>();
                    for (String id : snapshot(c.users)) if (server.userById(id) != null) users.add(server.userById(id));
                    return page(users, p, MybFindRoutes::user);
                case "3":
                    List<MybServer.Room> rooms = new ArrayList<>();
                    for (MybServer.Room r : snapshot(server.rooms)) if (c.rooms.contains(r.roomid)) rooms.add(r);
                    return page(rooms, p, r -> MybServer.object("roomid", r.roomid, "roomname", r.roomname, "desc", r.desc,
                            "currnum", String.valueOf(r.members.size()), "roomface", r.roomface));
                default:
                    List<MybFeedRoutes.Topic> topics = new ArrayList<>();
                    for (String id : snapshot(c.topics)) if (MybFeedRoutes.topic(server, id) != null) topics.add(MybFeedRoutes.topic(server, id));
                    return MybFeedRoutes.page(server, topics, p, p.get("pp43"));
            }
        });
        // a cure's drug guide (ss7): cure pp64's sections
        server.route("ss7", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            MybServer.Cure c = cure(server, p.get("pp64"));
            if (c != null) c.guide.forEach((type, content) -> list.add(MybServer.object("type", type, "content", content)));
            return list;
        });
        // a disease (ss42): pp6, or user pp43's own; without pp4 its overview (patients, sexes, ages,
        // the most reported symptoms, drugs and cures), with pp4 page pp52 of pp53 of its symptoms
        // ("diseaseid_zhengzhuang"), cures ("diseaseid_zhiliao") or drugs ("diseaseid_yaowu")
        server.route("ss42", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            MybServer.Disease d = disease(server, p.containsKey("pp6") ? p.get("pp6") : me == null ? null : me.disease);
            if (d == null) return p.containsKey("pp4") ? new ArrayList<>() : MybServer.object();
            List<Map<String, Object>> symptoms = new ArrayList<>();
            for (MybServer.Symptom s : snapshot(d.symptoms))
                symptoms.add(MybServer.object("sympid", s.sympid, "name", s.name, "countuser", String.valueOf(s.users.size())));
            symptoms.sort(Comparator.comparingInt(m -> -Integer.parseInt((String) m.get("countuser"))));
            List<Map<String, Object>> drugs = kinds(server, d, "1"), treatments = kinds(server, d, "2");
            String part = p.getOrDefault("pp4", "");
            if (!part.isEmpty()) {
                return page(part.equals("diseaseid_zhengzhuang") ? symptoms : part.equals("diseaseid_yaowu") ? drugs : treatments, p, m -> m);
            }
            Map<String, Object> sexes = MybSignUpRoutes.sexRatio(server, d.diseaseid);
            return MybServer.object("diseaseid_tit_type", MybServer.object("diseaseid", d.diseaseid, "name", d.diseasename),
                    "diseaseid_countuser", String.valueOf(MybSignUpRoutes.withDisease(server, d.diseaseid).size()),
                    "diseaseid_sex", MybServer.object("nan", sexes.get("male"), "nv", sexes.get("female")),
                    "diseaseid_age", MybSignUpRoutes.ageDistribution(server, d.diseaseid),
                    "diseaseid_zhengzhuang", head(symptoms), "diseaseid_yaowu", head(drugs), "diseaseid_zhiliao", head(treatments));
        });
        // user pp43's doctors and pharmacists (ss43)
        server.route("ss43", p -> {
            MybServer.User me = server.userById(String.valueOf(p.get("pp43")));
            List<MybServer.User> doctors = new ArrayList<>();
            if (me != null) for (String id : snapshot(me.doctors)) if (server.userById(id) != null) doctors.add(server.userById(id));
            return rows(doctors, MybFindRoutes::user);
        });
        // the doctors' replies to user pp43 (ss40), that is the doctors' comments on the user's topics, newest first,
        // from doctor pp104 if given: page pp52 of pp53, each with its topic
        server.route("ss40", p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (MybFeedRoutes.Topic t : MybMyRoutes.topics(server, String.valueOf(p.get("pp43")))) {
                for (MybFeedRoutes.Comment c : snapshot(t.comments)) {
                    MybServer.User doctor = server.userById(c.userid);
                    if (doctor == null || !doctor.doctor || p.containsKey("pp104") && !c.userid.equals(p.get("pp104"))) continue;
                    list.add(MybServer.object("topicid", t.id, "card_type", t.cardType, "username", doctor.docname,
                            "face", doctor.face, "content", c.content, "addtime", c.addtime));
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("addtime")).reversed());
            return page(list, p, r -> r);
        });
    }

    /** The patients (or the doctors), with the disease if one is given, in the order of their ids. */
    private static List<MybServer.User> people(MybServer server, boolean doctors, String disease) {
        List<MybServer.User> list = new ArrayList<>();
        for (MybServer.User u : server.users.values()) {
            if (u.doctor == doctors && (disease == null || disease.isEmpty() || disease.equals(u.disease))) list.add(u);
        }
        list.sort(Comparator.comparing((MybServer.User u) -> u.userid));
        return list;
    }

    private static Map<String, Object> user(MybServer.User u) {
        return MybServer.object("userid", u.userid, "username", u.username, "face", u.face, "city", u.city,
                "isdoctor", u.doctor ? "1" : "0", "docname", u.docname, "rolename", u.rolename, "zhicheng", u.zhicheng,
                "hospname", u.hospname, "keshi", u.keshi);
    }

    private static int followers(MybServer server, MybServer.User u) {
        int n = 0;
        for (MybServer.User other : server.users.values()) if (other.follows.contains(u.userid)) n++;
        return n;
    }

    private static int patients(MybServer server, MybServer.User doctor) {
        int n = 0;
        for (MybServer.User other : server.users.values()) if (other.doctors.contains(doctor.userid)) n++;
        return n;
    }

    private static List<MybServer.Cure> cures(MybServer server, String disease, String type) {
        List<MybServer.Cure> list = new ArrayList<>();
        for (MybServer.Cure c : snapshot(server.cures)) {
            if ((disease == null || disease.isEmpty() || disease.equals(c.disease)) && (type == null || type.equals(c.typeid))) list.add(c);
        }
        return list;
    }

    static MybServer.Cure cure(MybServer server, String cureid) {
        for (MybServer.Cure c : snapshot(server.cures)) if (c.cureid.equals(cureid)) return c;
        return null;
    }

    private static MybServer.Disease disease(MybServer server, String diseaseid) {
        for (MybServer.Disease d : snapshot(server.diseases)) if (d.diseaseid.equals(diseaseid)) return d;
        return null;
    }

    /** The disease's drugs (leixing "1") or cures ("2"), most used first. */
    private static List<Map<String, Object>> kinds(MybServer server, MybServer.Disease d, String leixing) {
        List<MybServer.Cure> list = new ArrayList<>();
        for (MybServer.Cure c : cures(server, d.diseaseid, null)) if (c.leixing.equals(leixing)) list.add(c);
        list.sort(Comparator.comparingInt(c -> -c.users.size()));
        return rows(list, c -> MybServer.object("cureid", c.cureid, "name", c.curename, "countuser", String.valueOf(c.users.size())));
    }

    private static List<Map<String, Object>> head(List<Map<String, Object>> list) {
        return new ArrayList<>(list.subList(0, Math.min(OVERVIEW, list.size())));
    }

    private static <T> List<Map<String, Object>> rows(List<T> list, Function<T, Map<String, Object>> row) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (T t : list) rows.add(row.apply(t));
        return rows;
    }

    /** Page pp52 (from 1) of pp53 rows (10 if not given). */
    private static <T> List<Map<String, Object>> page(List<T> list, Map<String, String> p, Function<T, Map<String, Object>> row) {
        int size = (int) number(p.getOrDefault("pp53", "10")), from = ((int) number(p.getOrDefault("pp52", "1")) - 1) * size;
        return rows(list.subList(Math.min(Math.max(from, 0), list.size()), Math.min(Math.max(from, 0) + size, list.size())), row);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static <T> List<T> snapshot(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
