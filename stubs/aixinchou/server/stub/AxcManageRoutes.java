// Stand-in for the aixinchou server's "manage my project" part: the owner's menus (manage/menu/*),
// progress updates (manage/timeline/*), target amount changes (manage/modify/*), ending early and
// terminating (manage/earlyend/*, manage/terminate/*), fundraising again, the donation record and
// the service adviser; the project's rewards (price/*) and the orders placed on them (order/*,
// delivery/list). It keeps all of it on the projects of the message store (AxcMessageRoutes.Project).
package stub;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import static stub.AxcMessageRoutes.json;

public class AxcManageRoutes {
    /** A project's states: raising money, ended early, terminated. */
    public static final String RAISING = "raising";
    public static final String ENDED = "ended";
    public static final String TERMINATED = "terminated";
    static final int PAGE_SIZE = 10;
    /** An order's status texts, by status 1 to 5 (the app's order tabs). */
    static final String[] ORDER_STATUS = {"", "未发货", "已发货", "已收货", "退款中", "已退款"};

    /** A progress update the owner posted. */
    public static class Update {
        public String donateId;
        public String content;
        public String addtime;
        /** The addresses of its photos. */
        public final List<String> pics = new ArrayList<>();
    }

    /** A change of the target amount, with its reason. */
    public static class AmountChange {
        public int from;
        public int to;
        public String content;
        public String addtime;
    }

    /** A reward (回报) supporters get for a given amount. */
    public static class Reward {
        public String id;
        public String payMoney;
        public String desc;
        public String giftPic;
        public String totalNum = "";
        public int noNeedStore;
        public int isNeedAddress;
    }

    /** An order a supporter placed on a reward; status 1 to 5 as ORDER_STATUS names them. */
    public static class Order {
        public String id;
        public String projectCode;
        public String rewardId;
        public String memberCode;
        public String username;
        public String face = "";
        public String mobile;
        public String address;
        public String num = "1";
        public String payMethod = "微信支付";
        public String addtime;
        public int status = 1;
        public String shippingId;
        public String shippingName;
        public String invoiceNo;
    }

    private final AxcServer server;
    private final AxcMessageRoutes store;
    private final Gson gson = new Gson();
    private int ids;
    /** The couriers a seller picks from; id "0" is one the seller types in. */
    public final List<String[]> couriers = new ArrayList<>(Arrays.asList(
            new String[]{"1", "顺丰速运"}, new String[]{"2", "中通快递"}, new String[]{"3", "EMS"}, new String[]{"0", "其他"}));
    public String endEarlyRemark = "提前结束后项目将停止筹款，已筹款项将在打款完毕后的3-5个工作日内派发给收款人";
    public String terminateRemark = "项目终止后，已筹款项将原路退还给每位支持者";
    public String modifyRemark = "修改目标金额需说明原因，修改后的金额将在项目页公示";
    public String serviceRemark = "服务顾问将为你解答筹款中的问题";

    private AxcManageRoutes(AxcServer server) {
        this.server = server;
        this.store = server.messages;
    }

    static AxcManageRoutes install(AxcServer server) {
        AxcManageRoutes r = new AxcManageRoutes(server);
        r.owner("manage/menu/v2", r::menuV2);
        r.owner("manage/menu/new", r::menuNew);
        r.owner("manage/appendagain/store", r::appendAgain);
        r.owner("manage/timeline/edit", r::timeline);
        r.owner("manage/timeline/store", r::storeTimeline);
        r.owner("manage/timeline/delete", r::deleteTimeline);
        r.owner("manage/modify/edit/v2", r::editModify);
        r.owner("manage/modify/store", r::storeModify);
        r.owner("manage/earlyend/edit/v2", (params, p) -> r.reason(r.endEarlyRemark));
        r.owner("manage/earlyend/store", (params, p) -> r.changeState(params, p, ENDED));
        r.owner("manage/terminate/edit/v2", (params, p) -> r.reason(r.terminateRemark));
        r.owner("manage/terminate/store", (params, p) -> r.changeState(params, p, TERMINATED));
        r.owner("manage/projectdonatedlist/v2", r::donatedList);
        r.owner("manage/customerservice", r::customerService);
        r.owner("price/list", r::priceList);
        r.owner("price/sort", r::sortPrices);
        r.owner("price/edit", r::editPrice);
        r.owner("price/store", r::storePrice);
        r.owner("price/delete", r::deletePrice);
        r.owner("price/search/list", r::searchPrices);
        r.owner("order/seller/header", r::orderHeader);
        r.owner("order/seller/list", r::sellerOrders);
        server.route("order/list", r::myOrders);
        server.route("order/detail", r::orderDetail);
        server.route("order/custom/confirm", r::confirmOrder);
        server.route("delivery/list", r::couriers);
        server.route("order/delivery/send", r::ship);
        return r;
    }

