// Stand-in for the aixinchou server's project verification: a project's patient (sj) and payee
// (sk) details are kept on the project (AxcMessageRoutes' store); once both are there the owner
// can submit them (a project of another kind submits with its payee, addition/store/step2), and the
// status page then reports them in review, until the review passes them (needCheck 0).
package stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AxcAuthRoutes {
    /** Request fields that sign a call rather than describe the project. */
    private static final List<String> SIGNING = Arrays.asList("member_code", "expire", "digest", "clientId",
            "nonceStr", "device_type", "projectcode");

    /** The projects whose owner asked for a manual check. */
    public final List<String> manualChecks = Collections.synchronizedList(new ArrayList<>());

    private final AxcServer server;
    private final AxcMessageRoutes store;

    private AxcAuthRoutes(AxcServer server) {
        this.server = server;
        this.store = server.messages;
    }

    static AxcAuthRoutes install(AxcServer server) {
        AxcAuthRoutes routes = new AxcAuthRoutes(server);
        server.route("addition/preview", p -> routes.withProject(p, routes::preview));
        server.route("addition/submit", p -> routes.withProject(p, routes::submit));
        server.route("addition/edit/sj", p -> routes.withProject(p, routes::editPatient));
        server.route("addition/store/sj", p -> routes.withProject(p, routes::storePatient));
        server.route("addition/edit/sk", p -> routes.withProject(p, routes::editPayee));
        server.route("addition/store/sk", p -> routes.withProject(p, routes::storePayee));
        server.route("addition/applymanuelcheck", p -> routes.withProject(p, routes::manualCheck));
        server.route("addition/edit/step2", p -> routes.withProject(p, routes::editStep2));
        server.route("addition/store/step2", p -> routes.withProject(p, routes::storeStep2));
        return routes;
    }

    private interface Handler {
        Map<String, Object> answer(AxcMessageRoutes.Project project, Map<String, String> params);
    }

    /** Answers for the member's own project that the request names. */
    private Map<String, Object> withProject(Map<String, String> params, Handler handler) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        AxcMessageRoutes.Project p = store.projects.get(params.getOrDefault("projectcode", ""));
        if (p == null || !member.memberCode.equals(p.ownerCode)) return AxcServer.error(1, "项目不存在");
        synchronized (p) {
            return handler.answer(p, params);
        }
    }

    private static Map<String, Object> data(Object... keysAndValues) {
        Map<String, Object> map = AxcServer.ok();
        map.put("data", AxcMessageRoutes.json(keysAndValues));
        return map;
    }

    private static Map<String, Object> remark(String title, String content) {
        return AxcMessageRoutes.json("title", title, "content", content, "key", new ArrayList<>());
    }

    private static void keep(Map<String, String> into, Map<String, String> params) {
        into.clear();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!SIGNING.contains(e.getKey())) into.put(e.getKey(), e.getValue());
        }
    }

    private Map<String, Object> preview(AxcMessageRoutes.Project p, Map<String, String> params) {
        int status = p.needCheck == 0 ? 3 : p.submitted ? 1 : 0;
        String msg = p.needCheck == 0 ? "已通过" : p.submitted ? "审核中" : "";
        boolean complete = !p.patientInfo.isEmpty() && !p.payeeInfo.isEmpty();
        return data("invite_remark", "邀请亲友证实，项目更可信",
                "sj_info", AxcMessageRoutes.json("sj_percent", p.patientInfo.isEmpty() ? 0 : 100, "sj_status", status,
                        "sj_msg", msg, "sj_reason", ""),
                "sk_info", AxcMessageRoutes.json("sk_percent", p.payeeInfo.isEmpty() ? 0 : 100, "sk_status", status,
                        "sk_msg", msg, "sk_reason", "", "relation", p.relation()),
                "check_info", AxcMessageRoutes.json("check_status", status, "submit_status", complete ? 1 : 0,
                        "submit_remark", "请先完善患者和收款人信息"));
    }

    private Map<String, Object> submit(AxcMessageRoutes.Project p, Map<String, String> params) {
        if (p.patientInfo.isEmpty() || p.payeeInfo.isEmpty()) return AxcServer.error(1, "请先完善患者和收款人信息");
        p.submitted = true;
        return AxcServer.ok();
    }

    private static Map<String, Object> pic(Map<String, String> fields, String key) {
        Map<String, String> pic = new Gson().fromJson(fields.getOrDefault(key, "{}"),
                new TypeToken<Map<String, String>>() {}.getType());
        return AxcMessageRoutes.json("picid", pic.isEmpty() ? "" : key, "addr", pic.getOrDefault("addr", ""),
                "addr_thumb", pic.getOrDefault("addr_thumb", ""));
    }

    private Map<String, Object> editPatient(AxcMessageRoutes.Project p, Map<String, String> params) {
        Map<String, String> sj = p.patientInfo;
        return data("submit_status", p.submitted ? 0 : 1,
                "addition_info", AxcMessageRoutes.json("sj_username", sj.getOrDefault("sj_username", ""),
                        "sj_idnum", sj.getOrDefault("sj_idnum", ""), "sj_tel", "",
                        "sj_pic_iden", sj.getOrDefault("sj_pic_iden", ""), "relation", p.relation(),
                        "sj_pic_type", sj.getOrDefault("sj_pic_type", "")),
                "iden_pic_remark", remark("患者身份证明", "上传患者身份证正面照片"),
                "refuse_info", AxcMessageRoutes.json("sj_basic_reason", "", "sj_pic_iden_reason", "",
                        "sj_pic_zhengming_reason", ""),
                "zhengming_remark", remark("医疗证明", "上传诊断证明、病历或出院小结之一"),
                "zhengming_remark1", remark("诊断证明", "医院盖章的诊断证明"),
                "zhengming_remark2", remark("病历", "病历首页和诊断页"),
                "zhengming_remark3", remark("出院小结", "出院小结全页"),
                "zhengming_pic1", pic(sj, "zhengming_pic1"),
                "zhengming_pic2", pic(sj, "zhengming_pic2"),
                "zhengming_pic3", pic(sj, "zhengming_pic3"),
                "other_pic_remark", remark("补充材料", ""),
                "other_pics", new Gson().fromJson(sj.getOrDefault("other_pics", "[]"), List.class));
    }

    private Map<String, Object> storePatient(AxcMessageRoutes.Project p, Map<String, String> params) {
        if (p.submitted) return AxcServer.error(1, "资料审核中，不能修改");
        if (params.getOrDefault("sj_username", "").isEmpty() || params.getOrDefault("sj_idnum", "").isEmpty()) {
            return AxcServer.error(1, "请填写患者姓名和身份证号");
        }
        keep(p.patientInfo, params);
        p.patient = params.get("sj_username");
        return AxcServer.ok();
    }

    private Map<String, Object> editPayee(AxcMessageRoutes.Project p, Map<String, String> params) {
        Map<String, String> sk = p.payeeInfo;
        String relation = params.getOrDefault("relation", p.relation());
        Map<String, Object> info = AxcMessageRoutes.json("relation", relation);
        for (String key : Arrays.asList("sk_username", "sk_tel", "sk_idnum", "card_id", "sk_pic_sj", "sk_pic_type",
                "sk_pic_sk", "sk_pic_iden")) {
            info.put(key, sk.getOrDefault(key, ""));
        }
        return data("relation", relation, "type", 0, "addition_info", info, "bank_list", server.account.cardRows(server.member(params)),
                "submit_status", p.submitted ? 0 : 1,
                "refuse_info", AxcMessageRoutes.json("sk_basic_reason", "", "sk_pic_relation_reason", "",
                        "sk_pic_iden_reason", ""));
    }

    /** The patient as payee ("0") gives a phone; a relative ("1") a name and ID number. */
    private Map<String, Object> storePayee(AxcMessageRoutes.Project p, Map<String, String> params) {
        if (p.submitted) return AxcServer.error(1, "资料审核中，不能修改");
        String relation = params.getOrDefault("relation", "");
        if ("0".equals(relation) ? params.getOrDefault("sk_tel", "").isEmpty()
                : !"1".equals(relation) || params.getOrDefault("sk_username", "").isEmpty()
                || params.getOrDefault("sk_idnum", "").isEmpty()) {
            return AxcServer.error(1, "请填写完整的收款人信息");
        }
        keep(p.payeeInfo, params);
        p.payee = "0".equals(relation) ? p.patient : params.get("sk_username");
        return AxcServer.ok();
    }

    private Map<String, Object> manualCheck(AxcMessageRoutes.Project p, Map<String, String> params) {
        manualChecks.add(p.code);
        return data("result_title", "已申请人工审核", "result_msg", "工作人员将尽快与您联系");
    }

    /** The payee of a project of another kind (AuthActivity): the same payee fields, at the top level. */
    private Map<String, Object> editStep2(AxcMessageRoutes.Project p, Map<String, String> params) {
        Map<String, Object> addtion = AxcMessageRoutes.json();
        for (String key : Arrays.asList("card_id", "sk_username", "sk_idnum", "relation", "sk_tel", "sk_pic_iden",
                "sk_pic_sk", "sk_pic_sj", "sk_pic_org", "sk_pic_marry")) {
            addtion.put(key, p.payeeInfo.getOrDefault(key, ""));
        }
        Map<String, Object> map = AxcServer.ok();
        map.put("header_remark", remark("", p.needCheck == 0 ? "资料已通过审核" : "资料审核中"));
        map.put("love_remark", remark("", "认证通过后即可提现"));
        map.put("iden_pic_remark", remark("身份证照片", "上传收款人手持身份证照片"));
        map.put("book_pic_remark", remark("户口本", "上传户口本首页和本人页"));
        map.put("org_pic_remark", remark("资质证明", "上传组织资质证明或营业执照"));
        map.put("marry_pic_remark", remark("结婚证", "上传结婚证内页"));
        map.put("other_pic_remark", remark("资金用途证明", ""));
        map.put("other_pics", p.otherPics);
        map.put("addtion_is_pass", AxcManageRoutes.additionPass(p));
        map.put("addtion", addtion);
        map.put("refuse", AxcMessageRoutes.json("sk_basic_reason", "", "sk_pic_iden_reason", "",
                "sk_pic_relation_reason", ""));
        map.put("bankcards", server.account.cardRows(server.member(params)));
        return map;
    }

    private Map<String, Object> storeStep2(AxcMessageRoutes.Project p, Map<String, String> params) {
        if (params.getOrDefault("sk_tel", "").isEmpty()) return AxcServer.error(1, "请填写收款人手机号");
        keep(p.payeeInfo, params);
        // An uploaded photo comes as its file name; a kept one as its address.
        for (String key : Arrays.asList("sk_pic_iden", "sk_pic_sk", "sk_pic_sj", "sk_pic_org", "sk_pic_marry")) {
            String pic = p.payeeInfo.getOrDefault(key, "");
            if (!pic.isEmpty() && !pic.startsWith("http")) p.payeeInfo.put(key, server.keepUpload(pic, "upload/" + p.code + "_" + pic));
        }
        List<?> deleted = new Gson().fromJson(params.getOrDefault("del_picid", "[]"), List.class);
        p.otherPics.removeIf(pic -> deleted.contains(pic.get("picid")));
        for (String name : params.getOrDefault("other_files_preview[]", "").split(",")) {
            if (name.isEmpty()) continue;
            String addr = server.keepUpload(name, "upload/" + p.code + "_" + name);
            p.otherPics.add(AxcMessageRoutes.json("picid", name, "addr", addr, "addr_thumb", addr));
        }
        p.payee = params.getOrDefault("sk_username", p.patient);
        p.submitted = true;
        Map<String, Object> map = AxcServer.ok();
        map.put("tips", AxcMessageRoutes.json("type", "auth_success", "title", "提交成功", "msg", "资料已提交审核"));
        return map;
    }
}
