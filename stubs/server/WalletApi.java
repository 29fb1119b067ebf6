// Stands in for the app's own server (part of the local replacement server): the wallet endpoints,
// i.e. the balance, phone verification, the withdrawal password (set, change, reset by SMS code),
// withdrawals and their records.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class WalletApi implements LocalServer.Area {

    /** One withdrawal as Mys/withdrawal took it. */
    public static class Withdrawal {
        public String id;
        public String memberid;
        /** The record's pay type: "1" WeChat, "2" Alipay (ExtractRecordBean). */
        public String paytype;
        public String money;
        public String account;
        public String name;
        public String remark;
        public String createdate;
        public String createtime;
    }

    /** Withdrawal ways as the app sends them (enums.PayType): WeChat 2, Alipay 3. */
    static final String PAY_WECHAT = "2";
    static final String PAY_ALIPAY = "3";

    private final State state;
    private final List<Withdrawal> withdrawals = new ArrayList<>();

    WalletApi(LocalServer server) {
        state = server.state();
        server.route(this, "Member/blance", "Member/auths", "Member/cashverify", "Member/setpasswd",
                "Member/upd_cashpwd", "Member/forget_cashpwd", "Mys/withdrawal", "Mys/withdrawalRecord");
    }

    @Override
    public Reply handle(Req req) {
        State.Member m = state.memberById(req.p("memberid"));
        if (m == null) {
            return Reply.fail(req, 0, "请先登录");
        }
        switch (req.route) {
            case "Member/blance":
                return balance(req, m);
            case "Member/auths":
                return auth(req, m);
            case "Member/cashverify":
                return sendCode(req, m);
            case "Member/setpasswd":
                return setPassword(req, m);
            case "Member/upd_cashpwd":
                return changePassword(req, m);
            case "Member/forget_cashpwd":
                return resetPassword(req, m);
            case "Mys/withdrawal":
                return withdraw(req, m);
            default:
                return records(req, m);
        }
    }

    // ---------------------------------------------------------------- money, shared with the other areas

    /** An amount parsed from text, or null when it is not a number. */
    static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** An amount as the app shows it: two decimals, e.g. "88.00". */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal balanceOf(State.Member m) {
        BigDecimal b = amount(m.balance);
        return b == null ? BigDecimal.ZERO : b;
    }

    /** Takes the amount from the member's balance; false (and nothing taken) when the balance is short. */
    static boolean debit(State.Member m, BigDecimal amount) {
        BigDecimal b = balanceOf(m);
        if (b.compareTo(amount) < 0) {
            return false;
        }
        m.balance = money(b.subtract(amount));
        return true;
    }

    static void credit(State.Member m, BigDecimal amount) {
        m.balance = money(balanceOf(m).add(amount));
    }

    // ---------------------------------------------------------------- balance and verification

    /** Member/blance: memberid. The balance, whether the phone is verified and a withdrawal password set. */
    private Reply balance(Req req, State.Member m) {
        JsonObject o = Reply.ok(req, "获取成功");
        o.addProperty("balance", money(balanceOf(m)));
        o.addProperty("isauth", m.isauth);
        o.addProperty("issetpasswd", m.cashpwd.length() > 0 ? "1" : "0");
        return Reply.json(o);
    }

    /**
     * Member/auths: memberid, telephone, code (an SMS code of Member/verification). Verifies the phone;
     * a phone that another account holds is refused.
     */
    private Reply auth(Req req, State.Member m) {
        String phone = req.p("telephone");
        if (!AccountApi.isPhone(phone)) {
            return Reply.fail(req, 0, "手机号码不正确");
        }
        State.Member holder = state.memberByPhone(phone);
        if (holder != null && holder != m) {
            return Reply.fail(req, 0, "该手机号已被其他账号使用");
        }
        if (!state.useCode(phone, req.p("code"))) {
            return Reply.fail(req, 0, "验证码错误");
        }
        m.isauth = "1";
        return Reply.json(Reply.ok(req, "认证成功"));
    }

    /** Member/cashverify: memberid, type. Texts a code to the member's own phone (withdrawal password). */
    private Reply sendCode(Req req, State.Member m) {
        if (m.telephone.length() == 0) {
            return Reply.fail(req, 0, "请先绑定手机号");
        }
        state.makeCode(m.telephone);
        return Reply.json(Reply.ok(req, "验证码已发送"));
    }

    // ---------------------------------------------------------------- withdrawal password (md5 from the app)

    private static Reply checkNew(Req req, String passwd, String repasswd) {
        if (passwd.length() == 0) {
            return Reply.fail(req, 0, "请输入提现密码");
        }
        if (!passwd.equalsIgnoreCase(repasswd)) {
            return Reply.fail(req, 0, "两次密码输入不一致");
        }
        return null;
    }

    /** Member/setpasswd: memberid, passwd, repasswd. The first withdrawal password only. */
    private Reply setPassword(Req req, State.Member m) {
        if (m.cashpwd.length() > 0) {
            return Reply.fail(req, 0, "已设置提现密码,请修改或找回");
        }
        Reply refused = checkNew(req, req.p("passwd"), req.p("repasswd"));
        if (refused != null) {
            return refused;
        }
        m.cashpwd = req.p("passwd");
        return Reply.json(Reply.ok(req, "提现密码设置成功"));
    }

    /** Member/upd_cashpwd: memberid, beforepwd, passwd, repasswd. */
    private Reply changePassword(Req req, State.Member m) {
        if (m.cashpwd.length() == 0) {
            return Reply.fail(req, 0, "请先设置提现密码");
        }
        if (!m.cashpwd.equalsIgnoreCase(req.p("beforepwd"))) {
            return Reply.fail(req, 0, "原提现密码错误");
        }
        Reply refused = checkNew(req, req.p("passwd"), req.p("repasswd"));
        if (refused != null) {
            return refused;
        }
        m.cashpwd = req.p("passwd");
        return Reply.json(Reply.ok(req, "提现密码修改成功"));
    }

    /** Member/forget_cashpwd: memberid, code (texted by Member/cashverify), passwd, repasswd. */
    private Reply resetPassword(Req req, State.Member m) {
        Reply refused = checkNew(req, req.p("passwd"), req.p("repasswd"));
        if (refused != null) {
            return refused;
        }
        if (m.telephone.length() == 0 || !state.useCode(m.telephone, req.p("code"))) {
            return Reply.fail(req, 0, "验证码错误");
        }
        m.cashpwd = req.p("passwd");
        return Reply.json(Reply.ok(req, "提现密码重置成功"));
    }

    // ---------------------------------------------------------------- withdrawals

    /**
     * Mys/withdrawal: memberid, paytype (2 WeChat, 3 Alipay), devicemode, passwd (md5), account, name,
     * money, remark. Takes the money from the balance; more than the balance or a wrong password is refused.
     */
    private Reply withdraw(Req req, State.Member m) {
        if (m.cashpwd.length() == 0) {
            return Reply.fail(req, 0, "请先设置提现密码");
        }
        String paytype = req.p("paytype");
        if (!PAY_WECHAT.equals(paytype) && !PAY_ALIPAY.equals(paytype)) {
            return Reply.fail(req, 0, "请选择提现方式");
        }
        if (!req.has("account")) {
            return Reply.fail(req, 0, "请输入提现账号");
        }
        if (!req.has("name")) {
            return Reply.fail(req, 0, "请输入真实姓名");
        }
        BigDecimal money = amount(req.p("money"));
        if (money == null || money.signum() <= 0) {
            return Reply.fail(req, 0, "请输入正确的提现金额");
        }
        if (!m.cashpwd.equalsIgnoreCase(req.p("passwd"))) {
            return Reply.fail(req, 0, "提现密码错误");
        }
        if (!debit(m, money)) {
            return Reply.fail(req, 0, "提现金额不能大于余额");
        }
        Withdrawal w = new Withdrawal();
        w.id = state.nextId("withdrawal");
        w.memberid = m.memberid;
        w.paytype = PAY_WECHAT.equals(paytype) ? "1" : "2";
        w.money = money(money);
        w.account = req.p("account");
        w.name = req.p("name");
        w.remark = req.p("remark");
        String now = State.now();
        w.createdate = now.substring(0, 10);
        w.createtime = now.substring(11);
        withdrawals.add(w);
        return Reply.json(Reply.ok(req, "提现申请已提交"));
    }

    /** Mys/withdrawalRecord: memberid, page, pagesize. The member's withdrawals, newest first. */
    private Reply records(Req req, State.Member m) {
        List<Withdrawal> mine = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            if (withdrawals.get(i).memberid.equals(m.memberid)) {
                mine.add(withdrawals.get(i));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Withdrawal w : req.pageOf(mine)) {
            JsonObject o = new JsonObject();
            o.addProperty("createdate", w.createdate);
            o.addProperty("createtime", w.createtime);
            o.addProperty("paytype", w.paytype);
            o.addProperty("money", w.money);
            list.add(o);
        }
        return Reply.okList(req, "获取成功", "cashlist", list);
    }
}
