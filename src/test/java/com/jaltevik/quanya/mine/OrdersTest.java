package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.mine.child.CouponsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H6: the own paid orders, an order's details, and the coupons of a sent gift. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private View firstOrder(Activity orders) {
        ListView list = orders.findViewById(R.id.lv_record_call);
        // The ListView's first child is the first visible row; with the list at the top, that is
        // the first order.
        idleUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private Activity openOrders() {
        return Screens.openFromMine(StandIn.startLoggedIn("1"), R.id.ll_record_call);
    }

    @Test
    public void anOrderAndItsDetails() {
        Activity orders = openOrders();
        View row = firstOrder(orders);
        // The quantity is prefixed "X", and the amount is shown as ¥ with one decimal: 5 becomes
        // "¥5.0".
        assertEquals("打Call棒", text(row, R.id.tv_record_call_title));
        assertEquals("打call给了大咖", text(row, R.id.tv_record_call_type));
        assertEquals("X5", text(row, R.id.tv_record_call_num));
        assertEquals("¥5.0", text(row, R.id.tv_record_call_all_money));
        // The exchange button stays hidden for a prop that is not marked is_send.
        assertEquals(View.GONE, row.findViewById(R.id.bt_record_call_exchange).getVisibility());

        click(row.findViewById(R.id.rl_record_call));
        // The detail activity is read from the shadow's next started activity, and its whole decor
        // view is searched by shows.
        Activity detail = launch(shadowOf(orders).getNextStartedActivity());
        View screen = detail.getWindow().getDecorView();
        // The order number is shown only once the detail has loaded.
        idleUntil(() -> shows(screen, "QY17651500000004"));
        assertEquals("打Call棒", text(screen, R.id.tv_call_detail_shopname));
        assertEquals("圈芽宝支付", text(screen, R.id.tv_call_detail_paytype));

        click(detail.findViewById(R.id.tv_copy_ordernum));
        awaitToastShown("已加入剪贴板");
        // The clipboard must hold the same order number that the screen shows.
        assertEquals("QY17651500000004", Screens.copied(detail));
    }

    @Test
    public void aRefreshedRowOfAGoodsOrderShowsNoStatusOfTheOrderBefore() {
        Activity orders = openOrders();
        assertEquals("打call给了大咖", text(firstOrder(orders), R.id.tv_record_call_type));

        StandIn.db().find("props", "id", "1").addProperty("prop_type", 3);
        StandIn.db().find("props", "id", "1").addProperty("title", "礼盒");
        StandIn.pull(orders.findViewById(R.id.refreshLayout), 400);
        // The new title shows that the row has been bound again after the refresh.
        idleUntil(() -> text(firstOrder(orders), R.id.tv_record_call_title).equals("礼盒"));
        // A goods order has an empty type text; 打call给了大咖 from the earlier binding must not
        // remain.
        assertEquals("", text(firstOrder(orders), R.id.tv_record_call_type));
    }

    @Test
    public void aSentGiftsOrderOpensTheCoupons() {
        // Set before the orders open, so the first load already sees the prop as sent.
        StandIn.db().find("props", "id", "1").addProperty("is_send", 1);
        Activity orders = openOrders();
        View exchange = firstOrder(orders).findViewById(R.id.bt_record_call_exchange);
        assertEquals(View.VISIBLE, exchange.getVisibility());

        click(exchange);
        Activity coupons = launch(shadowOf(orders).getNextStartedActivity());
        assertEquals(CouponsActivity.class, coupons.getClass());
        // The coupon list must show a text reading 88888.
        assertTrue(shows(coupons.findViewById(R.id.lv_coupons), "88888"));
    }
}
