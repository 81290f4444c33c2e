// Stand-in for the aixinchou server's project launching: the launch form's documents, picture
// upload, storing and editing a project (in AxcMessageRoutes' project store), the result tips and
// the green channel.
package stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registers six handlers on the server's paths, and each one turns a request's fields into a JSON
 * map built from ok() or error(). Every handler except picture upload and tips looks up the member
 * from the request and answers TOKEN_EXPIRED when that member is unknown. Uploaded pictures are
 * kept by the server at paths numbered by a counter that is held under this object's lock. Storing
 * a project either edits the caller's own project named by projectcode or adds a new one coded
 * "AXC" plus the store's size plus one. It then replaces the project's pictures with the addr of
 * each entry in the pics JSON.
 */
public class AxcSendRoutes {
    /** Result pages' title and text, by the type the app asks for. */
    public final Map<String, String[]> tips = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** The service phone the launch form offers to call. */
    public String servicePhone = "400-000-0000";

    private final AxcServer server;
    private final AxcMessageRoutes store;
    private int uploads;

    private AxcSendRoutes(AxcServer server) {
        this.server = server;
        this.store = server.messages;
        tips.put("project_edit_success", new String[]{"修改成功", "项目信息已更新"});
        tips.put("modify_success", new String[]{"目标金额已修改", "修改后的金额将在项目页公示"});
        tips.put("timeline_success", new String[]{"进展已更新", "新的进展已展示在项目页，支持者可以看到"});
        tips.put("earlyend_success", new String[]{"项目已提前结束", "已筹款项将在打款完毕后的3-5个工作日内派发给收款人"});
        tips.put("terminate_success", new String[]{"项目已终止", "已筹款项将原路退还给每位支持者"});
        tips.put("confirm_success", new String[]{"证实成功", "感谢你为项目证实，你的证实将展示在项目页"});
        tips.put("withdraw_success", new String[]{"提现申请已提交", "提现金额将在3个工作日内转入所选银行卡"});
        tips.put("project_invalid", new String[]{"项目已失效", "该项目不存在或已被删除"});
    }

    static AxcSendRoutes install(AxcServer server) {
        AxcSendRoutes routes = new AxcSendRoutes(server);
        server.route("service/doc/projectAdd", routes::projectAdd);
        server.route("service/uploadpic", routes::uploadPic);
        server.route("project/store/v2", routes::storeProject);
        server.route("project/edit/v2", routes::editProject);
        server.route("service/doc/projectTips", routes::projectTips);
        server.route("project/green/generate", routes::greenChannel);
        return routes;
    }

    private static Map<String, Object> remark(String title, String content, String... keys) {
        return AxcMessageRoutes.json("title", title, "content", content, "key", new ArrayList<>(Arrays.asList(keys)));
    }

