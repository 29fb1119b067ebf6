/*
 * Drives the app's pay and order screens under Robolectric against a test server, and checks both
 * what the screens show and what the server records. Each test logs in and creates orders through
 * the same API routes the app's forms use. It then opens screens with the intents the app builds
 * itself and taps their views. Pay outcomes are set on the PayTask stub before a pay button is
 * pressed, and the @After hook puts back a cancel result. Lists load from the server in the
 * background, so the list helpers wait on the pull-to-refresh header and the adapter count before
 * reading rows.
 */
package com.ralvedex.goplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvedex.goplay.activity.PreferentialInfoActivity;
import com.ralvedex.goplay.customer.pulltorefresh.PullToRefreshBase;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.enums.OrderType;
import com.ralvedex.goplay.intent.PreferentialToPayIntent;
import com.ralvedex.goplay.intent2.BabyPayIntent;
import com.ralvedex.goplay.intent2.OrderDetailsIntent;
import com.ralvedex.goplay.intent2.PayIntent;
import com.ralvedex.goplay.view2.BookBabyOrderInfoActivity;
import com.ralvedex.goplay.view2.NewOrdersActivity;
import com.ralvedex.goplay.view2.OrderDetailsActivity;
import com.ralvedex.goplay.view2.PayActivity;
import com.ralvedex.goplay.view2.fragment.AllOrderFragment;
import com.ralvedex.goplay.view2.fragment.DiscountOrderFragment;
import com.ralvedex.goplay.view2.fragment.RefundOrderFragment;
import com.ralvedex.goplay.view2.fragment.WaitToEvaluateOrderFragment;
import com.ralvedex.goplay.view2.fragment.WaitToPayOrderFragment;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.BabyApi;
import server.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying orders (pay screen, WeChat and Alipay, discount pay at a venue, baby bookings) and the
 * member's orders: the lists by status, an order's details, cancelling, refunding and deleting.
 * Orders are placed on the server the way the booking screens place them; payments that the pay
 * services confirm are reported to the server as they would report them.
 */
public class PayOrdersTest extends AppTestCase {

    /**
     * Phone number used both as the login name and as the booking telephone in placeOrder, so the
     * placed orders belong to the member who logged in.
     */
    private static final String MEMBER = "13800000001";

    /**
     * Runs after every test and puts the Alipay stub back to the "6001" cancel result, so a "9000"
     * success set by one test does not carry into the next.
     */
    @After
    public void unpaid() {
        PayTask.setResult("6001", "用户取消", "");
    }

    // ---------------------------------------------------------------- pay an order

    @Test
    public void alipayLeavesOrderUnpaidInToPay() throws Exception {
        login();
        String orderId = placeOrder();
        Activity orders = ordersScreen();
        // The count argument is a wait condition as well as a check: waitForRows keeps waiting
        // until the tab holds exactly one loaded row.
        ListView toPay = tab(orders, R.id.rb_wait_pay, WaitToPayOrderFragment.class, 1);
        assertTrue(rowText(toPay, 0).contains("待支付"));
        assertTrue(rowText(toPay, 0).contains("消费总额:¥44.00"));
        // buttons joins the visible Button labels with single spaces in layout order, so this
        // means a cancel button followed by a pay button.
        assertEquals("取消 支付", buttons(toPay, 0));

        // press asserts that the row's right button is shown, clicks it, runs pending main-thread
        // work and returns the activity it started, here the pay screen.
        Activity pay = press(orders, row(toPay, 0), R.id.btn_right);
        assertEquals("¥44.00", text(pay, R.id.tv_pay_price));
        click(pay, R.id.rl_alipay_pay);
        click(pay, R.id.btn_pay);
        // No success result is set before paying, so the stub does not report a paid order and the
        // screen shows the failure toast.
        waitForToast("支付未成功");

        assertFalse(pay.isFinishing());
        // A failed Alipay result must leave the server's order in WAIT_TO_PAY.
        assertEquals(OrderApi.WAIT_TO_PAY, OrderApi.of(server).order(orderId).status);
        // A newly started orders screen reloads from the server, so the row shows the server's
        // state and not one kept in the old list.
        orders = ordersScreen();
        assertTrue(rowText(tab(orders, R.id.rb_wait_pay, WaitToPayOrderFragment.class, 1), 0).contains("待支付"));
    }

