// Stand-in for the aixinchou server's messages and comments: a store of projects, the comments
// left on them and each member's system messages. A member's messages are the comments others left
// on the member's projects; the lists are paged as the app's models read them (data.list, hasMore).
package stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class AxcMessageRoutes {
    static final int PAGE_SIZE = 10;

    public static class Project {
        public String code;
        public String ownerCode;
        public String title;
        public String face = "";
        public String type = "0";
        public String remain = "30天";
        public String addtime = AxcServer.now();
        /** The members who believe in the project (the projects a member encourages). */
        public final Set<String> trusts = Collections.synchronizedSet(new LinkedHashSet<>());
        /** 1 while the project needs verification before its money can be withdrawn. */
        public int needCheck;
        /** The part of the raised money already withdrawn to a bank card. */
        public double withdrawn;
        // What managing the project keeps (AxcManageRoutes): the target, the state, progress
        // updates, amount changes, rewards and the orders placed on them, oldest first.
        public int moneyNeed;
        public String state = AxcManageRoutes.RAISING;
        public String stateReason = "";
        public final List<AxcManageRoutes.Update> timeline = Collections.synchronizedList(new ArrayList<>());
        public final List<AxcManageRoutes.AmountChange> amountChanges = Collections.synchronizedList(new ArrayList<>());
        public final List<AxcManageRoutes.Reward> rewards = Collections.synchronizedList(new ArrayList<>());
        public final List<AxcManageRoutes.Order> orders = Collections.synchronizedList(new ArrayList<>());
        /** The service adviser assigned to the project (name, WeChat id), or null while none is. */
        public String[] adviser;
        // What the detail pages read (AxcProjectRoutes); type "0" is a medical project.
        public String content = "";
        public String patient = "";
        public String payee = "";
        public final List<String> pics = new ArrayList<>();
        public int countShare;
        /** Verification (AxcAuthRoutes): the patient's and the payee's form fields, then submitted. */
        public final Map<String, String> patientInfo = new LinkedHashMap<>();
        public final Map<String, String> payeeInfo = new LinkedHashMap<>();
        /** The payee form's other pictures (picid, addr, addr_thumb). */
        public final List<Map<String, Object>> otherPics = new ArrayList<>();
        public boolean submitted;

        /** Who the payee is to the patient, as the payee form kept it ("" before it was saved). */
        String relation() {
            return payeeInfo.getOrDefault("relation", "");
        }
    }

    public static class Comment {
        public String projectCode;
        public String donateId;
        public String replyTo;
        public String memberCode;
        public String username;
        public String face = "";
        public String money;
        /** How a donation was paid. */
        public String payType = "微信支付";
        public String content;
        public String addtime;
        public boolean read;
    }

    public static class SysMessage {
        public String memberCode;
        public String type;
        public String title;
        public String content;
        public String addtime;
        public String projectCode = "";
        public String proType = "";
        public boolean read;
    }

    private final AxcServer server;
    public final Map<String, Project> projects = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Oldest first. */
    public final List<Comment> comments = Collections.synchronizedList(new ArrayList<>());
    public final List<SysMessage> sysMessages = Collections.synchronizedList(new ArrayList<>());

    private AxcMessageRoutes(AxcServer server) {
        this.server = server;
    }

    static AxcMessageRoutes install(AxcServer server) {
        AxcMessageRoutes routes = new AxcMessageRoutes(server);
        server.route("custom/message", routes::message);
        server.route("custom/messageSystem", routes::messageSystem);
        server.route("custom/messageItem", routes::messageItem);
        server.route("custom/messageItemByProject", routes::messageItemByProject);
        server.route("custom/addCommentStore", routes::addComment);
        return routes;
    }

    public Project addProject(String code, String ownerCode, String title) {
        Project p = new Project();
        p.code = code;
        p.ownerCode = ownerCode;
        p.title = title;
        projects.put(code, p);
        return p;
    }

    /** A donation with a message, left on a project by someone the server knows only by name. */
    public Comment addComment(String projectCode, String username, String money, String content) {
        Comment c = new Comment();
        c.projectCode = projectCode;
        c.username = username;
        c.money = money;
        c.content = content;
        return store(c);
    }

    public SysMessage addSysMessage(String memberCode, String type, String title, String content) {
        SysMessage m = new SysMessage();
        m.memberCode = memberCode;
        m.type = type;
        m.title = title;
        m.content = content;
        m.addtime = AxcServer.now();
        sysMessages.add(m);
        return m;
    }

    private Comment store(Comment c) {
        synchronized (comments) {
            c.donateId = "D" + (comments.size() + 1);
            c.addtime = AxcServer.now();
            comments.add(c);
        }
        return c;
    }

    /** The items that pass the test, newest first. */
    static <T> List<T> newestFirst(List<T> items, Predicate<T> keep) {
        List<T> list = new ArrayList<>();
        synchronized (items) {
            for (T item : items) {
                if (keep.test(item)) list.add(0, item);
            }
        }
        return list;
    }

    List<Comment> commentsOf(String projectCode) {
        return newestFirst(comments, c -> c.projectCode.equals(projectCode));
    }

    /** The member's messages: comments others left on the member's projects. */
    List<Comment> messagesOf(String memberCode) {
        return newestFirst(comments, c -> {
            Project p = projects.get(c.projectCode);
            return p != null && memberCode.equals(p.ownerCode) && !memberCode.equals(c.memberCode);
        });
    }

    private List<SysMessage> sysMessagesOf(String memberCode) {
        return newestFirst(sysMessages, m -> m.memberCode.equals(memberCode));
    }

    private Map<String, Object> message(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        List<SysMessage> sys = sysMessagesOf(member.memberCode);
        List<Comment> donate = messagesOf(member.memberCode);
        List<String> codes = new ArrayList<>();
        boolean sysRead = true;
        boolean donateRead = true;
        for (SysMessage m : sys) sysRead &= m.read;
        for (Comment c : donate) {
            donateRead &= c.read;
            if (!codes.contains(c.projectCode)) codes.add(c.projectCode);
        }
        Map<String, Object> map = AxcServer.ok();
        map.put("sysMsg", msg("系统消息", sys.isEmpty() ? "暂无消息" : sys.get(0).title,
                sys.isEmpty() ? "" : sys.get(0).addtime, sysRead));
        map.put("donate", msg("项目留言", donate.isEmpty() ? "暂无留言" : donate.get(0).username + "：" + donate.get(0).content,
                donate.isEmpty() ? "" : donate.get(0).addtime, donateRead));
        map.put("project_more", codes.size() > 1 ? 1 : 0);
        map.put("projectcode", codes.size() == 1 ? codes.get(0) : "");
        return map;
    }

    private static Map<String, Object> msg(String type, String title, String addtime, boolean read) {
        return json("title", title, "addtime", addtime, "message_type", type, "is_read", read ? 1 : 0);
    }

    /** A JSON object of the given keys and values, in order. */
    static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private Map<String, Object> messageSystem(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        List<Map<String, Object>> list = new ArrayList<>();
        for (SysMessage m : sysMessagesOf(member.memberCode)) {
            list.add(json("type", m.type, "title", m.title, "content", m.content, "addtime", m.addtime,
                    "projectcode", m.projectCode, "pro_type", m.proType, "relation",
                    projects.containsKey(m.projectCode) ? projects.get(m.projectCode).relation() : ""));
            m.read = true;
        }
        Map<String, Object> map = AxcServer.ok();
        map.put("list", list);
        return map;
    }

    private Map<String, Object> messageItem(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (Comment c : messagesOf(member.memberCode)) {
            unread.merge(c.projectCode, c.read ? 0 : 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : unread.entrySet()) {
            Project p = projects.get(e.getKey());
            list.add(json("face", p.face, "title", p.title, "projectcode", p.code,
                    "is_read", e.getValue() == 0 ? 1 : 0, "count", String.valueOf(e.getValue())));
        }
        Map<String, Object> map = AxcServer.ok();
        map.put("list", list);
        return map;
    }

    private Map<String, Object> messageItemByProject(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        Project project = projects.get(params.getOrDefault("projectcode", ""));
        if (project == null) return AxcServer.error(1, "项目不存在");
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        List<Comment> all = commentsOf(project.code);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : all.subList(from, to)) {
            list.add(json("face", c.face, "username", c.username, "money", c.money, "donateid", c.donateId,
                    "addtime", c.addtime, "content", c.content));
            if (member.memberCode.equals(project.ownerCode)) c.read = true;
        }
        Map<String, Object> map = AxcServer.ok();
        map.put("data", json("hasMore", to < all.size() ? 1 : 0, "list", list));
        return map;
    }

    private Map<String, Object> addComment(Map<String, String> params) {
        AxcServer.Member member = server.member(params);
        if (member == null) return AxcServer.error(AxcServer.TOKEN_EXPIRED, "请重新登录");
        if (!projects.containsKey(params.getOrDefault("projectcode", ""))) return AxcServer.error(1, "项目不存在");
        Comment c = new Comment();
        c.projectCode = params.get("projectcode");
        c.replyTo = params.get("donateid");
        c.memberCode = member.memberCode;
        c.username = member.username;
        c.money = "0";
        c.content = params.getOrDefault("content", "");
        store(c);
        return AxcServer.ok();
    }
}