    /** The launch form's texts. */
    private Map<String, Object> projectAdd(Map<String, String> params) {
        if (server.member(params) == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        Map<String, Object> pics = remark("图片示例", "请上传患者本人照片和诊断证明", "本人照片", "诊断证明");
        pics.put("pics", new ArrayList<>(Arrays.asList(server.baseUrl() + "doc/pic1.jpg", server.baseUrl() + "doc/pic2.jpg")));
        Map<String, Object> map = AxcServer.ok();
        map.put("data", AxcMessageRoutes.json(
                "header_remark", remark("", "绿色通道：填写病情，一键生成筹款文案"),
                "title_remark", AxcMessageRoutes.json("title", "筹款标题", "placeholder", "请输入筹款标题"),
                "money_remark", AxcMessageRoutes.json("title", "目标金额（元）", "remark", "筹款结束后可申请提现",
                        "placeholder", "请输入筹款目标金额"),
                "pic_remark", remark("上传图片", "最多8张，第一张为分享封面"),
                "content_remark", AxcMessageRoutes.json("title", "求助说明", "placeholder", "请输入求助说明"),
                "footer_remark", remark("", "如有疑问请拨打客服电话" + servicePhone, servicePhone),
                "hasAdd", 0,
                "title_guide", remark("怎么写标题", "标题写明患者和病情，如：救救患白血病的小明", "患者", "病情"),
                "content_guide", remark("怎么写说明", "写明患者情况、病情经过和费用缺口", "费用缺口"),
                "pic_guide", pics,
                "project_promise", remark("发起人承诺书", "本人承诺所填信息真实", "真实"),
                "project_agreement", remark("项目发起条款", "发起人须遵守平台规则", "平台规则")));
        return map;
    }

    /** Keeps the picture; answers the address under the server that serves it. */
    private Map<String, Object> uploadPic(Map<String, String> params) {
        String name = params.getOrDefault("file", "");
        if (name.isEmpty()) return AxcServer.error(1, "请选择图片");
        String addr;
        synchronized (this) {
            addr = server.keepUpload(name, "upload/" + (++uploads) + "_" + name);
        }
        Map<String, Object> map = AxcServer.ok();
        map.put("data", AxcMessageRoutes.json("name", name, "tempname", name, "addr", addr,
                "addr_thumb", addr));
        return map;
    }

    private AxcMessageRoutes.Project ownProject(AxcServer.Member member, Map<String, String> params) {
        AxcMessageRoutes.Project p = store.projects.get(params.getOrDefault("projectcode", ""));
        return p != null && member.memberCode.equals(p.ownerCode) ? p : null;
    }

    /** Launches a project, or edits the member's project the request names. */
    private Map<String, Object> storeProject(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        String title = params.getOrDefault("title", "");
        if (title.isEmpty() || params.getOrDefault("content", "").isEmpty()
                || !params.getOrDefault("money_need", "").matches("\\d+(\\.\\d*)?")) {
            return AxcServer.error(1, "请填写标题、金额和求助说明");
        }
        AxcMessageRoutes.Project p;
        if (params.containsKey("projectcode")) {
            p = ownProject(member, params);
            if (p == null) return AxcServer.error(1, "项目不存在");
            p.title = title;
        } else {
            synchronized (store.projects) {
                p = store.addProject("AXC" + (store.projects.size() + 1), member.memberCode, title);
            }
            p.type = params.getOrDefault("type", "0");
            p.remain = params.getOrDefault("duration", "30") + "天";
            p.needCheck = 1;
        }
        p.content = params.get("content");
        p.moneyNeed = (int) Double.parseDouble(params.get("money_need"));
        List<Map<String, String>> pics = new Gson().fromJson(params.getOrDefault("pics", "[]"),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        p.pics.clear();
        for (Map<String, String> pic : pics) p.pics.add(pic.get("addr"));
        p.face = p.pics.isEmpty() ? "" : p.pics.get(0);
        Map<String, Object> map = AxcServer.ok();
        map.put("projectcode", p.code);
        map.put("tips", AxcMessageRoutes.json("love_remark",
                remark("", "项目《" + title + "》已发起，完成认证后即可筹款", title)));
        return map;
    }

    private Map<String, Object> editProject(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        AxcMessageRoutes.Project p = ownProject(member, params);
        if (p == null) return AxcServer.error(1, "项目不存在");
        Map<String, Object> map = AxcServer.ok();
        List<Map<String, Object>> pics = new ArrayList<>();
        for (String addr : p.pics) pics.add(AxcMessageRoutes.json("addr", addr, "addr_thumb", addr));
        map.put("data", AxcMessageRoutes.json("title", p.title, "money_need", String.valueOf(p.moneyNeed), "content", p.content,
                "pics", pics));
        return map;
    }

    private Map<String, Object> projectTips(Map<String, String> params) {
        String[] tip = tips.get(params.getOrDefault("type", ""));
        if (tip == null) return AxcServer.error(1, "没有这个提示");
        Map<String, Object> map = AxcServer.ok();
        map.put("data", AxcMessageRoutes.json("title", tip[0], "content", tip[1], "icon_url", ""));
        return map;
    }

    /** A title and story written from the patient's details; the amount in yuan. */
    private Map<String, Object> greenChannel(Map<String, String> params) {
        if (server.member(params) == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        String name = params.getOrDefault("username", "");
        String disease = params.getOrDefault("disease", "");
        String money = params.getOrDefault("money_need", "");
        if (name.isEmpty() || disease.isEmpty() || money.isEmpty()) return AxcServer.error(1, "请填写患者姓名、疾病和所需费用");
        String content = name + "来自" + params.getOrDefault("address", "") + "，" + params.getOrDefault("confirm_date", "")
                + "确诊" + disease + "，已花费" + params.getOrDefault("money_used", "0") + "万元，恳请大家帮助";
        Map<String, Object> map = AxcServer.ok();
        map.put("data", AxcMessageRoutes.json("title", "救救患" + disease + "的" + name, "content", content,
                "money_need", money));
        return map;
    }
}