    @Test
    public void alipayPaidOrderShowsAsPaid() throws Exception {
        login();
        String orderId = placeOrder();
        Activity pay = payScreen(orderId);
        // Set before the tap so the pay task that the button starts reads the success status.
        PayTask.setResult("9000", "", "");
        click(pay, R.id.rl_alipay_pay);
        click(pay, R.id.btn_pay);
        // The pay screen starts its next activity only once it has handled the pay result, so this
        // wait also orders the steps that follow.
        waitForStarted();
        // Plays the pay service's confirmation to the server, as the service would send it; the
        // details screen opened next reads the paid state from the server.
        assertTrue(OrderApi.of(server).notifyPaid(orderId));

        Activity details = next(pay);
        assertTrue(details instanceof OrderDetailsActivity);
        waitForText(details, R.id.tv_order_state, "已支付");
        // tv4 shows the pay method the order was paid with.
        assertEquals("支付宝", text(details, R.id.tv4));
        assertTrue(pay.isFinishing());

        Activity orders = ordersScreen();
        // Count 0: the paid order has left the to-pay tab.
        tab(orders, R.id.rb_wait_pay, WaitToPayOrderFragment.class, 0);
        ListView all = tab(orders, R.id.rb_all, AllOrderFragment.class, 1);
        assertTrue(rowText(all, 0).contains("已支付"));
        // A refresh that the server refuses leaves the order on the list.
        server.state().members.remove(server.state().memberById(App.getMemberId()));
        ((PullToRefreshBase<?>) all.getParent()).autoRefresh();
        waitForToast("请先登录");
        // The refused refresh must not clear the adapter: the one paid order is still listed.
        assertEquals(1, all.getAdapter().getCount());
    }

    @Test
    public void wechatWithoutTheAppLeavesOrderUnpaid() throws Exception {
        login();
        String orderId = placeOrder();
        Activity pay = payScreen(orderId);
        // No pay method row is tapped here; the toast shows that the WeChat path is taken and
        // fails because the app is missing.
        click(pay, R.id.btn_pay);
        waitForToast("无法调起微信支付,请确认已安装微信");

        // getLatestDialog is null when no dialog was shown, so the check passes on either null or
        // a dismissed dialog and fails only on a loading dialog left open.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());
        assertFalse(pay.isFinishing());
        assertEquals(OrderApi.WAIT_TO_PAY, OrderApi.of(server).order(orderId).status);
    }

