// Stands in for the app's own server (part of the local replacement server): the member's own pages
// and edits, i.e. profile edit and avatar upload, feedback, the about page and the coupon page.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProfileApi implements LocalServer.Area {

    /** One piece of feedback as Member/userfeedback got it. */
    public static class Feedback {
        /** "" when sent logged out. */
        public final String memberid;
        public final String feedback;
        public final String createdate;

        Feedback(String memberid, String feedback, String createdate) {
            this.memberid = memberid;
            this.feedback = feedback;
            this.createdate = createdate;
        }
    }

    /** A member's coupon; its dates come from the seed's day offsets. */
    static class Coupon {
        String couponid;
        String memberid;
        String title;
        String nightclubid;
        String value;
        String minimum;
        String getdate;
        String deadlinedate;
        boolean used;
    }

    private final State state;
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Coupon> coupons = new ArrayList<>();

    ProfileApi(LocalServer server) {
        state = server.state();
        int n = 0;
        for (JsonElement e : seedArray(seed(), "coupons")) {
            JsonObject c = e.getAsJsonObject();
            Coupon coupon = new Coupon();
            coupon.couponid = String.valueOf(++n);
            coupon.memberid = State.str(c, "memberid");
            coupon.title = State.str(c, "title");
            coupon.nightclubid = State.str(c, "nightclubid");
            coupon.value = State.str(c, "value");
            coupon.minimum = State.str(c, "minimum");
            coupon.getdate = day(c.get("gotdays").getAsInt());
            coupon.deadlinedate = day(c.get("gotdays").getAsInt() + c.get("validdays").getAsInt());
            coupon.used = c.has("used") && c.get("used").getAsBoolean();
            coupons.add(coupon);
        }
        server.route(this, "Member/editperson", "Member/headimg", "Member/userfeedback", "Webview/aboutqs",
                "Web/index.html", "Web/coupons");
    }

    /** This area of a server, for tests. */
    public static ProfileApi of(LocalServer server) {
        return server.area(ProfileApi.class);
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Member/editperson":
                return editPerson(req);
            case "Member/headimg":
                return headImage(req);
            case "Member/userfeedback":
                return feedback(req);
            case "Webview/aboutqs":
                return about(req);
            case "Web/index.html":
                return webIndex(req);
            default:
                return couponsPage(req);
        }
    }

    // ---------------------------------------------------------------- for tests

    /** The feedback kept so far, oldest first. */
    public List<Feedback> feedbacks() {
        synchronized (state) {
            return new ArrayList<>(feedbacks);
        }
    }

    // ---------------------------------------------------------------- seed and dates (shared by the areas of this helper)

    /** The seed data again (State keeps only what it uses). */
    static JsonObject seed() {
        InputStream in = LocalServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path next to server.LocalServer");
        }
        try {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
            reader.close();
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A list of the seed, empty when the seed has none. */
    static List<JsonElement> seedArray(JsonObject seed, String key) {
        List<JsonElement> list = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The date (yyyy-MM-dd) so many days from today. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    // ---------------------------------------------------------------- profile

    /**
     * Member/editperson: memberid, nickname, sex, telephone, birthday, describe. Changes the fields
     * sent (the Retrofit path leaves out null ones); an empty sex, telephone or birthday keeps the
     * old value, an empty describe clears the signature, an empty nickname is refused.
     */
    private Reply editPerson(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        boolean hasNickname = req.params.containsKey("nickname");
        if (hasNickname && !req.has("nickname")) {
            return Reply.fail(req, 0, "昵称不能为空");
        }
        String sex = req.p("sex");
        if (sex.length() > 0 && !"0".equals(sex) && !"1".equals(sex) && !"2".equals(sex)) {
            return Reply.fail(req, 0, "性别不正确");
        }
        String phone = req.p("telephone");
        if (phone.length() > 0 && !phone.equals(m.telephone)) {
            if (!AccountApi.isPhone(phone)) {
                return Reply.fail(req, 0, "手机号码不正确");
            }
            if (state.memberByPhone(phone) != null) {
                return Reply.fail(req, 0, "该手机号已被其他账号使用");
            }
        }
        String birthday = "";
        if (req.has("birthday")) {
            Date date = parseDay(req.p("birthday"));
            if (date == null) {
                return Reply.fail(req, 0, "生日格式不正确");
            }
            if (date.after(new Date())) {
                return Reply.fail(req, 0, "生日不能晚于今天");
            }
            birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        }
        if (hasNickname) {
            m.nickname = req.p("nickname");
        }
        if (sex.length() > 0) {
            m.sex = sex;
        }
        if (phone.length() > 0) {
            state.movePhone(m, phone);
        }
        if (birthday.length() > 0) {
            m.birthday = birthday;
        }
        if (req.params.containsKey("describe")) {
            m.describe = req.p("describe");
        }
        return Reply.json(Reply.ok(req, "修改成功"));
    }

    private static Date parseDay(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        format.setLenient(false);
        try {
            return format.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Member/headimg: memberid and the picture as the multipart file "headurl". Keeps the picture,
     * makes it the member's avatar and answers its URL as "headurl".
     */
    private Reply headImage(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        Req.Upload upload = req.files.get("headurl");
        if (upload == null || upload.data.length == 0) {
            return Reply.fail(req, 0, "请选择头像图片");
        }
        m.headurl = state.saveFile(upload.data, upload.fileName, imageType(upload));
        JsonObject o = Reply.ok(req, "头像上传成功");
        o.addProperty("headurl", req.fileUrl(m.headurl));
        return Reply.json(o);
    }

    /** The picture's type from its file name; the app labels the part itself "multipart/otcet-stream". */
    private static String imageType(Req.Upload upload) {
        String name = upload.fileName == null ? "" : upload.fileName.toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return upload.contentType;
    }

    // ---------------------------------------------------------------- feedback

    /** Member/userfeedback: memberid ("" logged out), feedback. Keeps non-empty feedback. */
    private Reply feedback(Req req) {
        String text = req.p("feedback");
        if (text.length() == 0) {
            return Reply.fail(req, 0, "请输入反馈内容");
        }
        String memberid = req.p("memberid");
        if (memberid.length() > 0 && state.memberById(memberid) == null) {
            return Reply.fail(req, 0, "用户不存在");
        }
        feedbacks.add(new Feedback(memberid, text, State.now()));
        System.out.println("[server] feedback from '" + memberid + "': " + text);
        return Reply.json(Reply.ok(req, "感谢您的反馈"));
    }

    // ---------------------------------------------------------------- pages

    /** Webview/aboutqs: the about page, with the newest version and the number of open cities. */
    private Reply about(Req req) {
        int open = 0;
        StringBuilder cities = new StringBuilder();
        for (JsonObject c : state.cities) {
            if (!c.has("open") || c.get("open").getAsBoolean()) {
                open++;
                cities.append(cities.length() == 0 ? "" : "、").append(State.str(c, "city"));
            }
        }
        String body = "<h2>关于我们</h2>"
                + "<p>本应用帮您找到身边的酒吧、KTV与清吧，在线预订房台、点酒水、优惠买单，还可以邀约宝贝同行。</p>"
                + "<p>当前版本 <span id=\"version\">V" + Pages.esc(state.versionName) + "</span></p>"
                + "<p>已开通 <span id=\"cities\">" + open + "</span> 个城市：" + Pages.esc(cities.toString()) + "</p>"
                + "<p><a href=\"" + Pages.esc(req.page("Webview/userclause?")) + "\">用户协议</a></p>";
        return Reply.html(Pages.page("关于我们", body));
    }

    /**
     * Web/index.html: the H5 entry whose hash names the page, "#/coupons/MEMBERID" for the coupon
     * list (the app's parameters follow inside the hash). It opens Web/coupons for that member.
     */
    private Reply webIndex(Req req) {
        String script = "function route(){var m=/^#\\/coupons\\/([^?&\\/]+)/.exec(location.hash);"
                + "if(m){location.replace('coupons?memberid='+encodeURIComponent(m[1]));}"
                + "else{document.getElementById('none').style.display='block';}}"
                + "window.onload=route;window.onhashchange=route;";
        return Reply.html(Pages.page("我的优惠券",
                "<p id=\"none\" class=\"muted\" style=\"display:none\">页面不存在</p>", script));
    }

    /** Web/coupons?memberid=: the member's coupons, usable ones first, then used, then expired. */
    private Reply couponsPage(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.html(Pages.page("我的优惠券", "<p class=\"muted\">请先登录</p>"));
        }
        String today = day(0);
        List<Coupon> usable = new ArrayList<>();
        List<Coupon> used = new ArrayList<>();
        List<Coupon> expired = new ArrayList<>();
        for (Coupon c : coupons) {
            if (!c.memberid.equals(m.memberid)) {
                continue;
            }
            if (c.used) {
                used.add(c);
            } else if (c.deadlinedate.compareTo(today) < 0) {
                expired.add(c);
            } else {
                usable.add(c);
            }
        }
        Collections.reverse(used);
        StringBuilder b = new StringBuilder();
        b.append("<h2>我的优惠券</h2>");
        section(b, "usable", "可使用", usable);
        section(b, "used", "已使用", used);
        section(b, "expired", "已过期", expired);
        return Reply.html(Pages.page("我的优惠券", b.toString()));
    }

    private void section(StringBuilder b, String id, String title, List<Coupon> list) {
        b.append("<h3>").append(title).append(" (<span id=\"").append(id).append("-count\">").append(list.size())
                .append("</span>)</h3><table id=\"").append(id).append("\">");
        if (list.isEmpty()) {
            b.append("<tr><td class=\"muted\">暂无优惠券</td></tr>");
        }
        for (Coupon c : list) {
            JsonObject club = state.club(c.nightclubid);
            b.append("<tr><td><b>¥").append(Pages.esc(c.value)).append("</b></td><td>")
                    .append(Pages.esc(c.title)).append("<div class=\"muted\">")
                    .append(Pages.esc(c.minimum.length() == 0 || "0".equals(c.minimum) ? "无门槛" : "满" + c.minimum + "元可用"))
                    .append(" · ").append(Pages.esc(club == null ? "全部场所可用" : "限" + State.str(club, "nightclubname")))
                    .append("</div><div class=\"muted\">").append(Pages.esc(c.getdate)).append(" 至 ")
                    .append(Pages.esc(c.deadlinedate)).append("</div></td></tr>");
        }
        b.append("</table>");
    }
}
