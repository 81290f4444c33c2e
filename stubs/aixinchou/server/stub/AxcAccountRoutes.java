// Stand-in for the aixinchou server's account paths: the member's name, avatar and password, logout,
// the member's projects, donations and follows (the projects the member believes in), the balance (money raised on the member's projects
// less what was withdrawn), bank cards, withdrawals, and invitation rewards received with an SMS code.
// Donations are the comments with money in AxcMessageRoutes; projects are its project store. It also
// serves the web pages the "my" tab links to besides help: about and medical help (hjyl).
package stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

public class AxcAccountRoutes {
    /** errorCode of a refused request. */
    public static final int FAILED = 1;
    /** The banks a card can be opened at, by code (the codes the app has icons for). */
    static final Map<String, String> BANKS = new LinkedHashMap<>();
    /** The first six digits of a card number (its BIN) and the bank that issues it. */
    static final Map<String, String> BINS = new LinkedHashMap<>();

    static {
        BANKS.put("icbc", "中国工商银行");
        BANKS.put("ccb", "中国建设银行");
        BANKS.put("abchina", "中国农业银行");
        BANKS.put("boc", "中国银行");
        BANKS.put("cmbchina", "招商银行");
        BINS.put("622202", "icbc");
        BINS.put("621700", "ccb");
        BINS.put("622848", "abchina");
        BINS.put("621661", "boc");
        BINS.put("622588", "cmbchina");
    }

    public static class BankCard {
        public String id;
        public String cardname;
        public String cardno;
        public String bank;
        public String province;
        public String city;
    }

    public static class Withdrawal {
        public String title;
        public double money;
        public String bankName;
        public String cardTail;
        public String addtime;
    }

    /** A reward for a friend the member invited, who launched the project. */
    public static class InviteReward {
        public String projectCode;
        public int money;
        public boolean received;
    }

    private final AxcServer server;
    private final Random random = new Random();
    private final AtomicInteger cardIds = new AtomicInteger();

    private AxcAccountRoutes(AxcServer server) {
        this.server = server;
    }

    static AxcAccountRoutes install(AxcServer server) {
        AxcAccountRoutes r = new AxcAccountRoutes(server);
        server.route("service/logout", r::logout);
        r.signed("custom/changeInfo", r::changeInfo);
        r.signed("custom/resetPassword", r::resetPassword);
        r.signed("axc/custom/my/myProjectList", r::myProjects);
        r.signed("axc/custom/my/donateList", (m, p) -> r.donations(r.donationsBy(m), p));
        r.signed("axc/custom/my/donatedList", (m, p) -> r.donations(r.donationsTo(m), p));
        r.signed("axc/custom/my/followProjectList", r::follows);
        r.signed("custom/trade/detail", r::tradeDetail);
        r.signed("axc/custom/withdraw/index", r::balance);
        r.signed("custom/withdraw/project", r::withdrawCards);
        r.signed("custom/withdraw/do", r::withdraw);
        r.signed("axc/custom/withdraw/list", r::withdrawals);
        r.signed("axc/custom/bank/list", r::bankList);
        r.signed("axc/custom/bank/delete", r::deleteBank);
        r.signed("custom/bank/add", (m, p) -> r.withBanks(AxcServer.ok()));
        r.signed("custom/bank/edit", r::editBank);
        r.signed("custom/bank/check", r::checkBank);
        r.signed("custom/bank/store", r::storeBank);
        r.signed("service/sendcode", r::sendCode);
        r.signed("custom/invite/index", r::inviteIndex);
        r.signed("custom/invite/project", (m, p) -> r.rewards(m, false));
        r.signed("custom/invite/withdrawList", (m, p) -> r.rewards(m, true));
        r.signed("custom/invite/withdraw", r::receiveRewards);
        server.page("about", p -> AxcPageRoutes.html("关于我们-爱心筹", "<p>爱心筹：为大病患者筹款的公益平台</p>"));
        server.page("hjyl", p -> AxcPageRoutes.html("医疗援助-爱心筹", "<p>大病患者可申请医疗援助</p>"));
        return r;
    }

    /** A path that answers only a member the server knows. */
    private void signed(String path, BiFunction<AxcServer.Member, Map<String, String>, Map<String, Object>> handler) {
        server.route(path, p -> {
            AxcServer.Member m = server.member(p);
            return m == null ? AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录") : handler.apply(m, p);
        });
    }

