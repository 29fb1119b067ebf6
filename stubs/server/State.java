// Stands in for the app's own server (part of the local replacement server): the in-memory data,
// seeded from seed.json at start and changed by the requests.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Members, codes, messages, comments, favourites and search history are plain objects; the seeded
 * catalogue (cities, clubs with rooms and goods, ads, hot keywords, babies, skills) stays as the
 * seed's JSON objects. The server handles one request at a time while holding this object's lock;
 * a test that reads or changes the state from its own thread synchronizes on it too.
 */
public class State {

    /** Third-party login modes as the app sends them (LoginActivity): 1 WeChat, 2 Weibo, 3 QQ. */
    public static final String WECHAT = "1";
    public static final String WEIBO = "2";
    public static final String QQ = "3";

    /** Message types (enums.MessageType) and statuses (enums.MessageStatus). */
    public static final int MSG_ORDER = 1;
    public static final int MSG_BOOK_ME = 2;
    public static final int MSG_ACTIVITY = 3;
    public static final int MSG_ME_BOOK_BABY = 4;
    public static final int MSG_UNREAD = 1;
    public static final int MSG_READ = 2;

    public static class Member {
        public String memberid;
        public String telephone = "";
        /** md5 hex of the password, as the app sends it; "" when none is set (third-party sign-up). */
        public String password = "";
        public String nickname = "";
        public String headurl = "";
        /** "1" male, "2" female, "0" not given. */
        public String sex = "0";
        public String birthday = "";
        public String describe = "";
        public String cityid = "";
        public String pushset = "1";
        /** "2" for a baby (PersoninforBean.isBaby), else "1". */
        public String isbaby = "1";
        public String babyid = "";
        public String pushed = "";
        /** Wallet balance in yuan, e.g. "120.00" (Member/blance); orders paid from it lower it. */
        public String balance = "0.00";
        /** md5 hex of the withdrawal password, as the app sends it; "" while none is set. */
        public String cashpwd = "";
        /** "1" once the member verified a phone by SMS code (Member/auths), else "0". */
        public String isauth = "0";
        public String deviceid = "";
        public String createdate = "";
        /** Third-party ids by login mode. */
        public final Map<String, String> third = new HashMap<>();
        /** Phones this account held before another account took them over (its "history" phones). */
        public final Set<String> formerPhones = new HashSet<>();

        public boolean hasPassword() {
            return password.length() > 0;
        }
    }

    public static class Message {
        public String newsid;
        public String memberid;
        public int messagetype;
        public int messagestatus = MSG_UNREAD;
        public String title;
        public String content;
        public String createdate;
        public String eventid;
        public String nightclubtype;
    }

    public static class Comment {
        public String commentid;
        public String memberid;
        public String nightclubid;
        public String orderid = "";
        public int service;
        public int environment;
        public int facilities;
        public int health;
        /** "0" recommended, "1" not (EvaluateActivity). */
        public String recommend = "0";
        /** "0" something to improve, "1" nothing. */
        public String improve = "1";
        public String evaluatecontent = "";
        public String evaluatedate;
        public String evaluatereply = "";
        public String replydate = "";

        public double score() {
            return (service + environment + facilities + health) / 4.0;
        }
    }

    public static class SearchRecord {
        public String hid;
        public String memberid;
        public String cityid;
        public String keyword;
        public long time;
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final List<Member> members = new ArrayList<>();
    public final List<JsonObject> cities = new ArrayList<>();
    public final List<JsonObject> clubs = new ArrayList<>();
    public final List<JsonObject> ads = new ArrayList<>();
    public final List<JsonObject> hotKeywords = new ArrayList<>();
    public final List<JsonObject> babies = new ArrayList<>();
    public final List<JsonObject> skills = new ArrayList<>();
    /** Goods menus by name; a club names its menu ("menu"). */
    public final JsonObject menus;
    /** KTV time slots used by clubs that list none of their own. */
    public final JsonArray timeslots;
    public final List<Message> messages = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<SearchRecord> searches = new ArrayList<>();
    /** Favourite club ids by member id, newest first. */
    public final Map<String, List<String>> favorites = new HashMap<>();
    /** Uploaded and generated files by name, served under /files/. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    public int versionCode;
    public String versionName;
    public String versionDescribe;

    /** Last SMS code made for each phone. */
    private final Map<String, String> codes = new HashMap<>();
    /** Phones whose code was checked by Member/relatedlist, so that a reset may follow. */
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Random random = new Random();

