// Stands in for the app's own server (part of the local replacement server): the home endpoints, i.e.
// city list, ads and their pages, recommended clubs, version check, unread count and message lists.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeApi implements LocalServer.Area {

    private final State state;

    HomeApi(LocalServer server) {
        state = server.state();
        server.route(this, "Area/androidregion", "Adv/advert", "Nightclub/recommend", "Member/androidvar",
                "Member/unreadnews", "Member/ordernewslist", "Member/babynewslist", "Member/updnews",
                "Webview/advert");
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Area/androidregion":
                return cities(req);
            case "Adv/advert":
                return ads(req);
            case "Nightclub/recommend":
                return recommend(req);
            case "Member/androidvar":
                return version(req);
            case "Member/unreadnews":
                return unread(req);
            case "Member/ordernewslist":
                return messages(req, State.MSG_ORDER, State.MSG_ACTIVITY);
            case "Member/babynewslist":
                return messages(req, State.MSG_BOOK_ME, State.MSG_ME_BOOK_BABY);
            case "Member/updnews":
                return markRead(req);
            default:
                return adPage(req);
        }
    }

    // ---------------------------------------------------------------- cities

    /** The open city nearest to the position, or the seed's default city when there is no position. */
    static JsonObject nearestCity(State state, Double lat, Double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject c : state.cities) {
            if (!isOpen(c)) {
                continue;
            }
            if (lat == null || lng == null) {
                if (c.has("default") && c.get("default").getAsBoolean()) {
                    return c;
                }
                continue;
            }
            double d = State.distanceMetres(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    private static boolean isOpen(JsonObject city) {
        return !city.has("open") || city.get("open").getAsBoolean();
    }

    private static List<JsonObject> areas(JsonObject city) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : city.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("areaid", State.str(a, "areaid"));
            o.addProperty("area", State.str(a, "area"));
            o.addProperty("openstate", "1");
            list.add(o);
        }
        return list;
    }

    /**
     * Area/androidregion: longitude, latitude. Hot cities (the one nearest to the position, or the
     * default one, marked defaultcity "1") and every city with its letter, each with its areas.
     */
    private Reply cities(Req req) {
        JsonObject nearest = nearestCity(state, req.coord("latitude"), req.coord("longitude"));
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> lettered = new ArrayList<>();
        List<JsonObject> sorted = new ArrayList<>(state.cities);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return State.str(a, "letter").compareTo(State.str(b, "letter"));
            }
        });
        for (JsonObject c : sorted) {
            JsonObject o = new JsonObject();
            o.addProperty("letter", State.str(c, "letter"));
            o.addProperty("cityid", State.str(c, "cityid"));
            o.addProperty("city", State.str(c, "city"));
            o.addProperty("openstate", isOpen(c) ? "1" : "0");
            o.addProperty("citycode", State.str(c, "citycode"));
            o.add("arealist", Reply.array(areas(c)));
            lettered.add(o);
        }
        for (JsonObject c : state.cities) {
            if (!c.has("hot") || !c.get("hot").getAsBoolean()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("cityid", State.str(c, "cityid"));
            o.addProperty("city", State.str(c, "city"));
            o.addProperty("openstate", isOpen(c) ? "1" : "0");
            o.addProperty("imageurl", req.fileUrl(State.str(c, "image")));
            o.add("arealist", Reply.array(areas(c)));
            o.addProperty("defaultcity", c == nearest ? "1" : "0");
            o.addProperty("citycode", State.str(c, "citycode"));
            hot.add(o);
        }
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("heatcitylist", Reply.array(hot));
        o.add("regionletterlist", Reply.array(lettered));
        return Reply.json(o);
    }

    // ---------------------------------------------------------------- ads

    /**
     * Adv/advert: advertposition, advertnum ("all" or a number), cityid. The ads of that position for
     * the city (an ad without a city shows everywhere).
     */
    private Reply ads(Req req) {
        JsonObject city = state.city(req.p("cityid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ad : state.ads) {
            if (req.has("advertposition") && !req.p("advertposition").equals(State.str(ad, "position"))) {
                continue;
            }
            String adCity = State.str(ad, "cityid");
            if (adCity.length() > 0 && city != null && !adCity.equals(State.str(city, "cityid"))) {
                continue;
            }
            list.add(adJson(req, ad));
        }
        int limit = req.intParam("advertnum", Integer.MAX_VALUE);
        if (limit > 0 && list.size() > limit) {
            list = new ArrayList<>(list.subList(0, limit));
        }
        return Reply.okList(req, "获取成功", "advertlist", list);
    }

    private JsonObject adJson(Req req, JsonObject ad) {
        String page = req.page("Webview/advert?advertid=" + State.str(ad, "advertid"));
        JsonObject o = new JsonObject();
        o.addProperty("advertid", State.str(ad, "advertid"));
        o.addProperty("title", State.str(ad, "title"));
        o.addProperty("describe", State.str(ad, "describe"));
        o.addProperty("imageurl", req.fileUrl(State.str(ad, "image")));
        o.addProperty("linkurl", page);
        o.addProperty("shareurl", ad.has("share") && !ad.get("share").getAsBoolean() ? "" : page);
        o.addProperty("nightclubid", State.str(ad, "nightclubid"));
        o.addProperty("advtype", State.str(ad, "advtype"));
        return o;
    }

    /**
     * Webview/advert?advertid=: an ad's page; an event page (advtype 3) lists its clubs, each opening
     * the club through the JS bridge handler "clickNightClubAction" with {"nightclubid": ...}.
     */
    private Reply adPage(Req req) {
        JsonObject ad = null;
        for (JsonObject a : state.ads) {
            if (State.str(a, "advertid").equals(req.p("advertid"))) {
                ad = a;
            }
        }
        if (ad == null) {
            return Reply.notFound("advert " + req.p("advertid"));
        }
        StringBuilder body = new StringBuilder();
        body.append("<h2>").append(Pages.esc(State.str(ad, "title"))).append("</h2>");
        body.append("<img src=\"").append(Pages.esc(req.fileUrl(State.str(ad, "image")))).append("\" width=\"100%\">");
        body.append("<p>").append(Pages.esc(State.str(ad, "content"))).append("</p>");
        if (ad.has("clubs")) {
            body.append("<ul>");
            for (JsonElement e : ad.getAsJsonArray("clubs")) {
                JsonObject club = state.club(e.getAsString());
                if (club == null) {
                    continue;
                }
                String id = State.str(club, "nightclubid");
                body.append("<li><a class=\"button\" id=\"club").append(Pages.esc(id))
                        .append("\" href=\"javascript:openClub('").append(Pages.js(id)).append("')\">")
                        .append(Pages.esc(State.str(club, "nightclubname"))).append("</a> ")
                        .append("<span class=\"muted\">").append(Pages.esc(State.str(club, "address"))).append("</span></li>");
            }
            body.append("</ul>");
        }
        String script = "function openClub(id){if(window.WebViewJavascriptBridge){"
                + "window.WebViewJavascriptBridge.callHandler('clickNightClubAction',{nightclubid:id});}}";
        return Reply.html(Pages.page(State.str(ad, "title"), body.toString(), script));
    }

    // ---------------------------------------------------------------- recommended clubs

    /** Nightclub/recommend: citycode, longitude, latitude, page, pagesize. The city's recommended clubs, nearest first. */
    private Reply recommend(Req req) {
        JsonObject city = state.city(req.has("citycode") ? req.p("citycode") : req.p("cityid"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject club : state.clubs) {
            if (club.has("recommend") && club.get("recommend").getAsBoolean()
                    && (city == null || State.str(club, "cityid").equals(State.str(city, "cityid")))) {
                found.add(club);
            }
        }
        Double lat = req.coord("latitude");
        Double lng = req.coord("longitude");
        ClubApi.sort(state, found, "", lat, lng);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject club : req.pageOf(found)) {
            list.add(ClubApi.info(req, state, club, lat, lng));
        }
        return Reply.okList(req, "获取成功", "recommendlist", list);
    }

    // ---------------------------------------------------------------- version

    /**
     * Member/androidvar: vernum (version name), vercode (version code). The newest version (its code
     * as vernum), its apk URL, and isupgrade "1" when it is newer than the client's.
     */
    private Reply version(Req req) {
        boolean newer;
        int clientCode = req.intParam("vercode", -1);
        if (clientCode < 0) {
            clientCode = req.intParam("vernum", -1);
        }
        if (clientCode >= 0) {
            newer = state.versionCode > clientCode;
        } else {
            newer = compareNames(state.versionName, req.p("vernum")) > 0;
        }
        JsonObject verdata = new JsonObject();
        verdata.addProperty("vernum", String.valueOf(state.versionCode));
        verdata.addProperty("vername", state.versionName);
        verdata.addProperty("verurl", req.base() + "/download/" + LocalServer.apkName(state));
        verdata.addProperty("isupgrade", newer ? "1" : "0");
        verdata.addProperty("verdescribe", state.versionDescribe);
        JsonObject o = Reply.ok(req, newer ? "发现新版本" : "已是最新版本");
        o.add("verdata", verdata);
        return Reply.json(o);
    }

    /** Compares dotted version names ("2.3.3"); a missing name is older. */
    static int compareNames(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.length() == 0 ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parse(x[i]) : 0;
            int v = i < y.length ? parse(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return y.length == 0 ? 1 : 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- messages

    /** Member/unreadnews: memberid. The number of the member's unread messages. */
    private Reply unread(Req req) {
        int count = 0;
        for (State.Message m : state.messages) {
            if (m.memberid.equals(req.p("memberid")) && m.messagestatus == State.MSG_UNREAD) {
                count++;
            }
        }
        JsonObject num = new JsonObject();
        num.addProperty("totalnum", count);
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("newsnum", num);
        return Reply.json(o);
    }

    /** Member/ordernewslist and Member/babynewslist: memberid, page, pagesize. Newest first. */
    private Reply messages(Req req, int type1, int type2) {
        if (state.memberById(req.p("memberid")) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        List<State.Message> mine = new ArrayList<>();
        for (int i = state.messages.size() - 1; i >= 0; i--) {
            State.Message m = state.messages.get(i);
            if (m.memberid.equals(req.p("memberid")) && (m.messagetype == type1 || m.messagetype == type2)) {
                mine.add(m);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (State.Message m : req.pageOf(mine)) {
            JsonObject o = new JsonObject();
            o.addProperty("newsid", m.newsid);
            o.addProperty("messagetype", m.messagetype);
            o.addProperty("messagestatus", m.messagestatus);
            o.addProperty("title", m.title);
            o.addProperty("content", m.content);
            o.addProperty("createdate", m.createdate);
            o.addProperty("eventid", m.eventid);
            o.addProperty("nightclubtype", m.nightclubtype);
            list.add(o);
        }
        return Reply.okList(req, "获取成功", "lists", list);
    }

    /** Member/updnews: memberid, newsid. Marks the member's message read. */
    private Reply markRead(Req req) {
        for (State.Message m : state.messages) {
            if (m.newsid.equals(req.p("newsid")) && m.memberid.equals(req.p("memberid"))) {
                m.messagestatus = State.MSG_READ;
                return Reply.json(Reply.ok(req, "操作成功"));
            }
        }
        return Reply.fail(req, 0, "消息不存在");
    }
}
