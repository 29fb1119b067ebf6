// Stands in for the app's own server (part of the local replacement server): a merchant's sign-up,
// i.e. the application form BusinessInActivity posts and the sign-up process page.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MerchantApi implements LocalServer.Area {

    /** Venue types as BusinessTypeDialog sends them: 1 bar, 2 KTV, 3 business KTV, 4 quiet bar. */
    private static final String[] TYPES = {"", "酒吧", "量贩KTV", "商务KTV", "清吧"};

    /** One venue's application, waiting for review. */
    public static class Application {
        public String id;
        public String nightclubname;
        public String nightclubtype;
        public String telephone;
        public String opentime;
        public String closetime;
        public String nightclubaddress;
        public String proviceid;
        public String cityid;
        public String areaid;
        public double longitude;
        public double latitude;
        public String createdate;
    }

    private final State state;
    private final List<Application> applications = new ArrayList<>();

    MerchantApi(LocalServer server) {
        state = server.state();
        server.route(this, "Member/businessadd", "Webview/shopprocess");
    }

    /** This area of a server, for tests. */
    public static MerchantApi of(LocalServer server) {
        return server.area(MerchantApi.class);
    }

    @Override
    public Reply handle(Req req) {
        if ("Member/businessadd".equals(req.route)) {
            return apply(req);
        }
        return processPage(req);
    }

    /** The applications received so far, oldest first. */
    public List<Application> applications() {
        synchronized (state) {
            return new ArrayList<>(applications);
        }
    }

    /**
     * Member/businessadd: nightclubname, nightclubtype (1 to 4), telephone, opentime, closetime
     * (HH:mm), nightclubaddress, proviceid, cityid, areaid, longitude, latitude. Keeps the
     * application; the same venue name and phone may apply once.
     */
    private Reply apply(Req req) {
        if (!req.has("nightclubname")) {
            return Reply.fail(req, 0, "请输入商户名称");
        }
        if (!req.p("nightclubtype").matches("[1-4]")) {
            return Reply.fail(req, 0, "请选择类型");
        }
        if (!req.p("telephone").matches("[0-9-]{7,20}")) {
            return Reply.fail(req, 0, "请输入正确的商家电话");
        }
        if (!isTime(req.p("opentime")) || !isTime(req.p("closetime"))) {
            return Reply.fail(req, 0, "请选择营业时间");
        }
        if (!req.has("proviceid") || !req.has("cityid") || !req.has("areaid")) {
            return Reply.fail(req, 0, "请选择商户所在地区");
        }
        Double lat = req.coord("latitude");
        Double lng = req.coord("longitude");
        if (!req.has("nightclubaddress") || lat == null || lng == null) {
            return Reply.fail(req, 0, "请定位夜店的地址");
        }
        for (Application a : applications) {
            if (a.nightclubname.equals(req.p("nightclubname")) && a.telephone.equals(req.p("telephone"))) {
                return Reply.fail(req, 0, "该商户已提交过申请,请耐心等待审核");
            }
        }
        Application a = new Application();
        a.id = state.nextId("merchant");
        a.nightclubname = req.p("nightclubname");
        a.nightclubtype = req.p("nightclubtype");
        a.telephone = req.p("telephone");
        a.opentime = req.p("opentime");
        a.closetime = req.p("closetime");
        a.nightclubaddress = req.p("nightclubaddress");
        a.proviceid = req.p("proviceid");
        a.cityid = req.p("cityid");
        a.areaid = req.p("areaid");
        a.latitude = lat;
        a.longitude = lng;
        a.createdate = State.now();
        applications.add(a);
        System.out.println("[server] merchant application " + a.id + ": " + a.nightclubname);
        return Reply.json(Reply.ok(req, "申请已提交,我们会尽快与您联系"));
    }

    /** "HH:mm" with hours 00 to 24 (WorkTimeDialog can send "24:00"). */
    private static boolean isTime(String s) {
        if (!s.matches("\\d{2}:\\d{2}")) {
            return false;
        }
        int h = Integer.parseInt(s.substring(0, 2));
        int m = Integer.parseInt(s.substring(3));
        return h <= 24 && m < 60 && (h < 24 || m == 0);
    }

    /** Webview/shopprocess: how a venue signs up, the venue types taken and the open cities. */
    private Reply processPage(Req req) {
        StringBuilder types = new StringBuilder();
        for (int i = 1; i < TYPES.length; i++) {
            types.append(i == 1 ? "" : "、").append(TYPES[i]);
        }
        StringBuilder cities = new StringBuilder();
        for (JsonObject c : state.cities) {
            if (!c.has("open") || c.get("open").getAsBoolean()) {
                cities.append("<li>").append(Pages.esc(State.str(c, "city"))).append("</li>");
            }
        }
        String body = "<h2>商家入驻流程</h2><ol>"
                + "<li>在应用中填写入驻申请：商户名称、类型、电话、营业时间、所在地区，并在地图上定位地址。</li>"
                + "<li>提交后工作人员将在3个工作日内电话联系您，核实资质。</li>"
                + "<li>审核通过后签订合作协议，上架房台与酒水，即可接受在线预订。</li></ol>"
                + "<p>可入驻类型：" + Pages.esc(types.toString()) + "</p>"
                + "<h3>已开通城市</h3><ul id=\"cities\">" + cities + "</ul>";
        return Reply.html(Pages.page("商家入驻", body));
    }
}