    private State(JsonObject seed) {
        JsonObject version = seed.getAsJsonObject("version");
        versionCode = version.get("code").getAsInt();
        versionName = version.get("name").getAsString();
        versionDescribe = version.get("describe").getAsString();
        addAll(cities, seed.getAsJsonArray("cities"));
        addAll(clubs, seed.getAsJsonArray("clubs"));
        addAll(ads, seed.getAsJsonArray("ads"));
        addAll(hotKeywords, seed.getAsJsonArray("hotkeywords"));
        addAll(babies, seed.getAsJsonArray("babies"));
        addAll(skills, seed.getAsJsonArray("skills"));
        menus = seed.getAsJsonObject("menus");
        timeslots = seed.getAsJsonArray("timeslots");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            Member member = new Member();
            member.memberid = m.get("memberid").getAsString();
            member.telephone = str(m, "telephone");
            member.password = m.has("password") ? md5(str(m, "password")) : "";
            member.nickname = str(m, "nickname");
            member.headurl = str(m, "headurl");
            member.sex = m.has("sex") ? str(m, "sex") : "0";
            member.birthday = str(m, "birthday");
            member.describe = str(m, "describe");
            member.cityid = str(m, "cityid");
            member.createdate = str(m, "createdate");
            member.balance = m.has("balance") ? str(m, "balance") : member.balance;
            if (m.has("babyid")) {
                member.isbaby = "2";
                member.babyid = str(m, "babyid");
                seen("baby", member.babyid);
            }
            if (m.has("third")) {
                for (Map.Entry<String, JsonElement> t : m.getAsJsonObject("third").entrySet()) {
                    member.third.put(t.getKey(), t.getValue().getAsString());
                }
            }
            members.add(member);
            seen("member", member.memberid);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = new Comment();
            comment.commentid = nextId("comment");
            comment.memberid = str(c, "memberid");
            comment.nightclubid = str(c, "nightclubid");
            comment.service = c.get("service").getAsInt();
            comment.environment = c.get("environment").getAsInt();
            comment.facilities = c.get("facilities").getAsInt();
            comment.health = c.get("health").getAsInt();
            comment.recommend = str(c, "recommend");
            comment.improve = str(c, "improve");
            comment.evaluatecontent = str(c, "evaluatecontent");
            comment.evaluatedate = str(c, "evaluatedate");
            comment.evaluatereply = str(c, "evaluatereply");
            comment.replydate = str(c, "replydate");
            comments.add(comment);
        }
        for (JsonObject club : clubs) {
            seen("club", str(club, "nightclubid"));
        }
    }

