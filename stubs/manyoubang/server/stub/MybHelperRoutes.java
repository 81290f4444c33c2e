// Stand-in for the manyoubang server (see MybServer): the health helper (tab 2). Its conversation
// (robot/ss47) runs a small script of questions kept per user, each answer going into the user's
// health data (MybServer.User.health), the doctor typed in found among the doctors (ss71 with
// "zhushou"); the pickers' lists: the disease's types (ss50), symptoms and complications (ss67; ss70 updates the user's symptoms), side effects (ss55, with the user's of a cure or drug), drugs (ss53), cures (ss54) and hospitals (ss51, by
// province, city and keyword), with what users added: hospitals (ss91), doctors (ss92), drugs and cures (ss93), symptoms (ss90), side effects (ss94).
package stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

final class MybHelperRoutes {
    /**
     * The questions in order: the answer kept (param, a field of the health data that the "my
     * data" routes of MybMyRoutes read), the panel the app shows (collectinfo
     * action: "1" choices, "12" side-effect and "11" effect buttons, "3" weight ruler, "4" date,
     * "8" a doctor's name typed in),
     * the question, then its choices as (choice, answer, action) where the action of a choice
     * that needs a picker is the picker's result code.
     */
    private static final String[][] STEPS = {
            {"type", "1", "您好，我是您的健康小助手。您得的是哪种类型？", "其他类型", "", "47"},
            {"hospital", "1", "您在哪家医院看病？", "选择医院", "", "49"},
            {"doctor", "8", "您的主治医生叫什么名字？"},
            {"cure", "1", "您正在用哪些治疗方法？", "选择治疗方法", "", "51"},
            {"drug", "1", "您正在用什么药？", "选择药品", "", "64"},
            {"symptom", "1", "您最近有哪些症状？", "选择症状", "", "60"},
            {"complication", "1", "您有哪些并发症？", "选择并发症", "", "62"},
            {"sideeffect", "1", "用药后出现过哪些不良反应？", "选择不良反应", "", "53"},
            {"sideeffectlevel", "12", "不良反应严重吗？", "无", "0", "12", "轻微", "1", "12", "中等", "2", "12", "严重", "3", "12"},
            {"effect", "11", "治疗效果怎么样？", "很好", "4", "11", "较好", "3", "11", "一般", "2", "11", "无效", "1", "11", "不清楚", "0", "11"},
            {"weight", "3", "您现在的体重是多少？"},
            {"confirmtime", "4", "您是哪天确诊的？"},
    };
    private static final Gson GSON = new Gson();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(7001);

    private MybHelperRoutes() {
    }