    /** Answers a path for the owner of the project the request names; others get an error. */
    private void owner(String path, BiFunction<Map<String, String>, AxcMessageRoutes.Project, Map<String, Object>> handler) {
        server.route(path, params -> {
            AxcServer.Member member = server.member(params);
            if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
            AxcMessageRoutes.Project p = store.projects.get(params.getOrDefault("projectcode", ""));
            if (p == null) return AxcServer.error(1, "项目不存在");
            if (!member.memberCode.equals(p.ownerCode)) return AxcServer.error(1, "你不是该项目的发起人");
            return handler.apply(params, p);
        });
    }

    private synchronized String nextId() {
        return String.valueOf(++ids);
    }

    /** A reward of the project, as its owner sets it up. */
    public Reward addReward(String projectCode, String payMoney, String desc) {
        Reward reward = new Reward();
        reward.id = nextId();
        reward.payMoney = payMoney;
        reward.desc = desc;
        reward.giftPic = "";
        store.projects.get(projectCode).rewards.add(reward);
        return reward;
    }

    /** An order a member placed on a reward (supporting happens in the web pages). */
    public Order addOrder(String projectCode, Reward reward, AxcServer.Member buyer, String address) {
        Order o = new Order();
        o.id = nextId();
        o.projectCode = projectCode;
        o.rewardId = reward.id;
        o.memberCode = buyer.memberCode;
        o.username = buyer.username;
        o.mobile = buyer.mobile;
        o.address = address;
        o.addtime = AxcServer.now();
        store.projects.get(projectCode).orders.add(o);
        return o;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> map = AxcServer.ok();
        map.put("data", data);
        return map;
    }

    private static <T> List<T> newestFirst(List<T> items) {
        return AxcMessageRoutes.newestFirst(items, item -> true);
    }

    /** Whether a menu can be tapped in the project's state; the text says why not. */
    private static Map<String, Object> menu(String name, String title, boolean click, String msg) {
        return json("name", name, "title", title, "show", 1, "click", click ? 1 : 0, "msg", msg);
    }

    /** The project's state as the app names it. */
    static String stateName(AxcMessageRoutes.Project p) {
        return ENDED.equals(p.state) ? "已结束" : TERMINATED.equals(p.state) ? "已终止" : "筹款中";
    }

    /** The owner's menus for the project's state; why a menu can't be tapped is its msg. */
    private List<Map<String, Object>> menus(AxcMessageRoutes.Project p) {
        boolean raising = RAISING.equals(p.state);
        String stateText = raising ? "" : "项目" + stateName(p);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(menu("item", "编辑项目", raising, stateText));
        list.add(menu("jine", "修改目标金额", raising, stateText));
        list.add(menu("jinzhan", "更新进展", !TERMINATED.equals(p.state), p.timeline.isEmpty() ? "" : "已更新" + p.timeline.size() + "条"));
        Map<String, Object> end = menu("tiqian", "提前结束", raising, stateText);
        end.put("tiqian_remark", endEarlyRemark);
        list.add(end);
        Map<String, Object> again = menu("zhuijia", "追加筹款", ENDED.equals(p.state), raising ? "项目筹款中" : stateText);
        again.put("append_remark", "追加筹款后项目将重新开始筹款，确定追加？");
        list.add(again);
        list.add(menu("tixian", "提现", !TERMINATED.equals(p.state), stateText));
        // Verification while the project needs it (addtion_is_pass: 1 passed, 3 in review), endorsements while it is open.
        Map<String, Object> check = menu("shenfen", "项目验证", p.needCheck == 1 && !TERMINATED.equals(p.state),
                p.needCheck == 0 ? "已通过验证" : TERMINATED.equals(p.state) ? stateText : p.submitted ? "资料审核中" : "验证后才可提现");
        check.put("addtion_is_pass", additionPass(p));
        list.add(check);
        list.add(menu("zhengshi", "好友证实", !TERMINATED.equals(p.state),
                TERMINATED.equals(p.state) ? stateText : "已有" + server.details.endorsementsOf(p.code).size() + "位好友证实"));
        return list;
    }