    static State load(InputStream in) {
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path next to server.LocalServer");
        }
        try {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            State state = new State(new JsonParser().parse(reader).getAsJsonObject());
            reader.close();
            return state;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void addAll(List<JsonObject> into, JsonArray from) {
        if (from != null) {
            for (JsonElement e : from) {
                into.add(e.getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------- ids, dates, helpers

    /** Next id of a kind ("member", "news", "comment", "order", ...): one more than the highest seen. */
    public synchronized String nextId(String kind) {
        Integer last = counters.get(kind);
        int next = last == null ? 1 : last + 1;
        counters.put(kind, next);
        return String.valueOf(next);
    }

    private void seen(String kind, String id) {
        try {
            int n = Integer.parseInt(id);
            Integer last = counters.get(kind);
            if (last == null || n > last) {
                counters.put(kind, n);
            }
        } catch (NumberFormatException ignored) {
            // a non-numeric seed id does not move the counter
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    public static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- members

    public Member memberById(String memberid) {
        for (Member m : members) {
            if (m.memberid.equals(memberid)) {
                return m;
            }
        }
        return null;
    }

    /** The member who holds this phone now. */
    public Member memberByPhone(String telephone) {
        if (telephone == null || telephone.length() == 0) {
            return null;
        }
        for (Member m : members) {
            if (telephone.equals(m.telephone)) {
                return m;
            }
        }
        return null;
    }

    public Member memberByThird(String loginmode, String thirdid) {
        if (thirdid == null || thirdid.length() == 0) {
            return null;
        }
        for (Member m : members) {
            if (thirdid.equals(m.third.get(loginmode))) {
                return m;
            }
        }
        return null;
    }

    /** The current holder of the phone first, then the accounts that held it before. */
    public List<Member> membersRelatedTo(String telephone) {
        List<Member> list = new ArrayList<>();
        Member holder = memberByPhone(telephone);
        if (holder != null) {
            list.add(holder);
        }
        for (Member m : members) {
            if (m != holder && m.formerPhones.contains(telephone)) {
                list.add(m);
            }
        }
        return list;
    }

    public Member addMember(String telephone, String md5Password, String nickname, String headurl) {
        Member m = new Member();
        m.memberid = nextId("member");
        m.telephone = telephone;
        m.password = md5Password == null ? "" : md5Password;
        m.nickname = nickname == null || nickname.length() == 0
                ? "用户" + telephone.substring(Math.max(0, telephone.length() - 4)) : nickname;
        m.headurl = headurl == null ? "" : headurl;
        m.createdate = now();
        // Every member has a baby record id, which a baby application fills (BabyApi).
        m.babyid = nextId("baby");
        members.add(m);
        return m;
    }

    /**
     * Gives the phone to the member; an account that held it keeps it as a former phone, and so does
     * this member for the phone it had.
     */
    public void movePhone(Member to, String telephone) {
        if (telephone.equals(to.telephone)) {
            return;
        }
        Member holder = memberByPhone(telephone);
        if (holder != null) {
            holder.formerPhones.add(telephone);
            holder.telephone = "";
        }
        if (to.telephone.length() > 0) {
            to.formerPhones.add(to.telephone);
        }
        to.formerPhones.remove(telephone);
        to.telephone = telephone;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a 4-digit code for the phone, keeps it and prints it where the real server would text it. */
    public String makeCode(String telephone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(telephone, code);
        System.out.println("[server] SMS code for " + telephone + ": " + code);
        return code;
    }

    /** The last code made for the phone and not yet used, or null. */
    public String lastCode(String telephone) {
        return codes.get(telephone);
    }

    /** True when the code is the phone's current one; a matching code is used up. */
    public boolean useCode(String telephone, String code) {
        String expected = codes.get(telephone);
        if (expected != null && expected.equals(code)) {
            codes.remove(telephone);
            return true;
        }
        return false;
    }

    public void markVerified(String telephone) {
        verifiedPhones.add(telephone);
    }

    /** True once per verification: the mark is cleared when read. */
    public boolean takeVerified(String telephone) {
        return verifiedPhones.remove(telephone);
    }

    // ---------------------------------------------------------------- messages

    /**
     * Adds a message to a member's list, e.g. when an order is placed for a club (MSG_ORDER, eventid
     * = order id) or a baby is booked (MSG_BOOK_ME to the baby, MSG_ME_BOOK_BABY to the customer).
     */
    public Message addMessage(String memberid, int type, String title, String content, String eventid, String nightclubtype) {
        Message m = new Message();
        m.newsid = nextId("news");
        m.memberid = memberid;
        m.messagetype = type;
        m.title = title;
        m.content = content;
        m.createdate = now();
        m.eventid = eventid == null ? "" : eventid;
        m.nightclubtype = nightclubtype == null ? "" : nightclubtype;
        messages.add(m);
        return m;
    }

    // ---------------------------------------------------------------- catalogue

    /** A city by its id or its city code. */
    public JsonObject city(String idOrCode) {
        if (idOrCode == null || idOrCode.length() == 0) {
            return null;
        }
        for (JsonObject c : cities) {
            if (idOrCode.equals(str(c, "cityid")) || idOrCode.equals(str(c, "citycode"))) {
                return c;
            }
        }
        return null;
    }

    public JsonObject club(String nightclubid) {
        for (JsonObject c : clubs) {
            if (str(c, "nightclubid").equals(nightclubid)) {
                return c;
            }
        }
        return null;
    }

    /** A room (table or KTV room type) by id, in any club. */
    public JsonObject room(String roomid) {
        for (JsonObject c : clubs) {
            for (JsonElement e : c.getAsJsonArray("rooms")) {
                if (str(e.getAsJsonObject(), "roomid").equals(roomid)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The club a room belongs to. */
    public JsonObject clubOfRoom(String roomid) {
        for (JsonObject c : clubs) {
            for (JsonElement e : c.getAsJsonArray("rooms")) {
                if (str(e.getAsJsonObject(), "roomid").equals(roomid)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The goods types of a club's menu, each with its "goods". */
    public JsonArray goodsTypes(JsonObject club) {
        JsonArray menu = menus.getAsJsonArray(str(club, "menu"));
        return menu == null ? new JsonArray() : menu;
    }

    public List<Comment> commentsOf(String nightclubid) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).nightclubid.equals(nightclubid)) {
                list.add(comments.get(i));
            }
        }
        return list;
    }

    /** The comment left for an order, or null while the order is not evaluated. */
    public Comment commentForOrder(String orderid) {
        if (orderid == null || orderid.length() == 0) {
            return null;
        }
        for (Comment c : comments) {
            if (orderid.equals(c.orderid)) {
                return c;
            }
        }
        return null;
    }

    public List<String> favoritesOf(String memberid) {
        List<String> list = favorites.get(memberid);
        if (list == null) {
            list = new ArrayList<>();
            favorites.put(memberid, list);
        }
        return list;
    }

    // ---------------------------------------------------------------- files

    /** Keeps an uploaded file and returns its name, served as /files/NAME. */
    public String saveFile(byte[] data, String fileName, String contentType) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            ext = fileName.substring(fileName.lastIndexOf('.'));
        }
        String name = "up" + nextId("file") + ext;
        files.put(name, new StoredFile(contentType == null ? "application/octet-stream" : contentType, data));
        return name;
    }
}
