// Stands in for the app's own server (part of the local replacement server): the venue order
// endpoints, i.e. booking a room or table, the drinks menu, placing orders (with drinks, zero-deposit,
// gifts), discount ("preferential") orders, paying, the order lists and details, and cancelling,
// refunding and deleting orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderApi implements LocalServer.Area {

    /** Order statuses (enums.OrderStatus). */
    public static final int WAIT_TO_PAY = 1;
    public static final int PAYED = 2;
    public static final int OFFLINE_PAY = 3;
    public static final int CANCELED = 4;
    public static final int CONFIRMED = 5;
    public static final int OFFLINE_CONFIRMED = 6;
    public static final int REFUSE_ORDER = 7;
    public static final int APPLY_REFUSE = 8;
    public static final int ALREADY_REFOUND = 9;
    public static final int REFUSE_REFOUND = 10;
    public static final int ORDER_OVER = 12;
    public static final int ADD_OR_GIVE_OVER = 13;
    public static final int ALREADY_EVALUATE = 14;

    /** Discount order statuses (enums.DiscountOrderStatus). */
    public static final int PREFER_WAIT_TO_PAY = 1;
    public static final int PREFER_PAYED = 2;
    public static final int PREFER_APPLY_REFUSE = 3;
    public static final int PREFER_AGREED_REFUSE = 4;
    public static final int PREFER_REFUSE_REFUND = 5;
    public static final int PREFER_CANCELED = 6;
    public static final int PREFER_OVER = 7;

    /** Order types (enums.OrderType). */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_ZERO_ORDER = 2;
    public static final int TYPE_GIVE_ORDER = 4;
    public static final int TYPE_DISCOUNT_ORDER = 100;

    /** Pay types (enums.PayType). */
    static final int PAY_NONE = 1;
    static final int PAY_WECHAT = 2;
    static final int PAY_ALIPAY = 3;
    static final int PAY_OFFLINE = 5;
    static final int PAY_BALANCE = 6;

    /** Order list filters of Goods/myorder (enums.OrderListType). */
    static final String LIST_ALL = "1";
    static final String LIST_WAIT_TO_PAY = "2";
    static final String LIST_WAIT_TO_EVALUATE = "3";
    static final String LIST_WAIT_TO_REFUSED = "4";

    /** Goods types (enums.GoodType). */
    static final String GOOD_BOOT_PACKAGE = "0";
    static final String GOOD_NORMAL_PACKAGE = "1";
    static final String GOOD_SPECIAL = "2";
    static final String GOOD_NORMAL = "3";
    static final String GOOD_FORCE_PACKAGE = "5";
    /** The unit the KTV drinks screen gives the room line of an order. */
    static final String UNIT_ROOM = "13";
    /** Stock shown for a good whose seed gives none. */
    static final String DEFAULT_STOCK = "99";

    private static final Pattern TIME = Pattern.compile("^([01]\\d|2[0-3]):[0-5]\\d$");
    private static final Pattern DATE = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
    private static final Pattern COMBO_ITEM = Pattern.compile("^(\\D+?)(\\d+)(\\D*)$");

    /** A venue order, a gift order or a discount order. */
    public static class Order {
        public String orderid;
        public String memberid;
        public String onlineOrderno;
        public int ordertype;
        public String nightclubid;
        public String roomid = "";
        public String roomtypename = "";
        public String roomno = "";
        public String arrivedate = "";
        public String arrivetime = "";
        /** The KTV time slot the arrival time falls in; "" for clubs without slots. */
        public String timeslotid = "";
        public String prename = "";
        public String telephone = "";
        public String personnum = "";
        public String message = "";
        public String name = "";
        public String givename = "";
        public String givetel = "";
        /** The order lines as the order details show them (GoodBean). */
        public JsonArray goods = new JsonArray();
        public BigDecimal preprice = BigDecimal.ZERO;
        public BigDecimal payprice = BigDecimal.ZERO;
        /** Discount orders: the bill, the part without discount and the rate used. */
        public BigDecimal consumerprice = BigDecimal.ZERO;
        public BigDecimal notpreferential = BigDecimal.ZERO;
        public String discount = "";
        public int status;
        public int preferstatus;
        public int paytype = PAY_NONE;
        /** The WeChat/Alipay way asked for by the last pay request, until the payment is reported. */
        public int pendingPaytype;
        public String createdate;
        public String nightclubreason = "";
        public String refuseCase = "";
        public boolean deleted;

        public boolean isDiscount() {
            return ordertype == TYPE_DISCOUNT_ORDER;
        }
    }

    private final LocalServer server;
    private final State state;
    final List<Order> orders = new ArrayList<>();

    OrderApi(LocalServer server) {
        this.server = server;
        state = server.state();
        server.route(this, "Temp/reserve", "Goods/goods", "Goods/goodsinfo", "Temp/reserveorder", "Temp/order",
                "Temp/bestow", "Rooms/zsroom", "Temp/preferorder", "Temp/preferorderinfo", "Temp/payment", "Temp/pay",
                "Goods/myorder", "Order/preferorderlist", "Order/myorderinfo", "Goods/refund", "Order/upd_preferorder",
                "Order/delorder");
    }

    /** The order area of a server, for tests. */
    public static OrderApi of(LocalServer server) {
        return server.area(OrderApi.class);
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Goods/goods":
                return goods(req);
            case "Goods/goodsinfo":
                return goodInfo(req);
            case "Rooms/zsroom":
                return givingRooms(req);
            default:
                break;
        }
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        switch (req.route) {
            case "Temp/reserve":
                return reserve(req, m);
            case "Temp/reserveorder":
                return placeOrder(req, m, TYPE_ZERO_ORDER);
            case "Temp/order":
                return placeOrder(req, m, TYPE_ORDER);
            case "Temp/bestow":
                return bestow(req, m);
            case "Temp/preferorder":
                return placeDiscountOrder(req, m);
            case "Temp/preferorderinfo":
                return discountOrderInfo(req, m);
            case "Temp/payment":
            case "Temp/pay":
                return pay(req, m);
            case "Goods/myorder":
                return myOrders(req, m);
            case "Order/preferorderlist":
                return myDiscountOrders(req, m);
            case "Order/myorderinfo":
                return orderInfo(req, m);
            case "Goods/refund":
                return cancelOrRefund(req, m);
            case "Order/upd_preferorder":
                return updateDiscountOrder(req, m);
            default:
                return deleteOrder(req, m);
        }
    }

    // ---------------------------------------------------------------- helpers

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int clubType(JsonObject club) {
        return club.get("nightclubtype").getAsInt();
    }

    /** The club's room (or table) type, or null when the room is not the club's. */
    private static JsonObject roomOf(JsonObject club, String roomid) {
        for (JsonElement e : club.getAsJsonArray("rooms")) {
            if (State.str(e.getAsJsonObject(), "roomid").equals(roomid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The KTV time slots of a club (KTV and business KTV only), as the club details list them. */
    private JsonArray timeslots(JsonObject club) {
        int type = clubType(club);
        if (type != 2 && type != 3) {
            return new JsonArray();
        }
        return club.has("timeslots") ? club.getAsJsonArray("timeslots") : state.timeslots;
    }

    /**
     * The slot an arrival time ("HH:mm") falls in, or null when it falls in none. A time where one
     * slot ends and the next begins ("18:00") belongs to the later slot.
     */
    private JsonObject slotOf(JsonObject club, String time) {
        String t = time + ":00";
        JsonObject ending = null;
        for (JsonElement e : timeslots(club)) {
            JsonObject s = e.getAsJsonObject();
            if (t.compareTo(State.str(s, "starttime")) >= 0 && t.compareTo(State.str(s, "endtime")) < 0) {
                return s;
            }
            if (t.equals(State.str(s, "endtime"))) {
                ending = s;
            }
        }
        return ending;
    }

    /** The venue's offer as a rate ("8.8" in the seed, i.e. 8.8 折, is 0.88); 1 without an offer. */
    static BigDecimal offerRate(JsonObject club) {
        BigDecimal d = WalletApi.amount(State.str(club, "discount"));
        if (d == null || d.signum() <= 0) {
            return BigDecimal.ONE;
        }
        return d.compareTo(BigDecimal.ONE) > 0 ? d.divide(BigDecimal.TEN) : d;
    }

    private static boolean hasOffer(JsonObject club) {
        return offerRate(club).compareTo(BigDecimal.ONE) < 0;
    }

    /** The room's price on a day: Friday and Saturday use the weekend price when it has one. */
    private static BigDecimal roomPrice(JsonObject room, String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (java.text.ParseException e) {
            // today's price
        }
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        boolean weekend = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY;
        BigDecimal price = WalletApi.amount(weekend && room.has("weekendprice")
                ? State.str(room, "weekendprice") : State.str(room, "price"));
        return price == null ? BigDecimal.ZERO : price;
    }

    /** Orders that hold a room: all but cancelled, refused by the venue and refunded ones. */
    private static boolean holdsRoom(Order o) {
        return !o.deleted && o.status != CANCELED && o.status != REFUSE_ORDER && o.status != ALREADY_REFOUND;
    }

    /** True while a room of the type is free on the day (and in the KTV time slot). */
    private boolean isFree(JsonObject room, String roomid, String date, String timeslotid) {
        int count;
        try {
            count = Integer.parseInt(State.str(room, "count"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        int taken = 0;
        for (Order o : orders) {
            if (o.ordertype != TYPE_GIVE_ORDER && !o.isDiscount() && holdsRoom(o) && o.roomid.equals(roomid)
                    && o.arrivedate.equals(date) && o.timeslotid.equals(timeslotid)) {
                taken++;
            }
        }
        return taken < count;
    }

    Order orderOf(State.Member m, String orderid) {
        for (Order o : orders) {
            if (o.orderid.equals(orderid) && o.memberid.equals(m.memberid) && !o.deleted) {
                return o;
            }
        }
        return null;
    }

    private Order newOrder(State.Member m, int type, JsonObject club) {
        Order o = new Order();
        o.orderid = state.nextId("order");
        o.memberid = m.memberid;
        o.ordertype = type;
        o.nightclubid = State.str(club, "nightclubid");
        o.createdate = State.now();
        o.onlineOrderno = "GP" + o.createdate.substring(0, 10).replace("-", "")
                + String.format("%06d", Integer.parseInt(o.orderid));
        orders.add(o);
        return o;
    }

    private void message(Order o, String title, String content) {
        JsonObject club = state.club(o.nightclubid);
        state.addMessage(o.memberid, State.MSG_ORDER, title, content, o.orderid,
                club == null ? "" : String.valueOf(clubType(club)));
    }

    /** The status an order shows: a finished order that has its comment shows as evaluated. */
    private int shownStatus(Order o) {
        if (o.status == ORDER_OVER && state.commentForOrder(o.orderid) != null) {
            return ALREADY_EVALUATE;
        }
        return o.status;
    }

    // ---------------------------------------------------------------- menu

    /** A good of the menu as GoodBean reads it; typeCode is the type's goods type unless the good has its own. */
    private static JsonObject goodJson(Req req, JsonObject type, JsonObject good) {
        String goodstype = good.has("goodstype") ? State.str(good, "goodstype") : State.str(type, "goodstype");
        String special = State.str(good, "specialprice");
        JsonObject o = new JsonObject();
        o.addProperty("goodsid", State.str(good, "goodsid"));
        o.addProperty("goodstype", goodstype);
        o.addProperty("goodstypeid", State.str(type, "id"));
        o.addProperty("issale", good.has("issale") ? State.str(good, "issale") : GOOD_NORMAL.equals(goodstype) ? "1" : "0");
        o.addProperty("isdefault", good.has("isdefault") ? State.str(good, "isdefault") : "0");
        o.addProperty("goodsname", State.str(good, "goodsname"));
        o.addProperty("goodsprice", State.str(good, "goodsprice"));
        o.addProperty("goodsunit", State.str(good, "goodsunit"));
        o.addProperty("goodsnum", good.has("stock") ? State.str(good, "stock") : DEFAULT_STOCK);
        o.addProperty("specialprice", special.length() > 0 ? special : State.str(good, "goodsprice"));
        o.addProperty("goodsdescribe", State.str(good, "goodsdescribe"));
        o.addProperty("listimg", req.fileUrl(State.str(good, "image")));
        return o;
    }

    /** The set meals of a KTV room as a goods type of force packages (the first choice of a KTV order). */
    private static JsonObject mealType(Req req, JsonObject room) {
        JsonObject type = new JsonObject();
        String typeid = "m" + State.str(room, "roomid");
        type.addProperty("id", typeid);
        type.addProperty("name", "包房套餐");
        type.addProperty("goodstype", GOOD_FORCE_PACKAGE);
        JsonArray goods = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("setmeals")) {
            JsonObject meal = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("goodsid", State.str(meal, "setmealid"));
            o.addProperty("goodstype", GOOD_FORCE_PACKAGE);
            o.addProperty("goodstypeid", typeid);
            o.addProperty("issale", "0");
            o.addProperty("isdefault", "1");
            o.addProperty("goodsname", State.str(meal, "goodsname"));
            o.addProperty("goodsprice", State.str(meal, "goodsprice"));
            o.addProperty("goodsunit", State.str(meal, "goodsunit"));
            o.addProperty("goodsnum", DEFAULT_STOCK);
            o.addProperty("specialprice", State.str(meal, "goodsprice"));
            o.addProperty("goodsdescribe", State.str(meal, "goodsdescribe"));
            o.addProperty("listimg", req.fileUrl(State.str(room, "image")));
            goods.add(o);
        }
        type.add("goodslist", goods);
        return type;
    }

    /**
     * Goods/goods: memberid, nightclubid, nightclubtype, roomid, ordertype. The club's goods by type;
     * for a KTV room with set meals these come first as force packages. discount is the venue's rate
     * ("1" without an offer), which the drinks screen applies to goods marked issale.
     */
    private Reply goods(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        List<JsonObject> types = new ArrayList<>();
        JsonObject room = req.has("roomid") ? roomOf(club, req.p("roomid")) : null;
        if (room != null && room.has("setmeals") && room.getAsJsonArray("setmeals").size() > 0) {
            types.add(mealType(req, room));
        }
        for (JsonElement t : state.goodsTypes(club)) {
            JsonObject type = t.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", State.str(type, "id"));
            o.addProperty("name", State.str(type, "name"));
            o.addProperty("goodstype", State.str(type, "goodstype"));
            JsonArray goods = new JsonArray();
            for (JsonElement g : type.getAsJsonArray("goods")) {
                goods.add(goodJson(req, type, g.getAsJsonObject()));
            }
            o.add("goodslist", goods);
            types.add(o);
        }
        JsonObject o = Reply.ok(req, "获取成功");
        o.addProperty("discount", hasOffer(club) ? offerRate(club).toPlainString() : "1");
        o.add("goodstypelist", Reply.array(types));
        return Reply.json(o);
    }

    /** Unit names by the code the app reads (QuantityUtils): "瓶" is 7. */
    private static final String[] UNITS = {"", "套", "件", "块", "个", "包", "盘", "瓶", "杯", "份", "张", "对", "双", "间",
            "听", "桶", "半打", "打", "壶", "副", "支", "扎", "盒", "条"};

    /** The app's code of a unit name, "" for none or an unknown one. */
    private static String unitCode(String name) {
        for (int i = 1; i < UNITS.length; i++) {
            if (UNITS[i].equals(name)) {
                return String.valueOf(i);
            }
        }
        return "";
    }

    /** A package's contents from its description, e.g. "芝华士1瓶+百威12支+果盘" (ComboBean). */
    private static JsonArray comboItems(String describe) {
        JsonArray items = new JsonArray();
        int n = 0;
        for (String part : describe.split("\\+")) {
            String item = part.trim();
            if (item.length() == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            Matcher matcher = COMBO_ITEM.matcher(item);
            o.addProperty("goodsid", String.valueOf(++n));
            if (matcher.matches()) {
                o.addProperty("goodsname", matcher.group(1));
                o.addProperty("goodsnum", matcher.group(2));
                o.addProperty("goodsunit", unitCode(matcher.group(3)));
            } else {
                o.addProperty("goodsname", item);
                o.addProperty("goodsnum", "1");
                o.addProperty("goodsunit", "");
            }
            o.addProperty("goodsdescribe", item);
            items.add(o);
        }
        return items;
    }

    /** Goods/goodsinfo: memberid, nightclubid, goodstype, goodsid. One good (or set meal) with its pictures and contents. */
    private Reply goodInfo(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        JsonObject good = null;
        JsonObject type = null;
        for (JsonElement t : state.goodsTypes(club)) {
            for (JsonElement g : t.getAsJsonObject().getAsJsonArray("goods")) {
                if (State.str(g.getAsJsonObject(), "goodsid").equals(req.p("goodsid"))) {
                    good = g.getAsJsonObject();
                    type = t.getAsJsonObject();
                }
            }
        }
        JsonObject json;
        String image;
        if (good != null) {
            json = goodJson(req, type, good);
            image = State.str(good, "image");
        } else {
            for (JsonElement r : club.getAsJsonArray("rooms")) {
                JsonObject room = r.getAsJsonObject();
                if (!room.has("setmeals")) {
                    continue;
                }
                for (JsonElement e : mealType(req, room).getAsJsonArray("goodslist")) {
                    if (State.str(e.getAsJsonObject(), "goodsid").equals(req.p("goodsid"))) {
                        good = e.getAsJsonObject();
                    }
                }
            }
            if (good == null) {
                return Reply.fail(req, 0, "商品不存在");
            }
            json = good;
            image = "";
        }
        JsonObject info = new JsonObject();
        info.addProperty("goodsid", State.str(json, "goodsid"));
        info.addProperty("goodtypeid", State.str(json, "goodstypeid"));
        info.addProperty("nightclubtype", String.valueOf(clubType(club)));
        info.addProperty("goodstype", State.str(json, "goodstype"));
        // typetype: the older screens' name for the type; a good with a special price asked for as a
        // special (OldApi's special goods) is one
        boolean special = GOOD_SPECIAL.equals(req.p("goodstype")) && State.str(good, "specialprice").length() > 0;
        info.addProperty("typetype", special ? GOOD_SPECIAL : State.str(json, "goodstype"));
        info.addProperty("goodsname", State.str(json, "goodsname"));
        info.addProperty("goodsprice", State.str(json, "goodsprice"));
        info.addProperty("goodsunit", State.str(json, "goodsunit"));
        info.addProperty("goodsnum", State.str(json, "goodsnum"));
        info.addProperty("specialprice", State.str(json, "specialprice"));
        info.addProperty("goodsdescribe", State.str(json, "goodsdescribe"));
        JsonArray images = new JsonArray();
        if (image.length() > 0) {
            JsonObject i = new JsonObject();
            i.addProperty("imageid", State.str(json, "goodsid"));
            i.addProperty("bigimageurl", req.fileUrl(image));
            i.addProperty("smallimageurl", req.fileUrl(image));
            i.addProperty("imagename", image);
            i.addProperty("imagedescribe", State.str(json, "goodsname"));
            images.add(i);
        }
        info.add("goodsimagelist", images);
        String goodstype = State.str(json, "goodstype");
        boolean isPackage = GOOD_NORMAL_PACKAGE.equals(goodstype) || GOOD_FORCE_PACKAGE.equals(goodstype)
                || GOOD_BOOT_PACKAGE.equals(goodstype);
        info.add("goodslist", isPackage ? comboItems(State.str(json, "goodsdescribe")) : new JsonArray());
        info.addProperty("opentime", State.str(club, "opentime"));
        info.addProperty("closetime", State.str(club, "closetime"));
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("goodsinfo", info);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- booking

    /**
     * Temp/reserve: memberid, nightclubid, nightclubtype, roomid. Whether a room or table of the type
     * is still free today; a full one is refused. ishasgoods "1" would mean the member holds drink
     * vouchers for the club, which this server never issues.
     */
    private Reply reserve(Req req, State.Member m) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        String roomid = req.p("roomid");
        JsonObject room = roomOf(club, roomid);
        if (room == null) {
            return Reply.fail(req, 0, "请选择房台类型");
        }
        boolean free = false;
        JsonArray slots = timeslots(club);
        if (slots.size() == 0) {
            free = isFree(room, roomid, today(), "");
        } else {
            for (JsonElement s : slots) {
                free |= isFree(room, roomid, today(), State.str(s.getAsJsonObject(), "timeslotid"));
            }
        }
        if (!free) {
            return Reply.fail(req, 0, State.str(room, "roomtypename") + "今日已订满,请选择其他房台");
        }
        JsonObject o = Reply.ok(req, "可以预订");
        o.addProperty("ishasgoods", "0");
        return Reply.json(o);
    }

    /** The order lines priced from the club's menu and rooms; null (with the reason in why[0]) when one is unknown. */
    private JsonArray priceLines(Req req, JsonObject club, JsonObject room, String date, String goodslist,
                                 BigDecimal[] totals, String[] why) {
        JsonArray lines = new JsonArray();
        totals[0] = BigDecimal.ZERO;
        totals[1] = BigDecimal.ZERO;
        if (goodslist.length() == 0) {
            return lines;
        }
        JsonArray sent;
        try {
            sent = new JsonParser().parse(goodslist).getAsJsonArray();
        } catch (RuntimeException e) {
            why[0] = "商品列表有误";
            return null;
        }
        BigDecimal rate = offerRate(club);
        for (JsonElement e : sent) {
            JsonObject g = e.getAsJsonObject();
            String id = State.str(g, "goodsid");
            int qty;
            try {
                qty = Integer.parseInt(State.str(g, "goodsnum"));
            } catch (NumberFormatException ex) {
                qty = g.has("selectNum") ? g.get("selectNum").getAsInt() : 0;
            }
            if (qty < 1) {
                why[0] = "商品数量有误";
                return null;
            }
            JsonObject line = null;
            BigDecimal unit = null;
            boolean discounted = false;
            String sentType = State.str(g, "goodstype");
            if (room != null && id.equals(State.str(room, "roomid")) && UNIT_ROOM.equals(State.str(g, "goodsunit"))) {
                // the KTV room itself, first line of a KTV order without a set meal
                unit = roomPrice(room, date);
                BigDecimal sentPrice = WalletApi.amount(State.str(g, "goodsprice"));
                for (String key : new String[]{"price", "weekendprice"}) {
                    BigDecimal p = WalletApi.amount(State.str(room, key));
                    if (p != null && sentPrice != null && p.compareTo(sentPrice) == 0) {
                        unit = p;
                    }
                }
                discounted = true;
                line = new JsonObject();
                line.addProperty("goodsid", id);
                line.addProperty("goodsname", State.str(room, "roomtypename"));
                line.addProperty("goodstype", GOOD_NORMAL);
                line.addProperty("goodsunit", UNIT_ROOM);
                line.addProperty("issale", "0");
            } else if (GOOD_FORCE_PACKAGE.equals(sentType) || GOOD_BOOT_PACKAGE.equals(sentType)) {
                if (room != null && room.has("setmeals")) {
                    for (JsonElement me : mealType(req, room).getAsJsonArray("goodslist")) {
                        if (State.str(me.getAsJsonObject(), "goodsid").equals(id)) {
                            line = me.getAsJsonObject();
                            unit = WalletApi.amount(State.str(line, "goodsprice"));
                        }
                    }
                }
            } else {
                for (JsonElement t : state.goodsTypes(club)) {
                    for (JsonElement ge : t.getAsJsonObject().getAsJsonArray("goods")) {
                        if (State.str(ge.getAsJsonObject(), "goodsid").equals(id)) {
                            line = goodJson(req, t.getAsJsonObject(), ge.getAsJsonObject());
                        }
                    }
                }
                if (line != null) {
                    String type = State.str(line, "goodstype");
                    boolean special = GOOD_SPECIAL.equals(type) || GOOD_NORMAL_PACKAGE.equals(type);
                    unit = WalletApi.amount(State.str(line, special ? "specialprice" : "goodsprice"));
                    discounted = "1".equals(State.str(line, "issale"));
                }
            }
            if (line == null || unit == null) {
                why[0] = "商品不存在或已下架";
                return null;
            }
            JsonObject out = new JsonObject();
            out.addProperty("goodsid", id);
            out.addProperty("goodsname", State.str(line, "goodsname"));
            out.addProperty("goodstype", State.str(line, "goodstype"));
            out.addProperty("goodstypeid", State.str(line, "goodstypeid"));
            out.addProperty("issale", State.str(line, "issale"));
            out.addProperty("goodsprice", WalletApi.money(unit));
            out.addProperty("specialprice", WalletApi.money(unit));
            out.addProperty("goodsunit", State.str(line, "goodsunit"));
            out.addProperty("goodsnum", String.valueOf(qty));
            BigDecimal total = unit.multiply(BigDecimal.valueOf(qty));
            out.addProperty("totalprice", WalletApi.money(total));
            BigDecimal pay = discounted ? total.multiply(rate) : total;
            out.addProperty("stotalprice", WalletApi.money(pay));
            lines.add(out);
            totals[0] = totals[0].add(total);
            totals[1] = totals[1].add(pay);
        }
        totals[1] = totals[1].setScale(2, RoundingMode.UP);
        return lines;
    }

    /**
     * Temp/order (type 1) and Temp/reserveorder (type 2, zero deposit): memberid, nightclubid,
     * nightclubtype, roomid, roomtypename, preprice, payprice, prename, telephone, presonnum, arrivedate,
     * arrivetime, message, goodslist (JSON of GoodBean). The room must be free on the day (today when
     * no date is sent) and, at a KTV, in the time slot of the arrival time. The amounts are computed
     * from the club's menu: preprice the full price, payprice after the venue's rate on the goods
     * marked issale (and the KTV room). A zero-deposit booking is paid at the venue.
     */
    private Reply placeOrder(Req req, State.Member m, int type) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        String roomid = req.p("roomid");
        JsonObject room = roomOf(club, roomid);
        if (room == null) {
            return Reply.fail(req, 0, "请选择房台类型");
        }
        if (req.p("prename").length() == 0) {
            return Reply.fail(req, 0, "请填写联系人");
        }
        if (!AccountApi.isPhone(req.p("telephone"))) {
            return Reply.fail(req, 0, "请填写正确的手机号码");
        }
        String time = req.p("arrivetime");
        if (!TIME.matcher(time).matches()) {
            return Reply.fail(req, 0, "请选择到店时间");
        }
        String date = req.p("arrivedate");
        if (date.length() == 0) {
            date = today();
        } else if (!DATE.matcher(date).matches()) {
            return Reply.fail(req, 0, "到店日期有误");
        }
        String slotid = "";
        if (timeslots(club).size() > 0) {
            JsonObject slot = slotOf(club, time);
            if (slot == null) {
                return Reply.fail(req, 0, "到店时间不在营业时段内");
            }
            slotid = State.str(slot, "timeslotid");
        }
        if (!isFree(room, roomid, date, slotid)) {
            return Reply.fail(req, 0, State.str(room, "roomtypename") + "在所选时间已订满,请选择其他房台或时间");
        }
        BigDecimal[] totals = new BigDecimal[2];
        String[] why = new String[1];
        JsonArray lines = priceLines(req, club, room, date, req.p("goodslist"), totals, why);
        if (lines == null) {
            return Reply.fail(req, 0, why[0]);
        }
        if (type == TYPE_ORDER && lines.size() == 0) {
            return Reply.fail(req, 0, "请选择酒水");
        }
        Order o = newOrder(m, type, club);
        o.roomid = roomid;
        o.roomtypename = State.str(room, "roomtypename");
        o.arrivedate = date;
        o.arrivetime = time;
        o.timeslotid = slotid;
        o.prename = req.p("prename");
        o.telephone = req.p("telephone");
        o.personnum = req.p("presonnum");
        o.message = req.p("message");
        o.goods = lines;
        o.preprice = totals[0];
        o.payprice = totals[1];
        String clubName = State.str(club, "nightclubname");
        if (type == TYPE_ZERO_ORDER && o.payprice.signum() == 0) {
            o.status = OFFLINE_PAY;
            o.paytype = PAY_OFFLINE;
            message(o, "预订成功", "您已预订" + clubName + "的" + o.roomtypename + "(" + date + " " + time
                    + "),订单号" + o.onlineOrderno + ",请按时到店。");
            JsonObject reply = Reply.ok(req, "预订成功");
            reply.addProperty("orderid", o.orderid);
            return Reply.json(reply);
        }
        o.status = WAIT_TO_PAY;
        message(o, "订单已提交", "您在" + clubName + "的订单" + o.onlineOrderno + "已提交,待支付"
                + WalletApi.money(o.payprice) + "元。");
        JsonObject reply = Reply.ok(req, "下单成功");
        if (type == TYPE_ZERO_ORDER) {
            reply.addProperty("orderid", o.orderid);
        }
        reply.add("orderinfo", orderInfoJson(o));
        return Reply.json(reply);
    }

    private static JsonObject orderInfoJson(Order o) {
        JsonObject info = new JsonObject();
        info.addProperty("orderid", o.orderid);
        info.addProperty("nightclubid", o.nightclubid);
        info.addProperty("preprice", WalletApi.money(o.preprice));
        info.addProperty("payprice", WalletApi.money(o.payprice));
        return info;
    }

    // ---------------------------------------------------------------- gifts

    /** One room of a room type, numbered from 1: id "TYPEID-N", name "N号". */
    private static JsonObject roomInfo(Req req, JsonObject club, JsonObject room, int n) {
        JsonObject o = new JsonObject();
        BigDecimal low = WalletApi.amount(State.str(room, "lowmoney"));
        BigDecimal price = WalletApi.amount(State.str(room, "price"));
        o.addProperty("roomid", State.str(room, "roomid") + "-" + n);
        o.addProperty("roomname", n + "号");
        o.addProperty("peoplenum", State.str(room, "peoplenum"));
        o.addProperty("islowmoney", low != null && low.signum() > 0 ? "1" : "0");
        o.addProperty("lowmoney", State.str(room, "lowmoney"));
        o.addProperty("preprice", State.str(room, "price"));
        o.addProperty("ispre", price != null && price.signum() > 0 ? "1" : "0");
        o.addProperty("isdiscount", hasOffer(club) ? "1" : "0");
        o.addProperty("roomdescribe", State.str(room, "typedesc"));
        JsonArray meals = room.has("setmeals") ? room.getAsJsonArray("setmeals") : new JsonArray();
        JsonObject meal = meals.size() > 0 ? meals.get(0).getAsJsonObject() : null;
        o.addProperty("mealid", State.str(meal, "setmealid"));
        o.addProperty("setmealname", State.str(meal, "goodsname"));
        o.addProperty("setmealdesc", State.str(meal, "goodsdescribe"));
        o.addProperty("listimg", req.fileUrl(State.str(room, "image")));
        return o;
    }

    /**
     * Rooms/zsroom: nightclubid, type (a room type id, or anything else for all), page, pagesize. The
     * club's room types with their single rooms, to which drinks can be given to a friend.
     */
    private Reply givingRooms(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        List<JsonObject> types = new ArrayList<>();
        JsonObject only = roomOf(club, req.p("type"));
        for (JsonElement e : club.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (only != null && only != room) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("typeid", State.str(room, "roomid"));
            t.addProperty("nightclubid", State.str(club, "nightclubid"));
            t.addProperty("typename", State.str(room, "roomtypename"));
            t.addProperty("typedesc", State.str(room, "typedesc"));
            t.addProperty("peoplenum", State.str(room, "peoplenum"));
            JsonArray list = new JsonArray();
            int count = Integer.parseInt(State.str(room, "count"));
            for (int n = 1; n <= count; n++) {
                list.add(roomInfo(req, club, room, n));
            }
            t.add("roomlist", list);
            types.add(t);
        }
        return Reply.okList(req, "获取成功", "roomtypelist", req.pageOf(types));
    }

    /**
     * Temp/bestow: memberid, nightclubid, nightclubtype, preprice, payprice, pay_version, tel, arrivetime,
     * message, roomid (a single room of Rooms/zsroom, or a room type), roomno, name, givename, givetel,
     * goodslist. Drinks given to a friend in a room of the club; once it is paid the friend (when a
     * member holds the phone) gets a message. The gift order is kept with the giver's orders.
     */
    private Reply bestow(Req req, State.Member m) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        String roomid = req.p("roomid");
        String typeid = roomid.contains("-") ? roomid.substring(0, roomid.indexOf('-')) : roomid;
        JsonObject room = roomOf(club, typeid);
        if (room == null) {
            return Reply.fail(req, 0, "请选择赠送的房间");
        }
        if (roomid.contains("-")) {
            int n;
            try {
                n = Integer.parseInt(roomid.substring(roomid.indexOf('-') + 1));
            } catch (NumberFormatException e) {
                n = 0;
            }
            if (n < 1 || n > Integer.parseInt(State.str(room, "count"))) {
                return Reply.fail(req, 0, "请选择赠送的房间");
            }
        }
        if (!AccountApi.isPhone(req.p("givetel"))) {
            return Reply.fail(req, 0, "请填写受赠人的手机号码");
        }
        BigDecimal[] totals = new BigDecimal[2];
        String[] why = new String[1];
        JsonArray lines = priceLines(req, club, room, today(), req.p("goodslist"), totals, why);
        if (lines == null) {
            return Reply.fail(req, 0, why[0]);
        }
        if (lines.size() == 0) {
            return Reply.fail(req, 0, "请选择赠送的酒水");
        }
        Order o = newOrder(m, TYPE_GIVE_ORDER, club);
        o.roomid = typeid;
        o.roomtypename = State.str(room, "roomtypename");
        o.roomno = req.has("roomno") ? req.p("roomno")
                : roomid.contains("-") ? roomid.substring(roomid.indexOf('-') + 1) + "号" : "";
        o.arrivedate = today();
        o.arrivetime = req.p("arrivetime");
        o.telephone = req.p("tel");
        o.name = req.p("name");
        o.givename = req.p("givename");
        o.givetel = req.p("givetel");
        o.message = req.p("message");
        o.goods = lines;
        o.preprice = totals[0];
        o.payprice = totals[1];
        o.status = WAIT_TO_PAY;
        message(o, "赠送订单已提交", "您赠送给" + o.givename + "的酒水(订单号" + o.onlineOrderno + ")已提交,待支付"
                + WalletApi.money(o.payprice) + "元。");
        JsonObject reply = Reply.ok(req, "下单成功");
        reply.add("orderinfo", orderInfoJson(o));
        return Reply.json(reply);
    }

    // ---------------------------------------------------------------- discount orders

    /**
     * Temp/preferorder: memberid, nightclubid, consumerprice (the bill), notpreferential (the part the
     * offer leaves out), discount, payprice. The amount to pay is computed as the app does it from the
     * venue's offer: (bill - excluded) x rate + excluded.
     */
    private Reply placeDiscountOrder(Req req, State.Member m) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        if (!hasOffer(club)) {
            return Reply.fail(req, 0, "该场所暂无优惠");
        }
        BigDecimal bill = WalletApi.amount(req.p("consumerprice"));
        if (bill == null || bill.signum() <= 0) {
            return Reply.fail(req, 0, "请输入消费总额");
        }
        BigDecimal excluded = req.has("notpreferential") ? WalletApi.amount(req.p("notpreferential")) : BigDecimal.ZERO;
        if (excluded == null || excluded.signum() < 0 || excluded.compareTo(bill) > 0) {
            return Reply.fail(req, 0, "不参与优惠金额有误");
        }
        BigDecimal rate = offerRate(club);
        Order o = newOrder(m, TYPE_DISCOUNT_ORDER, club);
        o.consumerprice = bill;
        o.notpreferential = excluded;
        o.discount = rate.toPlainString();
        o.preprice = bill;
        o.payprice = bill.subtract(excluded).multiply(rate).add(excluded).setScale(2, RoundingMode.HALF_UP);
        o.preferstatus = PREFER_WAIT_TO_PAY;
        message(o, "优惠买单", "您在" + State.str(club, "nightclubname") + "的优惠买单(订单号" + o.onlineOrderno
                + ")待支付" + WalletApi.money(o.payprice) + "元。");
        JsonObject reply = Reply.ok(req, "下单成功");
        reply.addProperty("orderid", o.orderid);
        return Reply.json(reply);
    }

    private JsonObject discountJson(Order o) {
        JsonObject club = state.club(o.nightclubid);
        JsonObject info = new JsonObject();
        info.addProperty("orderid", o.orderid);
        info.addProperty("nightclubid", o.nightclubid);
        info.addProperty("nightclubname", State.str(club, "nightclubname"));
        info.addProperty("createdate", o.createdate);
        info.addProperty("discount", o.discount);
        info.addProperty("notpreferential", WalletApi.money(o.notpreferential));
        info.addProperty("preferstatus", String.valueOf(o.preferstatus));
        info.addProperty("online_orderno", o.onlineOrderno);
        info.addProperty("consumerprice", WalletApi.money(o.consumerprice));
        info.addProperty("payprice", WalletApi.money(o.payprice));
        return info;
    }

    /** Temp/preferorderinfo: memberid, orderid. */
    private Reply discountOrderInfo(Req req, State.Member m) {
        Order o = orderOf(m, req.p("orderid"));
        if (o == null || !o.isDiscount()) {
            return Reply.fail(req, 0, "订单不存在");
        }
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("orderinfo", discountJson(o));
        return Reply.json(reply);
    }

    // ---------------------------------------------------------------- paying

    /** Payment parameters for WeChat (2) or Alipay (3), as PayInfo reads them; the order stays unpaid. */
    static JsonObject payInfo(int paytype, String orderno, BigDecimal amount, String subject) {
        JsonObject info = new JsonObject();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = State.md5(orderno + timestamp).substring(0, 16);
        if (paytype == PAY_WECHAT) {
            info.addProperty("appid", "goplay-local");
            info.addProperty("partnerid", "local-merchant");
            info.addProperty("prepayid", "wx" + timestamp + orderno);
            info.addProperty("noncestr", nonce);
            info.addProperty("timestamp", timestamp);
            info.addProperty("packageValue", "Sign=WXPay");
            info.addProperty("sign", State.md5("prepayid=wx" + timestamp + orderno + "&noncestr=" + nonce
                    + "&timestamp=" + timestamp).toUpperCase());
        } else {
            String order = "out_trade_no=\"" + orderno + "\"&subject=\"" + subject + "\"&total_fee=\""
                    + WalletApi.money(amount) + "\"";
            info.addProperty("alipay", order + "&sign=\"" + State.md5(order) + "\"&sign_type=\"MD5\"");
        }
        return info;
    }

    /**
     * Temp/payment (orders: memberid, orderid, preprice, payprice, paytype) and Temp/pay (discount
     * orders: memberid, orderid, paytype, payprice). The order's own amount is paid. Balance (6) pays
     * at once and lowers the balance; offline (5, not for discount orders) leaves the bill to the
     * venue; WeChat (2) and Alipay (3) answer the payment parameters and the order stays unpaid until
     * that payment is reported ({@link #notifyPaid}).
     */
    private Reply pay(Req req, State.Member m) {
        Order o = orderOf(m, req.p("orderid"));
        if (o == null) {
            return Reply.fail(req, 0, "订单不存在");
        }
        if (o.isDiscount() ? o.preferstatus != PREFER_WAIT_TO_PAY : o.status != WAIT_TO_PAY) {
            return Reply.fail(req, 0, "该订单不是待支付订单");
        }
        int paytype;
        try {
            paytype = Integer.parseInt(req.p("paytype"));
        } catch (NumberFormatException e) {
            paytype = 0;
        }
        JsonObject club = state.club(o.nightclubid);
        switch (paytype) {
            case PAY_BALANCE:
                if (!WalletApi.debit(m, o.payprice)) {
                    return Reply.fail(req, 0, "余额不足");
                }
                paid(o, PAY_BALANCE);
                return Reply.json(Reply.ok(req, "支付成功"));
            case PAY_OFFLINE:
                if (o.isDiscount()) {
                    return Reply.fail(req, 0, "优惠买单不支持线下支付");
                }
                paid(o, PAY_OFFLINE);
                return Reply.json(Reply.ok(req, "请到店后支付"));
            case PAY_WECHAT:
            case PAY_ALIPAY:
                o.pendingPaytype = paytype;
                JsonObject reply = Reply.ok(req, "获取成功");
                reply.add("payinfo", payInfo(paytype, o.onlineOrderno, o.payprice, State.str(club, "nightclubname")));
                return Reply.json(reply);
            default:
                return Reply.fail(req, 0, "请选择支付方式");
        }
    }

    private void paid(Order o, int paytype) {
        o.paytype = paytype;
        o.pendingPaytype = 0;
        if (o.isDiscount()) {
            o.preferstatus = PREFER_PAYED;
        } else {
            o.status = paytype == PAY_OFFLINE ? OFFLINE_PAY : PAYED;
        }
        message(o, paytype == PAY_OFFLINE ? "线下支付" : "支付成功", "订单" + o.onlineOrderno
                + (paytype == PAY_OFFLINE ? "将在到店后支付" : "已支付" + WalletApi.money(o.payprice) + "元") + "。");
        State.Member friend = o.ordertype == TYPE_GIVE_ORDER ? state.memberByPhone(o.givetel) : null;
        if (friend != null && !friend.memberid.equals(o.memberid)) {
            JsonObject club = state.club(o.nightclubid);
            state.addMessage(friend.memberid, State.MSG_ORDER, "好友赠送", (o.name.length() > 0 ? o.name : "好友")
                    + "在" + State.str(club, "nightclubname") + "赠送您酒水,请到" + o.roomtypename + o.roomno + "领取。",
                    o.orderid, String.valueOf(clubType(club)));
        }
    }

    // ---------------------------------------------------------------- lists and details

    JsonObject orderJson(Req req, Order o) {
        JsonObject club = state.club(o.nightclubid);
        JsonObject o2 = new JsonObject();
        o2.addProperty("orderid", o.orderid);
        o2.addProperty("ordertype", String.valueOf(o.ordertype));
        o2.addProperty("online_orderno", o.onlineOrderno);
        o2.addProperty("nightclubid", o.nightclubid);
        o2.addProperty("nightclubtype", String.valueOf(clubType(club)));
        o2.addProperty("nightclubname", State.str(club, "nightclubname"));
        o2.addProperty("isred", hasOffer(club) ? "1" : "0");
        o2.addProperty("nightclubimageurl", req.fileUrl(State.str(club, "image")));
        o2.addProperty("opentime", State.str(club, "opentime"));
        o2.addProperty("closetime", State.str(club, "closetime"));
        JsonObject slot = null;
        for (JsonElement e : timeslots(club)) {
            if (State.str(e.getAsJsonObject(), "timeslotid").equals(o.timeslotid)) {
                slot = e.getAsJsonObject();
            }
        }
        o2.addProperty("reservestarttime", slot != null ? State.str(slot, "starttime") : State.str(club, "opentime"));
        o2.addProperty("reserveendtime", slot != null ? State.str(slot, "endtime") : State.str(club, "closetime"));
        o2.addProperty("roomtypename", o.roomtypename);
        o2.addProperty("roomid", o.roomid);
        o2.addProperty("roomno", o.roomno);
        o2.addProperty("arrivedate", o.arrivedate);
        o2.addProperty("arrivetime", o.arrivetime);
        o2.addProperty("givetime", o.ordertype == TYPE_GIVE_ORDER ? o.createdate : o.arrivetime);
        o2.addProperty("payprice", WalletApi.money(o.payprice));
        o2.addProperty("preprice", WalletApi.money(o.preprice));
        o2.addProperty("status", String.valueOf(shownStatus(o)));
        o2.addProperty("createdate", o.createdate);
        o2.addProperty("consumerprice", WalletApi.money(o.consumerprice));
        o2.addProperty("discount", o.discount);
        o2.addProperty("notpreferential", WalletApi.money(o.notpreferential));
        o2.addProperty("paystate", o.isDiscount() && o.preferstatus != PREFER_WAIT_TO_PAY
                && o.preferstatus != PREFER_CANCELED ? "1" : "0");
        o2.addProperty("preferstatus", o.preferstatus);
        o2.addProperty("refuse_case", o.refuseCase);
        OldOrderApi.listNames(o2, o, shownStatus(o));
        return o2;
    }

    private boolean inList(Order o, String filter) {
        int status = shownStatus(o);
        switch (filter) {
            case LIST_WAIT_TO_PAY:
                return status == WAIT_TO_PAY;
            case LIST_WAIT_TO_EVALUATE:
                return status == ORDER_OVER;
            case LIST_WAIT_TO_REFUSED:
                return status == APPLY_REFUSE;
            default:
                return true;
        }
    }

    /**
     * Goods/myorder: memberid, status (1 all, 2 to pay, 3 to evaluate, 4 refund pending; the older
     * request names it orderstatus), page, pagesize. The member's orders and gift orders, newest first.
     */
    private Reply myOrders(Req req, State.Member m) {
        String filter = req.has("status") ? req.p("status") : req.has("orderstatus") ? req.p("orderstatus") : LIST_ALL;
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.memberid.equals(m.memberid) && !o.deleted && !o.isDiscount() && inList(o, filter)) {
                found.add(o);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Order o : req.pageOf(found)) {
            list.add(orderJson(req, o));
        }
        return Reply.okList(req, "获取成功", "orderlist", list);
    }

    /** Order/preferorderlist: memberid, page, pagesize. The member's discount orders, newest first. */
    private Reply myDiscountOrders(Req req, State.Member m) {
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.memberid.equals(m.memberid) && !o.deleted && o.isDiscount()) {
                found.add(o);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Order o : req.pageOf(found)) {
            list.add(orderJson(req, o));
        }
        return Reply.okList(req, "获取成功", "orderlist", list);
    }

    private static String tips(int status, Order o) {
        switch (status) {
            case WAIT_TO_PAY:
                return "请尽快完成支付";
            case PAYED:
                return "支付成功,等待商家确认";
            case OFFLINE_PAY:
                return "请按时到店,到店后支付";
            case CANCELED:
                return "订单已取消";
            case CONFIRMED:
            case OFFLINE_CONFIRMED:
                return "商家已确认,请按时到店";
            case REFUSE_ORDER:
                return "商家拒绝接单";
            case APPLY_REFUSE:
                return "退款申请已提交,等待商家处理";
            case ALREADY_REFOUND:
                return o.paytype == PAY_BALANCE ? "退款已退回余额" : "退款已原路退回";
            case REFUSE_REFOUND:
                return "商家拒绝退款";
            case ORDER_OVER:
                return "订单已完成,欢迎评价";
            case ADD_OR_GIVE_OVER:
                return "订单已完成";
            case ALREADY_EVALUATE:
                return "已评价,感谢您的光临";
            default:
                return "";
        }
    }

    /**
     * Order/myorderinfo: memberid, orderid, nightclubtype. The order with its lines and its club; a paid
     * gift order also for the friend it was given to (by phone).
     */
    private Reply orderInfo(Req req, State.Member m) {
        Order o = orderOf(m, req.p("orderid"));
        if (o == null && m.telephone.length() > 0) {
            // the friend a paid gift was given to may see it too
            for (Order g : orders) {
                if (g.orderid.equals(req.p("orderid")) && g.ordertype == TYPE_GIVE_ORDER && !g.deleted
                        && g.status != WAIT_TO_PAY && g.status != CANCELED && g.givetel.equals(m.telephone)) {
                    o = g;
                }
            }
        }
        if (o == null || o.isDiscount()) {
            return Reply.fail(req, 0, "订单不存在");
        }
        JsonObject club = state.club(o.nightclubid);
        int status = shownStatus(o);
        JsonObject d = new JsonObject();
        d.addProperty("orderid", o.orderid);
        d.addProperty("ordertype", String.valueOf(o.ordertype));
        d.addProperty("online_orderno", o.onlineOrderno);
        d.addProperty("fatherorderid", "");
        d.addProperty("nightclubid", o.nightclubid);
        d.addProperty("nightclubname", State.str(club, "nightclubname"));
        d.addProperty("nightclubaddress", State.str(club, "address"));
        d.addProperty("roomid", o.roomid);
        d.addProperty("roomtypename", o.roomtypename);
        d.addProperty("roomno", o.roomno);
        d.addProperty("arrivedate", o.arrivedate);
        d.addProperty("arrivetime", o.arrivetime);
        d.addProperty("givetime", o.ordertype == TYPE_GIVE_ORDER ? o.createdate : o.arrivetime);
        d.addProperty("paytype", String.valueOf(o.paytype));
        d.addProperty("status", String.valueOf(status));
        d.addProperty("payprice", WalletApi.money(o.payprice));
        d.addProperty("preprice", WalletApi.money(o.preprice));
        d.addProperty("pername", o.ordertype == TYPE_GIVE_ORDER ? o.name : o.prename);
        d.addProperty("telephone", o.telephone);
        d.addProperty("givename", o.givename);
        d.addProperty("givetel", o.givetel);
        d.addProperty("message", o.message);
        d.addProperty("nightclubreason", o.nightclubreason);
        d.add("goodslist", o.goods);
        d.add("addorderlist", new JsonArray());
        d.addProperty("createdate", o.createdate);
        d.addProperty("orderdesc", tips(status, o));
        JsonObject room = roomOf(club, o.roomid);
        d.addProperty("lowmoney", State.str(room, "lowmoney"));
        d.addProperty("nightclubtel", State.str(club, "telephone"));
        OldOrderApi.infoNames(d, o);
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("orderinfor", d);
        reply.add("nightclubinfo", ClubApi.info(req, state, club, req.coord("latitude"), req.coord("longitude")));
        return Reply.json(reply);
    }

    // ---------------------------------------------------------------- cancel, refund, delete

    /**
     * Goods/refund: memberid, orderid, nightclubid. Cancels an unpaid or pay-at-venue order, or asks
     * for the refund of a paid one (the venue then decides, {@link #decideRefund}); other states are
     * refused. The baby's answer to a booking comes here too (RefuseOrderPresenter, which sends
     * roomid): then nightclubid carries the booking, orderid the reason and roomid the answer.
     */
    private Reply cancelOrRefund(Req req, State.Member m) {
        Order o = orderOf(m, req.p("orderid"));
        if (o == null && req.has("roomid")) {
            BabyApi babies = BabyApi.of(server);
            if (babies != null) {
                return babies.answer(req, m, req.p("nightclubid"), req.p("roomid"), req.p("orderid"));
            }
        }
        if (o == null || o.isDiscount()) {
            return Reply.fail(req, 0, "订单不存在");
        }
        switch (o.status) {
            case WAIT_TO_PAY:
            case OFFLINE_PAY:
            case OFFLINE_CONFIRMED:
                o.status = CANCELED;
                o.pendingPaytype = 0;
                message(o, "订单已取消", "订单" + o.onlineOrderno + "已取消。");
                return Reply.json(Reply.ok(req, "订单已取消"));
            case PAYED:
            case CONFIRMED:
                o.status = APPLY_REFUSE;
                message(o, "退款申请已提交", "订单" + o.onlineOrderno + "的退款申请已提交,等待商家处理。");
                return Reply.json(Reply.ok(req, "退款申请已提交"));
            default:
                return Reply.fail(req, 0, "该订单当前不能取消或退款");
        }
    }

    /**
     * Order/upd_preferorder: memberid, orderid, preferstatus. A discount order waiting for payment may
     * be cancelled (6), a paid one may ask for its refund (3); nothing else.
     */
    private Reply updateDiscountOrder(Req req, State.Member m) {
        Order o = orderOf(m, req.p("orderid"));
        if (o == null || !o.isDiscount()) {
            return Reply.fail(req, 0, "订单不存在");
        }
        String to = req.p("preferstatus");
        if ("6".equals(to) && o.preferstatus == PREFER_WAIT_TO_PAY) {
            o.preferstatus = PREFER_CANCELED;
            o.pendingPaytype = 0;
            message(o, "订单已取消", "优惠买单" + o.onlineOrderno + "已取消。");
            return Reply.json(Reply.ok(req, "订单已取消"));
        }
        if ("3".equals(to) && o.preferstatus == PREFER_PAYED) {
            o.preferstatus = PREFER_APPLY_REFUSE;
            message(o, "退款申请已提交", "优惠买单" + o.onlineOrderno + "的退款申请已提交,等待商家处理。");
            return Reply.json(Reply.ok(req, "退款申请已提交"));
        }
        return Reply.fail(req, 0, "该订单当前不能进行此操作");
    }

    /** Closed orders (cancelled, refused, refunded, finished) may be deleted; open ones may not. */
    private static boolean isClosed(Order o) {
        if (o.isDiscount()) {
            return o.preferstatus == PREFER_CANCELED || o.preferstatus == PREFER_OVER
                    || o.preferstatus == PREFER_AGREED_REFUSE || o.preferstatus == PREFER_REFUSE_REFUND;
        }
        switch (o.status) {
            case CANCELED:
            case REFUSE_ORDER:
            case ALREADY_REFOUND:
            case REFUSE_REFOUND:
            case ORDER_OVER:
            case ADD_OR_GIVE_OVER:
            case ALREADY_EVALUATE:
                return true;
            default:
                return false;
        }
    }

    /** Order/delorder: memberid, orderid, type (2 a gift order, 1 any other). */
    private Reply deleteOrder(Req req, State.Member m) {
        Order o = orderOf(m, req.p("orderid"));
        if (o == null || "2".equals(req.p("type")) != (o.ordertype == TYPE_GIVE_ORDER)) {
            return Reply.fail(req, 0, "订单不存在");
        }
        if (!isClosed(o)) {
            return Reply.fail(req, 0, "订单进行中,不能删除");
        }
        o.deleted = true;
        return Reply.json(Reply.ok(req, "删除成功"));
    }

    // ---------------------------------------------------------------- for tests (the venue's and the pay services' side)

    /** An order by id (deleted ones too), or null. */
    public Order order(String orderid) {
        synchronized (state) {
            for (Order o : orders) {
                if (o.orderid.equals(orderid)) {
                    return o;
                }
            }
            return null;
        }
    }

    /**
     * Reports the WeChat or Alipay payment of an order that asked for one (Temp/payment or Temp/pay),
     * as the pay service would; false when the order waits for no such payment.
     */
    public boolean notifyPaid(String orderid) {
        synchronized (state) {
            Order o = order(orderid);
            boolean waiting = o != null && !o.deleted && o.pendingPaytype != 0
                    && (o.isDiscount() ? o.preferstatus == PREFER_WAIT_TO_PAY : o.status == WAIT_TO_PAY);
            if (waiting) {
                paid(o, o.pendingPaytype);
            }
            return waiting;
        }
    }

    /** The venue confirms a paid (or pay-at-venue) order; false in any other state. */
    public boolean confirm(String orderid) {
        synchronized (state) {
            Order o = order(orderid);
            if (o == null || (o.status != PAYED && o.status != OFFLINE_PAY)) {
                return false;
            }
            o.status = o.status == PAYED ? CONFIRMED : OFFLINE_CONFIRMED;
            message(o, "商家已确认", "订单" + o.onlineOrderno + "商家已确认,请按时到店。");
            return true;
        }
    }

    /** The venue refuses an order that waits for it; a paid one is refunded. False in any other state. */
    public boolean refuse(String orderid, String reason) {
        synchronized (state) {
            Order o = order(orderid);
            if (o == null || (o.status != PAYED && o.status != OFFLINE_PAY && o.status != WAIT_TO_PAY)) {
                return false;
            }
            refundMoney(o);
            o.status = REFUSE_ORDER;
            o.nightclubreason = reason == null ? "" : reason;
            message(o, "商家拒绝接单", "订单" + o.onlineOrderno + "被商家拒绝:" + o.nightclubreason);
            return true;
        }
    }

    /** The visit is over: a confirmed order is finished (a gift order too, from paid). False otherwise. */
    public boolean finish(String orderid) {
        synchronized (state) {
            Order o = order(orderid);
            if (o == null) {
                return false;
            }
            if (o.isDiscount()) {
                if (o.preferstatus != PREFER_PAYED) {
                    return false;
                }
                o.preferstatus = PREFER_OVER;
            } else if (o.ordertype == TYPE_GIVE_ORDER && (o.status == PAYED || o.status == CONFIRMED)) {
                o.status = ADD_OR_GIVE_OVER;
            } else if (o.status == CONFIRMED || o.status == OFFLINE_CONFIRMED) {
                o.status = ORDER_OVER;
            } else {
                return false;
            }
            message(o, "订单已完成", "订单" + o.onlineOrderno + "已完成,欢迎评价。");
            return true;
        }
    }

    /** The venue decides a refund that was asked for: agreed refunds a balance payment to the balance. */
    public boolean decideRefund(String orderid, boolean agree) {
        synchronized (state) {
            Order o = order(orderid);
            if (o == null) {
                return false;
            }
            if (o.isDiscount() ? o.preferstatus != PREFER_APPLY_REFUSE : o.status != APPLY_REFUSE) {
                return false;
            }
            if (agree) {
                refundMoney(o);
            }
            if (o.isDiscount()) {
                o.preferstatus = agree ? PREFER_AGREED_REFUSE : PREFER_REFUSE_REFUND;
            } else {
                o.status = agree ? ALREADY_REFOUND : REFUSE_REFOUND;
            }
            message(o, agree ? "退款成功" : "商家拒绝退款", "订单" + o.onlineOrderno
                    + (agree ? "已退款" + WalletApi.money(o.payprice) + "元。" : "的退款申请被商家拒绝。"));
            return true;
        }
    }

    /** A balance payment goes back to the balance; WeChat and Alipay refunds go back through them. */
    private void refundMoney(Order o) {
        if (o.paytype == PAY_BALANCE) {
            State.Member m = state.memberById(o.memberid);
            if (m != null) {
                WalletApi.credit(m, o.payprice);
            }
        }
    }
}
