// Stand-in for the manyoubang server (see MybServer): rooms (group chats). Finding them (ss156 by
// disease group, ss31 near a position, ss112 by name or label; the user's own, ss29, are in
// MybFeedRoutes), their labels (im/ss20), news (ss30), a room's page (im/ss18), joining or
// applying (im/ss17) and withdrawing (im/ss22), creating one (im/ss14, the name the app's
// LinkmanActivity chose), its settings (im/ss121, im/ss21, im/ss122), leaving (im/ss16) and
// clearing its messages (im/ss125).
package stub;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

final class MybRoomRoutes {
    /** How far (km) a room counts as near. */
    private static final double NEAR_KM = 50;
    /** How many labels of a type are offered at once; the others are listed A-Z on demand. */
    private static final int SHOWN_LABELS = 4;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(5001);
    private static final Gson GSON = new Gson();

    private MybRoomRoutes() {
    }

    static void install(MybServer server) {
        addLabels(server);
        // rooms (ss156) of disease group pp50 (all when absent), page pp52 of pp53
        server.route("ss156", p -> page(rows(server, r -> !p.containsKey("pp50") || r.groupid.equals(p.get("pp50"))), p));
        // rooms within NEAR_KM of longitude pp41 and latitude pp42 (ss31), by disease group
        server.route("ss31", p -> grouped(server, r -> near(r, p.get("pp42"), p.get("pp41"))));
        // rooms whose name or a label holds keyword pp102 (ss112, kind pp32 "2"; drugs "4" and cures "5"
        // from MybSearchRoutes), page pp52 of ten; the rows as a JSON string under smsg1, inside a JSON
        // string under sdata1
        server.route("ss112", p -> {
            String keyword = p.getOrDefault("pp102", "");
            List<Map<String, Object>> rows = "2".equals(p.get("pp32"))
                    ? page(rows(server, r -> r.roomname.contains(keyword) || tagNames(server, r).contains(keyword)), p)
                    : page(MybSearchRoutes.library(server, p.getOrDefault("pp32", ""), keyword), p);
            return MybServer.object("sdata1", GSON.toJson(MybServer.object("smsg0", 1, "smsg1", GSON.toJson(rows))), "spc0", 0);
        });
        // news of the rooms user pp43 is in (ss30), newest first, page pp52 of pp53
        server.route("ss30", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MybServer.Room r : new ArrayList<>(server.rooms)) {
                if (!r.members.contains(p.get("pp43"))) continue;
                for (String[] n : new ArrayList<>(r.news)) {
                    MybServer.User u = server.userById(n[0]);
                    rows.add(MybServer.object("roomid", r.roomid, "peer_userid", n[0], "peer_username", u == null ? "" : u.username,
                            "peer_face", u == null ? "" : u.face, "msg", n[1], "addtime", n[2]));
                }
            }
            rows.sort((a, b) -> String.valueOf(b.get("addtime")).compareTo(String.valueOf(a.get("addtime"))));
            return page(rows, p);
        });
        // the label types with their labels (im/ss20)
        server.route("imss20", p -> {
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            synchronized (server.roomLabels) {
                for (MybServer.RoomLabel l : server.roomLabels) {
                    byType.computeIfAbsent(l.type, k -> new ArrayList<>())
                            .add(MybServer.object("tagid", l.tagid, "tagname", l.tagname, "pinyin", l.pinyin));
                }
            }
            List<Map<String, Object>> types = new ArrayList<>();
            byType.forEach((type, labels) -> {
                List<Map<String, Object>> other = new ArrayList<>(labels.subList(Math.min(SHOWN_LABELS, labels.size()), labels.size()));
                other.sort((a, b) -> String.valueOf(a.get("pinyin")).compareTo(String.valueOf(b.get("pinyin"))));
                types.add(MybServer.object("bigtagid", String.valueOf(types.size() + 1), "bigtagname", type,
                        "tagrows", labels.subList(0, Math.min(SHOWN_LABELS, labels.size())), "tagrows_other", other));
            });
            return types;
        });
        // room pp25 as user pp43 sees it (im/ss18)
        server.route("imss18", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            if (r == null) return fail("群组不存在");
            MybServer.Application a = application(server, r.roomid, p.get("pp43"));
            Map<String, Object> room = info(server, r);
            room.put("isjoinroom", r.members.contains(p.get("pp43")) ? "1" : "0");
            room.put("reqid", a == null ? "0" : a.reqid);
            return room;
        });
        // user pp43 joins room pp25 (im/ss17): at once where anyone may, by an application with
        // the text pp26 where the owner checks, not at all where only invited users may
        server.route("imss17", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            String userid = p.get("pp43");
            if (r == null || server.userById(userid) == null) return fail("群组不存在");
            if (r.members.contains(userid)) return ok();
            if ("2".equals(r.entrance)) return fail("该群组只能被邀请加入");
            if ("0".equals(r.entrance)) {
                r.members.add(userid);
                r.news.add(new String[]{userid, "加入了群组" + r.roomname, now()});
                return ok();
            }
            MybServer.Application a = application(server, r.roomid, userid);
            if (a == null) {
                a = new MybServer.Application();
                a.reqid = String.valueOf(NEXT_ID.getAndIncrement());
                a.roomid = r.roomid;
                a.userid = userid;
                server.applications.add(a);
            }
            a.text = p.getOrDefault("pp26", "");
            return MybServer.object("success", "true", "message", "", "reqid", a.reqid);
        });
        // user pp43 withdraws application pp31 to room pp25 (im/ss22)
        server.route("imss22", p -> {
            MybServer.Application a = application(server, p.get("pp25"), p.get("pp43"));
            if (a == null || !a.reqid.equals(p.get("pp31"))) return fail("申请不存在");
            server.applications.remove(a);
            return ok();
        });
        // user pp43 creates a room (im/ss14): name pp44, province pp49, city pp85, label ids pp17,
        // introduction pp58, way of joining pp19, at longitude pp41 and latitude pp42, with the
        // invited users pp93 (ids joined by ",") as members; the room is of the creator's disease
        server.route("imss14", p -> {
            MybServer.User owner = server.userById(String.valueOf(p.get("pp43")));
            if (owner == null) return fail("用户不存在");
            if (p.getOrDefault("pp44", "").trim().isEmpty()) return fail("群组名称不能为空");
            MybServer.Room r = new MybServer.Room();
            r.roomid = String.valueOf(NEXT_ID.getAndIncrement());
            r.roomname = p.get("pp44").trim();
            r.province = p.getOrDefault("pp49", "");
            r.city = p.getOrDefault("pp85", "");
            r.desc = p.getOrDefault("pp58", "");
            r.entrance = p.getOrDefault("pp19", "0");
            r.groupid = owner.disease;
            r.creator = owner.userid;
            r.addtime = now();
            r.latitude = number(p.get("pp42"));
            r.longitude = number(p.get("pp41"));
            r.tags.addAll(ids(p.get("pp17")));
            r.members.add(owner.userid);
            for (String id : ids(p.get("pp93"))) if (server.userById(id) != null && !r.members.contains(id)) r.members.add(id);
            r.news.add(new String[]{owner.userid, "创建了群组" + r.roomname, r.addtime});
            server.rooms.add(0, r);
            return MybServer.object("success", "true", "message", "", "roomid", r.roomid);
        });
        // room pp25's settings as member pp43 sees them (im/ss121)
        server.route("imss121", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            if (r == null || !r.members.contains(p.get("pp43"))) return fail("你不是该群组成员");
            Map<String, Object> room = info(server, r);
            room.put("creator", r.creator);
            room.put("tagids", String.join(",", r.tags));
            room.put("qrcode", "room/" + r.roomid + "/qrcode.png");
            for (String key : Arrays.asList("isallowopen", "isallowinvation", "iscloseremind", "istop")) {
                room.put(key, r.switches.getOrDefault(key, "0"));
            }
            return room;
        });
        // member pp43 changes setting pp29 of room pp25 to pp30 (im/ss21): the owner alone the
        // name ("1"), introduction ("6"), label ids ("4"), way of joining ("10") and members
        // ("removeuser"); anyone the member's own switches
        server.route("imss21", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            String type = p.getOrDefault("pp29", ""), value = p.getOrDefault("pp30", "");
            if (r == null || !r.members.contains(p.get("pp43"))) return fail("你不是该群组成员");
            boolean owner = r.creator.equals(p.get("pp43"));
            if (Arrays.asList("1", "6", "4", "10", "removeuser").contains(type) && !owner) return fail("只有群主可以修改");
            switch (type) {
                case "1":
                    r.roomname = value;
                    break;
                case "6":
                    r.desc = value;
                    break;
                case "4":
                    r.tags.clear();
                    r.tags.addAll(ids(value));
                    break;
                case "10":
                    r.entrance = value;
                    break;
                case "removeuser":
                    r.members.remove(value);
                    break;
                default:
                    r.switches.put(type, value);
            }
            return ok();
        });
        // the owner pp43 moves room pp25 to pp107, "province city" (im/ss122)
        server.route("imss122", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            if (r == null || !r.creator.equals(p.get("pp43"))) return fail("只有群主可以修改");
            String[] place = p.getOrDefault("pp107", "").split(" ", 2);
            r.province = place[0];
            r.city = place.length > 1 ? place[1] : place[0];
            return ok();
        });
        // member pp43 leaves room pp25 (im/ss16)
        server.route("imss16", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            if (r == null || !r.members.remove(p.get("pp43"))) return fail("你不是该群组成员");
            return ok();
        });
        // member pp43 clears room pp25's messages (im/ss125); the server keeps none here
        server.route("imss125", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            return r != null && r.members.contains(p.get("pp43")) ? ok() : fail("你不是该群组成员");
        });
    }

    /** The labels a new server offers, by type; the create and settings screens keep one 健康 label and two of each other type. */
    static void addLabels(MybServer server) {
        server.roomLabels.clear();
        String[][] labels = {
                {"健康", "控糖", "kongtang", "减重", "jianzhong", "康复", "kangfu", "用药", "yongyao", "饮食", "yinshi", "心理", "xinli"},
                {"生活", "同城", "tongcheng", "聊天", "liaotian", "读书", "dushu", "旅行", "lvxing", "美食", "meishi", "摄影", "sheying"},
                {"运动", "跑步", "paobu", "健走", "jianzou", "瑜伽", "yujia", "游泳", "youyong", "太极", "taiji", "骑行", "qixing"}};
        for (String[] type : labels) {
            for (int i = 1; i < type.length; i += 2) {
                server.roomLabels.add(new MybServer.RoomLabel(String.valueOf(server.roomLabels.size() + 1), type[i], type[i + 1], type[0]));
            }
        }
    }

    /** A room as its page shows it. */
    private static Map<String, Object> info(MybServer server, MybServer.Room r) {
        MybServer.User creator = server.userById(r.creator);
        List<Map<String, Object>> users = new ArrayList<>();
        for (String id : new ArrayList<>(r.members)) {
            MybServer.User u = server.userById(id);
            if (u != null) users.add(MybServer.object("userid", u.userid, "username", u.username, "face", u.face));
        }
        return MybServer.object("success", "true", "roomid", r.roomid, "roomname", r.roomname, "roomface", r.roomface,
                "creatorname", creator == null ? "" : creator.username, "entrance_type", r.entrance,
                "tagnames", String.join(",", tagNames(server, r)), "province", r.province, "city", r.city,
                "addtime", r.addtime, "description", r.desc, "count_user", String.valueOf(r.members.size()), "users", users);
    }

    /** The rooms that match, as the room lists show them. */
    static List<Map<String, Object>> rows(MybServer server, Predicate<MybServer.Room> which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MybServer.Room r : new ArrayList<>(server.rooms)) {
            if (which.test(r)) rows.add(MybServer.object("roomid", r.roomid, "roomname", r.roomname, "desc", r.desc,
                    "count_user", String.valueOf(r.members.size()), "roomface", r.roomface));
        }
        return rows;
    }

    /** The rooms that match, in sections of their disease groups. */
    private static Map<String, Object> grouped(MybServer server, Predicate<MybServer.Room> which) {
        Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
        for (MybServer.Room r : new ArrayList<>(server.rooms)) {
            if (which.test(r)) byGroup.computeIfAbsent(r.groupid, k -> new ArrayList<>())
                    .addAll(rows(server, x -> x == r));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        byGroup.forEach((group, rooms) -> rows.add(MybServer.object("groupid", group, "groupname", groupName(server, group),
                "total_count", rooms.size(), "rooms", rooms)));
        return MybServer.object("rows", rows, "totalCount", rows.size());
    }

    private static String groupName(MybServer server, String groupid) {
        synchronized (server.diseases) {
            for (MybServer.Disease d : server.diseases) if (d.diseaseid.equals(groupid)) return d.diseasename;
        }
        return "其他";
    }

    private static List<String> tagNames(MybServer server, MybServer.Room r) {
        List<String> names = new ArrayList<>();
        synchronized (server.roomLabels) {
            for (MybServer.RoomLabel l : server.roomLabels) if (r.tags.contains(l.tagid)) names.add(l.tagname);
        }
        return names;
    }

    /** Whether the room was made within NEAR_KM of the position (none when it is not given). */
    private static boolean near(MybServer.Room r, String latitude, String longitude) {
        double lat = number(latitude), lng = number(longitude);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Double.isNaN(r.latitude)) return false;
        double dLat = Math.toRadians(r.latitude - lat), dLng = Math.toRadians(r.longitude - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(r.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h)) <= NEAR_KM;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(joined == null ? "" : joined).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    private static MybServer.Application application(MybServer server, String roomid, String userid) {
        synchronized (server.applications) {
            for (MybServer.Application a : server.applications) {
                if (a.roomid.equals(roomid) && a.userid.equals(userid)) return a;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Page pp52 (from 1) of pp53 rows (10 when not given). */
    static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("pp53", "10")), from = (Integer.parseInt(p.getOrDefault("pp52", "1")) - 1) * size;
        return new ArrayList<>(rows.subList(Math.max(0, Math.min(from, rows.size())), Math.min(Math.max(0, from + size), rows.size())));
    }

    private static Map<String, Object> ok() {
        return MybServer.object("success", "true", "message", "");
    }

    private static Map<String, Object> fail(String message) {
        return MybServer.object("success", "false", "message", message);
    }
}
