// Stand-in for the aixinchou server's project detail pages: a medical project's detail
// (detail/index) and another type's (project/detail), its supporters (the donations in the message
// store, paged, with the replies left on each), the ranking of its donors (detail/armory), the
// members who believe in it (custom/trustStore), its share texts and link (service/projectShare; the
// link is its page on the stand-in web site, AxcPageRoutes) and the endorsements (证实) members
// leave on it (detail/confirmList, custom/confirm/*).
// An unknown project code gets errorCode 3117, on which the app shows its "project invalid" page.
package stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.AxcMessageRoutes.json;

public class AxcProjectRoutes {
    /** errorCode of a project code the server doesn't know. */
    public static final int NO_PROJECT = 3117;
    static final int PAGE_SIZE = 10;

    /** An endorsement of a project by a member who knows its people. */
    public static class Endorsement {
        public String id;
        public String projectCode;
        public String memberCode;
        public String username;
        public String face = "";
        public String name;
        public String mobile;
        public String idCard;
        public String relation;
        public String content;
        public String addtime;
    }

    private final AxcServer server;
    private final AxcMessageRoutes store;
    /** Oldest first. */
    public final List<Endorsement> endorsements = Collections.synchronizedList(new ArrayList<>());
    private int endorsed;
    /** The relations an endorser chooses from; the app sends the chosen one's index. */
    public final List<String> relations = new ArrayList<>(Arrays.asList("亲属", "朋友", "同事", "同学", "邻居", "医护人员"));
    public String confirmRemark = "请如实填写，证实信息将公开展示";
    public String statement = "本项目信息由发起人提供，平台不对其真实性负责";
    /** The rules the money-flow dialog lists. */
    public final List<String> moneyFlow = new ArrayList<>(Arrays.asList("善款直接进入收款人账户", "提现需审核收款人资料"));

    private AxcProjectRoutes(AxcServer server) {
        this.server = server;
        this.store = server.messages;
    }

    static AxcProjectRoutes install(AxcServer server) {
        AxcProjectRoutes r = new AxcProjectRoutes(server);
        server.route("detail/index", r::detailIndex);
        server.route("project/detail", r::projectDetail);
        server.route("detail/supportList", r::supportList);
        server.route("detail/armory", r::armory);
        server.route("custom/trustStore", r::trust);
        server.route("service/projectShare", r::share);
        server.route("detail/confirmList", r::confirmList);
        server.route("custom/confirm/index", r::confirmIndex);
        server.route("custom/confirm/store", r::storeConfirm);
        server.route("custom/confirm/delete", r::deleteConfirm);
        return r;
    }

    /** An endorsement of the project by the member, under the name and relation given. */
    public Endorsement addEndorsement(String projectCode, AxcServer.Member member, String name, String relation, String content) {
        Endorsement e = new Endorsement();
        e.projectCode = projectCode;
        e.memberCode = member.memberCode;
        e.username = member.username;
        e.name = name;
        e.relation = relation;
        e.content = content;
        e.addtime = AxcServer.now();
        synchronized (endorsements) {
            e.id = "Z" + (++endorsed);
            endorsements.add(e);
        }
        return e;
    }

    private AxcMessageRoutes.Project project(Map<String, String> params) {
        return store.projects.get(params.getOrDefault("projectcode", ""));
    }

    private static Map<String, Object> noProject() {
        return AxcServer.error(NO_PROJECT, "项目不存在");
    }

    /** The donations left on the project (comments that answer none), newest first. */
    List<AxcMessageRoutes.Comment> donations(String projectCode) {
        List<AxcMessageRoutes.Comment> list = store.commentsOf(projectCode);
        list.removeIf(c -> c.replyTo != null);
        return list;
    }

    List<Endorsement> endorsementsOf(String projectCode) {
        return AxcMessageRoutes.newestFirst(endorsements, e -> e.projectCode.equals(projectCode));
    }

    private String ownerName(AxcMessageRoutes.Project p) {
        AxcServer.Member owner = server.members.get(p.ownerCode);
        return owner == null ? "" : owner.username;
    }

