// Stand-in for the manyoubang server (see MybServer): sign-up (SMS or e-mail, then the disease,
// name and photo, sex, birthday and recommended patients steps) and password recovery.
package stub;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

final class MybSignUpRoutes {
    private static final Random RANDOM = new Random();
    private static final int PAGE = 6;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(10001);

    private MybSignUpRoutes() {
    }

    static void install(MybServer server) {
        addDiseases(server);
        // SMS code (ss11) to phone pp2; pp18 "1" signs up a new phone, "2" recovers a known one's password
        server.route("ss11", p -> {
            String phone = p.getOrDefault("pp2", "");
            boolean known = byPhone(server, phone) != null;
            if ("1".equals(p.get("pp18")) && known) return fail("该手机号已注册");
            if ("2".equals(p.get("pp18")) && !known) return fail("该手机号未注册");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            server.smsCodes.put(phone, code);
            return MybServer.object("success", "true", "message", "验证码已发送", "code", code);
        });
        // e-mail sign-up (ss148): a free address pp44 gets a mailed code
        server.route("ss148", p -> {
            String email = p.getOrDefault("pp44", "");
            if (!email.contains("@")) return fail("邮箱格式不正确");
            if (byEmail(server, email) != null) return fail("该邮箱已注册");
            server.mailCodes.put(email, String.format("%06d", RANDOM.nextInt(1000000)));
            return MybServer.object("success", "true", "message", "验证邮件已发送至" + email);
        });
        // registration (ss101): name pp44, password pp45, sex pp48, photo pp60, and phone pp2 with its
        // SMS code pp110, or an e-mail address pp46 that ss148 mailed
        server.route("ss101", p -> {
            String name = p.getOrDefault("pp44", ""), phone = p.getOrDefault("pp2", ""), email = p.getOrDefault("pp46", "");
            if (server.users.containsKey(name)) return fail("该昵称已被使用");
            if (!phone.isEmpty() && !p.getOrDefault("pp110", "").equals(server.smsCodes.get(phone))) return fail("验证码错误");
            if (phone.isEmpty() && !server.mailCodes.containsKey(email)) return fail("请先验证邮箱");
            MybServer.User u = server.addUser(String.valueOf(NEXT_ID.getAndIncrement()), name, p.get("pp45"));
            u.phone = phone;
            u.email = email;
            u.sex = p.getOrDefault("pp48", "0");
            setPhoto(u, p.get("pp60"));
            server.smsCodes.remove(phone);
            return MybServer.object("success", "true", "message", "注册成功", "userid", u.userid, "face", u.face);
        });
        // password reset (ss146): phone pp2, its SMS code pp110, the new password pp45
        server.route("ss146", p -> {
            MybServer.User u = byPhone(server, p.getOrDefault("pp2", ""));
            if (u == null) return fail("该手机号未注册");
            if (!p.getOrDefault("pp110", "").equals(server.smsCodes.get(u.phone))) return fail("验证码错误");
            u.password = p.get("pp45");
            server.smsCodes.remove(u.phone);
            return MybServer.object("success", "true", "message", "密码已重置，请重新登录");
        });
        // password recovery by e-mail (ss145): a known address pp46 gets a mailed code
        server.route("ss145", p -> {
            String email = p.getOrDefault("pp46", "");
            if (byEmail(server, email) == null) return fail("该邮箱未注册");
            server.mailCodes.put(email, String.format("%06d", RANDOM.nextInt(1000000)));
            return MybServer.object("success", "true", "message", "重置密码的邮件已发送至" + email);
        });
        // the sign-up steps (ss13), by action pp4, for user pp43
        server.route("ss13", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            String action = String.valueOf(p.get("pp4"));
            if (action.equals("getsmallgroup") || action.equals("getother_smallgroup")) return diseases(server, action.equals("getsmallgroup"), p.get("pp102"));
            if (u == null) return action.startsWith("get") ? new ArrayList<>() : fail("用户不存在");
            switch (action) {
                case "savegroup":
                    u.disease = p.get("pp6");
                    return ok();
                case "getphoto":
                    return MybServer.object("username", u.username, "face", u.face);
                case "savephoto":
                    String name = p.getOrDefault("pp44", "");
                    if (!name.equals(u.username) && server.users.containsKey(name)) return fail("该昵称已被使用");
                    server.users.remove(u.username);
                    u.username = name;
                    server.users.put(name, u);
                    if ("1".equals(p.get("pp91"))) setPhoto(u, p.get("pp60"));
                    return ok();
                case "getsex":
                    return sexRatio(server, p.get("pp6"));
                case "savesex":
                    u.sex = p.get("pp48");
                    return ok();
                case "getage":
                    return MybServer.object("distribute", ageDistribution(server, p.get("pp6")));
                case "savedate":
                    u.birthday = p.get("pp14");
                    return ok();
                case "getuserlist":
                    return fellows(server, u, p.get("pp6"), 1);
                case "startmanyou":
                    return ok();
                default:
                    return fail("未知操作");
            }
        });
        // more recommended patients (ss160): page pp52 of those with disease pp6 (else the user's)
        server.route("ss160", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp43")));
            return u == null ? new ArrayList<>() : fellows(server, u, p.getOrDefault("pp6", u.disease), Integer.parseInt(p.getOrDefault("pp52", "1")));
        });
        // follow (ss83): user pp77 follows pp43 (pp80 "0"), or stops (pp80 "1")
        server.route("ss83", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp77")));
            if (u == null || server.userById(String.valueOf(p.get("pp43"))) == null) return fail("用户不存在");
            u.follows.remove(p.get("pp43"));
            if ("0".equals(p.get("pp80"))) u.follows.add(p.get("pp43"));
            return ok();
        });
    }

    /** The diseases a new server offers. */
    static void addDiseases(MybServer server) {
        server.diseases.clear();
        server.diseases.add(new MybServer.Disease("1", "糖尿病", "tangniaobing", true));
        server.diseases.add(new MybServer.Disease("2", "高血压", "gaoxueya", true));
        server.diseases.add(new MybServer.Disease("3", "乳腺癌", "ruxianai", true));
        server.diseases.add(new MybServer.Disease("4", "肺癌", "feiai", true));
        server.diseases.add(new MybServer.Disease("11", "白血病", "baixuebing", false));
        server.diseases.add(new MybServer.Disease("12", "帕金森病", "pajinsenbing", false));
        server.diseases.add(new MybServer.Disease("13", "红斑狼疮", "hongbanlangchuang", false));
    }

    private static Map<String, Object> ok() {
        return MybServer.object("success", "true");
    }

    private static Map<String, Object> fail(String message) {
        return MybServer.object("success", "false", "message", message);
    }

    static MybServer.User byPhone(MybServer server, String phone) {
        for (MybServer.User u : server.users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    private static MybServer.User byEmail(MybServer server, String email) {
        for (MybServer.User u : server.users.values()) if (!email.isEmpty() && email.equals(u.email)) return u;
        return null;
    }

    private static void setPhoto(MybServer.User u, String fileName) {
        if (fileName == null || fileName.isEmpty()) return;
        u.photo = fileName;
        u.face = "face/" + u.userid + fileName.substring(Math.max(fileName.lastIndexOf('.'), 0));
    }

    private static List<Map<String, Object>> diseases(MybServer server, boolean common, String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (server.diseases) {
            for (MybServer.Disease d : server.diseases) {
                if (d.common != common || keyword != null && !d.diseasename.contains(keyword) && !d.pinyinpaixu.contains(keyword)) continue;
                list.add(MybServer.object("diseaseid", d.diseaseid, "diseasename", d.diseasename, "pinyinpaixu", d.pinyinpaixu));
            }
        }
        return list;
    }

    static List<MybServer.User> withDisease(MybServer server, String disease) {
        List<MybServer.User> list = new ArrayList<>();
        for (MybServer.User u : server.users.values()) if (u.disease.equals(disease)) list.add(u);
        list.sort((a, b) -> a.userid.compareTo(b.userid));
        return list;
    }

    /** The shares of men and women (in percent) among the users with the disease. */
    static Map<String, Object> sexRatio(MybServer server, String disease) {
        int men = 0, women = 0;
        for (MybServer.User u : withDisease(server, disease)) {
            if ("1".equals(u.sex)) men++;
            else if ("2".equals(u.sex)) women++;
        }
        int all = Math.max(men + women, 1);
        return MybServer.object("male", String.valueOf(men * 100f / all), "female", String.valueOf(women * 100f / all));
    }

    /** How many users with the disease fall in each age group. */
    static List<Map<String, Object>> ageDistribution(MybServer server, String disease) {
        String[] groups = {"20岁以下", "20-29岁", "30-39岁", "40-49岁", "50-59岁", "60岁以上"};
        int[] counts = new int[groups.length];
        for (MybServer.User u : withDisease(server, disease)) {
            if (u.birthday.isEmpty()) continue;
            String[] ymd = u.birthday.split("-");
            int age = Period.between(LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])), LocalDate.now()).getYears();
            counts[Math.min(Math.max(age / 10 - 1, 0), groups.length - 1)]++;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) list.add(MybServer.object("text", groups[i], "zhi", counts[i]));
        return list;
    }

    /** A page of the other users with the disease. */
    private static List<Map<String, Object>> fellows(MybServer server, MybServer.User me, String disease, int page) {
        List<MybServer.User> others = withDisease(server, disease);
        others.remove(me);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, others.size()); i++)
            list.add(MybServer.object("userid", others.get(i).userid, "username", others.get(i).username, "face", others.get(i).face));
        return list;
    }
}
