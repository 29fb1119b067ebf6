// Stands in for the app's own server (part of the local replacement server): the account endpoints,
// i.e. SMS codes, register, log in (phone + password, third party), bind phone / third party,
// forgotten and changed passwords, the member's profile and settings, and the user terms page.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AccountApi implements LocalServer.Area {

    /** Code for Member/verification (type 2) and Member/register when the phone is already registered. */
    static final int PHONE_TAKEN = 2;

    /** SMS code types (enums.ValidateCodeType): log in, register, change password, identity. */
    static final String CODE_LOGIN = "1";
    static final String CODE_REGIST = "2";
    static final String CODE_ALERT_PSW = "3";

    private final State state;

    AccountApi(LocalServer server) {
        state = server.state();
        server.route(this, "Member/verification", "Member/register", "Member/login", "Member/thirdlogin",
                "Member/relatedverification", "Member/thirdrelated", "Member/relatednewmember",
                "Member/relatedlist", "Member/historyrestpw", "Member/resetpw", "Member/updpassword",
                "Member/relatedthird", "Member/cancelthird", "Member/person", "Member/memberset",
                "Member/membersetedit", "Webview/userclause");
    }

    @Override
    public Reply handle(Req req) {
        switch (req.route) {
            case "Member/verification":
                return verification(req);
            case "Member/register":
                return register(req);
            case "Member/login":
                return login(req);
            case "Member/thirdlogin":
                return thirdLogin(req);
            case "Member/relatedverification":
                return relatedVerification(req);
            case "Member/thirdrelated":
                return thirdRelated(req);
            case "Member/relatednewmember":
                return relatedNewMember(req);
            case "Member/relatedlist":
                return relatedList(req);
            case "Member/historyrestpw":
                return historyResetPassword(req);
            case "Member/resetpw":
                return resetPassword(req);
            case "Member/updpassword":
                return updatePassword(req);
            case "Member/relatedthird":
                return relatedThird(req);
            case "Member/cancelthird":
                return cancelThird(req);
            case "Member/person":
                return person(req);
            case "Member/memberset":
                return memberSet(req);
            case "Member/membersetedit":
                return memberSetEdit(req);
            default:
                return userClause(req);
        }
    }

    // ---------------------------------------------------------------- shared

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** The member's profile as PersoninforBean reads it (also the "memberinfo" of a log-in). */
    public static JsonObject person(Req req, State state, State.Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("memberid", m.memberid);
        o.addProperty("nickname", m.nickname);
        o.addProperty("telephone", m.telephone);
        o.addProperty("describe", m.describe);
        o.addProperty("sex", m.sex);
        o.addProperty("sexName", "1".equals(m.sex) ? "男" : "2".equals(m.sex) ? "女" : "");
        o.addProperty("birthday", m.birthday);
        o.addProperty("headurl", req.fileUrl(m.headurl));
        o.addProperty("babyid", m.babyid);
        o.addProperty("isbaby", m.isbaby);
        JsonObject city = state.city(m.cityid);
        o.addProperty("cityid", m.cityid);
        o.addProperty("city", State.str(city, "city"));
        o.addProperty("provinceid", State.str(city, "provinceid"));
        o.addProperty("province", State.str(city, "province"));
        return o;
    }

    private Reply loggedIn(Req req, State.Member m, String message) {
        m.pushed = req.p("pushed");
        m.deviceid = req.p("deviceid");
        JsonObject o = Reply.ok(req, message);
        o.add("memberinfo", person(req, state, m));
        return Reply.json(o);
    }

    private static boolean samePassword(String a, String b) {
        return a.length() > 0 && a.equalsIgnoreCase(b);
    }

    // ---------------------------------------------------------------- SMS code, register, log in

    /** Member/verification: telephone, type (1 log in, 2 register, 3 change password, 4 identity). */
    private Reply verification(Req req) {
        String phone = req.p("telephone");
        String type = req.p("type");
        if (!isPhone(phone)) {
            return Reply.fail(req, 0, "手机号码不正确");
        }
        if (CODE_REGIST.equals(type) && state.memberByPhone(phone) != null) {
            return Reply.fail(req, PHONE_TAKEN, "该手机号已注册");
        }
        if (CODE_ALERT_PSW.equals(type) && state.membersRelatedTo(phone).isEmpty()) {
            return Reply.fail(req, 0, "该手机号未注册");
        }
        state.makeCode(phone);
        return Reply.json(Reply.ok(req, "验证码已发送"));
    }

    /** Member/register: telephone, verification, password (md5), latitude, longitude (the member's city). */
    private Reply register(Req req) {
        String phone = req.p("telephone");
        if (!isPhone(phone)) {
            return Reply.fail(req, 0, "手机号码不正确");
        }
        if (state.memberByPhone(phone) != null) {
            return Reply.fail(req, PHONE_TAKEN, "该手机号已注册");
        }
        if (!req.has("password")) {
            return Reply.fail(req, 0, "请输入密码");
        }
        if (!state.useCode(phone, req.p("verification"))) {
            return Reply.fail(req, 0, "验证码错误");
        }
        State.Member m = state.addMember(phone, req.p("password"), null, null);
        m.cityid = nearestCityId(req);
        System.out.println("[server] registered member " + m.memberid + " " + phone);
        return Reply.json(Reply.ok(req, "注册成功"));
    }

    /** Member/login: member (the phone), password (md5). */
    private Reply login(Req req) {
        State.Member m = state.memberByPhone(req.p("member"));
        if (m == null) {
            return Reply.fail(req, 0, "该账号不存在");
        }
        if (!m.hasPassword()) {
            return Reply.fail(req, 0, "该账号未设置密码,请使用第三方登录或找回密码");
        }
        if (!samePassword(m.password, req.p("password"))) {
            return Reply.fail(req, 0, "密码错误");
        }
        return loggedIn(req, m, "登录成功");
    }

    /**
     * Member/thirdlogin: thirdid, loginmode, nickname, headurl. An unknown third-party account gets a
     * success without "memberinfo": the app then asks to bind a phone (RelateVerficationActivity).
     */
    private Reply thirdLogin(Req req) {
        if (!req.has("thirdid") || !req.has("loginmode")) {
            return Reply.fail(req, 0, "登录失败,请重试");
        }
        State.Member m = state.memberByThird(req.p("loginmode"), req.p("thirdid"));
        if (m == null) {
            return Reply.json(Reply.ok(req, "请绑定手机号码"));
        }
        return loggedIn(req, m, "登录成功");
    }

    // ---------------------------------------------------------------- bind phone / third party

    /**
     * Member/relatedverification: telephone, thirdid, loginmode, memberid, isreplace. Sends a code,
     * unless the phone already belongs to another account (for a third-party binding: an account
     * bound to another id of that login mode) and isreplace is not "1": then ishistory is "1".
     */
    private Reply relatedVerification(Req req) {
        String phone = req.p("telephone");
        if (!isPhone(phone)) {
            return Reply.fail(req, 0, "手机号码不正确");
        }
        if (!"1".equals(req.p("isreplace"))) {
            State.Member holder = state.memberByPhone(phone);
            boolean conflict;
            if (req.has("thirdid")) {
                String bound = holder == null ? null : holder.third.get(req.p("loginmode"));
                conflict = bound != null && !bound.equals(req.p("thirdid"));
            } else {
                conflict = holder != null && !holder.memberid.equals(req.p("memberid"));
            }
            if (conflict) {
                JsonObject o = Reply.ok(req, "该手机号已绑定其他账号，您是否要继续切换到当前账号下?");
                o.addProperty("ishistory", "1");
                return Reply.json(o);
            }
        }
        state.makeCode(phone);
        JsonObject o = Reply.ok(req, "验证码已发送");
        o.addProperty("ishistory", "0");
        return Reply.json(o);
    }

    /**
     * Member/thirdrelated: thirdid, loginmode, telephone, verification, nickname, headurl. Binds the
     * third-party account to the phone's member (a new member when the phone has none) and logs in.
     */
    private Reply thirdRelated(Req req) {
        String phone = req.p("telephone");
        String mode = req.p("loginmode");
        String thirdid = req.p("thirdid");
        if (thirdid.length() == 0 || mode.length() == 0) {
            return Reply.fail(req, 0, "绑定失败,请重新登录");
        }
        if (!isPhone(phone)) {
            return Reply.fail(req, 0, "手机号码不正确");
        }
        if (!state.useCode(phone, req.p("verification"))) {
            return Reply.fail(req, 0, "验证码错误");
        }
        State.Member m = state.memberByPhone(phone);
        if (m == null) {
            m = state.addMember(phone, "", req.p("nickname"), req.p("headurl"));
        }
        State.Member before = state.memberByThird(mode, thirdid);
        if (before != null) {
            before.third.remove(mode);
        }
        m.third.put(mode, thirdid);
        if (m.cityid.length() == 0) {
            m.cityid = nearestCityId(req);
        }
        return loggedIn(req, m, "绑定成功");
    }

    private String nearestCityId(Req req) {
        JsonObject city = HomeApi.nearestCity(state, req.coord("latitude"), req.coord("longitude"));
        return State.str(city, "cityid");
    }

    /** Member/relatednewmember: memberid, telephone, verification. Binds a new phone to the member. */
    private Reply relatedNewMember(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        String phone = req.p("telephone");
        if (!isPhone(phone)) {
            return Reply.fail(req, 0, "手机号码不正确");
        }
        if (!state.useCode(phone, req.p("verification"))) {
            return Reply.fail(req, 0, "验证码错误");
        }
        state.movePhone(m, phone);
        return Reply.json(Reply.ok(req, "绑定成功"));
    }

    /**
     * Member/relatedthird: memberid, thirdid, loginmode, isreplace. history 1 asks to confirm when the
     * third-party account belongs to another member; isreplace "1" moves it.
     */
    private Reply relatedThird(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        String mode = req.p("loginmode");
        String thirdid = req.p("thirdid");
        if (mode.length() == 0 || thirdid.length() == 0) {
            return Reply.fail(req, 0, "绑定失败,请重试");
        }
        State.Member other = state.memberByThird(mode, thirdid);
        if (other != null && other != m) {
            if (!"1".equals(req.p("isreplace"))) {
                JsonObject o = Reply.ok(req, "该账号已绑定其他用户，是否继续绑定到当前账号?");
                o.addProperty("history", 1);
                return Reply.json(o);
            }
            other.third.remove(mode);
        }
        m.third.put(mode, thirdid);
        JsonObject o = Reply.ok(req, "绑定成功");
        o.addProperty("history", 0);
        return Reply.json(o);
    }

    /** Member/cancelthird: memberid, loginmode. */
    private Reply cancelThird(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        if (m.third.remove(req.p("loginmode")) == null) {
            return Reply.fail(req, 0, "未绑定该账号");
        }
        return Reply.json(Reply.ok(req, "解绑成功"));
    }

    // ---------------------------------------------------------------- passwords

    /**
     * Member/relatedlist: telephone, verification. The accounts tied to the phone: its holder and the
     * accounts that held it before. The phone may then reset one of their passwords.
     */
    private Reply relatedList(Req req) {
        String phone = req.p("telephone");
        List<State.Member> related = state.membersRelatedTo(phone);
        if (!state.useCode(phone, req.p("verification"))) {
            return Reply.fail(req, 0, "验证码错误");
        }
        if (related.isEmpty()) {
            return Reply.fail(req, 0, "该手机号没有关联的账号");
        }
        state.markVerified(phone);
        List<JsonObject> list = new ArrayList<>();
        for (State.Member m : related) {
            JsonObject o = new JsonObject();
            o.addProperty("historymemberid", m.memberid);
            o.addProperty("headurl", req.fileUrl(m.headurl));
            o.addProperty("nickname", m.nickname);
            o.addProperty("telephone", phone);
            o.addProperty("createdate", m.createdate);
            list.add(o);
        }
        return Reply.okList(req, "获取成功", "relatedlist", list);
    }

    /**
     * Member/historyrestpw: historymemberid, telephone, password, repassword (md5). Sets the password
     * of an account chosen after Member/relatedlist verified the phone, or the first password of the
     * phone's own account; the account then holds the phone. Answers the member (LoginResponse).
     */
    private Reply historyResetPassword(Req req) {
        State.Member m = state.memberById(req.p("historymemberid"));
        String phone = req.p("telephone");
        if (m == null) {
            return Reply.fail(req, 0, "账号不存在");
        }
        if (!req.has("password")) {
            return Reply.fail(req, 0, "请输入密码");
        }
        if (req.has("repassword") && !req.p("password").equalsIgnoreCase(req.p("repassword"))) {
            return Reply.fail(req, 0, "两次密码输入不一致");
        }
        boolean ownFirstPassword = !m.hasPassword() && phone.length() > 0 && phone.equals(m.telephone);
        if (!ownFirstPassword && !(state.membersRelatedTo(phone).contains(m) && state.takeVerified(phone))) {
            return Reply.fail(req, 0, "请先验证手机号");
        }
        m.password = req.p("password");
        state.movePhone(m, phone);
        JsonObject o = Reply.ok(req, "密码设置成功");
        o.add("memberinfo", person(req, state, m));
        return Reply.json(o);
    }

    /**
     * Member/resetpw: telephone, verification, password (md5). Without a password it only checks the
     * code (which stays valid) and answers the phone's memberid (ForgotPasswordActivity's first step).
     */
    private Reply resetPassword(Req req) {
        String phone = req.p("telephone");
        State.Member m = state.memberByPhone(phone);
        if (m == null) {
            return Reply.fail(req, 0, "该手机号未注册");
        }
        if (!req.has("password")) {
            if (!req.p("verification").equals(state.lastCode(phone))) {
                return Reply.fail(req, 0, "验证码错误");
            }
            JsonObject o = Reply.ok(req, "验证成功");
            o.addProperty("memberid", m.memberid);
            return Reply.json(o);
        }
        if (!state.useCode(phone, req.p("verification"))) {
            return Reply.fail(req, 0, "验证码错误");
        }
        m.password = req.p("password");
        return Reply.json(Reply.ok(req, "密码重置成功"));
    }

    /** Member/updpassword: memberid, oldpassword, password, repassword (md5). */
    private Reply updatePassword(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        if (!samePassword(m.password, req.p("oldpassword"))) {
            return Reply.fail(req, 0, "原密码错误");
        }
        if (!req.has("password")) {
            return Reply.fail(req, 0, "请输入新密码");
        }
        if (!req.p("password").equalsIgnoreCase(req.p("repassword"))) {
            return Reply.fail(req, 0, "两次密码输入不一致");
        }
        m.password = req.p("password");
        return Reply.json(Reply.ok(req, "密码修改成功"));
    }

    // ---------------------------------------------------------------- profile and settings

    /** Member/person: memberid. */
    private Reply person(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "用户不存在");
        }
        JsonObject o = Reply.ok(req, "获取成功");
        o.add("personinfo", person(req, state, m));
        return Reply.json(o);
    }

    /** Member/memberset: memberid. Push setting, bound third-party accounts, password set, phone. */
    private Reply memberSet(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        JsonObject o = Reply.ok(req, "获取成功");
        o.addProperty("pushset", m.pushset);
        o.addProperty("isunionid", m.third.containsKey(State.WECHAT) ? "1" : "0");
        o.addProperty("iswbthirdid", m.third.containsKey(State.WEIBO) ? "1" : "0");
        o.addProperty("isqqthirdid", m.third.containsKey(State.QQ) ? "1" : "0");
        o.addProperty("ispassword", m.hasPassword() ? "1" : "0");
        o.addProperty("telephone", m.telephone);
        return Reply.json(o);
    }

    /** Member/membersetedit: memberid, ispush ("1" on, "0" off). */
    private Reply memberSetEdit(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        String push = req.p("ispush");
        if (!"0".equals(push) && !"1".equals(push)) {
            return Reply.fail(req, 0, "设置失败");
        }
        m.pushset = push;
        return Reply.json(Reply.ok(req, "设置成功"));
    }

    /** Webview/userclause: the user terms page (UserTermsActivity). */
    private Reply userClause(Req req) {
        return Reply.html(Pages.page("用户协议",
                "<h2>用户协议</h2>"
                        + "<p>欢迎使用本应用。注册即表示您同意以下条款：</p>"
                        + "<ol><li>您应提供真实有效的手机号码，并妥善保管账号和密码。</li>"
                        + "<li>预订、下单与支付须遵守商家的规定；已支付订单的退款按订单规则处理。</li>"
                        + "<li>您发表的评价应真实客观，不得含有违法或侵权内容。</li>"
                        + "<li>我们依法保护您的个人信息，仅在提供服务所需范围内使用。</li></ol>"));
    }
}