    @Test
    public void wechatResultComesBackThroughTheEntryScreen() throws Exception {
        login();
        String orderId = placeOrder();
        Activity pay = payScreen(orderId);
        click(pay, R.id.btn_pay);
        waitForToast("无法调起微信支付,请确认已安装微信");

        // WeChat is not installed here: its answers to the pay request are handed in as it sends them.
        // The user cancels in WeChat: the pay screen stays.
        Activity entry = start(fromWechat(-2));
        // The entry screen finishes right after it handles the response.
        assertTrue(entry.isFinishing());
        assertEquals("支付未成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // Paid in WeChat: the pay screen goes on to the order.
        start(fromWechat(0));
        assertTrue(pay.isFinishing());
        assertTrue(OrderApi.of(server).notifyPaid(orderId));
        Activity details = next(pay);
        assertTrue(details instanceof OrderDetailsActivity);
        waitForText(details, R.id.tv_order_state, "已支付");
        assertEquals("微信", text(details, R.id.tv4));
    }

    // ---------------------------------------------------------------- pay a baby booking

    @Test
    public void payBabyBookingShowsTheBooking() throws Exception {
        login();
        String orderId = bookOnServer(App.getMemberId(), "1");
        // As BabyBookActivity.placeBabyOrderSuccess builds it: the deposit its form shows.
        BabyPayIntent intent = new BabyPayIntent();
        // The arguments are the order id, the deposit as text and "2"; the screen shows the
        // deposit text with 元 appended.
        intent.setPayParams(orderId, "20.0", "2");
        intent.setClass(RuntimeEnvironment.getApplication(), com.ralvedex.goplay.view2.BabyPayActivity.class);
        Activity pay = start(intent);
        assertEquals("20.0元", text(pay, R.id.tv_order_price));

        PayTask.setResult("9000", "", "");
        click(pay, R.id.rl_alipay_pay);
        click(pay, R.id.btn_pay);
        waitForStarted();
        assertTrue(BabyApi.of(server).notifyPaid(orderId));

        Activity info = next(pay);
        assertTrue(info instanceof BookBabyOrderInfoActivity);
        // The info screen's content is checked by fetching the URL it loaded from the test server
        // and searching the page text.
        String page = fetch(loadedUrl(info));
        assertTrue(page.contains("约单详情"));
        assertTrue(page.contains("待接单"));
        // The page formats the deposit to two decimals, although the intent carried "20.0".
        assertTrue(page.contains("预付¥20.00"));
    }

    // ---------------------------------------------------------------- discount pay at a venue

    @Test
    public void discountPayAtVenue() throws Exception {
        login();
        // discountForm reads club 1's discount from the club list; the form shows it as 8.8折.
        Activity form = start(discountForm("1"));
        assertEquals("享受8.8折优惠", text(form, R.id.tv_discount));
        type(form, R.id.et_total_amount, "200");
        // Opens the field for an amount that gets no discount and is paid in full.
        click(form, R.id.ll_no_preferential);
        type(form, R.id.et_no_preferential, "50");
        // Runs queued main-thread work so the form's computed totals are on screen before they are
        // read.
        idle();
        // (200 - 50) x 0.88 + 50
        assertEquals("¥182.00", text(form, R.id.tv_real_pay));
        // Discount shown is the total minus what is paid: 200 - 182 = 18.00, shown as a negative
        // amount.
        assertEquals("-¥18.00", text(form, R.id.tv_discount_money));

        click(form, R.id.btn_confirm);
        waitForStarted();
        // Confirming places the discount order on the server and opens the shared PayActivity.
        Activity pay = next(form);
        assertTrue(pay instanceof PayActivity);
        assertEquals("¥182.00", text(pay, R.id.tv_pay_price));
        // getOrderId reads the order id from the pay screen's starting intent, which ties the
        // screen to the server record.
        OrderApi.Order order = OrderApi.of(server).order(new PayIntent().getOrderId(pay));
        // toPlainString keeps the stored scale, so this checks that the server holds exactly two
        // decimals.
        assertEquals("182.00", order.payprice.toPlainString());

        PayTask.setResult("9000", "", "");
        click(pay, R.id.rl_alipay_pay);
        click(pay, R.id.btn_pay);
        waitForStarted();
        assertTrue(OrderApi.of(server).notifyPaid(order.orderid));
        Activity result = next(pay);
        assertTrue(result instanceof PreferentialInfoActivity);
        // The result screen loads its amounts from the server, hence the wait before reading.
        waitForText(result, R.id.tv_pay_price, "¥182.00");
        assertEquals("夜色酒吧", text(result, R.id.tv_name));
        // The total before discount, as typed into the form.
        assertEquals("¥200.00", text(result, R.id.tv_total_price));

        ListView discounts = tab(ordersScreen(), R.id.rb_discount, DiscountOrderFragment.class, 1);
        assertTrue(rowText(discounts, 0).contains("已付款"));
        assertTrue(rowText(discounts, 0).contains("支付金额:182.00元"));
    }

    @Test
    public void discountPayIsRoundedToTheCent() throws Exception {
        login();
        Activity form = start(discountForm("1"));
        type(form, R.id.et_total_amount, "123.45");
        // 108.636 must round up to 108.64; cutting off the third decimal would show 108.63.
        idle();
        assertEquals("¥108.64", text(form, R.id.tv_real_pay)); // 123.45 x 0.88 = 108.636
    }

    // ---------------------------------------------------------------- my orders by status

    @Test
    public void eachTabShowsTheOrdersInItsState() throws Exception {
        login();
        String toPay = placeOrder();
        String done = paidOrder();
        // Confirm then finish moves the paid order on, so it shows as complete and waiting for
        // evaluation.
        OrderApi.of(server).confirm(done);
        OrderApi.of(server).finish(done);
        String refund = paidOrder();
        send("Goods/refund", "memberid", App.getMemberId(), "orderid", refund, "nightclubid", "1");
        // A discount order made straight on the server and left unpaid; the All tab below waits
        // for three rows although four orders exist, so it appears only in the discount tab.
        send("Temp/preferorder", "memberid", App.getMemberId(), "nightclubid", "1", "consumerprice", "100",
                "notpreferential", "0", "discount", "0.88", "payprice", "88.00");
        // Rows show the server's onlineOrderno, not the order id, so the tests match rows on these
        // numbers.
        String[] numbers = {number(toPay), number(done), number(refund)};

        Activity orders = ordersScreen();
        // Rows run from the most recently placed order down: the refund order placed last is row
        // 0, the to-pay order placed first is row 2.
        ListView all = tab(orders, R.id.rb_all, AllOrderFragment.class, 3);
        assertTrue(rowText(all, 0).contains(numbers[2]) && rowText(all, 0).contains("待退款"));
        assertTrue(rowText(all, 1).contains(numbers[1]) && rowText(all, 1).contains("订单完成"));
        assertTrue(rowText(all, 2).contains(numbers[0]) && rowText(all, 2).contains("待支付"));

        assertTrue(rowText(tab(orders, R.id.rb_wait_pay, WaitToPayOrderFragment.class, 1), 0).contains(numbers[0]));
        ListView toEvaluate = tab(orders, R.id.rb_wait_evaluate, WaitToEvaluateOrderFragment.class, 1);
        assertTrue(rowText(toEvaluate, 0).contains(numbers[1]));
        // A completed order offers only the evaluate button.
        assertEquals("评价", buttons(toEvaluate, 0));
        assertTrue(rowText(tab(orders, R.id.rb_refund, RefundOrderFragment.class, 1), 0).contains(numbers[2]));
        ListView discounts = tab(orders, R.id.rb_discount, DiscountOrderFragment.class, 1);
        assertTrue(rowText(discounts, 0).contains("待付款") && rowText(discounts, 0).contains("支付金额:88.00元"));
    }

    // ---------------------------------------------------------------- an order's details

    @Test
    public void detailsShowGoodsAndTotals() throws Exception {
        login();
        String orderId = placeOrder();
        Activity orders = ordersScreen();
        ListView all = tab(orders, R.id.rb_all, AllOrderFragment.class, 1);
        // Clicking the row itself, not one of its buttons, opens the order's details.
        all.performItemClick(row(all, 0), 0, 0);
        Activity details = next(orders);

        waitForText(details, R.id.tv_order_state, "待支付");
        assertEquals("夜色酒吧", text(details, R.id.tv_club_name));
        assertEquals("订单号:" + number(orderId), text(details, R.id.tv_order_no));
        // The goods list holds one child per goods line; the first and only one is the beer line
        // from placeOrder.
        View good = ((ViewGroup) details.findViewById(R.id.ll_good_list)).getChildAt(0);
        assertEquals("百威啤酒", text(good, R.id.tv_good_name));
        assertEquals("2瓶", text(good, R.id.tv_good_num));
        assertEquals("¥50.00", text(good, R.id.tv_good_price));
        // ¥44.00 is the order's payprice, against the ¥50.00 goods price above.
        assertEquals("实际支付:¥44.00", text(details, R.id.tv_pay_price));
        assertEquals("靠窗", text(details, R.id.tv_remark));
        assertEquals("取消", text(details, R.id.btn_action_left));
        assertEquals("支付", text(details, R.id.btn_action_right));
    }

    // ---------------------------------------------------------------- cancel, refund, delete, close

    @Test
    public void cancelledOrderLeavesToPayAndCanBeDeleted() throws Exception {
        login();
        String orderId = placeOrder();
        Activity orders = ordersScreen();
        ListView toPay = tab(orders, R.id.rb_wait_pay, WaitToPayOrderFragment.class, 1);
        // btn_left is the cancel button; the to-pay list drops the row once the server has
        // answered.
        row(toPay, 0).findViewById(R.id.btn_left).performClick();
        waitForToast("订单已取消");
        waitForRows(toPay, 0);

        // The other tabs load again when the screen is opened again.
        ListView all = tab(ordersScreen(), R.id.rb_all, AllOrderFragment.class, 1);
        assertTrue(rowText(all, 0).contains("已取消"));
        // A cancelled order shows no buttons, hence the empty string.
        assertEquals("", buttons(all, 0));

        longPress(all, 0);
        // button1 of the dialog the long press opened confirms the delete, as the server's deleted
        // flag then shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        waitForRows(all, 0);
        // Deleting sets a flag on the server's order record; the row leaves the list.
        assertTrue(OrderApi.of(server).order(orderId).deleted);
    }

    @Test
    public void paidOrderCanOnlyAskForRefund() throws Exception {
        login();
        String orderId = paidOrder();
        Activity details = detailsScreen(orderId);
        waitForText(details, R.id.tv_order_state, "已支付");
        assertEquals("退款", text(details, R.id.btn_action_left));
        // isShown is false when the view or any parent is not visible, so the pay action is gone
        // for a paid order.
        assertFalse(details.findViewById(R.id.btn_action_right).isShown());

        click(details, R.id.btn_action_left);
        waitForToast("退款申请已提交");
        waitForText(details, R.id.tv_order_state, "待退款");
        // Once refund is asked for, the whole action bar is hidden, not only the refund button.
        assertFalse(details.findViewById(R.id.ll_action).isShown());
        // APPLY_REFUSE is the status the server records after the refund application.
        assertEquals(OrderApi.APPLY_REFUSE, OrderApi.of(server).order(orderId).status);

        ListView refunds = tab(ordersScreen(), R.id.rb_refund, RefundOrderFragment.class, 1);
        assertTrue(rowText(refunds, 0).contains("待退款"));
        assertEquals("", buttons(refunds, 0));
    }

    @Test
    public void openOrderCannotBeDeleted() throws Exception {
        login();
        String orderId = placeOrder();
        Activity orders = ordersScreen();
        ListView all = tab(orders, R.id.rb_all, AllOrderFragment.class, 1);
        longPress(all, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        waitForToast("订单进行中,不能删除");
        // The server refuses to delete an order in progress, and the row must still be listed
        // afterwards.
        assertFalse(OrderApi.of(server).order(orderId).deleted);
        waitForRow(all, 0, "待支付");
    }

    @Test
    public void discountOrderCanBeClosedWhileUnpaid() throws Exception {
        login();
        // Unlike Temp/order, this reply carries the order id at its top level.
        String orderId = send("Temp/preferorder", "memberid", App.getMemberId(), "nightclubid", "1", "consumerprice",
                "100", "notpreferential", "0", "discount", "0.88", "payprice", "88.00").get("orderid").getAsString();
        Activity orders = ordersScreen();
        ListView discounts = tab(orders, R.id.rb_discount, DiscountOrderFragment.class, 1);
        assertEquals("取消 支付", buttons(discounts, 0));
        row(discounts, 0).findViewById(R.id.btn_left).performClick();
        waitForRow(discounts, 0, "已取消");
        assertEquals("", buttons(discounts, 0));
        // The discount order's state is kept in preferstatus, apart from the order's status.
        assertEquals(OrderApi.PREFER_CANCELED, OrderApi.of(server).order(orderId).preferstatus);
    }

    // ---------------------------------------------------------------- helpers

    /** Logs the member in on the login screen. */
    private void login() throws Exception {
        login(MEMBER, "123456");
        // Drops the activities started during login, so next and waitForStarted see only those a
        // test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Sends a request to the server as the app's request classes send it; it must succeed. */
    private JsonObject send(String route, String... params) throws Exception {
        // Parameters are passed as alternating key and value strings and posted under
        // "/api9/Home/".
        JsonObject reply = new JsonParser().parse(post("/api9/Home/" + route, params)).getAsJsonObject();
        // A rescode of 1 is the server's success; on failure the message is the whole reply, for
        // diagnosis.
        assertEquals(reply.toString(), 1, reply.get("rescode").getAsInt());
        return reply;
    }

    /**
     * A bar order of two beers (¥50, ¥44 after the venue's 8.8 折), placed as the order form
     * (PlaceOrderPresenter) sends it.
     */
    private String placeOrder() throws Exception {
        JsonObject reply = send("Temp/order", "memberid", App.getMemberId(), "nightclubid", "1", "nightclubtype", "1",
                "roomid", "101", "roomtypename", "卡座", "preprice", "50", "payprice", "44.00", "prename", "小明",
                "telephone", MEMBER, "arrivetime", "21:00", "message", "靠窗",
                "goodslist", "[{\"goodsid\":\"101\",\"goodsname\":\"百威啤酒\",\"goodstype\":\"3\",\"goodsnum\":\"2\"}]");
        // Temp/order returns the new id nested under orderinfo.
        return reply.getAsJsonObject("orderinfo").get("orderid").getAsString();
    }

    /** An order paid with Alipay: the pay screen's request, then the pay service's report. */
    private String paidOrder() throws Exception {
        String orderId = placeOrder();
        // The payment request records the method and the amounts; notifyPaid then marks the order
        // paid, as the pay service's report would.
        send("Temp/payment", "memberid", App.getMemberId(), "orderid", orderId, "preprice", "50.00",
                "payprice", "44.00", "paytype", "3");
        assertTrue(OrderApi.of(server).notifyPaid(orderId));
        return orderId;
    }

    private String number(String orderId) {
        // onlineOrderno is the number that rows and details show, not the orderid used in
        // requests.
        return OrderApi.of(server).order(orderId).onlineOrderno;
    }

    /** The pay screen as the order form opens it after placing the order. */
    private Activity payScreen(String orderId) throws Exception {
        OrderApi.Order order = OrderApi.of(server).order(orderId);
        PayIntent intent = new PayIntent();
        // Prices are taken from the server's order record as plain strings, the way the form
        // passes them after placing the order.
        intent.setPayInfo(OrderType.ORDER, orderId, order.preprice.toPlainString(), order.payprice.toPlainString());
        intent.setClubType(ClubType.BAR9);
        intent.setClass(RuntimeEnvironment.getApplication(), PayActivity.class);
        return start(intent);
    }

    /** An order's details as the order rows open them. */
    private Activity detailsScreen(String orderId) throws Exception {
        OrderDetailsIntent intent = new OrderDetailsIntent();
        intent.setOrderInfo(orderId, ClubType.BAR9);
        intent.setClass(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        return start(intent);
    }

    /** The discount form as the club page opens it, with the club's offer from the club list. */
    private Intent discountForm(String nightclubId) throws Exception {
        JsonObject club = null;
        // Scans the whole club list; if the id appeared twice the last entry would win, and
        // assertNotNull fails when the club is not listed.
        for (JsonElement e : send("Nightclub/nightclub", "nightclubtype", "1", "cityid", "1").getAsJsonArray("nightclublist")) {
            if (e.getAsJsonObject().get("nightclubid").getAsString().equals(nightclubId)) {
                club = e.getAsJsonObject();
            }
        }
        assertNotNull(club);
        PreferentialToPayIntent intent = new PreferentialToPayIntent();
        // The discount goes in as the server's text, so the form formats it itself.
        intent.setPaymentParams(nightclubId, club.get("discount").getAsString());
        intent.setClass(RuntimeEnvironment.getApplication(), com.ralvedex.goplay.activity.PreferentialToPayActivity.class);
        return intent;
    }

    /** A pay result as WeChat hands it to the app's entry screen. */
    private Intent fromWechat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        // send starts the entry activity named in targetClassName; under Robolectric the start is
        // only recorded, so the next line can take its intent.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return intent;
    }

    /** My orders, as the Mine tab opens it. */
    private Activity ordersScreen() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), NewOrdersActivity.class));
    }

    /** Picks a tab and waits until its list holds the given number of orders. */
    private ListView tab(final Activity orders, int tabId, Class<? extends Fragment> page, int count) throws Exception {
        // Clicking the tab makes its fragment current; the loop then takes the fragment of the
        // requested class, the last one if several match.
        click(orders, tabId);
        ListView list = null;
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                list = find(f.getView(), ListView.class);
            }
        }
        // The fragment's class name is the failure message when no list is found for that tab.
        assertNotNull(page.getSimpleName(), list);
        waitForRows(list, count);
        return list;
    }

    /** Waits until the list has loaded (its pull-down header no longer says it is refreshing) with count rows. */
    private void waitForRows(final ListView list, final int count) throws Exception {
        // The header is the first child of the list's pull-to-refresh parent; its first TextView
        // shows the refreshing text.
        final TextView header = find(((ViewGroup) list.getParent()).getChildAt(0), TextView.class);
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires that the list is not refreshing, has an adapter and holds exactly count
                // rows; a nonzero count also needs rows laid out so row() can find their views.
                return !"正在刷新...".contentEquals(header.getText()) && list.getAdapter() != null
                        && list.getAdapter().getCount() == count && (count == 0 || list.getChildCount() > 0);
            }
        });
    }

    private void waitForRow(final ListView list, final int position, final String text) throws Exception {
        waitFor("row " + position + " showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Bounds check first, so rowText is never asked for a position past the end.
                return list.getAdapter().getCount() > position && rowText(list, position).contains(text);
            }
        });
    }

    private static View row(ListView list, int position) {
        // Children cover only visible rows, so the position is offset by the first visible one; a
        // row scrolled off gives null and fails the assert.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " not on screen", row);
        return row;
    }

    /** The texts a row shows (buttons left out), in layout order, separated by spaces. */
    private static String rowText(ListView list, int position) {
        StringBuilder b = new StringBuilder();
        // getView with a null convertView builds a fresh row from the adapter's current data, even
        // if the row on screen has not been rebound yet.
        collect(list.getAdapter().getView(position, null, list), b, false);
        return b.toString();
    }

    /** The labels of the buttons a row shows. */
    private static String buttons(ListView list, int position) {
        StringBuilder b = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), b, true);
        // trim drops the trailing space; an empty result means the row shows no buttons.
        return b.toString().trim();
    }

    private static void collect(View v, StringBuilder b, boolean buttons) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so the flag decides: true collects only button labels, false
        // only other texts; empty texts are skipped in both.
        if (v instanceof TextView && ((TextView) v).length() > 0 && (v instanceof Button) == buttons) {
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b, buttons);
            }
        }
    }

    /** A long press on a row, as the list hands it on. */
    private void longPress(ListView list, int position) {
        // Calls the list's long-click listener directly with the row's view and adapter item id,
        // then idles so the dialog it opens is showing.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Taps a row's button and returns the screen it opens. */
    private Activity press(Activity from, View row, int buttonId) throws Exception {
        Button button = (Button) row.findViewById(buttonId);
        // Pressing a hidden button would still fire its listener, so the row must actually show
        // it.
        assertTrue(button.isShown());
        button.performClick();
        idle();
        return next(from);
    }

    private static String text(View parent, int id) {
        // Fails with an exception if the id is missing or the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void waitForStarted() throws Exception {
        waitFor("next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place, so next() can still take it afterwards.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
    }

}
