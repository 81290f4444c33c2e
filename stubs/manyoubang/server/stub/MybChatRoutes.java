// Stand-in for the manyoubang server (see MybServer): the messages tab and room chat. The user's
// rooms with their last message and unread count (ss142), a room's title (im/ss109), a chat
// picture's upload (im/ss41), the user cards one can send (ss120 friends, ss116 a card) and the
// cures and drugs one can send (ss85, ss135; their cards are MybCureRoutes' ss73/ss69). The rooms are
// server.rooms, the cures and drugs server.cures; what is said in the rooms is kept by the chat
// server (MybChatServer).
package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MybChatRoutes {
    private MybChatRoutes() {
    }

    /** Installs the routes and starts the chat server they read. */
    static MybChatServer install(MybServer server) throws java.io.IOException {
        MybChatServer chat = new MybChatServer(server);
        // the rooms user pp43 is in (ss142), pinned ones first, then the one with the newest message,
        // each with its last message, how many of its messages the user has not heard, and its
        // switches; a chat of two (im/ss15's) is typeid "0", under the other user's name and face
        server.route("ss142", p -> {
            String userid = String.valueOf(p.get("pp43"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MybServer.Room r : new ArrayList<>(server.rooms)) {
                if (!r.members.contains(userid)) continue;
                List<JsonObject> said = chat.history.getOrDefault(r.roomid, new ArrayList<>());
                JsonObject last = said.isEmpty() ? null : said.get(said.size() - 1);
                MybServer.User them = r.groupid.isEmpty() && r.members.size() == 2
                        ? server.userById(r.members.get(r.members.indexOf(userid) == 0 ? 1 : 0)) : null;
                rows.add(MybServer.object("roomid", r.roomid, "typeid", them == null ? "1" : "0",
                        "roomname", them == null ? r.roomname : them.username, "roomface", them == null ? r.roomface : them.face,
                        "count_user", String.valueOf(r.members.size()),
                        "lastmsgcontent", last == null ? "" : MybChatServer.text(last, "content"), "msgtype", last == null ? "" : MybChatServer.text(last, "msgtype"),
                        "lastusername", last == null ? "" : MybChatServer.text(last, "username"), "lastmsgtime", last == null ? "" : MybChatServer.text(last, "addtime"),
                        "urcount", chat.unheard(r.roomid, userid).size(),
                        "istop", r.switches.getOrDefault("istop", "0"), "iscloseremind", r.switches.getOrDefault("iscloseremind", "0")));
            }
            rows.sort((a, b) -> (b.get("istop") + " " + b.get("lastmsgtime")).compareTo(a.get("istop") + " " + a.get("lastmsgtime")));
            return rows;
        });
        // room pp25's title (im/ss109): its name, kind and member count
        server.route("imss109", p -> {
            MybServer.Room r = server.roomById(String.valueOf(p.get("pp25")));
            return r == null ? MybServer.object()
                    : MybServer.object("typeid", "1", "roomname", r.roomname, "count_user", String.valueOf(r.members.size()));
        });
        // a chat picture (im/ss41, file pp60): where it is kept
        server.route("imss41", p -> MybServer.object("picaddr", p.getOrDefault("pp60", "")));
        // the users of user pp43 (ss120) come from MybPeopleRoutes
        // user pp83's card (ss116)
        server.route("ss116", p -> {
            MybServer.User u = server.userById(String.valueOf(p.get("pp83")));
            return u == null ? MybServer.object() : card(u);
        });
        // the cures and drugs user pp43 uses (ss85), whose names hold pp102, page pp52 of pp53: a
        // drug (leixing "1") by id and name, a cure by cureid and curename, each with its kind and
        // how many use it
        server.route("ss85", p -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MybServer.Cure c : new ArrayList<>(server.cures)) {
                if (!c.users.contains(p.get("pp43")) || !c.curename.contains(p.getOrDefault("pp102", ""))) continue;
                boolean drug = "1".equals(c.leixing);
                rows.add(MybServer.object(drug ? "id" : "cureid", c.cureid, drug ? "name" : "curename", c.curename,
                        "typeid", c.leixing, "count_cure", String.valueOf(c.users.size())));
            }
            int size = Integer.parseInt(p.getOrDefault("pp53", "10")), from = (Integer.parseInt(p.getOrDefault("pp52", "1")) - 1) * size;
            return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
        });
        // the cures (pp80 "1") or drugs ("0") user pp43 uses (ss135): the first three, with how many
        // rated each and its mean effect (a drug's description as its common name), hasmore when
        // there are others; and the groups to browse them in (the diseases)
        server.route("ss135", p -> {
            String leixing = "1".equals(p.get("pp80")) ? "2" : "1";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MybServer.Cure c : new ArrayList<>(server.cures)) {
                if (c.leixing.equals(leixing) && c.users.contains(p.get("pp43")))
                    rows.add(MybServer.object("id", c.cureid, "curename", c.curename, "tongyongming", c.desc,
                            "count_comment", String.valueOf(c.ratings.size()), "avg_rate", MybCureRoutes.average(new ArrayList<>(c.ratings), r -> r.effect)));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (MybServer.Disease d : new ArrayList<>(server.diseases))
                groups.add(MybServer.object("groupid", d.diseaseid, "groupname", d.diseasename, "typeid", leixing));
            return MybServer.object("hasmore", rows.size() > 3 ? 1 : 0, "rows", rows.subList(0, Math.min(3, rows.size())), "groups", groups);
        });
        return chat;
    }

    private static Map<String, Object> card(MybServer.User u) {
        return MybServer.object("userid", u.userid, "username", u.username, "face", u.face, "sex", u.sex);
    }
}