    static void install(MybServer server) {
        addDiseaseTypes(server);
        // the conversation of user pp43: an answer pp66 to the question pp65 is kept and the next
        // question follows; without one the question stands (a finished script starts over)
        server.route("robotss47", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return MybServer.object();
            List<String> said = new ArrayList<>();
            String value = p.getOrDefault("pp66", "");
            if (u.helperStep < STEPS.length && STEPS[u.helperStep][0].equals(p.get("pp65")) && !value.isEmpty()) {
                keep(server, u, STEPS[u.helperStep][0], value);
                u.helperStep++;
                said.add("好的，记下了。");
            } else if (u.helperStep >= STEPS.length) {
                u.helperStep = 0;
            }
            if (u.helperStep == STEPS.length) {
                said.add("谢谢！您的健康数据都记下了，可以在“我的数据”里查看。");
                return MybServer.object("isdone", "1", "items", items(said));
            }
            String[] step = STEPS[u.helperStep];
            said.add(step[2]);
            List<Map<String, Object>> links = new ArrayList<>();
            MybServer.DiseaseDetail type = "type".equals(step[0]) ? firstType(server, u.disease) : null;
            if (type != null) links.add(link(type.disease_detail_name, type.detail_id, step[1], step[0]));
            for (int i = 3; i < step.length; i += 3) links.add(link(step[i], step[i + 1], step[i + 2], step[0]));
            return MybServer.object("isdone", "0", "collectinfo", MybServer.object("action", step[1], "param", step[0]),
                    "items", items(said), "links", MybServer.object("totalCount", links.size(), "rows", links));
        });
        // the types of user pp43's disease (ss50)
        server.route("ss50", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            MybServer.Disease disease = disease(server, u == null ? "" : u.disease);
            if (disease == null) return MybServer.object();
            List<MybServer.DiseaseDetail> types = new ArrayList<>();
            synchronized (server.diseaseTypes) {
                for (MybServer.DiseaseDetail d : server.diseaseTypes) {
                    if (d.diseaseid.equals(disease.diseaseid)) types.add(d);
                }
            }
            return MybServer.object("diseaseid", disease.diseaseid, "diseasename", disease.diseasename, "diseasedetail", types);
        });
        // the symptoms of user pp43's disease (ss67), or its complications (pp81 "3"), those the
        // user reported among them
        server.route("ss67", p -> {
            String me = String.valueOf(p.get("pp43"));
            MybServer.User u = server.userById(me);
            MybServer.Disease disease = disease(server, u == null ? "" : u.disease);
            List<Map<String, Object>> all = new ArrayList<>(), mine = new ArrayList<>();
            for (MybServer.Symptom s : disease == null ? new ArrayList<MybServer.Symptom>()
                    : new ArrayList<>("3".equals(p.get("pp81")) ? disease.complications : disease.symptoms)) {
                Map<String, Object> row = MybServer.object("sympid", s.sympid, "sympname", s.name, "chengdu", "4");
                all.add(row);
                if (s.users.contains(me)) mine.add(row);
            }
            return MybServer.object("symtomdata", all, "user_selectedsymtom", mine);
        });
        // symptoms user pp43 names (ss90, pp58 a JSON list of sympname) join the user's disease
        server.route("ss90", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            MybServer.Disease disease = disease(server, u == null ? "" : u.disease);
            if (disease == null) return MybServer.object("success", "false", "message", "没有该用户");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<?, ?> named : GSON.fromJson(p.getOrDefault("pp58", "[]"), Map[].class)) {
                MybServer.Symptom s = new MybServer.Symptom(String.valueOf(NEXT_ID.getAndIncrement()), String.valueOf(named.get("sympname")));
                disease.symptoms.add(s);
                rows.add(MybServer.object("sympid", s.sympid, "sympname", s.name, "chengdu", named.get("chengdu")));
            }
            return MybServer.object("success", "true", "rows", rows);
        });
        // the symptoms user pp43 has on day pp67 (ss70, pp58 a JSON list with their sympid, empty for
        // none): they alone count the user among their reporters; ss70 for a cure or drug pp64 goes on
        // to its comments
        Function<Map<String, String>, Object> comments = server.handler("ss70");
        server.route("ss70", p -> {
            if (p.containsKey("pp64")) return comments.apply(p);
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            MybServer.Disease disease = disease(server, u == null ? "" : u.disease);
            if (disease == null) return MybServer.object("success", "false", "message", "没有该用户");
            for (MybServer.Symptom s : new ArrayList<>(disease.symptoms)) s.users.remove(u.userid);
            reported(server, u, p.getOrDefault("pp58", ""));
            return MybServer.object("success", "true");
        });
        // side effects (ss55) whose name holds pp102, and those user pp43 has of the cure or drug pp72
        server.route("ss55", p -> {
            List<MybServer.SideEffect> rows = new ArrayList<>(), selected = new ArrayList<>();
            MybServer.Cure treat = MybFindRoutes.cure(server, p.getOrDefault("pp72", ""));
            List<String> mine = Arrays.asList((treat == null ? "" : treat.sideEffects.getOrDefault(String.valueOf(p.get("pp43")), "")).split(","));
            synchronized (server.sideEffects) {
                for (MybServer.SideEffect e : server.sideEffects) {
                    if (e.sideeffectname.contains(p.getOrDefault("pp102", ""))) rows.add(e);
                    if (mine.contains(e.sideeffectid)) selected.add(e);
                }
            }
            return MybServer.object("sideeffectdetail", rows, "selectedsideeffect", selected);
        });
        // side effects named in pp58, split by commas (ss94)
        server.route("ss94", p -> {
            List<MybServer.SideEffect> rows = new ArrayList<>();
            for (String name : String.valueOf(p.get("pp58")).split(",")) {
                if (name.trim().isEmpty()) continue;
                MybServer.SideEffect e = new MybServer.SideEffect(String.valueOf(NEXT_ID.getAndIncrement()), name.trim());
                server.sideEffects.add(e);
                rows.add(e);
            }
            return MybServer.object("success", "true", "rows", rows);
        });
        // the helper's typed text (ss71 with "zhushou" 1): the doctor named pp102 (expert_id,
        // expert_name) if one is known, and the hospital user pp43 answered; other ss71 are ratings
        Function<Map<String, String>, Object> ratings = server.handler("ss71");
        server.route("ss71", p -> {
            if (!"1".equals(p.get("zhushou"))) return ratings.apply(p);
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            if (u == null) return MybServer.object("success", "false", "message", "没有该用户");
            Map<String, Object> answer = MybServer.object("success", "true", "hospid", u.health.getOrDefault("hospital", ""), "hospname", "");
            synchronized (server.hospitals) {
                for (MybServer.Hospital h : server.hospitals) {
                    if (h.hospid.equals(answer.get("hospid"))) answer.put("hospname", h.hospname);
                }
            }
            for (MybServer.User doctor : server.users.values()) {
                if (doctor.doctor && doctor.docname.equals(p.get("pp102"))) {
                    answer.put("expert_id", doctor.userid);
                    answer.put("expert_name", doctor.docname);
                }
            }
            return answer;
        });
        // drugs (ss53) whose name holds keyword pp102, page pp52 of pp53
        server.route("ss53", p -> library(server, "1", p));
        // cures (ss54) likewise
        server.route("ss54", p -> library(server, "2", p));
        // hospitals (ss51) in province pp49 and city pp85 (any when empty) whose name holds pp102
        server.route("ss51", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String province = p.getOrDefault("pp49", ""), city = p.getOrDefault("pp85", ""), keyword = p.getOrDefault("pp102", "");
            synchronized (server.hospitals) {
                for (MybServer.Hospital h : server.hospitals) {
                    if ((province.isEmpty() || province.equals(h.province)) && (city.isEmpty() || city.equals(h.city)) && h.hospname.contains(keyword))
                        rows.add(MybServer.object("hospid", h.hospid, "hospname", h.hospname, "province", h.province, "city", h.city));
                }
            }
            return MybServer.object("hosplist", MybRoomRoutes.page(rows, p));
        });
        // a hospital pp82 in province pp49, city pp85 (ss91)
        server.route("ss91", p -> {
            MybServer.Hospital h = new MybServer.Hospital();
            h.hospid = String.valueOf(NEXT_ID.getAndIncrement());
            h.hospname = p.get("pp82");
            h.province = p.getOrDefault("pp49", "");
            h.city = p.getOrDefault("pp85", "");
            server.hospitals.add(h);
            return MybServer.object("success", "true", "hospid", h.hospid, "hospname", h.hospname);
        });
        // a doctor pp84 of hospital pp68, department pp90 (ss92): a user who is a doctor; without
        // pp84, ss92 is the drug's patients (MybCureRoutes)
        Function<Map<String, String>, Object> drugUsers = server.handler("ss92");
        server.route("ss92", p -> {
            if (!p.containsKey("pp84") && drugUsers != null) return drugUsers.apply(p);
            MybServer.User doctor = server.addUser(String.valueOf(NEXT_ID.getAndIncrement()), String.valueOf(p.get("pp84")), "");
            doctor.doctor = true;
            doctor.docname = doctor.username;
            doctor.keshi = p.getOrDefault("pp90", "");
            synchronized (server.hospitals) {
                for (MybServer.Hospital h : server.hospitals) {
                    if (h.hospid.equals(p.get("pp68"))) doctor.hospname = h.hospname;
                }
            }
            return MybServer.object("success", "true", "expert_id", doctor.userid, "expert_name", doctor.docname);
        });
        // a drug (pp4 "1") named pp58, or cures (pp4 "2") named in pp58 split by commas (ss93)
        server.route("ss93", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String kind = "1".equals(p.get("pp4")) ? "1" : "2";
            for (String name : String.valueOf(p.get("pp58")).split(",")) {
                if (name.trim().isEmpty()) continue;
                MybServer.Cure c = new MybServer.Cure();
                c.cureid = String.valueOf(NEXT_ID.getAndIncrement());
                c.curename = name.trim();
                c.leixing = kind;
                server.cures.add(c);
                rows.add(MybServer.object("cureid", c.cureid, "name", c.curename));
            }
            return MybServer.object("success", "true", "rows", rows);
        });
    }

    /** The disease types and complications, and the side effects known before users add theirs. */
    static void addDiseaseTypes(MybServer server) {
        String[][] complications = {{"1", "糖尿病肾病", "糖尿病视网膜病变", "糖尿病足"}, {"2", "冠心病", "脑卒中"}};
        for (String[] c : complications) {
            for (int i = 1; i < c.length; i++) disease(server, c[0]).complications.add(new MybServer.Symptom(String.valueOf(NEXT_ID.getAndIncrement()), c[i]));
        }
        server.sideEffects.clear();
        for (String name : new String[]{"恶心", "头晕", "乏力", "皮疹"})
            server.sideEffects.add(new MybServer.SideEffect(String.valueOf(NEXT_ID.getAndIncrement()), name));
        server.diseaseTypes.clear();
        server.diseaseTypes.add(new MybServer.DiseaseDetail("1", "101", "1型糖尿病"));
        server.diseaseTypes.add(new MybServer.DiseaseDetail("1", "102", "2型糖尿病"));
        server.diseaseTypes.add(new MybServer.DiseaseDetail("1", "103", "妊娠糖尿病"));
        server.diseaseTypes.add(new MybServer.DiseaseDetail("2", "201", "原发性高血压"));
        server.diseaseTypes.add(new MybServer.DiseaseDetail("2", "202", "继发性高血压"));
    }

    /** The cures ("2") or drugs ("1") whose name holds keyword pp102, page pp52 of pp53 (all without a page). */
    private static Map<String, Object> library(MybServer server, String leixing, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MybServer.Cure c : cures(server, leixing, p.getOrDefault("pp102", ""))) rows.add(MybServer.object("cureid", c.cureid, "name", c.curename));
        return MybServer.object("rows", p.containsKey("pp52") ? MybRoomRoutes.page(rows, p) : rows);
    }

    /** The cures ("2") or drugs ("1") whose name holds the keyword. */
    static List<MybServer.Cure> cures(MybServer server, String leixing, String keyword) {
        List<MybServer.Cure> list = new ArrayList<>();
        synchronized (server.cures) {
            for (MybServer.Cure c : server.cures) {
                if (c.leixing.equals(leixing) && c.curename.contains(keyword)) list.add(c);
            }
        }
        return list;
    }

    /**
     * An answer goes into the user's health data (a disease type by its name); the cures, drugs,
     * symptoms and complications answered count the user among their users; the doctor answered is
     * one of the user's doctors; the side effects are the user's of the drugs the user uses, the
     * effect the user's of the cures and drugs the user uses.
     */
    private static void keep(MybServer server, MybServer.User u, String param, String value) {
        String kept = value;
        synchronized (server.diseaseTypes) {
            for (MybServer.DiseaseDetail d : server.diseaseTypes) {
                if ("type".equals(param) && d.detail_id.equals(value)) kept = d.disease_detail_name;
            }
        }
        u.health.put(param, kept);
        if ("symptom".equals(param)) reported(server, u, value);
        MybServer.User doctor = "doctor".equals(param) ? server.userById(value) : null;
        if (doctor != null && doctor.doctor && !u.doctors.contains(value)) u.doctors.add(value);
        synchronized (server.cures) {
            for (MybServer.Cure c : server.cures) {
                if (!c.users.contains(u.userid)) continue;
                if ("sideeffect".equals(param) && "1".equals(c.leixing)) c.sideEffects.put(u.userid, value);
                if ("effect".equals(param)) c.effects.put(u.userid, value);
            }
        }
        MybServer.Disease disease = disease(server, u.disease);
        for (String id : "complication".equals(param) && disease != null ? value.split(",") : new String[0]) {
            for (MybServer.Symptom s : new ArrayList<>(disease.complications)) {
                if (s.sympid.equals(id) && !s.users.contains(u.userid)) s.users.add(u.userid);
            }
        }
        if ("cure".equals(param) || "drug".equals(param)) {
            for (String id : value.split(",")) {
                MybServer.Cure c = MybFindRoutes.cure(server, id);
                if (c != null && !c.users.contains(u.userid)) c.users.add(u.userid);
            }
        }
    }

    private static MybServer.DiseaseDetail firstType(MybServer server, String diseaseid) {
        synchronized (server.diseaseTypes) {
            for (MybServer.DiseaseDetail d : server.diseaseTypes) {
                if (d.diseaseid.equals(diseaseid)) return d;
            }
        }
        return null;
    }

    /** The symptoms in a symptom answer (a JSON list with their sympid) count the user among their reporters. */
    private static void reported(MybServer server, MybServer.User u, String answer) {
        MybServer.Disease disease = disease(server, u.disease);
        if (disease == null || !answer.startsWith("[")) return;
        for (Map<?, ?> named : GSON.fromJson(answer, Map[].class)) {
            for (MybServer.Symptom s : new ArrayList<>(disease.symptoms)) {
                if (s.sympid.equals(named.get("sympid")) && !s.users.contains(u.userid)) s.users.add(u.userid);
            }
        }
    }

    private static MybServer.Disease disease(MybServer server, String id) {
        synchronized (server.diseases) {
            for (MybServer.Disease d : server.diseases) {
                if (d.diseaseid.equals(id)) return d;
            }
        }
        return null;
    }

    private static Map<String, Object> items(List<String> said) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String s : said) rows.add(MybServer.object("side", "left", "itemtype", "1", "content", s));
        return MybServer.object("totalCount", rows.size(), "rows", rows);
    }

    private static Map<String, Object> link(String choice, String answer, String action, String param) {
        return MybServer.object("choice", choice, "answer", answer, "action", action, "param", param);
    }
}
