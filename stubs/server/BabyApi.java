// Stands in for the app's own server (part of the local replacement server): the "baby" (companion)
// endpoints and pages, i.e. the city's babies with filters, a baby's profile, favourites, reports and
// the blacklist, booking a baby and paying the deposit, the bookings on both sides (pages) with the
// baby's answer, applying to be a baby (identity, pictures, video) and the review of it, going on and
// off duty, and the baby's photos and videos.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Holds babies, bookings and reports in lists kept by this object, filled at construction from the
 * seeded baby records of the shared state. Every member without a baby id gets one at that point,
 * and a member's empty baby record is created the first time it is looked up. handle answers the
 * routes that need no login first. The routes that carry a babyid go to ownRecord. The remaining
 * routes need a known memberid, and the Mys routes answer HTML pages instead of JSON failures. A
 * booking starts unpaid and becomes paid through a balance payment or notifyPaid; answer then
 * moves a paid booking to accepted, or an unpaid or paid one to refused. decide and notifyPaid
 * synchronize on the state object while they change records.
 */
public class BabyApi implements LocalServer.Area {

    /** Application states as Baby/applystatus answers them (ApplyBabyStatusResponse). */
    public static final int APPLY_NONE = -1;
    public static final int APPLY_PENDING = 0;
    public static final int APPLY_APPROVED = 1;
    public static final int APPLY_REFUSED = 2;

    /** Review states of a photo or video (enums.BabySourceState). */
    public static final int RES_WAIT = 2;
    public static final int RES_OK = 3;
    public static final int RES_REFUSED = 4;

    /** Booking states. The baby's answer (page handler refuseOrder) sends ACCEPTED or REFUSED. */
    public static final int BOOK_UNPAID = 1;
    public static final int BOOK_PAID = 2;
    public static final int BOOK_ACCEPTED = 3;
    public static final int BOOK_REFUSED = 4;
    private static final String[] BOOK_LABELS = {"", "待支付", "待接单", "已接单", "已拒绝"};

    /** The deposit is this share of the booking's price, rounded up to a whole yuan (BookBabyItmeView). */
    private static final BigDecimal DEPOSIT_RATE = new BigDecimal("0.05");