    /** A donation the member made to a project, with a message. */
    public AxcMessageRoutes.Comment donate(String memberCode, String projectCode, String money, String content) {
        AxcServer.Member m = server.members.get(memberCode);
        AxcMessageRoutes.Comment c = server.messages.addComment(projectCode, m.username, money, content);
        c.memberCode = memberCode;
        return c;
    }

    public InviteReward addInviteReward(String memberCode, String projectCode, int money) {
        InviteReward r = new InviteReward();
        r.projectCode = projectCode;
        r.money = money;
        server.members.get(memberCode).inviteRewards.add(r);
        return r;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static double amount(String money) {
        try {
            return Double.parseDouble(money);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    List<AxcMessageRoutes.Project> projectsOf(AxcServer.Member m) {
        List<AxcMessageRoutes.Project> list = new ArrayList<>();
        synchronized (server.messages.projects) {
            for (AxcMessageRoutes.Project p : server.messages.projects.values()) {
                if (m.memberCode.equals(p.ownerCode)) list.add(0, p);
            }
        }
        return list;
    }

    /** The donations (comments with money), newest first, that pass the test. */
    private List<AxcMessageRoutes.Comment> donations(java.util.function.Predicate<AxcMessageRoutes.Comment> keep) {
        List<AxcMessageRoutes.Comment> list = new ArrayList<>();
        synchronized (server.messages.comments) {
            for (AxcMessageRoutes.Comment c : server.messages.comments) {
                if (amount(c.money) > 0 && keep.test(c)) list.add(0, c);
            }
        }
        return list;
    }

    List<AxcMessageRoutes.Comment> donationsBy(AxcServer.Member m) {
        return donations(c -> m.memberCode.equals(c.memberCode));
    }

    List<AxcMessageRoutes.Comment> donationsTo(AxcServer.Member m) {
        return donations(c -> {
            AxcMessageRoutes.Project p = server.messages.projects.get(c.projectCode);
            return p != null && m.memberCode.equals(p.ownerCode);
        });
    }

    double raised(AxcMessageRoutes.Project project) {
        double sum = 0;
        for (AxcMessageRoutes.Comment c : donations(c -> c.projectCode.equals(project.code))) sum += amount(c.money);
        return sum;
    }

    double raisedBy(AxcServer.Member m) {
        double sum = 0;
        for (AxcMessageRoutes.Project p : projectsOf(m)) sum += raised(p);
        return sum;
    }

    int unreadMessages(AxcServer.Member m) {
        int count = 0;
        for (AxcMessageRoutes.Comment c : server.messages.messagesOf(m.memberCode)) if (!c.read) count++;
        return count;
    }

    private double withdrawable(AxcMessageRoutes.Project p) {
        return raised(p) - p.withdrawn;
    }

    private static Map<String, Object> json(Object... keysAndValues) {
        return AxcMessageRoutes.json(keysAndValues);
    }

    private static Map<String, Object> withData(Object data) {
        Map<String, Object> map = AxcServer.ok();
        map.put("data", data);
        return map;
    }

    /** One page (10 rows, "page" from 1) of the rows, under data.hasMore and data.{key}. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, String> p, String key) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        int from = Math.min(rows.size(), (page - 1) * AxcMessageRoutes.PAGE_SIZE);
        int to = Math.min(rows.size(), from + AxcMessageRoutes.PAGE_SIZE);
        Map<String, Object> data = json("hasMore", to < rows.size() ? 1 : 0, key, new ArrayList<>(rows.subList(from, to)));
        return data;
    }

    private Map<String, Object> logout(Map<String, String> p) {
        AxcServer.Member m = server.member(p);
        if (m != null) m.registrationId = null;
        return AxcServer.ok();
    }

    private Map<String, Object> changeInfo(AxcServer.Member m, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return AxcServer.error(FAILED, "内容不能为空");
        if ("username".equals(p.get("from"))) {
            m.username = content;
        } else if ("face".equals(p.get("from"))) {
            m.face = content;
        } else {
            return AxcServer.error(FAILED, "不支持的修改");
        }
        return AxcServer.ok();
    }

    private Map<String, Object> resetPassword(AxcServer.Member m, Map<String, String> p) {
        boolean hasPassword = m.password != null && !m.password.isEmpty();
        if (hasPassword && !m.password.equals(p.get("prev_password"))) return AxcServer.error(FAILED, "原密码错误");
        String password = p.getOrDefault("password", "");
        if (password.length() < 6) return AxcServer.error(FAILED, "密码不能小于6个字符");
        m.password = password;
        return AxcServer.ok();
    }

    private Map<String, Object> projectRow(AxcMessageRoutes.Project p) {
        return json("projectcode", p.code, "remain", p.remain, "title", p.title,
                "pro_type", p.type, "addtime", p.addtime, "face", p.face);
    }

    private Map<String, Object> myProjects(AxcServer.Member m, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AxcMessageRoutes.Project project : projectsOf(m)) {
            Map<String, Object> row = projectRow(project);
            row.put("project_msg", project.needCheck == 0 ? json("msg_type", 2, "pro_msg", "转发项目，让更多人帮助你", "ope_msg", "去转发")
                    : project.submitted ? json("msg_type", 1, "pro_msg", "验证资料审核中，通过后即可提现", "ope_msg", "查看进度")
                    : json("msg_type", 1, "pro_msg", "项目尚未验证，验证后才可提现", "ope_msg", "去验证"));
            list.add(row);
        }
        return withData(json("project_list", list));
    }

    private Map<String, Object> donations(List<AxcMessageRoutes.Comment> donations, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        double total = 0;
        for (AxcMessageRoutes.Comment c : donations) {
            AxcMessageRoutes.Project project = server.messages.projects.get(c.projectCode);
            rows.add(json("id", c.donateId, "money", c.money, "title", project.title, "detail", 1,
                    "addtime", c.addtime, "face", project.face));
            total += amount(c.money);
        }
        Map<String, Object> data = page(rows, p, "list");
        data.put("total", String.valueOf(rows.size()));
        data.put("total_money", money(total));
        return withData(data);
    }

    /** The projects the member believes in. */
    private Map<String, Object> follows(AxcServer.Member m, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (server.messages.projects) {
            for (AxcMessageRoutes.Project project : server.messages.projects.values()) {
                if (project.trusts.contains(m.memberCode)) list.add(0, projectRow(project));
            }
        }
        return withData(json("project_list", list));
    }

    private Map<String, Object> tradeDetail(AxcServer.Member m, Map<String, String> p) {
        for (AxcMessageRoutes.Comment c : donations(c -> c.donateId.equals(p.get("id")))) {
            AxcMessageRoutes.Project project = server.messages.projects.get(c.projectCode);
            AxcServer.Member owner = server.members.get(project.ownerCode);
            return withData(json("addtime", c.addtime, "title", project.title, "face", project.face,
                    "money", c.money, "projectcode", project.code, "pro_type", project.type,
                    "donated_username", owner == null ? "" : owner.username, "donated_content", c.content,
                    "payType", c.payType, "statusStr", AxcManageRoutes.stateName(project)));
        }
        return AxcServer.error(FAILED, "记录不存在");
    }

    private Map<String, Object> balance(AxcServer.Member m, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        double balance = 0;
        for (AxcMessageRoutes.Project project : projectsOf(m)) {
            double money = withdrawable(project);
            if (money <= 0) continue;
            balance += money;
            list.add(json("itemid", project.code, "projectcode", project.code, "title", project.title,
                    "face", project.face, "pro_type", project.type, "money_withdraw", money,
                    "need_check", project.needCheck, "withdraw_status", 0, "relation", project.relation()));
        }
        return withData(json("balance", money(balance), "project_list", list, "can_withdraw", list.isEmpty() ? 0 : 1,
                "has_bank", m.bankCards.isEmpty() ? 0 : 1));
    }

    private static Map<String, Object> cardRow(BankCard card) {
        return json("card_id", card.id, "cardname", card.cardname, "bank", card.bank, "bank_name", BANKS.get(card.bank),
                "cardno", card.cardno.substring(card.cardno.length() - 4));
    }

    List<Map<String, Object>> cardRows(AxcServer.Member m) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (m.bankCards) {
            for (BankCard card : m.bankCards) list.add(cardRow(card));
        }
        return list;
    }

    private static BankCard card(AxcServer.Member m, String id) {
        synchronized (m.bankCards) {
            for (BankCard card : m.bankCards) if (card.id.equals(id)) return card;
        }
        return null;
    }

    private Map<String, Object> withdrawCards(AxcServer.Member m, Map<String, String> p) {
        Map<String, Object> map = AxcServer.ok();
        map.put("withdraw_rule", json("content", "提现金额将在3个工作日内转入所选银行卡", "key", List.of("3个工作日")));
        map.put("bankcards", cardRows(m));
        return map;
    }

    private Map<String, Object> withdraw(AxcServer.Member m, Map<String, String> p) {
        BankCard card = card(m, p.getOrDefault("card_id", ""));
        if (card == null) return AxcServer.error(FAILED, "请选择提现银行卡");
        List<AxcMessageRoutes.Project> chosen = new ArrayList<>();
        for (String code : p.getOrDefault("itemids", "").split(",")) {
            AxcMessageRoutes.Project project = server.messages.projects.get(code);
            if (project == null || !m.memberCode.equals(project.ownerCode) || project.needCheck == 1
                    || withdrawable(project) <= 0) {
                return AxcServer.error(FAILED, "该项目暂不能提现");
            }
            chosen.add(project);
        }
        for (AxcMessageRoutes.Project project : chosen) {
            Withdrawal w = new Withdrawal();
            w.title = project.title;
            w.money = withdrawable(project);
            w.bankName = BANKS.get(card.bank);
            w.cardTail = card.cardno.substring(card.cardno.length() - 4);
            w.addtime = AxcServer.now();
            project.withdrawn += w.money;
            m.withdrawals.add(0, w);
        }
        return AxcServer.ok();
    }

    private Map<String, Object> withdrawals(AxcServer.Member m, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (m.withdrawals) {
            for (Withdrawal w : m.withdrawals) {
                rows.add(json("title", w.title, "money", money(w.money), "bankname", w.bankName, "cardno", w.cardTail,
                        "addtime", w.addtime, "withdraw_status", "处理中"));
            }
        }
        return withData(page(rows, p, "withdraw_list"));
    }

    private Map<String, Object> bankList(AxcServer.Member m, Map<String, String> p) {
        return withData(json("bank_list", cardRows(m)));
    }

    private Map<String, Object> deleteBank(AxcServer.Member m, Map<String, String> p) {
        BankCard card = card(m, p.getOrDefault("id", ""));
        if (card == null) return AxcServer.error(FAILED, "银行卡不存在");
        m.bankCards.remove(card);
        return AxcServer.ok();
    }

    /** The reply with the banks a card can be opened at (bank_arr). */
    private Map<String, Object> withBanks(Map<String, Object> map) {
        List<Map<String, Object>> banks = new ArrayList<>();
        for (Map.Entry<String, String> e : BANKS.entrySet()) banks.add(json("bank_en", e.getKey(), "bank_cn", e.getValue()));
        map.put("bank_arr", banks);
        return map;
    }

    private Map<String, Object> editBank(AxcServer.Member m, Map<String, String> p) {
        BankCard card = card(m, p.getOrDefault("id", ""));
        if (card == null) return AxcServer.error(FAILED, "银行卡不存在");
        return withBanks(withData(json("id", card.id, "cardname", card.cardname, "cardno", card.cardno,
                "bank", card.bank, "bank_name", BANKS.get(card.bank), "province_name", card.province,
                "city_name", card.city)));
    }

    /** The bank of a card number, by its first six digits; the region is left to the member. */
    private Map<String, Object> checkBank(AxcServer.Member m, Map<String, String> p) {
        String number = p.getOrDefault("cardNum", "");
        String bank = BINS.getOrDefault(number.length() < 6 ? "" : number.substring(0, 6), "");
        return withData(json("bank", bank, "bank_name", BANKS.getOrDefault(bank, ""), "province_name", "",
                "city_name", "", "remark", bank.isEmpty() ? "未能识别开户银行，请手动选择" : ""));
    }

    private Map<String, Object> storeBank(AxcServer.Member m, Map<String, String> p) {
        String number = p.getOrDefault("cardno", "");
        if (p.getOrDefault("cardname", "").isEmpty()) return AxcServer.error(FAILED, "请输入开户人名字");
        if (number.length() < 13) return AxcServer.error(FAILED, "请核对您的银行卡卡号");
        if (!number.equals(p.get("cardno2"))) return AxcServer.error(FAILED, "两次输入银行卡号不一致");
        if (!BANKS.containsKey(p.getOrDefault("bank", ""))) return AxcServer.error(FAILED, "请选择开户银行");
        if (p.getOrDefault("province_name", "").isEmpty() || p.getOrDefault("city_name", "").isEmpty()) {
            return AxcServer.error(FAILED, "请选择省份和城市");
        }
        BankCard card = p.containsKey("id") ? card(m, p.get("id")) : new BankCard();
        if (card == null) return AxcServer.error(FAILED, "银行卡不存在");
        card.cardname = p.get("cardname");
        card.cardno = number;
        card.bank = p.get("bank");
        card.province = p.get("province_name");
        card.city = p.get("city_name");
        if (card.id == null) {
            card.id = "B" + cardIds.incrementAndGet();
            m.bankCards.add(card);
        }
        return AxcServer.ok();
    }

    /** Sends (keeps, as the login's SMS codes) a new 5-digit code for the phone. */
    private Map<String, Object> sendCode(AxcServer.Member m, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) return AxcServer.error(FAILED, "请输入正确的手机号");
        server.login.smsCodes.put(mobile, String.valueOf(10000 + random.nextInt(90000)));
        return AxcServer.ok();
    }

    private Map<String, Object> inviteIndex(AxcServer.Member m, Map<String, String> p) {
        Map<String, Object> share = json("title", m.username + "邀请你一起做公益", "desc", "在爱心筹发起项目，让更多人帮助你",
                "pic", m.face, "face", m.face, "share_url", "https://www.charity.example/invite?code=" + m.memberCode);
        Map<String, Object> rule = json("title", "奖励规则",
                "content", "好友通过你的邀请发起项目并筹款成功，你可领取现金红包。如有疑问请致电400-000-0000",
                "key", List.of("现金红包", "400-000-0000"));
        Map<String, Object> remark = json("title", "邀请好友发起项目", "content", "好友筹款成功，你可领取现金红包",
                "key", List.of("现金红包"));
        return withData(json("head_pic", "", "invite_share", share, "invite_rule", rule, "invite_remark", remark));
    }

    /**
     * The invited friends' projects, or (record) those whose reward was received; count and money
     * are those of the rewards still to receive.
     */
    private Map<String, Object> rewards(AxcServer.Member m, boolean record) {
        List<Map<String, Object>> list = new ArrayList<>();
        int count = 0;
        int money = 0;
        synchronized (m.inviteRewards) {
            for (InviteReward r : m.inviteRewards) {
                if (record && !r.received) continue;
                AxcMessageRoutes.Project project = server.messages.projects.get(r.projectCode);
                AxcServer.Member owner = server.members.get(project.ownerCode);
                list.add(json("projectcode", project.code, "p_title", project.title, "p_face", project.face,
                        "p_starttime", project.addtime, "p_username", owner == null ? "" : owner.username,
                        "money_donated", money(raised(project)), "status", r.received ? "2" : "1",
                        "tmpX", "红包" + r.money + "元", "tmpY", "查看项目", "tmpZ", r.received ? "已领取" : "待领取"));
                if (!r.received) {
                    count++;
                    money += r.money;
                }
            }
        }
        Map<String, Object> remark = json("wechat_flag", m.wechat == null ? 0 : 1, "wechat", m.wechat,
                "mobile", m.mobile, "content", "红包将发放到你的微信，请填写微信号并验证手机号", "key", List.of("微信"));
        return withData(json("list", list, "count", count, "money", money, "tixian_remark", remark));
    }

    private Map<String, Object> receiveRewards(AxcServer.Member m, Map<String, String> p) {
        String wechat = p.getOrDefault("wechat", "");
        String mobile = p.getOrDefault("mobile", "");
        if (wechat.isEmpty() || !wechat.equals(p.get("wechat2"))) return AxcServer.error(FAILED, "请检查两次输入是否一致");
        if (!p.getOrDefault("code", "").equals(server.login.smsCodes.get(mobile))) {
            return AxcServer.error(FAILED, "短信验证码错误");
        }
        int money = 0;
        synchronized (m.inviteRewards) {
            for (InviteReward r : m.inviteRewards) {
                if (!r.received) money += r.money;
                r.received = true;
            }
        }
        if (money == 0) return AxcServer.error(FAILED, "无待领取红包");
        server.login.smsCodes.remove(mobile);
        m.wechat = wechat;
        Map<String, Object> map = AxcServer.ok();
        map.put("withdraw_remark", json("title", "领取成功", "content", "红包" + money + "元将在3个工作日内发放到微信号" + wechat,
                "key", Arrays.asList(wechat)));
        return map;
    }
}
