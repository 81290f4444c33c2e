// Stand-in for the manyoubang app's server, which can't be had: a small local HTTP server
// (JDK com.sun.net.httpserver) that answers the endpoints the app calls from the request's own
// values and a small in-memory store. It returns only the JSON fields the app reads.
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class MybServer {
    /**
     * The app builds each URL as base + "murl" [+ "im" | "robot"] + "ssNNN" + "sevtag1" + "sevtag2"
     * (each hidden name is its own value); an endpoint is known here by the part between.
     */
    static final String PREFIX = "/murl", SUFFIX = "sevtag1sevtag2";

    /** A received request: its endpoint and form fields. */
    public static class Request {
        public final String endpoint;
        public final Map<String, String> params;

        Request(String endpoint, Map<String, String> params) {
            this.endpoint = endpoint;
            this.params = params;
        }
    }

    /** A user the server knows, keyed by user name. */
    public static class User {
        public String userid, username, password, face = "", sex = "1";
        public int newFans, newPosts, unreadMessages;
        /** What sign-up stores: phone or e-mail, disease id, birthday (y-m-d) and the uploaded photo's file name. */
        public String phone = "", email = "", disease = "", birthday = "", photo = "";
        /** Ids of the users this one follows. */
        public final List<String> follows = Collections.synchronizedList(new ArrayList<>());
        /** The health helper's next question (MybHelperRoutes), whose answers go into the health data. */
        public int helperStep;
        /** The user's health data by field (weight, height, staging ...; MybMyRoutes), the moods recorded (day or time, mood), the introduction and the mailing address (JSON). */
        public final Map<String, String> health = new ConcurrentHashMap<>();
        public final List<String[]> moodLog = Collections.synchronizedList(new ArrayList<>());
        public String intro = "", mailingAddress = "";
        /** Settings and people (MybPeopleRoutes): the push channel and switches, third-party bindings
         *  (type → nickname), remarks given to others (userid → remark) and blocked user ids. */
        public String pushChannel = "";
        public final Map<String, String> settings = new ConcurrentHashMap<>(), bindings = new ConcurrentHashMap<>(),
                remarks = new ConcurrentHashMap<>();
        public final List<String> blacklist = Collections.synchronizedList(new ArrayList<>());
        /** The user's invite code, and the red packets held for the user (title, money, addtime). */
        public String inviteCode = "";
        public final List<String[]> redPackets = Collections.synchronizedList(new ArrayList<>());
        /** Where the user lives and is, and the user's level. */
        public String city = "";
        public double latitude, longitude;
        public int level;
        /** A doctor (or, by role, a pharmacist): name, title, hospital, department, average minutes to reply. */
        public boolean doctor;
        public String docname = "", rolename = "医生", zhicheng = "", hospname = "", keshi = "";
        public int replyMinutes;
        /** Ids of the user's own doctors and pharmacists. */
        public final List<String> doctors = Collections.synchronizedList(new ArrayList<>());
    }

    /** A disease users choose at sign-up; the common ones are offered first, the others in a list. */
    public static class Disease {
        public final String diseaseid, diseasename, pinyinpaixu;
        public final boolean common;

        public Disease(String diseaseid, String diseasename, String pinyinpaixu, boolean common) {
            this.diseaseid = diseaseid;
            this.diseasename = diseasename;
            this.pinyinpaixu = pinyinpaixu;
            this.common = common;
        }

        /** The disease's symptoms, each with the users who report it. */
        public final List<Symptom> symptoms = Collections.synchronizedList(new ArrayList<>());
        /** Its complications (MybHelperRoutes), each with the users who have it. */
        public final List<Symptom> complications = Collections.synchronizedList(new ArrayList<>());
    }

    public static class Symptom {
        public final String sympid, name;
        public final List<String> users = Collections.synchronizedList(new ArrayList<>());

        public Symptom(String sympid, String name) {
            this.sympid = sympid;
            this.name = name;
        }
    }

    /**
     * A cure (leixing "2") or a drug ("1") for a disease, of a type, with the users who use it, the
     * topics and rooms about it, and its drug guide (section → text); the users who collected it
     * and what users rated and wrote of it, newest first (MybCureRoutes); each user's side effects
     * of it (user → side effect ids "3,7", MybMyRoutes) and the effect the user told the helper
     * (user → "0" unknown to "4" very good, MybHelperRoutes).
     */
    public static class Cure {
        public String cureid, curename, desc = "", disease = "", typeid = "", typename = "", leixing = "2";
        public final List<String> users = Collections.synchronizedList(new ArrayList<>());
        public final List<String> topics = Collections.synchronizedList(new ArrayList<>());
        public final List<String> rooms = Collections.synchronizedList(new ArrayList<>());
        public final Map<String, String> guide = Collections.synchronizedMap(new LinkedHashMap<>());
        public final List<String> favourites = Collections.synchronizedList(new ArrayList<>());
        public final List<MybCureRoutes.Rating> ratings = Collections.synchronizedList(new ArrayList<>());
        public final Map<String, String> sideEffects = new ConcurrentHashMap<>(), effects = new ConcurrentHashMap<>();
    }

    /**
     * A room (group chat): name, introduction (desc), label ids, place, the disease group and the
     * creator's position when it was made, its way of joining ("0" anyone, "1" by application,
     * "2" by invitation only), its owner, members' ids and switches (isallowopen, istop, ...).
     */
    public static class Room {
        public String roomid, roomname, desc = "", province = "", city = "", roomface = "", groupid = "",
                creator = "", entrance = "0", addtime = "";
        public double latitude, longitude;
        public final List<String> tags = Collections.synchronizedList(new ArrayList<>());
        public final List<String> members = Collections.synchronizedList(new ArrayList<>());
        public final Map<String, String> switches = new ConcurrentHashMap<>();
        /** What happened in the room, oldest first: who (userid), what (msg) and when. */
        public final List<String[]> news = Collections.synchronizedList(new ArrayList<>());
        /** The 4 digits users entered to meet in it face to face (MybMessageRoutes), none for the others. */
        public String facecode = "";
        /** Reports of the room (picture "") or of a picture said in it: picture, reason (ss133). */
        public final List<String[]> reports = Collections.synchronizedList(new ArrayList<>());
    }

    /** An application to join a room, with its text. */
    public static class Application {
        public String reqid, roomid, userid, text;
    }

    /** A room label (tagid, tagname, pinyin) of a label type such as 健康, 生活 or 运动. */
    public static class RoomLabel {
        public final String tagid, tagname, pinyin, type;

        public RoomLabel(String tagid, String tagname, String pinyin, String type) {
            this.tagid = tagid;
            this.tagname = tagname;
            this.pinyin = pinyin;
            this.type = type;
        }
    }

    /** A label users follow (tagid, tagname), of a type (symptoms, drugs, cures ...) and a disease group. */
    public static class Label {
        public final String tagid, tagname, typeid, typename, groupid;

        public Label(String tagid, String tagname, String typeid, String typename, String groupid) {
            this.tagid = tagid;
            this.tagname = tagname;
            this.typeid = typeid;
            this.typename = typename;
            this.groupid = groupid;
        }
    }

    /** A type of a disease (detail_id, its name), such as 2型糖尿病 (MybHelperRoutes). */
    public static class DiseaseDetail {
        public final String diseaseid, detail_id, disease_detail_name;

        public DiseaseDetail(String diseaseid, String detail_id, String disease_detail_name) {
            this.diseaseid = diseaseid;
            this.detail_id = detail_id;
            this.disease_detail_name = disease_detail_name;
        }
    }

    /** A side effect of a cure or drug (MybHelperRoutes). */
    public static class SideEffect {
        public final String sideeffectid, sideeffectname;

        public SideEffect(String sideeffectid, String sideeffectname) {
            this.sideeffectid = sideeffectid;
            this.sideeffectname = sideeffectname;
        }
    }

    /** A hospital in a province and city (MybHelperRoutes). */
    public static class Hospital {
        public String hospid, hospname, province, city;
    }

    private static MybServer shared;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Function<Map<String, String>, Object>> routes = new LinkedHashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The start's notice text (ss25); none when empty. */
    public String notice = "";
    /** The newest app version (ss154). */
    public int versionCode = 1;
    public String versionName = "1.0";
    public final List<Disease> diseases = Collections.synchronizedList(new ArrayList<>());
    /** The 4-digit SMS code last sent to each phone, and the code last mailed to each e-mail address. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>(), mailCodes = new ConcurrentHashMap<>();
    public final List<Cure> cures = Collections.synchronizedList(new ArrayList<>());
    /** The feed's topics, newest first (MybFeedRoutes), and each user's last mood. */
    public final List<MybFeedRoutes.Topic> topics = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> moods = new ConcurrentHashMap<>();
    /** The size of each uploaded picture, by file name ("800x600"), and the picture, served at its name. */
    public final Map<String, String> imageSizes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** The rooms (MybRoomRoutes), the applications to join them, and the room labels to choose from. */
    public final List<Room> rooms = Collections.synchronizedList(new ArrayList<>());
    public final List<Application> applications = Collections.synchronizedList(new ArrayList<>());
    public final List<RoomLabel> roomLabels = Collections.synchronizedList(new ArrayList<>());
    /** The labels to follow (MybCureRoutes) and each user's followed label ids. */
    public final List<Label> labels = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, List<String>> followedLabels = new ConcurrentHashMap<>();
    /** The hospitals, disease types and side effects (MybHelperRoutes). */
    public final List<Hospital> hospitals = Collections.synchronizedList(new ArrayList<>());
    public final List<DiseaseDetail> diseaseTypes = Collections.synchronizedList(new ArrayList<>());
    public final List<SideEffect> sideEffects = Collections.synchronizedList(new ArrayList<>());
    /** The chat server (MybChatServer), which keeps what is said in the rooms. */
    public final MybChatServer chat;
    /** Each user's chat with the assistant (MybMessageRoutes), by user id. */
    public final Map<String, MybMessageRoutes.Assistant> assistants = new ConcurrentHashMap<>();

    public MybServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        MybStartRoutes.install(this);
        MybSignUpRoutes.install(this);
        MybRoomRoutes.install(this);
        MybFeedRoutes.install(this);
        MybFindRoutes.install(this);
        MybPeopleRoutes.install(this);
        MybCureRoutes.install(this);
        MybSearchRoutes.install(this);
        MybMyRoutes.install(this);
        MybHelperRoutes.install(this);
        chat = MybChatRoutes.install(this);
        MybMessageRoutes.install(this);
        MybShareRoutes.install(this);
        MybGroupRoutes.install(this);
    }

    /**
     * The one server of this JVM: the app reads its base URL once (ApiConfig), so every test
     * and the start command share it.
     */
    public static synchronized MybServer shared() throws IOException {
        if (shared == null) shared = new MybServer().start();
        return shared;
    }

    /** Answers an endpoint with the handler's reply (a map or a list) to the request's fields. */
    void route(String endpoint, Function<Map<String, String>, Object> handler) {
        routes.put(endpoint, handler);
    }

    /** The handler an endpoint has so far, for routes that answer some of its requests themselves. */
    Function<Map<String, String>, Object> handler(String endpoint) {
        return routes.get(endpoint);
    }

    public MybServer start() {
        http.start();
        return this;
    }

    /** The base URL to give the app, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public User addUser(String userid, String username, String password) {
        User u = new User();
        u.userid = userid;
        u.username = username;
        u.password = password;
        users.put(username, u);
        return u;
    }

    public Room addRoom(String roomid, String roomname, String groupid) {
        Room r = new Room();
        r.roomid = roomid;
        r.roomname = roomname;
        r.groupid = groupid;
        rooms.add(r);
        return r;
    }

    public Room roomById(String roomid) {
        synchronized (rooms) {
            for (Room r : rooms) {
                if (r.roomid.equals(roomid)) return r;
            }
        }
        return null;
    }

    public User userById(String userid) {
        for (User u : users.values()) {
            if (u.userid.equals(userid)) return u;
        }
        return null;
    }

    /** The requests received on one endpoint, oldest first. */
    public List<Request> received(String endpoint) {
        List<Request> list = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.endpoint.equals(endpoint)) list.add(r);
            }
        }
        return list;
    }

    /** Forgets the requests and the store, as a new server would have them. */
    public void reset() {
        received.clear();
        users.clear();
        notice = "";
        versionCode = 1;
        versionName = "1.0";
        smsCodes.clear();
        mailCodes.clear();
        MybSignUpRoutes.addDiseases(this);
        cures.clear();
        rooms.clear();
        applications.clear();
        MybRoomRoutes.addLabels(this);
        topics.clear();
        moods.clear();
        imageSizes.clear();
        images.clear();
        followedLabels.clear();
        assistants.clear();
        MybCureRoutes.addLabels(this);
        hospitals.clear();
        MybHelperRoutes.addDiseaseTypes(this);
        chat.reset();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.startsWith(PREFIX) && path.endsWith(SUFFIX)
                ? path.substring(PREFIX.length(), path.length() - SUFFIX.length()) : path;
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = Forms.readAll(exchange.getRequestBody());
        Map<String, String> params = Forms.parse(type, body, (file, bytes) -> {
            imageSizes.put(file, imageSize(bytes));
            images.put(file, bytes.getBytes(StandardCharsets.ISO_8859_1));
        });
        received.add(new Request(endpoint, params));
        Function<Map<String, String>, Object> route = routes.get(endpoint);
        byte[] image = route == null ? images.get(path.substring(1)) : null;
        byte[] answer = image != null ? image : route == null ? new byte[0] : gson.toJson(route.apply(params)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? "image/jpeg" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(route == null && image == null ? 404 : 200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The width and height ("800x600") of an uploaded picture, "0x0" when it is no picture. */
    private static String imageSize(String bytes) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes.getBytes(StandardCharsets.ISO_8859_1)));
            return image == null ? "0x0" : image.getWidth() + "x" + image.getHeight();
        } catch (IOException e) {
            return "0x0";
        }
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
