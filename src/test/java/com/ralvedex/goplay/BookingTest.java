/*
 * Robolectric tests for booking at clubs: a table with or without drinks, the drinks cart and its
 * total, the order form's checks, a drinks gift to a room, KTV rooms with a required set meal, and
 * a plain unit test of TimeSlotBuilder. The screen tests reach a club through ClubTestCase helpers
 * (clubList, open, bookOnline, tapGood, pickArrivalTime, submitOrder) and drive it with clicks.
 * They then read back the order the server kept via OrderApi to check room, time, contact, goods
 * and price. scrollTo and drinksMarket handle the drinks list, whose goods load asynchronously.
 */
package com.ralvedex.goplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvedex.goplay.bean2.others.SelectGoodBean;
import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.intent2.ClubDetailsIntent;
import com.ralvedex.goplay.utils2.TimeSlotBuilder;
import com.ralvedex.goplay.view2.BookOnlineActivity;
import com.ralvedex.goplay.view2.DrinksActivity;
import com.ralvedex.goplay.view2.GivingOrderActivity;
import com.ralvedex.goplay.view2.KtvActivity;
import com.ralvedex.goplay.view2.LoginActivity;
import com.ralvedex.goplay.view2.OrderDetailsActivity;
import com.ralvedex.goplay.view2.PayActivity;
import com.ralvedex.goplay.view2.PlaceOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import server.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [booking]: book a room or table, order drinks, submit the order, gifts. */
public class BookingTest extends ClubTestCase {