    private static List<Map<String, Object>> pics(List<String> pics) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            list.add(json("picid", String.valueOf(i + 1), "addr", pics.get(i), "addr_thumb", pics.get(i)));
        }
        return list;
    }

    /** The detail pages' check_status: 2 verified (or never needed), 0 submitted and in review, 1 not yet submitted. */
    static int checkStatus(AxcMessageRoutes.Project p) {
        return p.needCheck == 0 ? 2 : p.submitted ? 0 : 1;
    }

    /** Whether the viewer may comment: the owner, or a member who has helped. */
    private static boolean canReply(AxcServer.Member viewer, AxcMessageRoutes.Project p, List<AxcMessageRoutes.Comment> donations) {
        if (viewer == null) return false;
        if (viewer.memberCode.equals(p.ownerCode)) return true;
        for (AxcMessageRoutes.Comment c : donations) if (viewer.memberCode.equals(c.memberCode)) return true;
        return false;
    }

    private boolean hasEndorsed(AxcServer.Member viewer, String projectCode) {
        if (viewer == null) return false;
        for (Endorsement e : endorsementsOf(projectCode)) if (viewer.memberCode.equals(e.memberCode)) return true;
        return false;
    }

    /** The project's progress updates (AxcManageRoutes), newest first, as the detail pages list them. */
    private List<Map<String, Object>> progress(AxcMessageRoutes.Project p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AxcManageRoutes.Update u : AxcMessageRoutes.newestFirst(p.timeline, u -> true)) {
            list.add(json("type_str", "更新了进展", "addtime", u.addtime, "donateid", u.donateId, "face", p.face,
                    "username", ownerName(p), "content", u.content, "pics", pics(u.pics), "comments_list", new ArrayList<>()));
        }
        return list;
    }

    private Map<String, Object> detailIndex(Map<String, String> params) {
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        AxcServer.Member viewer = server.member(params);
        boolean self = viewer != null && viewer.memberCode.equals(p.ownerCode);
        List<AxcMessageRoutes.Comment> donations = donations(p.code);
        List<Map<String, Object>> supports = new ArrayList<>();
        for (AxcMessageRoutes.Comment c : donations.subList(0, Math.min(PAGE_SIZE, donations.size()))) {
            supports.add(json("content", c.content, "face", c.face, "total_money", c.money, "username", c.username));
        }
        Map<String, Object> info = json("title", p.title, "type", p.type, "is_self", self ? 1 : 0,
                "money_need", String.valueOf(p.moneyNeed), "money_donated", AxcAccountRoutes.money(server.account.raised(p)), "remain", p.remain,
                "addtime", p.addtime, "content", p.content, "close_comment_status", 0, "close_comment_remark", "",
                "count_donated", donations.size(), "count_share", p.countShare,
                "pics", pics(p.pics), "canClick", 1, "canReply", canReply(viewer, p, donations) ? 1 : 0, "showManage", self ? 1 : 0);
        int status = checkStatus(p);
        String checked = status == 2 ? "已验证" : "未验证";
        Map<String, Object> addition = json("check_status", status,
                "money_flow", json("status", 1, "title", "资金流向", "summary", "收款人：" + p.payee, "list", moneyFlow),
                "assure_remark", json("status", 0), "statement_remark", json("status", 1, "content", statement),
                "promise_remark", json("status", 0), "relation", p.relation(),
                "base_info", json("sk_username", p.payee, "sj_username", p.patient),
                "check_info", json("sj_status", 1, "sj_status_str", "患者身份" + checked, "sk_status", 1, "sk_status_str", "收款人身份" + checked));
        List<Map<String, Object>> confirms = new ArrayList<>();
        List<Endorsement> all = endorsementsOf(p.code);
        for (Endorsement e : all) confirms.add(json("content", e.content, "face", e.face, "relation", e.relation));
        Map<String, Object> data = json("projectinfo", info,
                "userinfo", json("username", ownerName(p), "face", p.face),
                "jinzhan_list", progress(p), "support_list", supports, "addition", addition,
                "confirm_info", json("list", confirms, "hasConfirm", hasEndorsed(viewer, p.code) ? 1 : 0, "total", all.size()));
        Map<String, Object> map = AxcServer.ok();
        map.put("data", data);
        return map;
    }

    private Map<String, Object> projectDetail(Map<String, String> params) {
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        AxcServer.Member viewer = server.member(params);
        boolean self = viewer != null && viewer.memberCode.equals(p.ownerCode);
        List<AxcMessageRoutes.Comment> donations = donations(p.code);
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (Map<String, Object> donor : donors(donations, "donate_money")) {
            if (ranks.size() < 6) ranks.add(json("face", donor.get("face")));
        }
        List<Map<String, Object>> confirms = new ArrayList<>();
        List<Endorsement> all = endorsementsOf(p.code);
        for (Endorsement e : all) {
            confirms.add(json("id", e.id, "username", e.username, "face", e.face, "content", e.content, "relation", e.relation));
        }
        int status = checkStatus(p);
        Map<String, Object> addition = json("is_org", "0", "check_status", status,
                "sk_zhengming_str", status == 2 ? "收款人身份已验证" : "收款人身份未验证",
                "checked_remark", json("title", "审核说明", "content", "患者和收款人身份已通过平台验证", "key", Arrays.asList("已通过平台验证")),
                "addition_remark", json("status", 0, "content", ""), "money_flow_status", 1,
                "money_flow_remark", json("title", "资金流向", "summary", "收款人：" + p.payee, "list", moneyFlow),
                "sj_username", p.patient, "sk_username", p.payee, "relation", p.relation());
        Map<String, Object> project = json("userid", p.ownerCode, "username", ownerName(p), "face", p.face,
                "money_need", p.moneyNeed, "remain", p.remain, "title", p.title, "content", p.content, "type", p.type,
                "canClick", 1, "content_type", 1, "addtime", p.addtime, "pics", pics(p.pics), "count_donated", donations.size(),
                "confirm", confirms, "rank_list", ranks, "close_comment_status", 0, "jinzhan", progress(p),
                "addition", addition, "is_self", self ? 1 : 0, "can_reply", canReply(viewer, p, donations) ? 1 : 0,
                "price_list", prices(p), "show_manage", self ? 1 : 0,
                "is_trust", viewer != null && p.trusts.contains(viewer.memberCode) ? 1 : 0,
                "is_zs", hasEndorsed(viewer, p.code) ? 1 : 0, "confirm_num", all.size(),
                "money_donated_total", AxcAccountRoutes.money(server.account.raised(p)), "believe_num", String.valueOf(p.trusts.size()));
        Map<String, Object> map = AxcServer.ok();
        map.put("project", project);
        return map;
    }

    /** The project's rewards (AxcManageRoutes) with what is sold of each. */
    private static List<Map<String, Object>> prices(AxcMessageRoutes.Project p) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (p.rewards) {
            for (AxcManageRoutes.Reward r : p.rewards) {
                int sold = p.orders.stream().filter(o -> r.id.equals(o.rewardId)).mapToInt(o -> Integer.parseInt(o.num)).sum();
                list.add(json("id", Integer.parseInt(r.id), "pay_money", r.payMoney, "desc", r.desc, "gift_pic", r.giftPic,
                        "last_num", r.totalNum.isEmpty() ? "" : String.valueOf(Integer.parseInt(r.totalNum) - sold),
                        "sale_num", String.valueOf(sold)));
            }
        }
        return list;
    }

    private static int page(Map<String, String> params) {
        return Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
    }

    /** One page of a list: data.list and data.hasMore (boolean), plus the extra keys given. */
    private static Map<String, Object> page(List<Map<String, Object>> all, int page, Object... extra) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> data = json(extra);
        data.put("list", new ArrayList<>(all.subList(from, to)));
        data.put("hasMore", to < all.size());
        Map<String, Object> map = AxcServer.ok();
        map.put("data", data);
        return map;
    }

    private Map<String, Object> supportList(Map<String, String> params) {
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        List<Map<String, Object>> list = new ArrayList<>();
        List<AxcMessageRoutes.Comment> comments = store.commentsOf(p.code);
        for (AxcMessageRoutes.Comment c : donations(p.code)) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                AxcMessageRoutes.Comment r = comments.get(i);
                if (c.donateId.equals(r.replyTo)) replies.add(json("username", r.username, "content", r.content));
            }
            list.add(json("addtime", c.addtime, "donateid", c.donateId, "face", c.face, "username", c.username, "money_payed", c.money, "comments_list", replies, "content", c.content));
        }
        return page(list, page(params));
    }

    /** The donors of a project with their count, sum and shares, ranked by the given type. */
    private static List<Map<String, Object>> donors(List<AxcMessageRoutes.Comment> donations, String type) {
        Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
        for (AxcMessageRoutes.Comment c : donations) {
            Map<String, Object> d = byName.computeIfAbsent(c.username,
                    n -> json("face", c.face, "username", n, "total_num", 0, "count_share", 0, "total_money", 0.0));
            d.put("total_num", (Integer) d.get("total_num") + 1);
            d.put("total_money", (Double) d.get("total_money") + Double.parseDouble(c.money));
        }
        List<Map<String, Object>> list = new ArrayList<>(byName.values());
        String key = "count_share".equals(type) ? "count_share" : "total_money";
        list.removeIf(d -> ((Number) d.get(key)).doubleValue() <= 0);
        list.sort(Comparator.comparingDouble(d -> -((Number) d.get(key)).doubleValue()));
        for (Map<String, Object> d : list) {
            d.put("total_num", String.valueOf(d.get("total_num")));
            d.put("count_share", String.valueOf(d.get("count_share")));
            d.put("total_money", AxcAccountRoutes.money((Double) d.get("total_money")));
        }
        return list;
    }

    private Map<String, Object> armory(Map<String, String> params) {
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        Map<String, Object> map = AxcServer.ok();
        map.put("data", json("list", donors(donations(p.code), params.getOrDefault("type", ""))));
        return map;
    }

    private Map<String, Object> trust(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        if ("add".equals(params.get("act"))) p.trusts.add(member.memberCode);
        else p.trusts.remove(member.memberCode);
        Map<String, Object> map = AxcServer.ok();
        map.put("believe_num", String.valueOf(p.trusts.size()));
        return map;
    }

    private Map<String, Object> share(Map<String, String> params) {
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        String link = server.baseUrl() + "project?code=" + p.code;
        String content = p.content.length() > 50 ? p.content.substring(0, 50) : p.content;
        Map<String, Object> each = json("title", p.title, "content", content, "link", link);
        Map<String, Object> map = AxcServer.ok();
        map.put("share", json("title", p.title, "content", content, "link", link, "pic", p.pics.isEmpty() ? "" : p.pics.get(0),
                "wx", each, "wx_friend", each, "qq", each, "weibo", each, "qzone", each));
        return map;
    }

    private Map<String, Object> confirmList(Map<String, String> params) {
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        AxcServer.Member viewer = server.member(params);
        boolean owner = viewer != null && viewer.memberCode.equals(p.ownerCode);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Endorsement> all = endorsementsOf(p.code);
        for (Endorsement e : all) {
            list.add(json("id", e.id, "username", e.username, "zs_name", owner ? e.name : "",
                    "face", e.face, "addtime", e.addtime, "content", e.content, "relation", e.relation));
        }
        return page(list, page(params), "face", p.face, "total", all.size(), "hasConfirm", hasEndorsed(viewer, p.code));
    }

    private Map<String, Object> confirmIndex(Map<String, String> params) {
        if (server.member(params) == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        if (project(params) == null) return noProject();
        Map<String, Object> map = AxcServer.ok();
        map.put("data", json("relations", relations, "confirm_remark", json("title", "证实说明", "content", confirmRemark)));
        return map;
    }

    private Map<String, Object> storeConfirm(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        int relation = Integer.parseInt(params.getOrDefault("relation", "-1"));
        if (relation < 0 || relation >= relations.size()) return AxcServer.error(1, "请选择与受助人关系");
        if (hasEndorsed(member, p.code)) return AxcServer.error(1, "您已证实过该项目");
        Endorsement e = addEndorsement(p.code, member, params.get("zs_name"), relations.get(relation),
                params.getOrDefault("content", ""));
        e.mobile = params.get("zs_mobile");
        e.idCard = params.get("zs_idcard");
        return AxcServer.ok();
    }

    private Map<String, Object> deleteConfirm(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        AxcMessageRoutes.Project p = project(params);
        if (p == null) return noProject();
        if (!member.memberCode.equals(p.ownerCode)) return AxcServer.error(1, "只有发起人可以删除证实");
        String id = params.getOrDefault("id", "");
        if (!endorsements.removeIf(e -> e.id.equals(id) && e.projectCode.equals(p.code))) return AxcServer.error(1, "证实不存在");
        return AxcServer.ok();
    }
}
