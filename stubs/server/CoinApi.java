// Stands in for the app's own server (part of the local replacement server): the red packets ("QSB"
// coins) of the older screens, i.e. balance, expiring and used lists, the rules page, the reward for
// sharing a club and the reward for recommending the app (with the page a recommended friend signs
// up on).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CoinApi implements LocalServer.Area {

    /** How coins were got (the "getmode" the lists show). */
    public static final String MODE_SHARE = "分享场所";
    public static final String MODE_RECOMMEND = "推荐好友";
    public static final String MODE_RECOMMENDED = "好友推荐注册";

    /** One grant of coins: so many got on a day, valid to a day, some of them used. */
    static class Grant {
        String id;
        String memberid;
        String getmode;
        int count;
        int used;
        String getdate;
        String deadlinedate;

        int left() {
            return count - used;
        }
    }

    private final State state;
    private final List<Grant> grants = new ArrayList<>();
    /** Coins for sharing a club (once a day per club), for each friend recommended, and for that friend. */
    private final int shareReward;
    private final int recommendReward;
    /** Days a grant stays valid; the expiring list shows grants that end within expiringDays. */
    private final int validDays;
    private final int expiringDays;
    /** Members each member recommended. */
    private final Map<String, List<String>> referrals = new HashMap<>();
    /** "memberid|nightclubid|date" of the shares already rewarded. */
    private final Set<String> rewardedShares = new HashSet<>();
    private int grantIds;

    CoinApi(LocalServer server) {
        state = server.state();
        JsonObject seed = ProfileApi.seed();
        JsonObject rules = seed.has("coinrules") ? seed.getAsJsonObject("coinrules") : new JsonObject();
        shareReward = rules.has("sharereward") ? rules.get("sharereward").getAsInt() : 0;
        recommendReward = rules.has("recommendreward") ? rules.get("recommendreward").getAsInt() : 0;
        validDays = rules.has("validdays") ? rules.get("validdays").getAsInt() : 30;
        expiringDays = rules.has("expiringdays") ? rules.get("expiringdays").getAsInt() : 7;
        for (JsonElement e : ProfileApi.seedArray(seed, "coins")) {
            JsonObject c = e.getAsJsonObject();
            Grant g = new Grant();
            g.id = String.valueOf(++grantIds);
            g.memberid = State.str(c, "memberid");
            g.getmode = State.str(c, "getmode");
            g.count = c.get("count").getAsInt();
            g.used = c.has("used") ? c.get("used").getAsInt() : 0;
            g.getdate = ProfileApi.day(c.get("gotdays").getAsInt());
            g.deadlinedate = ProfileApi.day(c.get("gotdays").getAsInt() + c.get("validdays").getAsInt());
            grants.add(g);
        }
        server.route(this, "Coin/mycurrency", "Coin/outdate", "Coin/alredayuse", "Coin/recommend",
                "Comment/share", "Webview/currency_info", "Webview/recommend");
    }

    /** This area of a server, for tests. */
    public static CoinApi of(LocalServer server) {
        return server.area(CoinApi.class);
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Coin/mycurrency":
                return wallet(req);
            case "Coin/outdate":
                return expiring(req);
            case "Coin/alredayuse":
                return usedList(req);
            case "Coin/recommend":
                return recommendInfo(req);
            case "Comment/share":
                return share(req);
            case "Webview/currency_info":
                return rulesPage(req);
            default:
                return recommendPage(req);
        }
    }

    // ---------------------------------------------------------------- for tests (and other areas)

    /** Gives the member coins valid for the rule's days from today. */
    public void grant(String memberid, int count, String getmode) {
        synchronized (state) {
            addGrant(memberid, count, getmode);
        }
    }

    /** The member's coins that are neither used nor expired. */
    public int balance(String memberid) {
        synchronized (state) {
            int sum = 0;
            for (Grant g : valid(memberid)) {
                sum += g.left();
            }
            return sum;
        }
    }

    /** Uses the member's coins, those ending first first; false (and nothing used) when too few. */
    public boolean use(String memberid, int amount) {
        synchronized (state) {
            if (amount <= 0 || balance(memberid) < amount) {
                return false;
            }
            List<Grant> list = valid(memberid);
            sortByDeadline(list);
            for (Grant g : list) {
                int take = Math.min(amount, g.left());
                g.used += take;
                amount -= take;
                if (amount == 0) {
                    break;
                }
            }
            return true;
        }
    }

    // ---------------------------------------------------------------- ledger

    private Grant addGrant(String memberid, int count, String getmode) {
        Grant g = new Grant();
        g.id = String.valueOf(++grantIds);
        g.memberid = memberid;
        g.getmode = getmode;
        g.count = count;
        g.getdate = ProfileApi.day(0);
        g.deadlinedate = ProfileApi.day(validDays);
        grants.add(g);
        return g;
    }

    /** The member's grants with coins left that have not ended. */
    private List<Grant> valid(String memberid) {
        String today = ProfileApi.day(0);
        List<Grant> list = new ArrayList<>();
        for (Grant g : grants) {
            if (g.memberid.equals(memberid) && g.left() > 0 && g.deadlinedate.compareTo(today) >= 0) {
                list.add(g);
            }
        }
        return list;
    }

    private static void sortByDeadline(List<Grant> list) {
        Collections.sort(list, new Comparator<Grant>() {
            @Override
            public int compare(Grant a, Grant b) {
                return a.deadlinedate.compareTo(b.deadlinedate);
            }
        });
    }

    // ---------------------------------------------------------------- endpoints

    /** Coin/mycurrency: memberid. info: usecurrency (coins left), totalcurrency (all coins ever got). */
    private Reply wallet(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        int total = 0;
        for (Grant g : grants) {
            if (g.memberid.equals(memberid)) {
                total += g.count;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("usecurrency", String.valueOf(balance(memberid)));
        info.addProperty("totalcurrency", String.valueOf(total));
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("info", info);
        return Reply.json(o);
    }

    /**
     * Coin/outdate: memberid, page, pagesize. The grants with coins left that end within the
     * expiring days, ending first first; currencycount is the coins left.
     */
    private Reply expiring(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        String last = ProfileApi.day(expiringDays);
        List<Grant> list = new ArrayList<>();
        for (Grant g : valid(memberid)) {
            if (g.deadlinedate.compareTo(last) <= 0) {
                list.add(g);
            }
        }
        sortByDeadline(list);
        List<JsonObject> items = new ArrayList<>();
        for (Grant g : req.pageOf(list)) {
            JsonObject o = new JsonObject();
            o.addProperty("getmode", g.getmode);
            o.addProperty("currencycount", String.valueOf(g.left()));
            o.addProperty("getdate", g.getdate);
            o.addProperty("deadlinedate", g.deadlinedate);
            items.add(o);
        }
        return Reply.okList(req, "获取成功", "qushuabilist", items);
    }

    /** Coin/alredayuse: memberid, page, pagesize. The grants some coins of which were used, newest first. */
    private Reply usedList(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        List<Grant> list = new ArrayList<>();
        for (int i = grants.size() - 1; i >= 0; i--) {
            Grant g = grants.get(i);
            if (g.memberid.equals(memberid) && g.used > 0) {
                list.add(g);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (Grant g : req.pageOf(list)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("getmode", g.getmode);
            o.addProperty("currencycount", String.valueOf(g.count));
            o.addProperty("usenum", String.valueOf(g.used));
            o.addProperty("getdate", g.getdate);
            o.addProperty("deadlinedate", g.deadlinedate);
            items.add(o);
        }
        return Reply.okList(req, "获取成功", "alreadyusedata", items);
    }

    /**
     * Coin/recommend: memberid. info: personnum (friends who signed up through the member's link),
     * currency (coins got for them), currencycount (coins for each friend, and for the friend) and
     * recommendurl (the member's sign-up page for friends; the app shares it as it is).
     */
    private Reply recommendInfo(Req req) {
        String memberid = req.p("memberid");
        if (state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        List<String> friends = referrals.get(memberid);
        int earned = 0;
        for (Grant g : grants) {
            if (g.memberid.equals(memberid) && MODE_RECOMMEND.equals(g.getmode)) {
                earned += g.count;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("personnum", String.valueOf(friends == null ? 0 : friends.size()));
        info.addProperty("currency", String.valueOf(earned));
        info.addProperty("currencycount", String.valueOf(recommendReward));
        info.addProperty("recommendurl", req.page("Webview/recommend?memberid=" + memberid));
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("info", info);
        return Reply.json(o);
    }

    /**
     * Comment/share: memberid, nightclubid, sharemode (1 WeChat, 2 Moments, 3 QQ, 4 Weibo), longitude,
     * latitude. The first share of a club on a day earns the share reward ("currency"; "0" after).
     */
    private Reply share(Req req) {
        if (state.club(req.p("nightclubid")) == null) {
            return Reply.fail(req, 0, "该场所不存在");
        }
        String mode = req.p("sharemode");
        if (!mode.matches("[1-4]")) {
            return Reply.fail(req, 0, "分享方式不正确");
        }
        String memberid = req.p("memberid");
        int reward = 0;
        if (state.memberById(memberid) != null
                && rewardedShares.add(memberid + "|" + req.p("nightclubid") + "|" + ProfileApi.day(0))
                && shareReward > 0) {
            addGrant(memberid, shareReward, MODE_SHARE);
            reward = shareReward;
        }
        JsonObject o = Reply.ok(req, reward > 0 ? "分享成功,获得" + reward + "元红包" : "分享成功");
        o.addProperty("currency", String.valueOf(reward));
        o.addProperty("currencyurl", req.page("Webview/currency_info?nightclubid=" + req.p("nightclubid")));
        return Reply.json(o);
    }

    /** Webview/currency_info: the red packet rules, from the reward settings. */
    private Reply rulesPage(Req req) {
        String body = "<h2>红包说明</h2><ol>"
                + "<li>分享场所给好友，每个场所每天首次分享可获得 <span id=\"share\">" + shareReward + "</span> 元红包。</li>"
                + "<li>推荐好友注册，您和好友各得 <span id=\"recommend\">" + recommendReward + "</span> 元红包。</li>"
                + "<li>红包自获得之日起 <span id=\"valid\">" + validDays + "</span> 天内有效，过期作废；"
                + "到期前 " + expiringDays + " 天内的红包列在“即将过期”中。</li>"
                + "<li>支付订单时可用红包抵扣，先到期的红包先使用。</li></ol>";
        return Reply.html(Pages.page("红包说明", body));
    }

    /**
     * Webview/recommend?memberid=: the page a recommended friend opens. GET shows the offer and a
     * sign-up form (its code comes from Member/verification, type 2); POST telephone, verification,
     * password registers the friend and gives both the recommend reward.
     */
    private Reply recommendPage(Req req) {
        State.Member referrer = state.memberById(req.p("memberid"));
        if (referrer == null) {
            return Reply.html(Pages.page("推荐有奖", "<p class=\"muted\">推荐链接无效</p>"));
        }
        if ("POST".equals(req.method)) {
            String error = signUp(req, referrer);
            if (error == null) {
                return Reply.html(Pages.page("注册成功", "<h2>注册成功</h2><p id=\"done\">"
                        + recommendReward + "元红包已放入您的账户，下载应用后用手机号登录即可使用。</p>"));
            }
            return Reply.html(Pages.page("推荐有奖", form(req, referrer, "<p id=\"error\" style=\"color:#c33\">"
                    + Pages.esc(error) + "</p>"), codeScript()));
        }
        return Reply.html(Pages.page("推荐有奖", form(req, referrer, ""), codeScript()));
    }

    /** Registers the friend; the error to show, or null. */
    private String signUp(Req req, State.Member referrer) {
        String phone = req.p("telephone");
        if (!AccountApi.isPhone(phone)) {
            return "手机号码不正确";
        }
        if (state.memberByPhone(phone) != null) {
            return "该手机号已注册";
        }
        if (req.p("password").length() < 6) {
            return "请设置至少6位密码";
        }
        if (!state.useCode(phone, req.p("verification"))) {
            return "验证码错误";
        }
        State.Member friend = state.addMember(phone, State.md5(req.p("password")), null, null);
        friend.cityid = referrer.cityid;
        List<String> friends = referrals.get(referrer.memberid);
        if (friends == null) {
            friends = new ArrayList<>();
            referrals.put(referrer.memberid, friends);
        }
        friends.add(friend.memberid);
        if (recommendReward > 0) {
            addGrant(referrer.memberid, recommendReward, MODE_RECOMMEND);
            addGrant(friend.memberid, recommendReward, MODE_RECOMMENDED);
        }
        System.out.println("[server] member " + friend.memberid + " signed up, recommended by " + referrer.memberid);
        return null;
    }

    private String form(Req req, State.Member referrer, String message) {
        String action = req.page("Webview/recommend?memberid=" + referrer.memberid);
        return "<h2>" + Pages.esc(referrer.nickname) + " 送您 " + recommendReward + " 元红包</h2>"
                + "<p>注册即可领取，订酒吧、KTV时抵扣使用。</p>" + message
                + "<form method=\"post\" action=\"" + Pages.esc(action) + "\">"
                + "<p><input id=\"telephone\" name=\"telephone\" placeholder=\"手机号\" value=\""
                + Pages.esc(req.p("telephone")) + "\"> <a class=\"button\" href=\"javascript:sendCode()\">获取验证码</a></p>"
                + "<p><input name=\"verification\" placeholder=\"验证码\"></p>"
                + "<p><input name=\"password\" type=\"password\" placeholder=\"设置密码\"></p>"
                + "<p><button type=\"submit\">注册领红包</button></p></form>"
                + "<p id=\"codemsg\" class=\"muted\"></p>";
    }

    /** Asks Member/verification (type 2, register) for the phone typed. */
    private static String codeScript() {
        return "function sendCode(){var x=new XMLHttpRequest();x.open('POST','../Member/verification');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){try{document.getElementById('codemsg').innerText=JSON.parse(x.responseText).resdes;}catch(e){}};"
                + "x.send('type=2&telephone='+encodeURIComponent(document.getElementById('telephone').value));}";
    }
}