    private static final Pattern TIME = Pattern.compile("^([01]\\d|2[0-3]):[0-5]\\d$");
    /** The booking screen writes month and day without zero padding, e.g. 2017-3-5. */
    private static final Pattern DATE = Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}$");
    private static final Pattern CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /** A photo ("1") or video ("2") of a baby. */
    public static class Resource {
        public String imgid;
        public String type;
        public String file;
        /** The video's cover picture; the file itself for a photo. */
        public String cover;
        public int reviewstate = RES_WAIT;
        public String refuseCase = "";
    }

    /** A baby: the member's baby record, filled by the application and the baby's own edits. */
    public static class Baby {
        public String babyid;
        public String memberid;
        public String sex = "";
        public String age = "";
        public String height = "";
        public String weight = "";
        public String price = "";
        public String cityid = "";
        public String province = "";
        public String provinceid = "";
        public Double latitude;
        public Double longitude;
        /** "1" on duty, "2" off. */
        public String iswork = "2";
        public final List<String> skills = new ArrayList<>();
        public String drinker = "";
        public String drinkervalue = "";
        public String text = "";
        public String head = "";
        public String truename = "";
        public String cardcode = "";
        public String cardz = "";
        public String cardf = "";
        public String cardsc = "";
        public int apply = APPLY_NONE;
        public String refuseReason = "";
        public final List<Resource> resources = new ArrayList<>();
        /** Members who made the baby a favourite, and members who blacklisted it. */
        public final Set<String> fans = new HashSet<>();
        public final Set<String> blockedBy = new HashSet<>();
    }

    /** A member's booking of a baby. */
    public static class Booking {
        public String orderid;
        public String memberid;
        public String babyid;
        public String skill;
        public String invitedate;
        public String starttime;
        public String endtime;
        public int length;
        public String telephone;
        public String address;
        public String longitude;
        public String latitude;
        public String message;
        public BigDecimal orderprice;
        public BigDecimal deposit;
        public int status = BOOK_UNPAID;
        public int paytype;
        public int pendingPaytype;
        public String reason = "";
        public String createdate;
    }

    /** A report about a baby (Baby/reports). */
    public static class Report {
        public String babyid;
        public String memberid;
        public String content;
        public String telephone;
        public String createdate;
    }

    private final State state;
    private final List<Baby> babies = new ArrayList<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();

    BabyApi(LocalServer server) {
        state = server.state();
        for (JsonObject seed : state.babies) {
            babies.add(seeded(seed));
        }
        for (State.Member m : state.members) {
            if (m.babyid.length() == 0) {
                m.babyid = state.nextId("baby");
            }
        }
        server.route(this, "Baby/lists", "Baby/babyskilllist", "Baby/infos", "Baby/collection", "Baby/reports",
                "Baby/pullBack", "Baby/addorder", "Baby/payorder", "Baby/imuserinfo", "Baby/addidentity",
                "Baby/addidentityimg", "Baby/imageadd", "Baby/resupload", "Baby/applystatus", "Baby/ordernum",
                "Baby/updwork", "Baby/img_dels", "Baby/upd_infos", "Baby/nowlocation", "Mys/invitemyorder",
                "Mys/invitemyorderinfo", "Mys/myinviteorder", "Mys/myinviteorderinfo", "Mys/auditfail",
                "Mys/babyapplyknown", "Mys/babyKnow", "Mys/Login_PartnerChange", "Mys/Reply",
                "ActiveShare/babydetailShare");
    }

    /** The baby area of a server, for tests. */
    public static BabyApi of(LocalServer server) {
        return server.area(BabyApi.class);
    }

    private Baby seeded(JsonObject s) {
        Baby b = new Baby();
        b.babyid = State.str(s, "babyid");
        b.memberid = State.str(s, "memberid");
        b.sex = State.str(s, "sex");
        b.age = State.str(s, "age");
        b.height = State.str(s, "height");
        b.weight = State.str(s, "weight");
        b.price = State.str(s, "price");
        b.cityid = State.str(s, "cityid");
        b.province = State.str(s, "province");
        b.provinceid = State.str(s, "provinceid");
        b.latitude = s.has("latitude") ? s.get("latitude").getAsDouble() : null;
        b.longitude = s.has("longitude") ? s.get("longitude").getAsDouble() : null;
        b.iswork = State.str(s, "iswork");
        for (JsonElement e : s.getAsJsonArray("skills")) {
            b.skills.add(e.getAsString());
        }
        b.drinker = State.str(s, "drinker");
        b.drinkervalue = State.str(s, "drinkervalue");
        b.text = State.str(s, "text");
        b.head = State.str(s, "head");
        b.truename = State.str(s, "truename");
        b.cardcode = State.str(s, "cardcode");
        b.apply = APPLY_APPROVED;
        if (s.has("pictures")) {
            for (JsonElement e : s.getAsJsonArray("pictures")) {
                b.resources.add(resource("1", e.getAsString(), e.getAsString(), RES_OK));
            }
        }
        if (s.has("videos")) {
            for (JsonElement e : s.getAsJsonArray("videos")) {
                b.resources.add(resource("2", e.getAsString(), b.head, RES_OK));
            }
        }
        return b;
    }

    private Resource resource(String type, String file, String cover, int reviewstate) {
        Resource r = new Resource();
        r.imgid = state.nextId("babyres");
        r.type = type;
        r.file = file;
        r.cover = cover;
        r.reviewstate = reviewstate;
        return r;
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Baby/lists":
                return list(req);
            case "Baby/babyskilllist":
                return skillList(req);
            case "Baby/infos":
                return info(req);
            case "Baby/imuserinfo":
                return imUsers(req);
            case "Baby/payorder":
                return pay(req);
            case "Mys/babyapplyknown":
                return agreementPage(req);
            case "Mys/babyKnow":
                return noticePage(req);
            case "ActiveShare/babydetailShare":
                return sharePage(req);
            default:
                break;
        }
        if (req.route.equals("Baby/addidentityimg") || req.route.equals("Baby/imageadd")
                || req.route.equals("Baby/resupload") || req.route.equals("Baby/updwork")
                || req.route.equals("Baby/img_dels") || req.route.equals("Baby/upd_infos")
                || req.route.equals("Baby/nowlocation") || req.route.equals("Mys/Login_PartnerChange")) {
            Baby b = byId(req.p("babyid"));
            if (b == null) {
                return req.route.startsWith("Mys/") ? Reply.notFound("baby " + req.p("babyid"))
                        : Reply.fail(req, 0, "伴伴不存在");
            }
            return ownRecord(req, b);
        }
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return req.route.startsWith("Mys/") ? Reply.html(Pages.page("请先登录", "<p>请先登录</p>"))
                    : Reply.fail(req, 0, "请先登录");
        }
        switch (req.route) {
            case "Baby/collection":
                return collect(req, m);
            case "Baby/reports":
                return report(req, m);
            case "Baby/pullBack":
                return pullBack(req, m);
            case "Baby/addorder":
                return book(req, m);
            case "Baby/addidentity":
                return addIdentity(req, m);
            case "Baby/applystatus":
                return applyStatus(req, m);
            case "Baby/ordernum":
                return orderNum(req, m);
            case "Mys/invitemyorder":
                return invitationsPage(req, m);
            case "Mys/invitemyorderinfo":
                return invitationPage(req, m);
            case "Mys/myinviteorder":
                return myBookingsPage(req, m);
            case "Mys/myinviteorderinfo":
                return myBookingPage(req, m);
            case "Mys/Reply":
                return reviewsPage(req, m);
            default:
                return auditFailPage(req, m);
        }
    }

    private Reply ownRecord(Req req, Baby b) {
        switch (req.route) {
            case "Baby/addidentityimg":
                return addIdentityImages(req, b);
            case "Baby/imageadd":
                return submitApplication(req, b);
            case "Baby/resupload":
                return upload(req, b);
            case "Baby/updwork":
                return updateWork(req, b);
            case "Baby/img_dels":
                return deleteResource(req, b);
            case "Baby/upd_infos":
                return detail(req, b);
            case "Baby/nowlocation":
                return location(req, b);
            default:
                return profilePage(req, b);
        }
    }

    // ---------------------------------------------------------------- records

    /** The baby record of a baby id; a member's record is made on first use. */
    private Baby byId(String babyid) {
        if (babyid.length() == 0) {
            return null;
        }
        for (Baby b : babies) {
            if (b.babyid.equals(babyid)) {
                return b;
            }
        }
        for (State.Member m : state.members) {
            if (m.babyid.equals(babyid)) {
                return recordOf(m);
            }
        }
        return null;
    }

    /** The member's baby record, made (not applied) when the member has none yet. */
    private Baby recordOf(State.Member m) {
        for (Baby b : babies) {
            if (b.memberid.equals(m.memberid)) {
                return b;
            }
        }
        Baby b = new Baby();
        if (m.babyid.length() == 0) {
            m.babyid = state.nextId("baby");
        }
        b.babyid = m.babyid;
        b.memberid = m.memberid;
        babies.add(b);
        return b;
    }

    private Baby approved(String babyid) {
        Baby b = byId(babyid);
        return b != null && b.apply == APPLY_APPROVED ? b : null;
    }

    private String nickname(Baby b) {
        State.Member m = state.memberById(b.memberid);
        return m == null ? "" : m.nickname;
    }

    private String skillName(String code) {
        for (JsonObject s : state.skills) {
            if (State.str(s, "skillcode").equals(code)) {
                return State.str(s, "skillvalue");
            }
        }
        return "";
    }

    private String skillNames(Baby b) {
        StringBuilder sb = new StringBuilder();
        for (String code : b.skills) {
            sb.append(sb.length() == 0 ? "" : ",").append(skillName(code));
        }
        return sb.toString();
    }

    private static String distance(Baby b, Double lat, Double lng) {
        if (lat == null || lng == null || b.latitude == null || b.longitude == null) {
            return "";
        }
        return String.valueOf(Math.round(State.distanceMetres(lat, lng, b.latitude, b.longitude)));
    }

    // ---------------------------------------------------------------- browsing

    /**
     * Baby/lists: cityid (the city's id or code), sex (1 male, 2 female, 3 all), skill (skill codes
     * separated by commas: a baby with any of them), width (the list's column width in pixels),
     * longitude, latitude, page, pagesize. Approved babies of the city, those on duty first, then the
     * nearest.
     */
    private Reply list(Req req) {
        JsonObject city = state.city(req.p("cityid"));
        String sex = req.p("sex");
        Set<String> skills = new HashSet<>();
        for (String s : req.p("skill").split(",")) {
            if (s.trim().length() > 0) {
                skills.add(s.trim());
            }
        }
        final Double lat = req.coord("latitude");
        final Double lng = req.coord("longitude");
        List<Baby> found = new ArrayList<>();
        for (Baby b : babies) {
            if (b.apply != APPLY_APPROVED) {
                continue;
            }
            if (city != null && !b.cityid.equals(State.str(city, "cityid"))) {
                continue;
            }
            if (("1".equals(sex) || "2".equals(sex)) && !sex.equals(b.sex)) {
                continue;
            }
            if (!skills.isEmpty() && Collections.disjoint(skills, b.skills)) {
                continue;
            }
            found.add(b);
        }
        Collections.sort(found, new Comparator<Baby>() {
            @Override
            public int compare(Baby a, Baby b) {
                int work = ("1".equals(a.iswork) ? 0 : 1) - ("1".equals(b.iswork) ? 0 : 1);
                if (work != 0 || lat == null || lng == null) {
                    return work;
                }
                return Double.compare(a.latitude == null ? Double.MAX_VALUE : State.distanceMetres(lat, lng, a.latitude, a.longitude),
                        b.latitude == null ? Double.MAX_VALUE : State.distanceMetres(lat, lng, b.latitude, b.longitude));
            }
        });
        int width = req.intParam("width", 360);
        if (width < 1) {
            width = 360;
        }
        List<JsonObject> list = new ArrayList<>();
        for (Baby b : req.pageOf(found)) {
            JsonObject o = new JsonObject();
            o.addProperty("babyid", b.babyid);
            o.addProperty("nickname", nickname(b));
            o.addProperty("width", String.valueOf(width));
            o.addProperty("height", String.valueOf(width * 7 / 6));
            o.addProperty("iswork", b.iswork);
            o.addProperty("headurl", req.fileUrl(b.head));
            o.addProperty("distance", distance(b, lat, lng));
            o.addProperty("longitude", b.longitude == null ? "" : String.valueOf(b.longitude));
            o.addProperty("latitude", b.latitude == null ? "" : String.valueOf(b.latitude));
            list.add(o);
        }
        return Reply.okList(req, "获取成功", "babylist", list);
    }

    /** Baby/babyskilllist: the skills a baby can offer. */
    private Reply skillList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : state.skills) {
            JsonObject o = new JsonObject();
            o.addProperty("skillcode", State.str(s, "skillcode"));
            o.addProperty("skillvalue", State.str(s, "skillvalue"));
            list.add(o);
        }
        return Reply.okList(req, "获取成功", "skilllist", list);
    }

    private JsonArray media(Req req, Baby b, String type) {
        JsonArray a = new JsonArray();
        for (Resource r : b.resources) {
            if (r.type.equals(type) && r.reviewstate == RES_OK) {
                JsonObject o = new JsonObject();
                o.addProperty("affixurll", req.fileUrl(r.file));
                o.addProperty("imgurl", req.fileUrl(r.cover));
                a.add(o);
            }
        }
        return a;
    }

    /**
     * Baby/infos: memberid, babyid, width, longitude, latitude. An approved baby's profile with its
     * approved photos and videos, its fans, and whether the member made it a favourite ("1") or
     * blacklisted it ("1").
     */
    private Reply info(Req req) {
        Baby b = approved(req.p("babyid"));
        if (b == null) {
            return Reply.fail(req, 0, "该伴伴不存在");
        }
        String memberid = req.p("memberid");
        JsonObject o = new JsonObject();
        o.addProperty("babyid", b.babyid);
        o.addProperty("baby_memberid", b.memberid);
        o.addProperty("headurl", req.fileUrl(b.head));
        o.addProperty("nickname", nickname(b));
        o.addProperty("distance", distance(b, req.coord("latitude"), req.coord("longitude")));
        o.addProperty("babyheight", b.height);
        o.addProperty("latitude", b.latitude == null ? "" : String.valueOf(b.latitude));
        o.addProperty("longitude", b.longitude == null ? "" : String.valueOf(b.longitude));
        o.addProperty("sex", b.sex);
        o.addProperty("babyweigh", b.weight);
        o.addProperty("babyage", b.age);
        o.addProperty("price", b.price);
        o.addProperty("iswork", b.iswork);
        o.addProperty("collectionnum", String.valueOf(b.fans.size()));
        o.addProperty("iscollection", b.fans.contains(memberid) ? "1" : "0");
        o.addProperty("shareurl", req.page("ActiveShare/babydetailShare?babyid=" + b.babyid));
        o.addProperty("shielding", b.blockedBy.contains(memberid) ? "1" : "0");
        JsonArray skills = new JsonArray();
        for (String code : b.skills) {
            for (JsonObject s : state.skills) {
                if (State.str(s, "skillcode").equals(code)) {
                    JsonObject k = new JsonObject();
                    k.addProperty("skillcode", code);
                    k.addProperty("skillvalue", State.str(s, "skillvalue"));
                    k.addProperty("skillpoi", State.str(s, "skillpoi"));
                    skills.add(k);
                }
            }
        }
        o.add("skill", skills);
        o.add("opendegree", new JsonObject());
        JsonObject drinker = new JsonObject();
        drinker.addProperty("drinkercode", b.drinker);
        drinker.addProperty("drinkervalue", b.drinkervalue);
        o.add("drinker", drinker);
        o.add("picurl", media(req, b, "1"));
        o.add("videourl", media(req, b, "2"));
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("babyinfo", o);
        return Reply.json(reply);
    }

    /** Baby/collection: memberid, babyid, status (1 make a favourite, 2 no longer). */
    private Reply collect(Req req, State.Member m) {
        Baby b = approved(req.p("babyid"));
        if (b == null) {
            return Reply.fail(req, 0, "该伴伴不存在");
        }
        if ("1".equals(req.p("status"))) {
            b.fans.add(m.memberid);
            return Reply.json(Reply.ok(req, "收藏成功"));
        }
        if ("2".equals(req.p("status"))) {
            b.fans.remove(m.memberid);
            return Reply.json(Reply.ok(req, "已取消收藏"));
        }
        return Reply.fail(req, 0, "操作失败");
    }

    /** Baby/reports: babyid, reportcontent, memberid, telephone. */
    private Reply report(Req req, State.Member m) {
        Baby b = approved(req.p("babyid"));
        if (b == null) {
            return Reply.fail(req, 0, "该伴伴不存在");
        }
        if (!req.has("reportcontent")) {
            return Reply.fail(req, 0, "请填写举报内容");
        }
        Report r = new Report();
        r.babyid = b.babyid;
        r.memberid = m.memberid;
        r.content = req.p("reportcontent");
        r.telephone = req.p("telephone");
        r.createdate = State.now();
        reports.add(r);
        return Reply.json(Reply.ok(req, "举报成功,我们会尽快处理"));
    }

    /** Baby/pullBack: memberid, babyid, status ("1" blacklist the baby, "2" take it off the blacklist). */
    private Reply pullBack(Req req, State.Member m) {
        Baby b = approved(req.p("babyid"));
        if (b == null) {
            return Reply.fail(req, 0, "该伴伴不存在");
        }
        if ("1".equals(req.p("status"))) {
            b.blockedBy.add(m.memberid);
            return Reply.json(Reply.ok(req, "已拉黑"));
        }
        b.blockedBy.remove(m.memberid);
        return Reply.json(Reply.ok(req, "已取消拉黑"));
    }

    /** Baby/imuserinfo: memberids (one or more, comma separated). The chat name and picture of each member. */
    private Reply imUsers(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : req.p("memberids").split(",")) {
            State.Member m = state.memberById(id.trim());
            if (m == null) {
                continue;
            }
            Baby b = null;
            for (Baby x : babies) {
                if (x.memberid.equals(m.memberid) && x.apply == APPLY_APPROVED) {
                    b = x;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("babyid", b == null ? "" : b.babyid);
            o.addProperty("memberid", m.memberid);
            o.addProperty("imusernick", m.nickname);
            o.addProperty("imuserheadurl", req.fileUrl(b != null && b.head.length() > 0 ? b.head : m.headurl));
            list.add(o);
        }
        return Reply.okList(req, "获取成功", "userinfo", list);
    }

    // ---------------------------------------------------------------- bookings

    private static long minutes(String date, String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time);
            return d.getTime() / 60000L;
        } catch (ParseException e) {
            return -1;
        }
    }

    private boolean holdsTime(Booking k) {
        return k.status == BOOK_UNPAID || k.status == BOOK_PAID || k.status == BOOK_ACCEPTED;
    }

    private void tell(String memberid, int type, String title, String content, String orderid) {
        state.addMessage(memberid, type, title, content, orderid, "");
    }

    /**
     * Baby/addorder: memberid, babyid, skill, invitedate (yyyy-MM-dd), starttime (HH:mm), endtime, length
     * (hours), telephone, address, longitude, latitude, message, orderprice. Books an approved baby on
     * duty for one of its skills at a free time; the price is the baby's hourly price times the hours,
     * the deposit to pay 5% of it rounded up to a whole yuan. Both sides get a message.
     */
    private Reply book(Req req, State.Member m) {
        Baby b = approved(req.p("babyid"));
        if (b == null) {
            return Reply.fail(req, 0, "该伴伴不存在");
        }
        if (b.memberid.equals(m.memberid)) {
            return Reply.fail(req, 0, "不能邀约自己");
        }
        if (!"1".equals(b.iswork)) {
            return Reply.fail(req, 0, "该伴伴休息中,暂不接受邀约");
        }
        BigDecimal price = WalletApi.amount(b.price);
        if (price == null || price.signum() <= 0) {
            return Reply.fail(req, 0, "该伴伴暂未设置价格");
        }
        String skill = req.p("skill");
        if (!b.skills.contains(skill)) {
            return Reply.fail(req, 0, "请选择伴伴的技能");
        }
        String date = req.p("invitedate");
        String start = req.p("starttime");
        if (!DATE.matcher(date).matches() || !TIME.matcher(start).matches()) {
            return Reply.fail(req, 0, "请选择邀约时间");
        }
        int length = req.intParam("length", 0);
        if (length < 1) {
            return Reply.fail(req, 0, "请选择邀约时长");
        }
        long from = minutes(date, start);
        if (from < System.currentTimeMillis() / 60000L) {
            return Reply.fail(req, 0, "邀约时间已过,请重新选择");
        }
        long to = from + length * 60L;
        for (Booking k : bookings) {
            if (k.babyid.equals(b.babyid) && holdsTime(k)) {
                long kFrom = minutes(k.invitedate, k.starttime);
                if (from < kFrom + k.length * 60L && kFrom < to) {
                    return Reply.fail(req, 0, "该伴伴在所选时间已有邀约,请选择其他时间");
                }
            }
        }
        if (!AccountApi.isPhone(req.p("telephone"))) {
            return Reply.fail(req, 0, "请填写正确的手机号码");
        }
        if (!req.has("address")) {
            return Reply.fail(req, 0, "请选择邀约地点");
        }
        Booking k = new Booking();
        k.orderid = state.nextId("babyorder");
        k.memberid = m.memberid;
        k.babyid = b.babyid;
        k.skill = skill;
        k.invitedate = date;
        k.starttime = start;
        k.endtime = new SimpleDateFormat("HH:mm").format(new Date(to * 60000L));
        k.length = length;
        k.telephone = req.p("telephone");
        k.address = req.p("address");
        k.longitude = req.p("longitude");
        k.latitude = req.p("latitude");
        k.message = req.p("message");
        k.orderprice = price.multiply(BigDecimal.valueOf(length));
        k.deposit = k.orderprice.multiply(DEPOSIT_RATE).setScale(0, RoundingMode.UP);
        k.createdate = State.now();
        bookings.add(k);
        String when = date + " " + start + "-" + k.endtime + "(" + length + "小时," + skillName(skill) + ")";
        tell(b.memberid, State.MSG_BOOK_ME, "新的邀约", m.nickname + "邀约您" + when + ",地点:" + k.address, k.orderid);
        tell(m.memberid, State.MSG_ME_BOOK_BABY, "邀约已提交", "您已邀约" + nickname(b) + when + ",请支付预付款"
                + WalletApi.money(k.deposit) + "元。", k.orderid);
        JsonObject reply = Reply.ok(req, "邀约成功");
        reply.addProperty("orderid", k.orderid);
        return Reply.json(reply);
    }

    private Booking booking(String orderid) {
        for (Booking k : bookings) {
            if (k.orderid.equals(orderid)) {
                return k;
            }
        }
        return null;
    }

    /**
     * Baby/payorder: orderid, paymoney, paytype, paystate. Pays a booking's deposit: balance (6) at
     * once; WeChat (2) and Alipay (3) answer the payment parameters and the booking stays unpaid until
     * that payment is reported ({@link #notifyPaid}).
     */
    private Reply pay(Req req) {
        Booking k = booking(req.p("orderid"));
        if (k == null) {
            return Reply.fail(req, 0, "订单不存在");
        }
        if (k.status != BOOK_UNPAID) {
            return Reply.fail(req, 0, "该订单不是待支付订单");
        }
        int paytype = req.intParam("paytype", 0);
        switch (paytype) {
            case OrderApi.PAY_BALANCE:
                State.Member m = state.memberById(k.memberid);
                if (m == null || !WalletApi.debit(m, k.deposit)) {
                    return Reply.fail(req, 0, "余额不足");
                }
                paid(k, paytype);
                return Reply.json(Reply.ok(req, "支付成功"));
            case OrderApi.PAY_WECHAT:
            case OrderApi.PAY_ALIPAY:
                k.pendingPaytype = paytype;
                JsonObject reply = Reply.ok(req, "获取成功");
                reply.add("payinfo", OrderApi.payInfo(paytype, "BB" + k.orderid, k.deposit, "伴伴邀约预付款"));
                return Reply.json(reply);
            default:
                return Reply.fail(req, 0, "请选择支付方式");
        }
    }

    private void paid(Booking k, int paytype) {
        k.status = BOOK_PAID;
        k.paytype = paytype;
        k.pendingPaytype = 0;
        Baby b = byId(k.babyid);
        State.Member m = state.memberById(k.memberid);
        tell(k.memberid, State.MSG_ME_BOOK_BABY, "支付成功", "邀约预付款" + WalletApi.money(k.deposit)
                + "元已支付,等待伴伴接单。", k.orderid);
        if (b != null) {
            tell(b.memberid, State.MSG_BOOK_ME, "邀约已支付", (m == null ? "" : m.nickname) + "已支付邀约预付款,请及时处理。",
                    k.orderid);
        }
    }

    /**
     * The baby's answer to a booking made for it (sent through Goods/refund, see OrderApi): status 3
     * accepts a paid booking, which pays the deposit to the baby's balance; 4 refuses a waiting one,
     * with the reason, and a balance deposit goes back to the member who booked.
     */
    Reply answer(Req req, State.Member baby, String orderid, String status, String reason) {
        Booking k = booking(orderid);
        Baby b = k == null ? null : byId(k.babyid);
        if (b == null || !b.memberid.equals(baby.memberid)) {
            return Reply.fail(req, 0, "订单不存在");
        }
        if (String.valueOf(BOOK_ACCEPTED).equals(status)) {
            if (k.status != BOOK_PAID) {
                return Reply.fail(req, 0, k.status == BOOK_UNPAID ? "对方尚未支付预付款" : "该邀约已处理");
            }
            k.status = BOOK_ACCEPTED;
            WalletApi.credit(baby, k.deposit);
            tell(k.memberid, State.MSG_ME_BOOK_BABY, "伴伴已接单", nickname(b) + "已接受您" + k.invitedate + " "
                    + k.starttime + "的邀约。", k.orderid);
            return Reply.json(Reply.ok(req, "已接单"));
        }
        if (String.valueOf(BOOK_REFUSED).equals(status)) {
            if (k.status != BOOK_UNPAID && k.status != BOOK_PAID) {
                return Reply.fail(req, 0, "该邀约已处理");
            }
            if (k.status == BOOK_PAID && k.paytype == OrderApi.PAY_BALANCE) {
                State.Member m = state.memberById(k.memberid);
                if (m != null) {
                    WalletApi.credit(m, k.deposit);
                }
            }
            k.status = BOOK_REFUSED;
            k.pendingPaytype = 0;
            k.reason = reason;
            tell(k.memberid, State.MSG_ME_BOOK_BABY, "伴伴拒绝了邀约", nickname(b) + "拒绝了您" + k.invitedate + " "
                    + k.starttime + "的邀约" + (reason.length() > 0 ? ":" + reason : "。"), k.orderid);
            return Reply.json(Reply.ok(req, "已拒绝"));
        }
        return Reply.fail(req, 0, "操作失败");
    }

    // ---------------------------------------------------------------- applying

    /** Baby/addidentity: memberid, babyid, truename, cardcode (the ID card number). */
    private Reply addIdentity(Req req, State.Member m) {
        Baby b = recordOf(m);
        if (b.apply == APPLY_PENDING || b.apply == APPLY_APPROVED) {
            return Reply.fail(req, 0, b.apply == APPLY_PENDING ? "您的申请正在审核中" : "您已经是伴伴了");
        }
        if (!req.has("truename")) {
            return Reply.fail(req, 0, "请输入真实姓名");
        }
        if (!CARD.matcher(req.p("cardcode")).matches()) {
            return Reply.fail(req, 0, "身份证号码不正确");
        }
        b.truename = req.p("truename");
        b.cardcode = req.p("cardcode").toUpperCase();
        return Reply.json(Reply.ok(req, "提交成功"));
    }

    /**
     * Baby/addidentityimg: babyid and one or more of the files cardzimgurl (ID front), cardfimgurl (ID
     * back), cardscimgurl (ID held in hand), headurl (head picture). imgurl is the stored picture's URL.
     */
    private Reply addIdentityImages(Req req, Baby b) {
        if (b.apply == APPLY_PENDING) {
            return Reply.fail(req, 0, "您的申请正在审核中");
        }
        String last = null;
        for (String part : new String[]{"cardzimgurl", "cardfimgurl", "cardscimgurl", "headurl"}) {
            Req.Upload u = req.files.get(part);
            if (u == null || u.data.length == 0) {
                continue;
            }
            last = state.saveFile(u.data, u.fileName, u.contentType);
            switch (part) {
                case "cardzimgurl":
                    b.cardz = last;
                    break;
                case "cardfimgurl":
                    b.cardf = last;
                    break;
                case "cardscimgurl":
                    b.cardsc = last;
                    break;
                default:
                    b.head = last;
                    break;
            }
        }
        if (last == null) {
            return Reply.fail(req, 0, "请选择图片");
        }
        JsonObject o = Reply.ok(req, "上传成功");
        o.addProperty("imgurl", req.fileUrl(last));
        return Reply.json(o);
    }

    /**
     * Baby/resupload: babyid, type ("1" photo, "2" video), resource (the file). The upload waits for
     * review; res is the stored resource (ResBean).
     */
    private Reply upload(Req req, Baby b) {
        String type = req.p("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail(req, 0, "上传类型有误");
        }
        Req.Upload u = req.files.get("resource");
        if (u == null || u.data.length == 0) {
            return Reply.fail(req, 0, "请选择文件");
        }
        String name = state.saveFile(u.data, u.fileName, u.contentType);
        Resource r = resource(type, name, "1".equals(type) ? name : b.head, RES_WAIT);
        b.resources.add(r);
        JsonObject res = new JsonObject();
        res.addProperty("imgid", r.imgid);
        res.addProperty("affixurll", req.fileUrl(r.file));
        res.addProperty("imgurl", req.fileUrl(r.cover));
        res.addProperty("reviewstate", String.valueOf(r.reviewstate));
        res.addProperty("refuse_case", r.refuseCase);
        JsonObject o = Reply.ok(req, "上传成功");
        o.add("res", res);
        return Reply.json(o);
    }

    /**
     * Baby/imageadd: babyid. Sends the application for review: it needs the verified phone (Member/auths),
     * the identity, the three ID pictures and a head picture (a video is optional).
     */
    private Reply submitApplication(Req req, Baby b) {
        State.Member m = state.memberById(b.memberid);
        if (b.apply == APPLY_PENDING || b.apply == APPLY_APPROVED || m == null) {
            return Reply.fail(req, 0, b.apply == APPLY_APPROVED ? "您已经是伴伴了" : "您的申请正在审核中");
        }
        if (!"1".equals(m.isauth)) {
            return Reply.fail(req, 0, "请先验证手机号");
        }
        if (b.truename.length() == 0 || b.cardcode.length() == 0) {
            return Reply.fail(req, 0, "请填写身份信息");
        }
        if (b.cardz.length() == 0 || b.cardf.length() == 0 || b.cardsc.length() == 0) {
            return Reply.fail(req, 0, "请上传身份证照片");
        }
        if (b.head.length() == 0) {
            return Reply.fail(req, 0, "请上传头像");
        }
        b.apply = APPLY_PENDING;
        b.refuseReason = "";
        m.isbaby = "2";
        return Reply.json(Reply.ok(req, "提交成功,请等待审核"));
    }

    /** Baby/applystatus: memberid. -1 never applied, 0 under review, 1 approved, 2 refused. */
    private Reply applyStatus(Req req, State.Member m) {
        JsonObject o = Reply.ok(req, "获取成功");
        o.addProperty("applystatus", String.valueOf(recordOf(m).apply));
        return Reply.json(o);
    }

    /**
     * Baby/ordernum: memberid, babyid. For the Mine tab: applystatus on its scale (4 under review,
     * 5 approved, 6 refused, 1 not applied), the number of bookings waiting for the baby's answer and
     * whether it is on duty.
     */
    private Reply orderNum(Req req, State.Member m) {
        Baby b = recordOf(m);
        int waiting = 0;
        for (Booking k : bookings) {
            if (k.babyid.equals(b.babyid) && (k.status == BOOK_UNPAID || k.status == BOOK_PAID)) {
                waiting++;
            }
        }
        JsonObject o = Reply.ok(req, "获取成功");
        o.addProperty("applystatus", b.apply == APPLY_PENDING ? "4" : b.apply == APPLY_APPROVED ? "5"
                : b.apply == APPLY_REFUSED ? "6" : "1");
        o.addProperty("ordernum", String.valueOf(waiting));
        o.addProperty("iswork", b.iswork);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- the baby's own record

    /** Baby/updwork: babyid, iswork ("1" on duty, "2" off). Approved babies only. */
    private Reply updateWork(Req req, Baby b) {
        if (b.apply != APPLY_APPROVED) {
            return Reply.fail(req, 0, "您还不是伴伴");
        }
        String work = req.p("iswork");
        if (!"1".equals(work) && !"2".equals(work)) {
            return Reply.fail(req, 0, "操作失败");
        }
        b.iswork = work;
        return Reply.json(Reply.ok(req, "1".equals(work) ? "已上班" : "已下班"));
    }

    /** Baby/img_dels: babyid, imgid. Deletes one of the baby's photos or videos. */
    private Reply deleteResource(Req req, Baby b) {
        for (int i = 0; i < b.resources.size(); i++) {
            if (b.resources.get(i).imgid.equals(req.p("imgid"))) {
                b.resources.remove(i);
                return Reply.json(Reply.ok(req, "删除成功"));
            }
        }
        return Reply.fail(req, 0, "图片不存在");
    }

    /** Baby/upd_infos: babyid. The baby's own record with all its photos and videos and their review states. */
    private Reply detail(Req req, Baby b) {
        State.Member m = state.memberById(b.memberid);
        JsonObject city = state.city(b.cityid.length() > 0 ? b.cityid : m == null ? "" : m.cityid);
        JsonObject o = new JsonObject();
        o.addProperty("babyage", b.age);
        o.addProperty("babyheight", b.height);
        o.addProperty("babyid", b.babyid);
        o.addProperty("babyweigh", b.weight);
        o.addProperty("cardcode", b.cardcode);
        o.addProperty("cardfimgurl", req.fileUrl(b.cardf));
        o.addProperty("cardscimgurl", req.fileUrl(b.cardsc));
        o.addProperty("cardzimgurl", req.fileUrl(b.cardz));
        o.addProperty("city", State.str(city, "city"));
        o.addProperty("cityid", State.str(city, "cityid"));
        o.addProperty("drinker", b.drinkervalue);
        o.addProperty("guildname", "");
        o.addProperty("headurl", req.fileUrl(b.head));
        o.addProperty("nickname", nickname(b));
        o.addProperty("opendegree", "");
        o.addProperty("price", b.price);
        o.addProperty("province", b.province.length() > 0 ? b.province : State.str(city, "province"));
        o.addProperty("provinceid", b.provinceid.length() > 0 ? b.provinceid : State.str(city, "provinceid"));
        o.addProperty("sex", b.sex);
        o.addProperty("skill", skillNames(b));
        o.addProperty("telephone", m == null ? "" : m.telephone);
        o.addProperty("truename", b.truename);
        JsonArray imgs = new JsonArray();
        JsonArray videos = new JsonArray();
        for (Resource r : b.resources) {
            JsonObject x = new JsonObject();
            x.addProperty("imgid", r.imgid);
            x.addProperty("affixurll", req.fileUrl(r.file));
            if ("2".equals(r.type)) {
                x.addProperty("imgurl", req.fileUrl(r.cover));
                x.addProperty("reviewstate", String.valueOf(r.reviewstate));
                x.addProperty("refuse_case", r.refuseCase);
                videos.add(x);
            } else {
                x.addProperty("reviewstate", r.reviewstate);
                x.addProperty("refuse_case", r.refuseCase);
                imgs.add(x);
            }
        }
        o.add("imgs", imgs);
        o.add("videos", videos);
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("babyinfo", o);
        return Reply.json(reply);
    }

    /** Baby/nowlocation: babyid, longitude, latitude. Where the baby is now (for distances). */
    private Reply location(Req req, Baby b) {
        Double lat = req.coord("latitude");
        Double lng = req.coord("longitude");
        if (lat == null || lng == null) {
            return Reply.fail(req, 0, "定位失败");
        }
        b.latitude = lat;
        b.longitude = lng;
        return Reply.json(Reply.ok(req, "更新成功"));
    }

    // ---------------------------------------------------------------- pages

    private static final String BRIDGE = "function call(name,data){if(window.WebViewJavascriptBridge){"
            + "window.WebViewJavascriptBridge.callHandler(name,data);}}"
            + "function showMap(address,lat,lng){call('inviteMyorderMapClick',{address:address,latitude:lat,longitude:lng});}"
            + "function chat(account){call('IMChart',{im_account:account});}";

    private String bookingHtml(Req req, Booking k, String who, String detailRoute, String chatWith) {
        StringBuilder s = new StringBuilder();
        s.append("<div class=\"order\" id=\"order").append(Pages.esc(k.orderid)).append("\"><b>").append(Pages.esc(who))
                .append("</b> <span class=\"status\">").append(BOOK_LABELS[k.status]).append("</span><br>")
                .append(Pages.esc(k.invitedate)).append(" ").append(Pages.esc(k.starttime)).append("-")
                .append(Pages.esc(k.endtime)).append(" (").append(k.length).append("小时) · ")
                .append(Pages.esc(skillName(k.skill))).append(" · ¥").append(WalletApi.money(k.orderprice))
                .append(" <span class=\"muted\">预付¥").append(WalletApi.money(k.deposit)).append("</span><br>")
                .append(Pages.esc(k.address)).append("<br>");
        if (detailRoute != null) {
            s.append("<a class=\"button\" id=\"detail").append(Pages.esc(k.orderid)).append("\" href=\"")
                    .append(Pages.esc(req.page(detailRoute + "?orderid=" + k.orderid + "&memberid=" + req.p("memberid"))))
                    .append("\">详情</a>");
        }
        s.append("<a class=\"button\" href=\"javascript:showMap('").append(Pages.esc(Pages.js(k.address))).append("','")
                .append(Pages.esc(Pages.js(k.latitude))).append("','").append(Pages.esc(Pages.js(k.longitude)))
                .append("')\">地图</a>");
        s.append("<a class=\"button\" href=\"javascript:chat('").append(Pages.esc(Pages.js(chatWith)))
                .append("')\">聊天</a></div><hr>");
        return s.toString();
    }

    /** Paging links of a list page: page and pagesize as the lists use them. */
    private static String pager(Req req, String route, int shown, int total) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = req.intParam("pagesize", 10);
        size = size < 1 ? 10 : size;
        String link = route + "?memberid=" + req.p("memberid") + "&page=";
        StringBuilder s = new StringBuilder();
        if (page > 1) {
            s.append("<a class=\"button\" id=\"prev\" href=\"").append(Pages.esc(req.page(link + (page - 1))))
                    .append("\">上一页</a>");
        }
        if ((long) (page - 1) * size + shown < total) {
            s.append("<a class=\"button\" id=\"next\" href=\"").append(Pages.esc(req.page(link + (page + 1))))
                    .append("\">下一页</a>");
        }
        return s.toString();
    }

    private String customerName(Booking k) {
        State.Member m = state.memberById(k.memberid);
        return m == null ? "" : m.nickname;
    }

    /** Mys/invitemyorder?memberid= (or babyid=): the bookings made for this member's baby, newest first. */
    private Reply invitationsPage(Req req, State.Member m) {
        Baby b = recordOf(m);
        List<Booking> mine = new ArrayList<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (bookings.get(i).babyid.equals(b.babyid)) {
                mine.add(bookings.get(i));
            }
        }
        StringBuilder body = new StringBuilder("<h2>邀约我的</h2>");
        List<Booking> shown = req.pageOf(mine);
        if (shown.isEmpty()) {
            body.append("<p class=\"muted\">暂无邀约</p>");
        }
        for (Booking k : shown) {
            body.append(bookingHtml(req, k, customerName(k), "Mys/invitemyorderinfo", k.memberid));
        }
        body.append(pager(req, "Mys/invitemyorder", shown.size(), mine.size()));
        return Reply.html(Pages.page("邀约我的", body.toString(), BRIDGE));
    }

    /**
     * Mys/invitemyorderinfo?orderid=&memberid=: one booking made for this member's baby. While it waits,
     * the baby accepts (a paid one) or refuses it through the page handler refuseOrder with
     * {"status": "3" accept / "4" refuse, "reason": ...}.
     */
    private Reply invitationPage(Req req, State.Member m) {
        Booking k = booking(req.p("orderid"));
        if (k == null || !k.babyid.equals(recordOf(m).babyid)) {
            return Reply.notFound("order " + req.p("orderid"));
        }
        StringBuilder body = new StringBuilder("<h2>邀约详情</h2>");
        body.append(bookingHtml(req, k, customerName(k), null, k.memberid));
        body.append("<p>联系电话 ").append(Pages.esc(k.telephone)).append("</p>");
        if (k.message.length() > 0) {
            body.append("<p>留言 ").append(Pages.esc(k.message)).append("</p>");
        }
        if (k.status == BOOK_REFUSED && k.reason.length() > 0) {
            body.append("<p>拒绝原因 ").append(Pages.esc(k.reason)).append("</p>");
        }
        if (k.status == BOOK_UNPAID || k.status == BOOK_PAID) {
            if (k.status == BOOK_PAID) {
                body.append("<a class=\"button\" id=\"accept\" href=\"javascript:answer('").append(BOOK_ACCEPTED)
                        .append("')\">接单</a>");
            }
            body.append("<p><input id=\"reason\" placeholder=\"拒绝原因\"> <a class=\"button\" id=\"refuse\" ")
                    .append("href=\"javascript:answer('").append(BOOK_REFUSED).append("')\">拒绝</a></p>");
        }
        String script = BRIDGE + "function answer(status){var r=document.getElementById('reason');"
                + "call('refuseOrder',{status:status,reason:r?r.value:''});}";
        return Reply.html(Pages.page("邀约详情", body.toString(), script));
    }

    /** Mys/myinviteorder?memberid=: the bookings this member made, newest first. */
    private Reply myBookingsPage(Req req, State.Member m) {
        List<Booking> mine = new ArrayList<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (bookings.get(i).memberid.equals(m.memberid)) {
                mine.add(bookings.get(i));
            }
        }
        StringBuilder body = new StringBuilder("<h2>我的约单</h2>");
        List<Booking> shown = req.pageOf(mine);
        if (shown.isEmpty()) {
            body.append("<p class=\"muted\">暂无约单</p>");
        }
        for (Booking k : shown) {
            Baby b = byId(k.babyid);
            body.append(bookingHtml(req, k, b == null ? "" : nickname(b), "Mys/myinviteorderinfo",
                    b == null ? "" : b.memberid));
        }
        body.append(pager(req, "Mys/myinviteorder", shown.size(), mine.size()));
        return Reply.html(Pages.page("我的约单", body.toString(), BRIDGE));
    }

    /** Mys/myinviteorderinfo?orderid=&memberid=: one booking this member made. */
    private Reply myBookingPage(Req req, State.Member m) {
        Booking k = booking(req.p("orderid"));
        if (k == null || !k.memberid.equals(m.memberid)) {
            return Reply.notFound("order " + req.p("orderid"));
        }
        Baby b = byId(k.babyid);
        StringBuilder body = new StringBuilder("<h2>约单详情</h2>");
        body.append(bookingHtml(req, k, b == null ? "" : nickname(b), null, b == null ? "" : b.memberid));
        body.append("<p>订单号 ").append(Pages.esc(k.orderid)).append(" · 下单时间 ").append(Pages.esc(k.createdate))
                .append("</p>");
        if (k.status == BOOK_REFUSED && k.reason.length() > 0) {
            body.append("<p>拒绝原因 ").append(Pages.esc(k.reason)).append("</p>");
        }
        return Reply.html(Pages.page("约单详情", body.toString(), BRIDGE));
    }

    /** Mys/auditfail?memberid=: why the member's application was refused. */
    private Reply auditFailPage(Req req, State.Member m) {
        Baby b = recordOf(m);
        String body = b.apply == APPLY_REFUSED
                ? "<h2>审核未通过</h2><p id=\"reason\">" + Pages.esc(b.refuseReason) + "</p><p>请修改资料后重新申请。</p>"
                : "<h2>审核状态</h2><p id=\"reason\">" + (b.apply == APPLY_PENDING ? "您的申请正在审核中"
                : b.apply == APPLY_APPROVED ? "您已通过审核" : "您还没有提交申请") + "</p>";
        return Reply.html(Pages.page("审核结果", body));
    }

    /** Mys/babyapplyknown: the application agreement; its button calls the page handler babyapplyknownBack. */
    private Reply agreementPage(Req req) {
        String body = "<h2>伴伴认证协议</h2><ol><li>申请人须年满18周岁,提交本人真实有效的身份证件与照片。</li>"
                + "<li>视频与照片须为本人近期拍摄,审核通过后在伴伴资料中展示。</li>"
                + "<li>伴伴应遵守法律法规与平台规定,按约定时间地点提供陪伴服务。</li>"
                + "<li>预付款在伴伴接单后计入伴伴钱包,可申请提现。</li></ol>"
                + "<a class=\"button\" id=\"known\" href=\"javascript:known()\">我已知晓</a>";
        String script = "function known(){if(window.WebViewJavascriptBridge){"
                + "window.WebViewJavascriptBridge.callHandler('babyapplyknownBack',{});}}";
        return Reply.html(Pages.page("伴伴认证协议", body, script));
    }

    /**
     * Mys/Reply?memberid=: the reviews of the member's baby. No screen of the app writes one, so the
     * page has none to list.
     */
    private Reply reviewsPage(Req req, State.Member m) {
        return Reply.html(Pages.page("我的评价", "<h2>我的评价</h2><p class=\"muted\">暂无评价</p>"));
    }

    /** Mys/babyKnow: the notice for babies. */
    private Reply noticePage(Req req) {
        return Reply.html(Pages.page("伴伴须知", "<h2>伴伴须知</h2><ol><li>上班后才会出现在伴伴列表的前列并接受邀约。</li>"
                + "<li>收到邀约后请在邀约开始前接单或拒绝,拒绝已支付的邀约会退还对方的预付款。</li>"
                + "<li>请按约定时间到达约定地点,注意人身与财产安全。</li></ol>"));
    }

    /**
     * Mys/Login_PartnerChange?babyid=: the baby edits its profile (price per hour, age, height, weight,
     * drinking, skills, introduction); the form sends the fields back to this page with save=1.
     */
    private Reply profilePage(Req req, Baby b) {
        String notice = "";
        if ("1".equals(req.p("save"))) {
            BigDecimal price = WalletApi.amount(req.p("price"));
            if (price == null || price.signum() <= 0) {
                notice = "请填写正确的价格";
            } else {
                b.price = price.stripTrailingZeros().toPlainString();
                b.age = req.p("age");
                b.height = req.p("height");
                b.weight = req.p("weight");
                b.drinker = req.p("drinker");
                b.drinkervalue = "1".equals(b.drinker) ? "能喝酒" : "2".equals(b.drinker) ? "不喝酒" : "";
                b.text = req.p("text");
                b.skills.clear();
                for (JsonObject s : state.skills) {
                    String code = State.str(s, "skillcode");
                    if ("1".equals(req.p("skill" + code))) {
                        b.skills.add(code);
                    }
                }
                notice = "已保存";
            }
        }
        StringBuilder f = new StringBuilder("<h2>编辑资料</h2>");
        if (notice.length() > 0) {
            f.append("<p id=\"notice\">").append(notice).append("</p>");
        }
        f.append("<form id=\"profile\" method=\"get\" action=\"").append(Pages.esc(req.page("Mys/Login_PartnerChange")))
                .append("\"><input type=\"hidden\" name=\"babyid\" value=\"").append(Pages.esc(b.babyid)).append("\">")
                .append("<input type=\"hidden\" name=\"save\" value=\"1\">");
        String[][] fields = {{"price", "价格(元/小时)", b.price}, {"age", "年龄", b.age}, {"height", "身高(cm)", b.height},
                {"weight", "体重(kg)", b.weight}};
        for (String[] x : fields) {
            f.append("<p>").append(x[1]).append(" <input name=\"").append(x[0]).append("\" value=\"")
                    .append(Pages.esc(x[2])).append("\"></p>");
        }
        f.append("<p>喝酒 <select name=\"drinker\"><option value=\"1\"").append("1".equals(b.drinker) ? " selected" : "")
                .append(">能喝酒</option><option value=\"2\"").append("2".equals(b.drinker) ? " selected" : "")
                .append(">不喝酒</option></select></p><p>技能 ");
        for (JsonObject s : state.skills) {
            String code = State.str(s, "skillcode");
            f.append("<label><input type=\"checkbox\" name=\"skill").append(Pages.esc(code)).append("\" value=\"1\"")
                    .append(b.skills.contains(code) ? " checked" : "").append(">").append(Pages.esc(State.str(s, "skillvalue")))
                    .append("</label> ");
        }
        f.append("</p><p>介绍 <input name=\"text\" value=\"").append(Pages.esc(b.text)).append("\"></p>")
                .append("<input type=\"submit\" value=\"保存\"></form>");
        return Reply.html(Pages.page("编辑资料", f.toString()));
    }

    /** ActiveShare/babydetailShare?babyid=: a baby's shared profile. */
    private Reply sharePage(Req req) {
        Baby b = approved(req.p("babyid"));
        if (b == null) {
            return Reply.notFound("baby " + req.p("babyid"));
        }
        StringBuilder s = new StringBuilder();
        s.append("<h2>").append(Pages.esc(nickname(b))).append("</h2><img src=\"").append(Pages.esc(req.fileUrl(b.head)))
                .append("\" width=\"100%\"><p>").append(Pages.esc(b.age)).append("岁 · ").append(Pages.esc(b.height))
                .append("cm · ¥").append(Pages.esc(b.price)).append("/小时</p><p>技能 ").append(Pages.esc(skillNames(b)))
                .append("</p><p>").append(Pages.esc(b.text)).append("</p>");
        return Reply.html(Pages.page(nickname(b), s.toString()));
    }

    // ---------------------------------------------------------------- for tests (the reviewer's and the pay services' side)

    /**
     * The reviewer decides the member's pending application and the baby's photos and videos waiting
     * for review: approved, the member becomes a listed baby (off duty until it goes on duty);
     * refused, the application and the waiting uploads are refused. False when nothing waited.
     */
    public boolean decide(String memberid, boolean approve) {
        synchronized (state) {
            State.Member m = state.memberById(memberid);
            if (m == null) {
                return false;
            }
            Baby b = recordOf(m);
            boolean decided = false;
            for (Resource r : b.resources) {
                if (r.reviewstate == RES_WAIT) {
                    r.reviewstate = approve ? RES_OK : RES_REFUSED;
                    r.refuseCase = approve ? "" : "内容不符合要求";
                    decided = true;
                }
            }
            if (b.apply == APPLY_PENDING) {
                decided = true;
                if (approve) {
                    b.apply = APPLY_APPROVED;
                    b.cityid = b.cityid.length() > 0 ? b.cityid : m.cityid;
                    b.sex = "1".equals(m.sex) || "2".equals(m.sex) ? m.sex : b.sex;
                } else {
                    b.apply = APPLY_REFUSED;
                    b.refuseReason = "资料不符合要求,请上传清晰的本人证件照片和视频";
                }
            }
            return decided;
        }
    }

    /** Reports the WeChat or Alipay payment of a booking's deposit that asked for one; false otherwise. */
    public boolean notifyPaid(String orderid) {
        synchronized (state) {
            Booking k = booking(orderid);
            if (k == null || k.status != BOOK_UNPAID || k.pendingPaytype == 0) {
                return false;
            }
            paid(k, k.pendingPaytype);
            return true;
        }
    }
}
