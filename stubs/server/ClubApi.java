// Stands in for the app's own server (part of the local replacement server): the club endpoints, i.e.
// club lists with filters, sort and paging, search with hot keywords and history, club details, room
// types, set meals, favourites, comments and the club and comments pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ClubApi implements LocalServer.Area {

    /**
     * Values of the list's "sort" parameter: nearest first (needs the position), best score, most
     * comments, lowest minimum spend. Empty (or any other value): nearest first when the position is
     * known, else the seed's order.
     */
    public static final String SORT_NEAREST = "1";
    public static final String SORT_SCORE = "2";
    public static final String SORT_COMMENTS = "3";
    public static final String SORT_PRICE = "4";

    private static final String[] TYPE_LABELS = {"", "酒吧", "量贩KTV", "商务KTV", "清吧"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final State state;

    ClubApi(LocalServer server) {
        state = server.state();
        server.route(this, "Nightclub/nightclub", "Nightclub/search", "Nightclub/historyResearch",
                "Nightclub/linkageInfo", "Nightclub/linkageClick", "ActiveShare/nightclubinfo",
                "Nightclub/nightclubdetail", "Rooms/roomtype", "Rooms/ktvSetmeal", "Comment/collection",
                "Comment/mycollection", "Comment/commentadd", "Comment/mycomment", "Comment/commentdel",
                "Webview/nightclub", "Webview/comments", "Webview/comment");
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Nightclub/nightclub":
                return list(req);
            case "Nightclub/search":
                return search(req);
            case "Nightclub/historyResearch":
                return saveKeyword(req);
            case "Nightclub/linkageInfo":
                return linkageInfo(req);
            case "Nightclub/linkageClick":
                return linkageClick(req);
            case "ActiveShare/nightclubinfo":
                return eventClub(req);
            case "Nightclub/nightclubdetail":
                return detail(req);
            case "Rooms/roomtype":
                return roomTypes(req);
            case "Rooms/ktvSetmeal":
                return setMeals(req);
            case "Comment/collection":
                return collect(req);
            case "Comment/mycollection":
                return myFavorites(req);
            case "Comment/commentadd":
                return addComment(req);
            case "Comment/mycomment":
                return myComments(req);
            case "Comment/commentdel":
                return deleteComment(req);
            case "Webview/nightclub":
                return clubPage(req);
            default:
                return commentsPage(req);
        }
    }

    // ---------------------------------------------------------------- club JSON

    /** Average score of the club's comments, "0.0" without comments. */
    static String average(State state, String nightclubid) {
        List<State.Comment> list = state.commentsOf(nightclubid);
        double sum = 0;
        for (State.Comment c : list) {
            sum += c.score();
        }
        return String.format(Locale.US, "%.1f", list.isEmpty() ? 0 : sum / list.size());
    }

    /** Distance in metres from the position, or null without one. */
    static Double distance(JsonObject club, Double lat, Double lng) {
        if (lat == null || lng == null) {
            return null;
        }
        return State.distanceMetres(lat, lng, club.get("latitude").getAsDouble(), club.get("longitude").getAsDouble());
    }

    /** Sorts clubs by one of the SORT_ values (see there). */
    static void sort(final State state, List<JsonObject> clubs, String sort, final Double lat, final Double lng) {
        Comparator<JsonObject> order;
        if (SORT_SCORE.equals(sort)) {
            order = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(Double.parseDouble(average(state, State.str(b, "nightclubid"))),
                            Double.parseDouble(average(state, State.str(a, "nightclubid"))));
                }
            };
        } else if (SORT_COMMENTS.equals(sort)) {
            order = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return state.commentsOf(State.str(b, "nightclubid")).size()
                            - state.commentsOf(State.str(a, "nightclubid")).size();
                }
            };
        } else if (SORT_PRICE.equals(sort)) {
            order = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(a.get("minimum").getAsDouble(), b.get("minimum").getAsDouble());
                }
            };
        } else if (lat != null && lng != null) {
            order = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                }
            };
        } else {
            return;
        }
        Collections.sort(clubs, order);
    }

    /** A club as NightclubInfo (and the older Nightclublist) reads it. */
    public static JsonObject info(Req req, State state, JsonObject club, Double lat, Double lng) {
        String id = State.str(club, "nightclubid");
        String page = req.page("Webview/nightclub?nightclubid=" + id);
        Double distance = distance(club, lat, lng);
        JsonObject area = area(state, club);
        JsonObject o = new JsonObject();
        o.addProperty("nightclubid", id);
        o.addProperty("id", id);
        o.addProperty("nightclubtype", club.get("nightclubtype").getAsInt());
        o.addProperty("nightclubname", State.str(club, "nightclubname"));
        o.addProperty("contracttype", club.has("contracttype") ? club.get("contracttype").getAsInt() : 1);
        // The app reads discount as a rate (PreferentialToPayActivity multiplies the bill by it).
        o.addProperty("discount", State.str(club, "discount").length() > 0
                ? OrderApi.offerRate(club).toPlainString() : "");
        o.addProperty("nightclubaddress", State.str(club, "address"));
        o.addProperty("nightclubdistance", distance == null ? "" : String.valueOf(Math.round(distance)));
        o.addProperty("isred", State.str(club, "discount").length() > 0 ? "1" : "0");
        o.addProperty("commentaverage", average(state, id));
        o.addProperty("commentnum", String.valueOf(state.commentsOf(id).size()));
        o.addProperty("minimum", State.str(club, "minimum"));
        o.addProperty("havewifi", flag(club, "wifi"));
        o.addProperty("parkinglot", flag(club, "parking"));
        o.addProperty("opentime", State.str(club, "opentime"));
        o.addProperty("closetime", State.str(club, "closetime"));
        o.addProperty("isopen", club.has("isopen") && !club.get("isopen").getAsBoolean() ? "0" : "1");
        o.addProperty("longitude", club.get("longitude").getAsDouble());
        o.addProperty("latitude", club.get("latitude").getAsDouble());
        o.addProperty("nightclubimageurl", req.fileUrl(State.str(club, "image")));
        o.addProperty("infourl", page);
        o.addProperty("cluburl", page);
        o.addProperty("shareurl", page);
        o.addProperty("telephone", State.str(club, "telephone"));
        o.addProperty("nightclubdescribe", State.str(club, "describe"));
        o.addProperty("cityid", State.str(club, "cityid"));
        o.addProperty("areaid", State.str(club, "areaid"));
        o.addProperty("area", State.str(area, "area"));
        return o;
    }

    private static String flag(JsonObject club, String key) {
        return club.has(key) && club.get(key).getAsBoolean() ? "1" : "0";
    }

    private static JsonObject area(State state, JsonObject club) {
        JsonObject city = state.city(State.str(club, "cityid"));
        if (city != null) {
            for (JsonElement e : city.getAsJsonArray("areas")) {
                if (State.str(e.getAsJsonObject(), "areaid").equals(State.str(club, "areaid"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private List<JsonObject> infos(Req req, List<JsonObject> clubs) {
        Double lat = req.coord("latitude");
        Double lng = req.coord("longitude");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject club : clubs) {
            list.add(info(req, state, club, lat, lng));
        }
        return list;
    }

    private boolean isFavorite(String memberid, String nightclubid) {
        return memberid.length() > 0 && state.favoritesOf(memberid).contains(nightclubid);
    }

    // ---------------------------------------------------------------- lists and search

    /**
     * Nightclub/nightclub: nightclubtype, citycode (or cityid), areaid, sort, longitude, latitude, page,
     * pagesize. An empty or "0" type or area means all.
     */
    private Reply list(Req req) {
        String cityKey = req.has("citycode") ? req.p("citycode") : req.p("cityid");
        JsonObject city = state.city(cityKey);
        if (cityKey.length() > 0 && city == null) {
            return Reply.fail(req, 0, "该城市暂未开通");
        }
        String type = req.p("nightclubtype");
        String areaid = req.p("areaid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject club : state.clubs) {
            if (city != null && !State.str(club, "cityid").equals(State.str(city, "cityid"))) {
                continue;
            }
            if (type.length() > 0 && !"0".equals(type) && !type.equals(State.str(club, "nightclubtype"))) {
                continue;
            }
            if (areaid.length() > 0 && !"0".equals(areaid) && !areaid.equals(State.str(club, "areaid"))) {
                continue;
            }
            found.add(club);
        }
        sort(state, found, req.p("sort"), req.coord("latitude"), req.coord("longitude"));
        return Reply.okList(req, "获取成功", "nightclublist", infos(req, req.pageOf(found)));
    }

    /** Clubs of the city (all cities when none) whose name, address, area or type contains the keyword. */
    private List<JsonObject> find(Req req, String keyword, String cityKey) {
        JsonObject city = state.city(cityKey);
        String key = keyword.toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        if (key.length() == 0) {
            return found;
        }
        for (JsonObject club : state.clubs) {
            if (city != null && !State.str(club, "cityid").equals(State.str(city, "cityid"))) {
                continue;
            }
            String text = (State.str(club, "nightclubname") + " " + State.str(club, "address") + " "
                    + State.str(area(state, club), "area") + " "
                    + TYPE_LABELS[club.get("nightclubtype").getAsInt()]).toLowerCase();
            if (text.contains(key)) {
                found.add(club);
            }
        }
        sort(state, found, "", req.coord("latitude"), req.coord("longitude"));
        return found;
    }

    /** Nightclub/search: keyvalue, cityid, longitude, latitude. */
    private Reply search(Req req) {
        String keyword = req.has("keyvalue") ? req.p("keyvalue") : req.p("keyword");
        return Reply.okList(req, "获取成功", "nightclublist",
                infos(req, find(req, keyword, req.has("cityid") ? req.p("cityid") : req.p("citycode"))));
    }

    private List<State.SearchRecord> history(String memberid, String cityid) {
        List<State.SearchRecord> list = new ArrayList<>();
        for (int i = state.searches.size() - 1; i >= 0; i--) {
            State.SearchRecord r = state.searches.get(i);
            if (r.memberid.equals(memberid) && r.cityid.equals(cityid)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The city id for a city id or code; the value itself when no such city. */
    private String cityId(String idOrCode) {
        JsonObject city = state.city(idOrCode);
        return city == null ? idOrCode : State.str(city, "cityid");
    }

    /** Nightclub/historyResearch: memberid, cityid, keyword. Keeps the keyword in the member's history. */
    private Reply saveKeyword(Req req) {
        String keyword = req.p("keyword");
        if (keyword.length() == 0) {
            return Reply.fail(req, 0, "请输入关键字");
        }
        if (state.memberById(req.p("memberid")) == null) {
            return Reply.json(Reply.ok(req, "未登录,不保存搜索记录"));
        }
        String cityid = cityId(req.p("cityid"));
        for (Iterator<State.SearchRecord> it = state.searches.iterator(); it.hasNext(); ) {
            State.SearchRecord r = it.next();
            if (r.memberid.equals(req.p("memberid")) && r.cityid.equals(cityid) && r.keyword.equals(keyword)) {
                it.remove();
            }
        }
        State.SearchRecord r = new State.SearchRecord();
        r.hid = state.nextId("search");
        r.memberid = req.p("memberid");
        r.cityid = cityid;
        r.keyword = keyword;
        r.time = System.currentTimeMillis();
        state.searches.add(r);
        return Reply.json(Reply.ok(req, "保存成功"));
    }

    /** Nightclub/linkageInfo: memberid, cityid. The city's hot keywords and the member's last 10 searches there. */
    private Reply linkageInfo(Req req) {
        String cityid = cityId(req.p("cityid"));
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject k : state.hotKeywords) {
            String kc = State.str(k, "cityid");
            if (kc.length() == 0 || kc.equals(cityid)) {
                JsonObject o = new JsonObject();
                o.addProperty("rid", State.str(k, "rid"));
                o.addProperty("keyword", State.str(k, "keyword"));
                hot.add(o);
            }
        }
        List<JsonObject> recent = new ArrayList<>();
        for (State.SearchRecord r : history(req.p("memberid"), cityid)) {
            if (recent.size() == 10) {
                break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("hid", r.hid);
            o.addProperty("keyword", r.keyword);
            recent.add(o);
        }
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("recommendlist", Reply.array(hot));
        o.add("historylist", Reply.array(recent));
        return Reply.json(o);
    }

    /** Nightclub/linkageClick: memberid, cityid, rid (a hot keyword) or hid (a history entry). The clubs found. */
    private Reply linkageClick(Req req) {
        String keyword = null;
        if (req.has("rid")) {
            for (JsonObject k : state.hotKeywords) {
                if (State.str(k, "rid").equals(req.p("rid"))) {
                    keyword = State.str(k, "keyword");
                }
            }
        } else if (req.has("hid")) {
            for (int i = 0; i < state.searches.size(); i++) {
                State.SearchRecord r = state.searches.get(i);
                if (r.hid.equals(req.p("hid")) && r.memberid.equals(req.p("memberid"))) {
                    keyword = r.keyword;
                    r.time = System.currentTimeMillis();
                    state.searches.remove(i);
                    state.searches.add(r);
                    break;
                }
            }
        }
        if (keyword == null) {
            return Reply.fail(req, 0, "关键字不存在");
        }
        return Reply.okList(req, "获取成功", "nightclublist", infos(req, find(req, keyword, req.p("cityid"))));
    }

    // ---------------------------------------------------------------- one club

    /** ActiveShare/nightclubinfo: nightclubid. The club an event page names. */
    private Reply eventClub(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("nightclubinfo", info(req, state, club, req.coord("latitude"), req.coord("longitude")));
        return Reply.json(o);
    }

    /**
     * Nightclub/nightclubdetail: memberid, nightclubid, longitude, latitude. The club with its pictures,
     * favourite flag ("2" favourite, "1" not), comments page URL ("commentlist") and the next three
     * days ("datelist"), each with the KTV time slots and the rooms with that day's prices.
     */
    private Reply detail(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        String id = State.str(club, "nightclubid");
        JsonObject o = info(req, state, club, req.coord("latitude"), req.coord("longitude"));
        o.addProperty("iscollection", isFavorite(req.p("memberid"), id) ? "2" : "1");
        o.addProperty("commentlist", req.page("Webview/comments?nightclubid=" + id));
        JsonArray images = new JsonArray();
        int n = 0;
        for (JsonElement e : pictures(club)) {
            JsonObject image = new JsonObject();
            image.addProperty("id", id + "-" + (++n));
            image.addProperty("nightclubid", id);
            image.addProperty("imagesurl", req.fileUrl(e.getAsString()));
            image.addProperty("imageburl", req.fileUrl(e.getAsString()));
            images.add(image);
        }
        o.add("nightclubimagelist", images);
        o.add("datelist", dates(req, club));
        JsonObject reply = Reply.ok(req, "获取成功");
        reply.add("nightclub", o);
        return Reply.json(reply);
    }

    private static JsonArray pictures(JsonObject club) {
        if (club.has("images")) {
            return club.getAsJsonArray("images");
        }
        JsonArray one = new JsonArray();
        one.add(State.str(club, "image"));
        return one;
    }

    private JsonArray timeslots(JsonObject club) {
        int type = club.get("nightclubtype").getAsInt();
        if (type != 2 && type != 3) {
            return new JsonArray();
        }
        return club.has("timeslots") ? club.getAsJsonArray("timeslots") : state.timeslots;
    }

    /** Today and the next two days; Friday and Saturday use a room's weekend price when it has one. */
    private JsonArray dates(Req req, JsonObject club) {
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 3; i++) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            boolean weekend = weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY;
            JsonObject d = new JsonObject();
            d.addProperty("week", WEEK[weekday - 1]);
            d.addProperty("date", format.format(day.getTime()));
            JsonArray slots = new JsonArray();
            for (JsonElement e : timeslots(club)) {
                JsonObject s = e.getAsJsonObject();
                JsonObject slot = new JsonObject();
                slot.addProperty("timeslotid", State.str(s, "timeslotid"));
                slot.addProperty("timeslot", State.str(s, "timeslotid"));
                slot.addProperty("starttime", State.str(s, "starttime"));
                slot.addProperty("endtime", State.str(s, "endtime"));
                slots.add(slot);
            }
            d.add("timeslotlist", slots);
            JsonArray types = new JsonArray();
            for (JsonElement r : club.getAsJsonArray("rooms")) {
                JsonObject room = r.getAsJsonObject();
                if (slots.size() == 0) {
                    types.add(roomOfDay(req, club, room, weekend, ""));
                } else {
                    for (JsonElement s : slots) {
                        types.add(roomOfDay(req, club, room, weekend, State.str(s.getAsJsonObject(), "timeslotid")));
                    }
                }
            }
            d.add("typelist", types);
            days.add(d);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** A room type with one day's (and time slot's) price, as TypesBean reads it. */
    private JsonObject roomOfDay(Req req, JsonObject club, JsonObject room, boolean weekend, String timeslotid) {
        String price = weekend && room.has("weekendprice") ? State.str(room, "weekendprice") : State.str(room, "price");
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(room, "roomid"));
        o.addProperty("typeid", State.str(room, "roomid"));
        o.addProperty("nightclubid", State.str(club, "nightclubid"));
        o.addProperty("timeslotid", timeslotid);
        o.addProperty("goodsname", State.str(room, "roomtypename"));
        o.addProperty("goodsprice", price);
        o.addProperty("peoplenum", State.str(room, "peoplenum"));
        o.addProperty("roomnum", State.str(room, "count"));
        o.addProperty("listimg", req.fileUrl(State.str(room, "image")));
        o.addProperty("roomdescribe", State.str(room, "typedesc"));
        o.addProperty("isreserve", Double.parseDouble(price) > 0 ? "1" : "0");
        o.addProperty("lowmoney", State.str(room, "lowmoney"));
        JsonArray meals = room.has("setmeals") ? room.getAsJsonArray("setmeals") : new JsonArray();
        if (meals.size() > 0) {
            JsonObject meal = meals.get(0).getAsJsonObject();
            o.addProperty("setmealid", State.str(meal, "setmealid"));
            o.addProperty("setmealname", State.str(meal, "goodsname"));
            o.addProperty("setmealdesc", State.str(meal, "goodsdescribe"));
        }
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("bigimg", req.fileUrl(State.str(room, "image")));
        image.addProperty("smallimg", req.fileUrl(State.str(room, "image")));
        images.add(image);
        o.add("typeimagelist", images);
        return o;
    }

    /** Rooms/roomtype: nightclubid. The club's room (or table) types. */
    private Reply roomTypes(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : club.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("roomid", State.str(room, "roomid"));
            o.addProperty("nightclubid", State.str(club, "nightclubid"));
            o.addProperty("roomtypename", State.str(room, "roomtypename"));
            o.addProperty("typedesc", State.str(room, "typedesc"));
            list.add(o);
        }
        return Reply.okList(req, "获取成功", "roomtypelist", list);
    }

    /** Rooms/ktvSetmeal: nightclubtype, roomid. The room's set meals. */
    private Reply setMeals(Req req) {
        JsonObject room = state.room(req.p("roomid"));
        if (room == null) {
            return Reply.fail(req, 0, "该房型不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        if (room.has("setmeals")) {
            for (JsonElement e : room.getAsJsonArray("setmeals")) {
                JsonObject meal = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("setmealid", State.str(meal, "setmealid"));
                o.addProperty("goodsname", State.str(meal, "goodsname"));
                o.addProperty("goodsprice", State.str(meal, "goodsprice"));
                o.addProperty("goodsunit", State.str(meal, "goodsunit"));
                o.addProperty("goodsnum", State.str(meal, "goodsnum"));
                o.addProperty("goodsdescribe", State.str(meal, "goodsdescribe"));
                list.add(o);
            }
        }
        return Reply.okList(req, "获取成功", "setmeallist", list);
    }

    // ---------------------------------------------------------------- favourites

    /**
     * Comment/collection: memberid, nightclubid, iscollection ("1" add to favourites, "2" remove;
     * on api3/api5 the other way round, as KtvActivity sends "2" to add).
     */
    private Reply collect(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        String id = req.p("nightclubid");
        if (state.club(id) == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        List<String> favorites = state.favoritesOf(memberid);
        String add = req.isOldApi() ? "2" : "1";
        String remove = req.isOldApi() ? "1" : "2";
        if (add.equals(req.p("iscollection"))) {
            if (!favorites.contains(id)) {
                favorites.add(0, id);
            }
            return Reply.json(Reply.ok(req, "收藏成功"));
        }
        if (remove.equals(req.p("iscollection"))) {
            favorites.remove(id);
            return Reply.json(Reply.ok(req, "取消收藏成功"));
        }
        return Reply.fail(req, 0, "操作失败");
    }

    /** Comment/mycollection: memberid, page, pagesize, longitude, latitude. Newest favourite first. */
    private Reply myFavorites(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        List<JsonObject> clubs = new ArrayList<>();
        for (String id : state.favoritesOf(memberid)) {
            clubs.add(state.club(id));
        }
        return Reply.okList(req, "获取成功", "collectiontlist", infos(req, req.pageOf(clubs)));
    }

    // ---------------------------------------------------------------- comments

    /**
     * Comment/commentadd: memberid, nightclubid, orderid, service, environment, facilities, health
     * (1 to 5), recommend, improve, evaluatecontent. One comment per order.
     */
    private Reply addComment(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        if (state.club(req.p("nightclubid")) == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        int service = req.intParam("service", 0);
        int environment = req.intParam("environment", 0);
        int facilities = req.intParam("facilities", 0);
        int health = req.intParam("health", 0);
        if (!inRange(service) || !inRange(environment) || !inRange(facilities) || !inRange(health)) {
            return Reply.fail(req, 0, "请为每一项打分");
        }
        if (state.commentForOrder(req.p("orderid")) != null) {
            return Reply.fail(req, 0, "该订单已评价");
        }
        State.Comment c = new State.Comment();
        c.commentid = state.nextId("comment");
        c.memberid = memberid;
        c.nightclubid = req.p("nightclubid");
        c.orderid = req.p("orderid");
        c.service = service;
        c.environment = environment;
        c.facilities = facilities;
        c.health = health;
        c.recommend = "1".equals(req.p("recommend")) ? "1" : "0";
        c.improve = "0".equals(req.p("improve")) ? "0" : "1";
        c.evaluatecontent = req.p("evaluatecontent");
        c.evaluatedate = State.now();
        state.comments.add(c);
        return Reply.json(Reply.ok(req, "评价成功"));
    }

    private static boolean inRange(int score) {
        return score >= 1 && score <= 5;
    }

    private JsonObject commentJson(Req req, State.Comment c) {
        State.Member m = state.memberById(c.memberid);
        JsonObject club = state.club(c.nightclubid);
        JsonObject o = new JsonObject();
        o.addProperty("commentid", c.commentid);
        o.addProperty("nightclubid", c.nightclubid);
        o.addProperty("nightclubname", State.str(club, "nightclubname"));
        o.addProperty("nickname", m == null ? "" : m.nickname);
        o.addProperty("headurl", m == null ? "" : req.fileUrl(m.headurl));
        o.addProperty("service", String.valueOf(c.service));
        o.addProperty("environment", String.valueOf(c.environment));
        o.addProperty("facilities", String.valueOf(c.facilities));
        o.addProperty("health", String.valueOf(c.health));
        o.addProperty("recommend", c.recommend);
        o.addProperty("improve", c.improve);
        o.addProperty("evaluatedate", c.evaluatedate);
        o.addProperty("evaluatecontent", c.evaluatecontent);
        o.addProperty("replydate", c.replydate);
        o.addProperty("evaluatereply", c.evaluatereply);
        return o;
    }

    /** Comment/mycomment: memberid, page, pagesize. The member's comments, newest first. */
    private Reply myComments(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        List<State.Comment> mine = new ArrayList<>();
        for (int i = state.comments.size() - 1; i >= 0; i--) {
            if (state.comments.get(i).memberid.equals(memberid)) {
                mine.add(state.comments.get(i));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (State.Comment c : req.pageOf(mine)) {
            list.add(commentJson(req, c));
        }
        return Reply.okList(req, "获取成功", "commentlist", list);
    }

    /** Comment/commentdel: memberid, commentid. Deletes one of the member's comments. */
    private Reply deleteComment(Req req) {
        for (Iterator<State.Comment> it = state.comments.iterator(); it.hasNext(); ) {
            State.Comment c = it.next();
            if (c.commentid.equals(req.p("commentid")) && c.memberid.equals(req.p("memberid"))) {
                it.remove();
                return Reply.json(Reply.ok(req, "删除成功"));
            }
        }
        return Reply.fail(req, 0, "评论不存在");
    }

    // ---------------------------------------------------------------- pages

    /**
     * Webview/nightclub?nightclubid=&memberid=&latitude=&longitude=: the club's H5 page (infourl,
     * cluburl, shareurl). Its iscollection() reports the member's favourite flag to iscollection_and;
     * the phone, map and discount links call tel_and, map_and and prefer_and.
     */
    private Reply clubPage(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.notFound("nightclub " + req.p("nightclubid"));
        }
        String id = State.str(club, "nightclubid");
        String memberid = req.p("memberid");
        JsonObject info = info(req, state, club, req.coord("latitude"), req.coord("longitude"));
        StringBuilder b = new StringBuilder();
        b.append("<h2 id=\"name\">").append(Pages.esc(State.str(club, "nightclubname"))).append("</h2>");
        b.append("<img src=\"").append(Pages.esc(req.fileUrl(State.str(club, "image")))).append("\" width=\"100%\">");
        b.append("<p>").append(Pages.esc(TYPE_LABELS[club.get("nightclubtype").getAsInt()]))
                .append(" · 评分 <span id=\"score\">").append(Pages.esc(State.str(info, "commentaverage")))
                .append("</span> · <a id=\"comments\" href=\"")
                .append(Pages.esc(req.page("Webview/comments?nightclubid=" + id))).append("\">")
                .append(Pages.esc(State.str(info, "commentnum"))).append("条评价</a></p>");
        b.append("<p>营业时间 ").append(Pages.esc(State.str(club, "opentime"))).append("-")
                .append(Pages.esc(State.str(club, "closetime"))).append("</p>");
        b.append("<p><a id=\"address\" href=\"javascript:showMap()\">").append(Pages.esc(State.str(club, "address")));
        if (State.str(info, "nightclubdistance").length() > 0) {
            b.append(" (").append(Pages.esc(State.str(info, "nightclubdistance"))).append("m)");
        }
        b.append("</a></p>");
        b.append("<p><a class=\"button\" id=\"tel\" href=\"javascript:callClub()\">电话 ")
                .append(Pages.esc(State.str(club, "telephone"))).append("</a>");
        if (State.str(club, "discount").length() > 0) {
            b.append("<a class=\"button\" id=\"prefer\" href=\"javascript:prefer()\">优惠买单 ")
                    .append(Pages.esc(State.str(club, "discount"))).append("折</a>");
        }
        if (memberid.length() == 0) {
            b.append("<a class=\"button\" id=\"login\" href=\"javascript:toLogin()\">登录</a>");
        }
        b.append("</p><p>").append(Pages.esc(State.str(club, "describe"))).append("</p>");
        b.append("<h3>房型</h3><table><tr><th>房型</th><th>人数</th><th>价格</th><th>最低消费</th></tr>");
        for (JsonElement e : club.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            b.append("<tr><td>").append(Pages.esc(State.str(room, "roomtypename"))).append("<div class=\"muted\">")
                    .append(Pages.esc(State.str(room, "typedesc"))).append("</div></td><td>")
                    .append(Pages.esc(State.str(room, "peoplenum"))).append("</td><td>")
                    .append(Pages.esc(State.str(room, "price"))).append("</td><td>")
                    .append(Pages.esc(State.str(room, "lowmoney"))).append("</td></tr>");
            if (room.has("setmeals")) {
                for (JsonElement m : room.getAsJsonArray("setmeals")) {
                    JsonObject meal = m.getAsJsonObject();
                    b.append("<tr><td colspan=\"2\" class=\"muted\">套餐 ").append(Pages.esc(State.str(meal, "goodsname")))
                            .append(" ").append(Pages.esc(State.str(meal, "goodsdescribe"))).append("</td><td>")
                            .append(Pages.esc(State.str(meal, "goodsprice"))).append("</td><td></td></tr>");
                }
            }
        }
        b.append("</table><h3>酒水</h3><table>");
        for (JsonElement t : state.goodsTypes(club)) {
            JsonObject type = t.getAsJsonObject();
            b.append("<tr><th colspan=\"2\">").append(Pages.esc(State.str(type, "name"))).append("</th></tr>");
            for (JsonElement g : type.getAsJsonArray("goods")) {
                JsonObject good = g.getAsJsonObject();
                b.append("<tr><td>").append(Pages.esc(State.str(good, "goodsname"))).append("</td><td>")
                        .append(Pages.esc(State.str(good, "goodsprice"))).append("</td></tr>");
            }
        }
        b.append("</table><h3>最新评价</h3>");
        List<State.Comment> comments = state.commentsOf(id);
        for (int i = 0; i < Math.min(3, comments.size()); i++) {
            b.append(commentHtml(comments.get(i)));
        }
        JsonObject location = new JsonObject();
        location.addProperty("nightclubid", id);
        location.addProperty("nightclubname", State.str(club, "nightclubname"));
        location.addProperty("nightclubaddress", State.str(club, "address"));
        location.addProperty("latitude", club.get("latitude").getAsDouble());
        location.addProperty("longitude", club.get("longitude").getAsDouble());
        String script = "function iscollection(){if(window.iscollection_and){iscollection_and.favorite('"
                + (isFavorite(memberid, id) ? "2" : "1") + "');}}"
                + "function showMap(){if(window.map_and){map_and.location('" + Pages.js(location.toString()) + "');}}"
                + "function callClub(){if(window.tel_and){tel_and.telcode('" + Pages.js(State.str(club, "telephone")) + "');}}"
                + "function prefer(){if(window.prefer_and){prefer_and.location();}}"
                + "function toLogin(){if(window.unlogin_and){unlogin_and.toLogin();}}";
        return Reply.html(Pages.page(State.str(club, "nightclubname"), b.toString(), script));
    }

    private String commentHtml(State.Comment c) {
        State.Member m = state.memberById(c.memberid);
        StringBuilder b = new StringBuilder();
        b.append("<div class=\"comment\"><b>").append(Pages.esc(m == null ? "匿名用户" : m.nickname)).append("</b> ")
                .append("<span class=\"muted\">").append(Pages.esc(c.evaluatedate)).append("</span><br>")
                .append("服务").append(c.service).append(" 环境").append(c.environment).append(" 设施")
                .append(c.facilities).append(" 卫生").append(c.health)
                .append("0".equals(c.recommend) ? " · 推荐" : "").append("<p>").append(Pages.esc(c.evaluatecontent)).append("</p>");
        if (c.evaluatereply.length() > 0) {
            b.append("<p class=\"muted\">商家回复: ").append(Pages.esc(c.evaluatereply)).append("</p>");
        }
        return b.append("</div>").toString();
    }

    /**
     * Webview/comments?nightclubid=&page= (also Webview/comment, the address KtvActivity opens): the
     * club's comments, 10 a page, newest first.
     */
    private Reply commentsPage(Req req) {
        JsonObject club = state.club(req.p("nightclubid"));
        if (club == null) {
            return Reply.notFound("nightclub " + req.p("nightclubid"));
        }
        String id = State.str(club, "nightclubid");
        List<State.Comment> all = state.commentsOf(id);
        int page = Math.max(1, req.intParam("page", 1));
        StringBuilder b = new StringBuilder();
        b.append("<h2>").append(Pages.esc(State.str(club, "nightclubname"))).append("</h2><p>评分 ")
                .append(Pages.esc(average(state, id))).append(" · 共").append(all.size()).append("条评价</p>");
        List<State.Comment> shown = req.pageOf(all);
        if (shown.isEmpty()) {
            b.append("<p class=\"muted\">暂无评价</p>");
        }
        for (State.Comment c : shown) {
            b.append(commentHtml(c));
        }
        String link = "Webview/comments?nightclubid=" + id + "&page=";
        if (page > 1) {
            b.append("<a class=\"button\" id=\"prev\" href=\"").append(Pages.esc(req.page(link + (page - 1)))).append("\">上一页</a>");
        }
        int size = req.intParam("pagesize", 10);
        if ((long) (page - 1) * (size < 1 ? 10 : size) + shown.size() < all.size()) {
            b.append("<a class=\"button\" id=\"next\" href=\"").append(Pages.esc(req.page(link + (page + 1)))).append("\">下一页</a>");
        }
        return Reply.html(Pages.page(State.str(club, "nightclubname") + "点评", b.toString()));
    }
}