    /**
     * The bar has a single table type, so the test can check both its radio button and its
     * description.
     */
    @Test
    public void tableTypesComeFromTheServerAndABookingIsKept() throws Exception {
        login();
        Activity book = bookOnline(open(clubList(ClubType.BAR), "静夜清吧"));
        assertEquals(BookOnlineActivity.class, book.getClass());
        RadioGroup types = view(book, R.id.rg_room_type);
        assertEquals(1, types.getChildCount());
        assertEquals("沙发位", ((RadioButton) types.getChildAt(0)).getText().toString());
        assertEquals("2-4人", text(book, R.id.tv_room_desc));

        click(book, R.id.btn_book); // no drinks: a zero-deposit booking
        // Booking first reserves on the server, so the test polls until the next screen has been
        // queued.
        waitFor("reserved", () -> shadowOf(book).peekNextStartedActivity() != null);
        Activity order = next(book);
        assertEquals(PlaceOrderActivity.class, order.getClass());
        assertEquals("沙发位", text(order, R.id.tv_room));
        String time = pickArrivalTime(order);
        // opened again, the picker offers the same hours, not each one twice
        ViewGroup hours = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.wv_hour)).getChildAt(0);
        // Records how many hour entries the wheel shows. Picking again must give the same time and
        // leave that count unchanged, so reopening the picker does not append the hours again.
        int offered = hours.getChildCount();
        assertEquals(time, pickArrivalTime(order));
        assertEquals(offered, hours.getChildCount());

        // A booking with no drinks goes to the order details screen rather than to payment.
        Intent details = submitOrder(order);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        OrderApi.Order kept = OrderApi.of(server).order(details.getStringExtra("orderId"));
        assertEquals("401", kept.roomid);
        assertEquals(time, kept.arrivetime);
        // The name was never typed, yet 小明 is kept, so the order form fills the contact from the
        // logged-in member.
        assertEquals("小明", kept.prename);
        assertEquals(OrderApi.TYPE_ZERO_ORDER, kept.ordertype);
    }

    @Test
    public void tonightsOrderWithTwoDrinksGoesOnToPayAndTheTableIsThenTaken() throws Exception {
        login();
        Activity club = open(clubList(ClubType.BAR), "静夜清吧");
        Activity book = bookOnline(club);
        Activity drinks = drinksMarket(book);
        assertEquals(DrinksActivity.class, drinks.getClass());
        tapGood(drinks, "百威啤酒", R.id.iv_add);
        tapGood(drinks, "百威啤酒", R.id.iv_add);
        tapGood(drinks, "科罗娜", R.id.iv_add);
        assertEquals("¥80.00", text(drinks, R.id.tv_total_price_left)); // 2 x 25 + 30
        advance(500); // the flights to the cart are over, and their layers gone
        assertNull(drinks.findViewById(Integer.MAX_VALUE));
        click(drinks, R.id.btn_place_order);
        // Placing the order closes the drinks market, and the booking screen shows the carried
        // total.
        assertTrue(drinks.isFinishing());
        assertEquals("合计:¥80.00", text(book, R.id.tv_total_price));

        click(book, R.id.btn_book);
        waitFor("reserved", () -> shadowOf(book).peekNextStartedActivity() != null);
        Activity order = next(book);
        pickArrivalTime(order);

        Intent pay = submitOrder(order);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the price as a two-decimal string.
        assertEquals("80.00", pay.getStringExtra("payprice"));
        OrderApi.Order kept = OrderApi.of(server).order(pay.getStringExtra("orderid"));
        assertEquals("1001", kept.memberid);
        // Two of the same beer make one line with goodsnum 2, so there are two lines for three
        // items.
        assertEquals(2, kept.goods.size());
        assertEquals("百威啤酒", kept.goods.get(0).getAsJsonObject().get("goodsname").getAsString());
        assertEquals("2", kept.goods.get(0).getAsJsonObject().get("goodsnum").getAsString());
        assertEquals("科罗娜", kept.goods.get(1).getAsJsonObject().get("goodsname").getAsString());
        // compareTo is used because BigDecimal.equals would treat 80 and 80.00 as different
        // scales.
        assertEquals(0, new BigDecimal("80").compareTo(kept.payprice));

        // the club's only table is taken tonight: booking it again is refused with the server's word
        Activity again = bookOnline(club);
        // The second booking of the same table tonight is refused by the server with its own
        // message.
        click(again, R.id.btn_book);
        waitFor("refused", () -> "沙发位今日已订满,请选择其他房台".equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent. Intents without a component are allowed; only a
        // PlaceOrderActivity start would fail the test.
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null
                    || !PlaceOrderActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** Scrolls the list (either way) until a row shows the text; returns that row. */
    private View scrollTo(ListView list, String text) {
        // Scrolls for up to 20 steps of half a list height: down for the first 10 steps, then up
        // for the next 10, so a row above or below the visible part is found. Only rows containing
        // ll_good_item count, which skips headers.
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.ll_good_item) != null && shows(row, text)) {
                    return row;
                }
            }
            list.scrollListBy(step < 10 ? list.getHeight() / 2 : -list.getHeight() / 2);
            // idle() lets the list lay out its new children before they are checked.
            idle();
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The drinks market the booking opens, once the goods have come. */
    private Activity drinksMarket(Activity book) throws Exception {
        click(book, R.id.btn_select_drinks);
        Activity drinks = next(book);
        final ListView goods = view(drinks, R.id.phlv_good_lists);
        // Goods arrive from the server after the screen starts, so callers get the screen only
        // once the list has entries.
        waitFor("goods", () -> goods.getCount() > 0);
        return drinks;
    }

    @Test
    public void cartAddsAndRemovesAndItsTotalFollowsThePricesAndTheOffer() throws Exception {
        login();
        Activity book = bookOnline(open(clubList(ClubType.BAR9), "夜色酒吧")); // the club takes 8.8 off drinks
        Activity drinks = drinksMarket(book);

        // a good's details: the package's contents from the server
        ListView goods = view(drinks, R.id.phlv_good_lists);
        // Clicking the package row opens a dialog whose details load from the server, so the test
        // waits until the name view exists.
        View meal = scrollTo(goods, "畅饮套餐");
        meal.findViewById(R.id.ll_good_item).performClick();
        waitFor("good details", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_good_name) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("畅饮套餐", ((TextView) details.findViewById(R.id.tv_good_name)).getText().toString());
        ListView contents = (ListView) details.findViewById(R.id.ahlv_goodlist);
        assertEquals(3, contents.getAdapter().getCount());
        details.findViewById(R.id.iv_close).performClick();
        idle();
        // The beer row is scrolled back into view before tapGood is used on it.
        scrollTo(goods, "百威啤酒");

        tapGood(drinks, "百威啤酒", R.id.iv_add);
        tapGood(drinks, "百威啤酒", R.id.iv_add);
        tapGood(drinks, "科罗娜", R.id.iv_add);
        assertEquals("¥80.00", text(drinks, R.id.tv_total_price_left)); // 2 x 25 + 30
        // Removing one beer: 80 - 25 = 55. The cart badge then shows 2 items, one beer and one
        // Corona.
        tapGood(drinks, "百威啤酒", R.id.iv_subtract);
        assertEquals("¥55.00", text(drinks, R.id.tv_total_price_left));
        assertEquals("2", text(drinks, R.id.tv_cart_good_num));

        // the cart lists what was chosen and changes it too
        click(drinks, R.id.ll_info);
        Dialog cart = ShadowDialog.getLatestDialog();
        assertTrue(cart.isShowing());
        ListView lines = (ListView) cart.findViewById(R.id.lv_shopcart_goods);
        assertEquals(2, lines.getAdapter().getCount());
        View corona = lines.getAdapter().getView(1, null, lines);
        assertTrue(shows(corona, "科罗娜"));
        corona.findViewById(R.id.iv_add).performClick();
        idle();
        assertEquals("¥85.00", text(drinks, R.id.tv_total_price_left));
        assertEquals("¥85.00", ((TextView) cart.findViewById(R.id.tv_dialog_total_price)).getText().toString());

        // the booking gets the total and what is paid after the club's offer: 85 x 0.88
        cart.findViewById(R.id.btn_dialog_place_order).performClick();
        idle();
        assertTrue(drinks.isFinishing());
        assertEquals("合计:¥85.00", text(book, R.id.tv_total_price));
        // The booking shows the full total and the amount paid after the offer separately, and it
        // lists the two chosen lines.
        assertEquals("实付:¥74.80", text(book, R.id.tv_real_pay));
        ListView chosen = view(book, R.id.lv_drinks);
        assertEquals(2, chosen.getAdapter().getCount());
    }

    @Test
    public void orderFormWantsAnArrivalTimeAndAContactBeforeItIsSent() throws Exception {
        login();
        Activity book = bookOnline(open(clubList(ClubType.BAR), "静夜清吧"));
        click(book, R.id.btn_book);
        waitFor("reserved", () -> shadowOf(book).peekNextStartedActivity() != null);
        final Activity order = next(book);
        // Both fields are cleared because the form comes prefilled with the member's contact.
        type(order, R.id.et_name, "");
        type(order, R.id.et_telphone, "");

        // The checks run in this order: time first, then name, then phone. Each is satisfied in
        // turn to reach the next.
        click(order, R.id.btn_pay);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        pickArrivalTime(order);
        click(order, R.id.btn_pay);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(order, R.id.et_name, "小明");
        click(order, R.id.btn_pay);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());

        type(order, R.id.et_telphone, "12345"); // the server takes mobile numbers only
        click(order, R.id.btn_pay);
        waitFor("refused", () -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(OrderApi.of(server).order("1"));
        // After the server's refusal, the test checks that no order was stored under id "1" and
        // that the form stays open.
        assertFalse(order.isFinishing());
    }

    @Test
    public void drinksGivenToAFriendInARoomAreKeptAsAGiftOrder() throws Exception {
        login();
        Activity club = open(clubList(ClubType.BAR9), "夜色酒吧");
        // The gift button opens the drinks market directly, without a room booking.
        click(club, R.id.btn_book_drink); // 赠送
        Activity drinks = next(club);
        assertEquals(DrinksActivity.class, drinks.getClass());
        final ListView goods = view(drinks, R.id.phlv_good_lists);
        waitFor("goods", () -> goods.getCount() > 0);
        tapGood(drinks, "百威啤酒", R.id.iv_add);
        tapGood(drinks, "百威啤酒", R.id.iv_add);
        click(drinks, R.id.btn_place_order);
        Activity gift = next(drinks);
        assertEquals(GivingOrderActivity.class, gift.getClass());
        assertEquals("实际支付44.00元", text(gift, R.id.tv_spare_result_price)); // 2 x 25 x 0.88

        // the club's rooms come from the server: pick 散台 3号
        final ListView types = view(gift, R.id.ahlv_room_type);
        // The room types come from the server. Position 1 picks the second type, and its room list
        // then fills.
        waitFor("rooms", () -> types.getCount() == 2);
        types.performItemClick(types.getChildAt(1), 1, 1);
        ListView rooms = view(gift, R.id.ahlv_rooms);
        idle();
        // Position 2 is the third room of that type.
        rooms.performItemClick(rooms.getChildAt(2), 2, 2);
        assertEquals("散台 3号", text(gift, R.id.tv_room));

        type(gift, R.id.et_give_name, "小红");
        type(gift, R.id.et_give_phone, "13800000002");
        type(gift, R.id.et_telphone, "13800000001");
        click(gift, R.id.tv_giving_time);
        Dialog times = ShadowDialog.getLatestDialog();
        ListView slots = (ListView) times.findViewById(R.id.ahlv_time);
        // The first time slot is the immediate-delivery one, as the label check below shows.
        slots.performItemClick(slots.getAdapter().getView(0, null, slots), 0, 0);
        times.findViewById(R.id.btn_time_ok).performClick();
        assertEquals("立即送达", text(gift, R.id.tv_giving_time));

        click(gift, R.id.btn_pay);
        // Placing the gift waits on the server before the pay screen starts.
        waitFor("gift placed", () -> shadowOf(gift).peekNextStartedActivity() != null);
        Intent pay = shadowOf(gift).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        OrderApi.Order kept = OrderApi.of(server).order(pay.getStringExtra("orderid"));
        assertEquals(OrderApi.TYPE_GIVE_ORDER, kept.ordertype);
        assertEquals("13800000002", kept.givetel);
        assertEquals("小红", kept.givename);
        // The server keeps the room's id and its number as separate fields.
        assertEquals("102", kept.roomid);
        assertEquals("3号", kept.roomno);
        assertEquals("立即送达", kept.arrivetime);
        assertEquals("2", kept.goods.get(0).getAsJsonObject().get("goodsnum").getAsString());
        // 2 x 25 = 50, less the offer: 50 x 0.88 = 44.
        assertEquals(0, new BigDecimal("44").compareTo(kept.payprice));
    }

    @Test
    public void loggedOutDrinksOrderGoesToLogInFirst() throws Exception {
        // No login() here, so booking from the KTV page goes to the login screen and carries the
        // club id "6".
        Activity ktv = open(clubList(ClubType.KTV), "麦霸量贩KTV");
        final ListView rooms = view(ktv, R.id.ptzlv_ktv);
        waitFor("rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > rooms.getHeaderViewsCount());
        // The first row after the list's headers is rendered through the adapter and its booking
        // button is clicked.
        View row = rooms.getAdapter().getView(rooms.getHeaderViewsCount(), null, rooms);
        row.findViewById(R.id.tv_booked).performClick(); // 预订
        Intent next = shadowOf(ktv).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("nightclubid"));
    }

    @Test
    public void ktvRoomIsBookedForTheChosenSlotWithItsSetMeal() throws Exception {
        login();
        Activity ktv = open(clubList(ClubType.KTV), "麦霸量贩KTV");
        final ListView rooms = view(ktv, R.id.ptzlv_ktv);
        waitFor("rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > rooms.getHeaderViewsCount());
        // Chooses tomorrow, then the time chip at index 1. The room list then reflects that slot.
        click(ktv, R.id.rb_tomorrow);
        ((LinearLayout) view(ktv, R.id.ll_time)).getChildAt(1).performClick(); // 18:00-23:59
        idle();
        // Rows are rendered through the adapter, and every row showing 小包 has its booking button
        // clicked.
        for (int i = rooms.getHeaderViewsCount(); i < rooms.getAdapter().getCount(); i++) {
            View row = rooms.getAdapter().getView(i, null, rooms);
            if (shows(row, "小包")) {
                row.findViewById(R.id.tv_booked).performClick(); // 预订
            }
        }
        Activity drinks = next(ktv);
        final ListView goods = view(drinks, R.id.phlv_good_lists);
        waitFor("goods", () -> goods.getCount() > 0);

        // the room comes with a set meal that must be chosen first
        click(drinks, R.id.btn_place_order);
        // A room with a set meal refuses to place the order until one set meal has been chosen.
        assertEquals("请选择一项必选/开机套餐", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < goods.getChildCount(); i++) {
            View row = goods.getChildAt(i);
            // Only visible rows with a radio button are searched, and the one for 欢唱套餐A is
            // selected.
            if (row.findViewById(R.id.rb_select) != null && shows(row, "欢唱套餐A")) {
                row.findViewById(R.id.rb_select).performClick();
            }
        }
        idle();
        assertEquals("¥198.00", text(drinks, R.id.tv_total_price_left));
        click(drinks, R.id.btn_place_order);

        Activity order = next(drinks);
        assertEquals("小包", text(order, R.id.tv_room));
        assertEquals("18:00", pickArrivalTime(order)); // the slot's first time
        Intent pay = submitOrder(order);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        OrderApi.Order kept = OrderApi.of(server).order(pay.getStringExtra("orderid"));
        assertEquals("601", kept.roomid);
        // The chip at index 1 is kept as time slot id "2".
        assertEquals("2", kept.timeslotid);
        assertEquals("欢唱套餐A", kept.goods.get(0).getAsJsonObject().get("goodsname").getAsString());
        assertEquals(0, new BigDecimal("198").compareTo(kept.payprice));
    }

    @Test
    public void aGoodChosenBeforeTheKtvPageIsInTheRoomsCart() throws Exception {
        login();
        Activity club = open(clubList(ClubType.KTV), "麦霸量贩KTV");
        // A good chosen beforehand is passed to the KTV screen in its intent, together with the
        // club info taken from the club screen's own intent. The room's cart then starts with it
        // at ¥20.00.
        SelectGoodBean good = new SelectGoodBean();
        good.setGoodId("202"); // 百威啤酒, ¥20
        good.setTypeId("4");
        good.setGoodType("3");
        Activity ktv = start(new ClubDetailsIntent().setNightclubInfo(club.getIntent().getParcelableExtra("nightclubInfo"))
                .setSelectGoodBean(good).setClass(RuntimeEnvironment.getApplication(), KtvActivity.class));
        final ListView rooms = view(ktv, R.id.ptzlv_ktv);
        waitFor("rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > rooms.getHeaderViewsCount());
        click(ktv, R.id.rb_tomorrow);
        ((LinearLayout) view(ktv, R.id.ll_time)).getChildAt(1).performClick();
        idle();
        // Books the first room after the headers for the chosen slot.
        rooms.getAdapter().getView(rooms.getHeaderViewsCount(), null, rooms).findViewById(R.id.tv_booked).performClick();
        Activity drinks = next(ktv);
        final ListView goods = view(drinks, R.id.phlv_good_lists);
        waitFor("goods", () -> goods.getCount() > 0);
        assertEquals("¥20.00", text(drinks, R.id.tv_total_price_left));
    }

    @Test
    public void arrivalTimesRunFromTheOpeningToTheClosingMinute() {
        TimeSlotBuilder builder = new TimeSlotBuilder();
        // Slots run in quarter-hour steps up to and including the closing minute, so the last
        // hour, 17, holds 00 and 15.
        builder.generateSlots("09:00", "17:15", false);
        TimeSlotBuilder.HourSlot last = builder.getSlots().get(builder.getSlots().size() - 1);
        assertEquals(17, last.hour);
        assertEquals(Arrays.asList("00", "15"), last.minutes);

        // Each call replaces the list rather than adding to it. Here a single hour, 9, holds 00,
        // 15 and 30.
        builder.generateSlots("09:00", "09:30", false); // within an hour; a new list
        assertEquals(1, builder.getSlots().size());
        assertEquals(Arrays.asList("00", "15", "30"), builder.getSlots().get(0).minutes);

        // 18:00 to 24:00 gives hours 18 to 23 (six slots) plus hour 0 with only 00, seven in all.
        // The last one, index 6, is hour 0.
        builder.generateSlots("18:00", "24:00", false); // open until midnight
        assertEquals(7, builder.getSlots().size());
        assertEquals(0, builder.getSlots().get(6).hour);
        assertEquals(Arrays.asList("00"), builder.getSlots().get(6).minutes);
    }
}
