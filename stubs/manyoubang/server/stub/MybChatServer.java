// Stand-in for the manyoubang app's chat server, which can't be had: a TCP server on 127.0.0.1
// that speaks the app's packets (a 4-byte big-endian length, then a chat message in JSON). A
// "login" packet (userid, pwd, roomid) enters a member into a room and sends what was said there
// since the member last heard it; a "normalmsg" is stamped with its sender and room (a card with
// what the server's routes say of its object), kept in the room's history and relayed to the
// room's other members connected; "closemsg" ends the connection.
// A member not connected counts the message as unread (the home count, ss46) until the next login.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MybChatServer {
    private final MybServer server;
    private final ServerSocket socket;
    private final Gson gson = new Gson();
    /** What was said in each room, oldest first (each a chat message as the app reads it). */
    public final Map<String, List<JsonObject>> history = new ConcurrentHashMap<>();
    /** How many of a room's messages each member has heard, by "userid/roomid". */
    private final Map<String, Integer> heard = new ConcurrentHashMap<>();
    private final List<Connection> connections = Collections.synchronizedList(new ArrayList<>());

    MybChatServer(MybServer server) throws IOException {
        this.server = server;
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "myb-chat");
        accept.setDaemon(true);
        accept.start();
    }

    /** The host:port to give the app (setting myb.chat). */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** Forgets the rooms' history and ends every connection. */
    void reset() {
        history.clear();
        heard.clear();
        synchronized (connections) {
            for (Connection c : new ArrayList<>(connections)) c.close(); // close() takes each off the list
            connections.clear();
        }
    }

    /** Says a text in a room as the user, as that user's app would. */
    public synchronized void say(String roomid, String userid, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "normalmsg");
        msg.addProperty("msgtype", "1");
        msg.addProperty("content", content);
        msg.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        post(roomid, userid, msg, null);
    }

    /** The room's messages not yet heard by the member (by others). */
    public synchronized List<JsonObject> unheard(String roomid, String userid) {
        List<JsonObject> room = history.getOrDefault(roomid, Collections.emptyList());
        List<JsonObject> list = new ArrayList<>();
        for (int i = heard.getOrDefault(userid + "/" + roomid, 0); i < room.size(); i++) {
            if (!userid.equals(room.get(i).get("userid").getAsString())) list.add(room.get(i));
        }
        return list;
    }

    /** Whether the user's app is logged into the room. */
    public boolean inRoom(String userid, String roomid) {
        synchronized (connections) {
            for (Connection c : connections) if (userid.equals(c.userid) && roomid.equals(c.roomid)) return true;
        }
        return false;
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Connection c = new Connection(socket.accept());
                connections.add(c);
                Thread t = new Thread(c::run, "myb-chat-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The route and its key answering a card of each msgtype about its object, as the sending app asks. */
    private static final Map<String, String[]> CARDS = Map.of("3", new String[]{"ss69", "pp64"}, "4", new String[]{"ss73", "pp64"},
            "5", new String[]{"ss116", "pp83"}, "7", new String[]{"ss137", "pp55"}, "8", new String[]{"ss137", "pp109"},
            "9", new String[]{"imss18", "pp25"});

    /** Keeps the message in the room's history, sends it to the members there and counts it unread for the others. */
    private synchronized void post(String roomid, String userid, JsonObject msg, Connection from) {
        MybServer.User sender = server.userById(userid);
        // a card comes without content: the others get the server's answer about its object with it
        String[] card = CARDS.get(text(msg, "msgtype"));
        if (card != null && text(msg, "content").isEmpty())
            msg.addProperty("content", gson.toJson(server.handler(card[0]).apply(Map.of(card[1], text(msg, "objectid"), "pp43", userid))));
        msg.addProperty("userid", userid);
        msg.addProperty("username", sender == null ? "" : sender.username);
        msg.addProperty("face", sender == null ? "" : sender.face);
        msg.addProperty("roomid", roomid);
        List<JsonObject> room = history.computeIfAbsent(roomid, k -> Collections.synchronizedList(new ArrayList<>()));
        room.add(msg);
        heard.put(userid + "/" + roomid, room.size());
        MybServer.Room r = server.roomById(roomid);
        for (String member : r == null ? Collections.<String>emptyList() : new ArrayList<>(r.members)) {
            if (member.equals(userid)) continue;
            Connection there = null;
            synchronized (connections) {
                for (Connection c : connections) if (c != from && member.equals(c.userid) && roomid.equals(c.roomid)) there = c;
            }
            if (there != null && there.send(msg)) {
                heard.put(member + "/" + roomid, room.size());
            } else {
                MybServer.User u = server.userById(member);
                if (u != null) u.unreadMessages++;
            }
        }
    }

    /** A member logs into a room: hears what was said since, which is no longer unread. */
    private synchronized void login(Connection c, JsonObject packet) {
        MybServer.User u = server.userById(text(packet, "userid"));
        MybServer.Room r = server.roomById(text(packet, "roomid"));
        if (u == null || !u.password.equals(text(packet, "pwd")) || r == null || !r.members.contains(u.userid)) {
            c.close();
            return;
        }
        c.userid = u.userid;
        c.roomid = r.roomid;
        List<JsonObject> missed = unheard(r.roomid, u.userid);
        for (JsonObject msg : missed) c.send(msg);
        u.unreadMessages = Math.max(0, u.unreadMessages - missed.size());
        heard.put(u.userid + "/" + r.roomid, history.getOrDefault(r.roomid, Collections.emptyList()).size());
    }

    static String text(JsonObject packet, String key) {
        return packet.has(key) && !packet.get(key).isJsonNull() ? packet.get(key).getAsString() : "";
    }

    /** One app's connection, in the room its login named. */
    private class Connection {
        final Socket socket;
        volatile String userid, roomid;
        private DataOutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(socket.getOutputStream());
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    JsonObject packet = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                    String type = text(packet, "type");
                    if ("login".equals(type)) login(this, packet);
                    else if ("normalmsg".equals(type) && roomid != null) post(roomid, userid, packet, this);
                    else if ("closemsg".equals(type)) break;
                }
            } catch (IOException | RuntimeException e) {
                // the app went away
            } finally {
                close();
            }
        }

        synchronized boolean send(JsonObject msg) {
            try {
                byte[] body = gson.toJson(msg).getBytes(StandardCharsets.UTF_8);
                out.writeInt(body.length);
                out.write(body);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