    /** The verification's addtion_is_pass: 1 passed, 3 in review, 0 not yet submitted. */
    static int additionPass(AxcMessageRoutes.Project p) {
        return p.needCheck == 0 ? 1 : p.submitted ? 3 : 0;
    }

    private Map<String, Object> menuV2(Map<String, String> params, AxcMessageRoutes.Project p) {
        List<Map<String, Object>> all = menus(p);
        return data(json("projectcode", p.code, "ad_list", new ArrayList<>(),
                "menu", Arrays.asList(all.subList(0, 3), all.subList(3, all.size()))));
    }

    private Map<String, Object> menuNew(Map<String, String> params, AxcMessageRoutes.Project p) {
        List<Map<String, Object>> list = menus(p);
        boolean open = !TERMINATED.equals(p.state);
        list.add(menu("lishi", "终止项目", open, "项目已终止"));
        list.add(menu("huibao", "回报设置", open, "项目已终止"));
        list.add(menu("order", "订单管理", true, ""));
        list.add(menu("helps", "帮助记录", true, ""));
        list.add(menu("custom_service", "一对一服务", true, ""));
        Map<String, Object> map = AxcServer.ok();
        map.put("menu", list);
        return map;
    }

    private Map<String, Object> appendAgain(Map<String, String> params, AxcMessageRoutes.Project p) {
        if (!ENDED.equals(p.state)) return AxcServer.error(1, "项目筹款中，不能追加筹款");
        p.state = RAISING;
        p.stateReason = "";
        return AxcServer.ok();
    }

