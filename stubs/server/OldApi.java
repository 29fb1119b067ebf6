// Stands in for the app's own server (part of the local replacement server): endpoints only the older
// screens call, i.e. quick log-in with an SMS code, the special offers (special rooms from the seed,
// special goods from the clubs' menus), a club's rooms and a room's details.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OldApi implements LocalServer.Area {

    /** Specialist.goodstype: "0" a special room (SpecialRoomActivity), "2" a special good (GoodDetailsActivity). */
    static final String SPECIAL_ROOM = "0";
    static final String SPECIAL_GOOD = "2";

    /** A room sold at a special price between two days. */
    static class SpecialRoom {
        String nightclubid;
        String roomid;
        String specialprice;
        String startdate;
        String enddate;
        String reservestarttime;
        String reserveendtime;
        String describe;
    }

    private final State state;
    private final List<SpecialRoom> specialRooms = new ArrayList<>();

    OldApi(LocalServer server) {
        state = server.state();
        for (JsonElement e : ProfileApi.seedArray(ProfileApi.seed(), "specials")) {
            JsonObject s = e.getAsJsonObject();
            SpecialRoom r = new SpecialRoom();
            r.nightclubid = State.str(s, "nightclubid");
            r.roomid = State.str(s, "roomid");
            r.specialprice = State.str(s, "specialprice");
            r.startdate = ProfileApi.day(s.get("startdays").getAsInt());
            r.enddate = ProfileApi.day(s.get("enddays").getAsInt());
            r.reservestarttime = State.str(s, "reservestarttime");
            r.reserveendtime = State.str(s, "reserveendtime");
            r.describe = State.str(s, "describe");
            specialRooms.add(r);
        }
        server.route(this, "Member/quicklogin", "Nightclub/special", "Rooms/roominfo", "Rooms/room");
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Member/quicklogin":
                return quickLogin(req);
            case "Nightclub/special":
                return specials(req);
            case "Rooms/room":
                return rooms(req);
            default:
                return roomInfo(req);
        }
    }

    // ---------------------------------------------------------------- quick log-in

    /**
     * Member/quicklogin: telephone, verification (a log-in code, Member/verification type 1), pushed,
     * devicemode, deviceid. Logs the phone's member in, making a member for a new phone; answers
     * its memberid.
     */
    private Reply quickLogin(Req req) {
        String phone = req.p("telephone");
        if (!AccountApi.isPhone(phone)) {
            return Reply.fail(req, 0, "手机号码不正确");
        }
        if (!state.useCode(phone, req.p("verification"))) {
            return Reply.fail(req, 0, "动态码错误");
        }
        State.Member m = state.memberByPhone(phone);
        if (m == null) {
            m = state.addMember(phone, "", null, null);
            m.cityid = State.str(HomeApi.nearestCity(state, null, null), "cityid");
            System.out.println("[server] quick log-in made member " + m.memberid + " " + phone);
        }
        m.pushed = req.p("pushed");
        m.deviceid = req.p("deviceid");
        JsonObject o = Reply.ok(req, "登录成功");
        o.addProperty("memberid", m.memberid);
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- specials

    private SpecialRoom specialOf(String roomid) {
        String today = ProfileApi.day(0);
        for (SpecialRoom r : specialRooms) {
            if (r.roomid.equals(roomid) && r.startdate.compareTo(today) <= 0 && r.enddate.compareTo(today) >= 0) {
                return r;
            }
        }
        return null;
    }

    /** What a room costs at least: its minimum spend, or its price for a room without one (KTV). */
    private static String basePrice(JsonObject room) {
        String lowmoney = State.str(room, "lowmoney");
        return Double.parseDouble(lowmoney) > 0 ? lowmoney : State.str(room, "price");
    }

    /** The club fields a Specialist carries. */
    private static void clubFields(Req req, State state, JsonObject o, JsonObject club, Double lat, Double lng) {
        String id = State.str(club, "nightclubid");
        String page = req.page("Webview/nightclub?nightclubid=" + id);
        Double distance = ClubApi.distance(club, lat, lng);
        o.addProperty("nightclubid", id);
        o.addProperty("nightclubtype", State.str(club, "nightclubtype"));
        o.addProperty("nightclubname", State.str(club, "nightclubname"));
        o.addProperty("latitude", State.str(club, "latitude"));
        o.addProperty("longitude", State.str(club, "longitude"));
        o.addProperty("commentaverage", ClubApi.average(state, id));
        o.addProperty("shareimg", req.fileUrl(State.str(club, "image")));
        o.addProperty("nightclubaddress", State.str(club, "address"));
        o.addProperty("nightclubdistance", distance == null ? "" : String.valueOf(Math.round(distance)));
        o.addProperty("infourl", page);
        o.addProperty("shareurl", page);
    }

    /**
     * Nightclub/special: memberid, longitude, latitude, page, pagesize. The special rooms running
     * today and the clubs' goods that have a special price, nearest club first when the position is
     * known (rooms before goods of the same club).
     */
    private Reply specials(Req req) {
        final Double lat = req.coord("latitude");
        final Double lng = req.coord("longitude");
        List<JsonObject> all = new ArrayList<>();
        final List<JsonObject> clubOfItem = new ArrayList<>();
        for (SpecialRoom r : specialRooms) {
            JsonObject club = state.club(r.nightclubid);
            JsonObject room = state.room(r.roomid);
            if (club == null || room == null || specialOf(r.roomid) != r) {
                continue;
            }
            JsonObject o = new JsonObject();
            clubFields(req, state, o, club, lat, lng);
            o.addProperty("goodstype", SPECIAL_ROOM);
            o.addProperty("roomid", r.roomid);
            o.addProperty("roomtype", State.str(room, "roomtypename"));
            o.addProperty("goodsid", r.roomid);
            o.addProperty("goodstypeid", r.roomid);
            o.addProperty("goodsname", State.str(room, "roomtypename"));
            o.addProperty("goodsimageurl", req.fileUrl(State.str(room, "image")));
            o.addProperty("goodsprice", basePrice(room));
            o.addProperty("specialprice", r.specialprice);
            o.addProperty("goodsdescribe", r.describe.length() > 0 ? r.describe : State.str(room, "typedesc"));
            o.addProperty("startdate", r.startdate);
            o.addProperty("enddate", r.enddate);
            o.addProperty("reservestarttime", r.reservestarttime);
            o.addProperty("reserveendtime", r.reserveendtime);
            all.add(o);
            clubOfItem.add(club);
        }
        for (JsonObject club : state.clubs) {
            for (JsonElement t : state.goodsTypes(club)) {
                JsonObject type = t.getAsJsonObject();
                for (JsonElement g : type.getAsJsonArray("goods")) {
                    JsonObject good = g.getAsJsonObject();
                    if (State.str(good, "specialprice").length() == 0) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    clubFields(req, state, o, club, lat, lng);
                    o.addProperty("goodstype", SPECIAL_GOOD);
                    o.addProperty("goodsid", State.str(good, "goodsid"));
                    o.addProperty("goodstypeid", State.str(type, "id"));
                    o.addProperty("goodsname", State.str(good, "goodsname"));
                    o.addProperty("goodsimageurl", req.fileUrl(State.str(good, "image")));
                    o.addProperty("goodsprice", State.str(good, "goodsprice"));
                    o.addProperty("specialprice", State.str(good, "specialprice"));
                    o.addProperty("goodsdescribe", State.str(good, "goodsdescribe"));
                    all.add(o);
                    clubOfItem.add(club);
                }
            }
        }
        if (lat != null && lng != null) {
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                order.add(i);
            }
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return Double.compare(ClubApi.distance(clubOfItem.get(a), lat, lng),
                            ClubApi.distance(clubOfItem.get(b), lat, lng));
                }
            });
            List<JsonObject> sorted = new ArrayList<>();
            for (Integer i : order) {
                sorted.add(all.get(i));
            }
            all = sorted;
        }
        return Reply.okList(req, "获取成功", "speciallist", req.pageOf(all));
    }

    // ---------------------------------------------------------------- room details

    /**
     * Rooms/roominfo: nightclubid, roomid, getseat_id. The room with its club, pictures and set
     * meals; lowmoney is what it costs at least (minimum spend, or the price of a KTV room); while
     * the room is a special, isdiscount "1" and its special price. isreserve "1" (book now, pay
     * nothing ahead) for a room type with a price, as Nightclub/nightclubdetail says; else the
     * prepay ("preprice") is the special price or lowmoney.
     */
    private Reply roomInfo(Req req) {
        // the room list and the seat map (ClubRoomActivity) name the room by getseat_id
        String roomid = req.p("roomid").length() > 0 ? req.p("roomid") : req.p("getseat_id");
        JsonObject room = state.room(roomid);
        JsonObject club = state.clubOfRoom(roomid);
        if (room == null || (req.has("nightclubid") && !req.p("nightclubid").equals(State.str(club, "nightclubid")))) {
            return Reply.fail(req, 0, "该房台不存在");
        }
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("roominfo", roomJson(req, club, room));
        return Reply.json(reply);
    }

    /**
     * Rooms/room: nightclubid, type (a room type id; empty for all), page, pagesize. The club's room
     * types (the filter) and a page of its rooms of the type, one row a room type as Rooms/roominfo
     * gives it.
     */
    private Reply rooms(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        List<JsonObject> types = new ArrayList<>();
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : club.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            JsonObject type = new JsonObject();
            type.addProperty("typeid", State.str(room, "roomid"));
            type.addProperty("typename", State.str(room, "roomtypename"));
            types.add(type);
            if (req.p("type").length() == 0 || req.p("type").equals(State.str(room, "roomid"))) {
                rooms.add(roomJson(req, club, room));
            }
        }
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("roomtypelist", Reply.array(types));
        reply.add("roomlist", Reply.array(req.pageOf(rooms)));
        return Reply.json(reply);
    }

    /** A room (type) of a club as RoomInfoBean reads it. */
    private JsonObject roomJson(Req req, JsonObject club, JsonObject room) {
        SpecialRoom special = specialOf(State.str(room, "roomid"));
        String lowmoney = basePrice(room);
        boolean zeroReserve = special == null && Double.parseDouble(State.str(room, "price")) > 0;
        String prepay = special != null ? special.specialprice : zeroReserve ? "0" : lowmoney;
        String image = req.fileUrl(State.str(room, "image"));
        JsonObject o = new JsonObject();
        o.addProperty("nightclubid", State.str(club, "nightclubid"));
        o.addProperty("nightclubname", State.str(club, "nightclubname"));
        o.addProperty("nightclubaddress", State.str(club, "address"));
        o.addProperty("nightclubdescribe", State.str(club, "describe"));
        o.addProperty("longitude", State.str(club, "longitude"));
        o.addProperty("latitude", State.str(club, "latitude"));
        o.addProperty("opentime", State.str(club, "opentime"));
        o.addProperty("closetime", State.str(club, "closetime"));
        o.addProperty("isred", State.str(club, "discount").length() > 0 ? "1" : "0");
        o.addProperty("roomid", State.str(room, "roomid"));
        o.addProperty("roomname", State.str(room, "roomtypename"));
        o.addProperty("typeid", State.str(room, "roomid"));
        o.addProperty("typename", State.str(room, "roomtypename"));
        o.addProperty("roomtype", State.str(room, "roomtypename"));
        o.addProperty("roomdescribe", special != null && special.describe.length() > 0 ? special.describe : State.str(room, "typedesc"));
        o.addProperty("peoplenum", State.str(room, "peoplenum"));
        o.addProperty("lowmoney", lowmoney);
        o.addProperty("islowmoney", Double.parseDouble(State.str(room, "lowmoney")) > 0 ? "1" : "0");
        o.addProperty("isdiscount", special != null ? "1" : "0");
        o.addProperty("specialprice", special != null ? special.specialprice : "");
        o.addProperty("isreserve", zeroReserve ? "1" : "0");
        o.addProperty("preprice", prepay);
        o.addProperty("ispre", Integer.parseInt(State.str(room, "count")) > 0 ? "1" : "0");
        o.addProperty("getseat_id", req.p("getseat_id"));
        o.addProperty("goodsid", State.str(room, "roomid"));
        o.addProperty("goodstypeid", State.str(room, "roomid"));
        o.addProperty("listimg", image);
        o.addProperty("bigimg", image);
        JsonArray images = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.addProperty("bigimg", image);
        picture.addProperty("smallimg", image);
        images.add(picture);
        o.add("roomimagelist", images);
        JsonArray meals = new JsonArray();
        if (room.has("setmeals")) {
            for (JsonElement e : room.getAsJsonArray("setmeals")) {
                JsonObject meal = e.getAsJsonObject();
                JsonObject m = new JsonObject();
                m.addProperty("goodsid", State.str(meal, "setmealid"));
                m.addProperty("goodsname", State.str(meal, "goodsname"));
                m.addProperty("goodsunit", State.str(meal, "goodsunit"));
                m.addProperty("goodsnum", State.str(meal, "goodsnum"));
                m.addProperty("goodsdescribe", State.str(meal, "goodsdescribe"));
                meals.add(m);
            }
            if (meals.size() > 0) {
                JsonObject first = room.getAsJsonArray("setmeals").get(0).getAsJsonObject();
                o.addProperty("setmealid", State.str(first, "setmealid"));
                o.addProperty("mealid", State.str(first, "setmealid"));
                o.addProperty("setmealname", State.str(first, "goodsname"));
                o.addProperty("setmealdesc", State.str(first, "goodsdescribe"));
            }
        }
        o.add("setmeallist", meals);
        return o;
    }
}
