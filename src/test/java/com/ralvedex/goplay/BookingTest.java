package com.ralvedex.goplay;

import android.app.Activity;
import android.view.View;
import android.app.Dialog;
import android.widget.ListView;
import org.robolectric.shadows.ShadowDialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvedex.goplay.enums.ClubType;
import com.ralvedex.goplay.view2.BookOnlineActivity;
import com.ralvedex.goplay.view2.DrinksActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** [booking]: book a room or table, order drinks, submit the order, gifts. */
public class BookingTest extends ClubTestCase {

    /** Taps the plus of the good's row in the drinks list. */
    private void add(Activity drinks, String good) {
        ListView goods = view(drinks, R.id.phlv_good_lists);
        for (int i = 0; i < goods.getChildCount(); i++) {
            View row = goods.getChildAt(i);
            if (shows(row, good) && row.findViewById(R.id.iv_add) != null) {
                row.findViewById(R.id.iv_add).performClick();
                idle();
                return;
            }
        }
        fail("no row shows " + good);
    }

    @Test
    public void probe() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        Activity club = open(clubList(ClubType.BAR), "静夜清吧");
        click(club, R.id.btn_book);
        Activity book = next(club);
        assertEquals(BookOnlineActivity.class, book.getClass());
        final RadioGroup types = view(book, R.id.rg_room_type);
        waitFor("room types", () -> types.getChildCount() > 0);
        System.out.println("types " + ((RadioButton) types.getChildAt(0)).getText());
        click(book, R.id.btn_select_drinks);
        Activity drinks = next(book);
        assertEquals(DrinksActivity.class, drinks.getClass());
        final ListView goods = view(drinks, R.id.phlv_good_lists);
        waitFor("goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() > 0);
        System.out.println("children " + goods.getChildCount() + " count " + goods.getAdapter().getCount());
        add(drinks, "百威啤酒");
        add(drinks, "百威啤酒");
        add(drinks, "科罗娜");
        System.out.println("total " + ((TextView) view(drinks, R.id.tv_total_price_left)).getText());
        click(drinks, R.id.btn_place_order);
        assertTrue(drinks.isFinishing());
        System.out.println("book total " + ((TextView) view(book, R.id.tv_total_price)).getText() + " " + ((TextView) view(book, R.id.tv_real_pay)).getText());
        click(book, R.id.btn_book);
        waitFor("reserved", () -> shadowOf(book).peekNextStartedActivity() != null);
        Activity order = next(book);
        System.out.println("order " + order + " name " + ((TextView) view(order, R.id.et_name)).getText() + " phone " + ((TextView) view(order, R.id.et_telphone)).getText());
        view(order, R.id.cb_arrival_time).performClick();
        idle();
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.tv_confirm).performClick();
        idle();
        System.out.println("time " + ((TextView) view(order, R.id.cb_arrival_time)).getText());
        type(order, R.id.et_name, "小明");
        type(order, R.id.et_telphone, "13800000001");
        click(order, R.id.btn_pay);
        waitFor("order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        Activity pay = next(order);
        System.out.println("pay " + pay + " " + pay.getIntent().getExtras());
    }
}