    private Map<String, Object> timeline(Map<String, String> params, AxcMessageRoutes.Project p) {
        AxcServer.Member owner = server.member(params);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Update u : newestFirst(p.timeline)) {
            list.add(json("donateid", u.donateId, "face", p.face, "username", owner.username, "content", u.content, "addtime", u.addtime));
        }
        return data(json("projectcode", p.code, "title", p.title, "face", p.face, "can_del", 1, "timeline_list", list));
    }

    private Map<String, Object> storeTimeline(Map<String, String> params, AxcMessageRoutes.Project p) {
        String content = params.getOrDefault("content", "");
        if (content.isEmpty()) return AxcServer.error(1, "请填写进展内容");
        Update u = new Update();
        u.donateId = nextId();
        u.content = content;
        u.addtime = AxcServer.now();
        for (String name : params.getOrDefault("main_files_preview[]", "").split(",")) {
            if (!name.isEmpty()) u.pics.add(server.keepUpload(name, "upload/" + u.donateId + "_" + name));
        }
        p.timeline.add(u);
        return AxcServer.ok();
    }

    private Map<String, Object> deleteTimeline(Map<String, String> params, AxcMessageRoutes.Project p) {
        String id = params.getOrDefault("donateid", "");
        if (!p.timeline.removeIf(u -> u.donateId.equals(id))) return AxcServer.error(1, "进展不存在");
        return AxcServer.ok();
    }

    private Map<String, Object> editModify(Map<String, String> params, AxcMessageRoutes.Project p) {
        AxcServer.Member owner = server.member(params);
        return data(json("username", owner.username, "title", p.title, "face", p.face, "projectcode", p.code,
                "money_need", String.valueOf(p.moneyNeed), "money_donated", AxcAccountRoutes.money(server.account.raised(p)),
                "audit_remark", json("content", modifyRemark)));
    }

    private Map<String, Object> storeModify(Map<String, String> params, AxcMessageRoutes.Project p) {
        if (!RAISING.equals(p.state)) return AxcServer.error(1, "项目已结束，不能修改金额");
        int money;
        try {
            money = Integer.parseInt(params.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            return AxcServer.error(1, "请输入正确的金额");
        }
        if (money < server.account.raised(p)) return AxcServer.error(1, "目标金额不能低于已筹金额");
        AmountChange change = new AmountChange();
        change.from = p.moneyNeed;
        change.to = money;
        change.content = params.getOrDefault("content", "");
        change.addtime = AxcServer.now();
        p.amountChanges.add(change);
        p.moneyNeed = money;
        return AxcServer.ok();
    }

    /** The remark an end-early or terminate page shows; the key is what it highlights. */
    private Map<String, Object> reason(String remark) {
        String key = remark.substring(remark.indexOf('，') + 1);
        return data(json("reason_remark", json("content", remark, "key", Arrays.asList(key))));
    }

    /** Ends the project early or terminates it, with the owner's reason. */
    private Map<String, Object> changeState(Map<String, String> params, AxcMessageRoutes.Project p, String state) {
        if (TERMINATED.equals(p.state) || ENDED.equals(state) && ENDED.equals(p.state)) {
            return AxcServer.error(1, TERMINATED.equals(p.state) ? "项目已终止" : "项目已结束");
        }
        p.state = state;
        p.stateReason = params.getOrDefault("content", "");
        return AxcServer.ok();
    }

    private static int page(Map<String, String> params) {
        return Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
    }

    /** One page of a list, and whether more follow. */
    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static boolean hasMore(List<?> all, int page) {
        return all.size() > page * PAGE_SIZE;
    }

    private Map<String, Object> donatedList(Map<String, String> params, AxcMessageRoutes.Project p) {
        List<AxcMessageRoutes.Comment> all = server.details.donations(p.code);
        String today = AxcServer.now().substring(0, 10);
        double total = 0;
        double todayMoney = 0;
        int todayCount = 0;
        for (AxcMessageRoutes.Comment c : all) {
            total += Double.parseDouble(c.money);
            if (c.addtime.startsWith(today)) {
                todayCount++;
                todayMoney += Double.parseDouble(c.money);
            }
        }
        int page = page(params);
        List<Map<String, Object>> list = new ArrayList<>();
        for (AxcMessageRoutes.Comment c : page(all, page)) {
            list.add(json("money", c.money, "username", c.username, "addtime", c.addtime, "face", c.face));
        }
        return data(json("hasMore", hasMore(all, page), "list", list,
                "total_money_donated", AxcAccountRoutes.money(total), "total_count_donated", all.size(),
                "today_money_donated", AxcAccountRoutes.money(todayMoney), "today_count_donated", todayCount));
    }

    private Map<String, Object> customerService(Map<String, String> params, AxcMessageRoutes.Project p) {
        String[] adviser = p.adviser;
        Map<String, Object> data = json("title", "1对1专享服务", "is_show", adviser == null ? 0 : 1,
                "message", "服务顾问正在分配中，请耐心等待", "remark", json("content", serviceRemark));
        if (adviser != null) {
            data.put("username", adviser[0]);
            data.put("wechatid", adviser[1]);
        }
        return data(data);
    }

    private static Map<String, Object> reward(Reward r, boolean canDelete) {
        return json("id", r.id, "pay_money", r.payMoney, "desc", r.desc, "gift_pic", r.giftPic, "total_num", r.totalNum,
                "no_need_store", r.noNeedStore, "is_need_address", r.isNeedAddress, "can_delete", canDelete ? 1 : 0);
    }

    private Reward reward(AxcMessageRoutes.Project p, String id) {
        synchronized (p.rewards) {
            for (Reward r : p.rewards) if (r.id.equals(id)) return r;
        }
        return null;
    }

    /** A reward can be deleted while nobody has ordered it. */
    private static boolean ordered(AxcMessageRoutes.Project p, Reward r) {
        synchronized (p.orders) {
            for (Order o : p.orders) if (o.rewardId.equals(r.id)) return true;
        }
        return false;
    }

    private Map<String, Object> priceList(Map<String, String> params, AxcMessageRoutes.Project p) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (p.rewards) {
            for (Reward r : p.rewards) list.add(reward(r, !ordered(p, r)));
        }
        Map<String, Object> map = AxcServer.ok();
        map.put("price_list", list);
        return map;
    }

    private Map<String, Object> sortPrices(Map<String, String> params, AxcMessageRoutes.Project p) {
        String[] ids = gson.fromJson(params.getOrDefault("sort_list", "[]"), String[].class);
        List<Reward> sorted = new ArrayList<>();
        for (String id : ids) {
            Reward r = reward(p, id);
            if (r == null) return AxcServer.error(1, "回报不存在");
            sorted.add(r);
        }
        if (sorted.size() != p.rewards.size()) return AxcServer.error(1, "回报列表已变化，请刷新");
        synchronized (p.rewards) {
            p.rewards.clear();
            p.rewards.addAll(sorted);
        }
        return AxcServer.ok();
    }

    private Map<String, Object> editPrice(Map<String, String> params, AxcMessageRoutes.Project p) {
        Reward r = reward(p, params.getOrDefault("id", ""));
        if (r == null) return AxcServer.error(1, "回报不存在");
        return data(reward(r, !ordered(p, r)));
    }

    private Map<String, Object> storePrice(Map<String, String> params, AxcMessageRoutes.Project p) {
        Reward r;
        if (params.containsKey("id")) {
            r = reward(p, params.get("id"));
            if (r == null) return AxcServer.error(1, "回报不存在");
        } else {
            r = new Reward();
        }
        String pic = params.getOrDefault("gift_pic", "");
        if (pic.isEmpty() && r.giftPic == null) return AxcServer.error(1, "请选择图片");
        r.payMoney = params.getOrDefault("pay_money", "");
        r.desc = params.getOrDefault("desc", "");
        // An uploaded file comes as its file name; a kept picture as its address.
        if (!pic.isEmpty()) r.giftPic = pic.startsWith("http") ? pic : server.keepUpload(pic, "upload/" + pic);
        r.noNeedStore = "1".equals(params.get("no_need_store")) ? 1 : 0;
        r.totalNum = r.noNeedStore == 1 ? "" : params.getOrDefault("total_num", "");
        r.isNeedAddress = "1".equals(params.get("is_need_address")) ? 1 : 0;
        if (r.id == null) {
            r.id = nextId();
            p.rewards.add(r);
        }
        return AxcServer.ok();
    }

    private Map<String, Object> deletePrice(Map<String, String> params, AxcMessageRoutes.Project p) {
        Reward r = reward(p, params.getOrDefault("id", ""));
        if (r == null) return AxcServer.error(1, "回报不存在");
        if (ordered(p, r)) return AxcServer.error(1, "该回报已有订单，不能删除");
        p.rewards.remove(r);
        return AxcServer.ok();
    }

    private Map<String, Object> searchPrices(Map<String, String> params, AxcMessageRoutes.Project p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Reward r : new ArrayList<>(p.rewards)) {
            list.add(json("id", Integer.parseInt(r.id), "money", r.payMoney + "元"));
        }
        return data(list);
    }

    private Map<String, Object> orderHeader(Map<String, String> params, AxcMessageRoutes.Project p) {
        double raised = server.account.raised(p);
        return data(json("money_need", String.valueOf(p.moneyNeed), "money_donated", AxcAccountRoutes.money(raised),
                "count_follow", String.valueOf(p.trusts.size()), "count_item", String.valueOf(p.orders.size()),
                "donate_process", p.moneyNeed == 0 ? 0 : (int) Math.min(100, raised * 100 / p.moneyNeed)));
    }

    /** The orders that pass the test, newest first, as a page of the app's order lists. */
    private Map<String, Object> orders(List<Order> all, Predicate<Order> keep, Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        List<Order> list = new ArrayList<>();
        for (Order o : AxcMessageRoutes.newestFirst(all, keep)) {
            if (type.isEmpty() || type.equals(String.valueOf(o.status))) list.add(o);
        }
        int page = page(params);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : page(list, page)) {
            Reward r = reward(store.projects.get(o.projectCode), o.rewardId);
            rows.add(json("id", o.id, "username", o.username, "face", o.face, "addtime", o.addtime,
                    "desc", r.desc, "pay_money", r.payMoney, "gift_pic", r.giftPic));
        }
        return data(json("hasMore", hasMore(list, page) ? 1 : 0, "price_list", rows));
    }

    private Map<String, Object> sellerOrders(Map<String, String> params, AxcMessageRoutes.Project p) {
        String searchType = params.getOrDefault("searchtype", "");
        String value = params.getOrDefault("searchvalue", "");
        // Search type 1 picks a reward's orders, 2 a buyer's phone.
        return orders(p.orders, o -> "1".equals(searchType) ? o.rewardId.equals(value)
                : !"2".equals(searchType) || value.equals(o.mobile), params);
    }

    private Map<String, Object> myOrders(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        List<Order> all = new ArrayList<>();
        synchronized (store.projects) {
            for (AxcMessageRoutes.Project p : store.projects.values()) all.addAll(p.orders);
        }
        all.sort((a, b) -> Integer.parseInt(a.id) - Integer.parseInt(b.id));
        return orders(all, o -> o.memberCode.equals(member.memberCode), params);
    }

    /** An order the member bought or sold, or null. */
    private Order order(AxcServer.Member member, String id) {
        synchronized (store.projects) {
            for (AxcMessageRoutes.Project p : store.projects.values()) {
                synchronized (p.orders) {
                    for (Order o : p.orders) {
                        if (o.id.equals(id) && (member.memberCode.equals(o.memberCode) || member.memberCode.equals(p.ownerCode))) return o;
                    }
                }
            }
        }
        return null;
    }

    private Map<String, Object> orderDetail(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        Order o = order(member, params.getOrDefault("id", ""));
        if (o == null) return AxcServer.error(1, "订单不存在");
        Reward r = reward(store.projects.get(o.projectCode), o.rewardId);
        return data(json("username", o.username, "face", o.face, "order_status", ORDER_STATUS[o.status],
                "desc", r.desc, "num", o.num, "pay_method", o.payMethod, "pay_money", r.payMoney,
                "paytime", o.addtime, "addtime", o.addtime, "order_sn", "AXC" + o.addtime.replaceAll("\\D", "") + o.id,
                "delivery_name", o.username, "delivery_mobile", o.mobile, "delivery_address", o.address));
    }

    private Map<String, Object> confirmOrder(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        Order o = order(member, params.getOrDefault("orderid", ""));
        if (o == null || !member.memberCode.equals(o.memberCode)) return AxcServer.error(1, "订单不存在");
        if (o.status != 2) return AxcServer.error(1, "订单未发货");
        o.status = 3;
        return AxcServer.ok();
    }

    private Map<String, Object> couriers(Map<String, String> params) {
        if (server.member(params) == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : couriers) list.add(json("shipping_id", c[0], "shipping_name", c[1]));
        return data(list);
    }

    private Map<String, Object> ship(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        Order o = order(member, params.getOrDefault("id", ""));
        if (o == null || !member.memberCode.equals(store.projects.get(o.projectCode).ownerCode)) {
            return AxcServer.error(1, "订单不存在");
        }
        if (o.status != 1) return AxcServer.error(1, "订单已发货");
        String invoice = params.getOrDefault("invoice_no", "");
        String courier = params.getOrDefault("shipping_name", "");
        if (invoice.isEmpty() || courier.isEmpty()) return AxcServer.error(1, invoice.isEmpty() ? "请输入单号" : "请选择快递公司");
        o.shippingId = params.get("shipping_id");
        o.shippingName = courier;
        o.invoiceNo = invoice;
        o.status = 2;
        return AxcServer.ok();
    }
}
