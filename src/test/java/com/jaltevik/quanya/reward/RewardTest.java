/*
 * Covers rewarding a post and paying the resulting order. Rewarding from a feed row or from the
 * detail screen opens a prop sheet. Choosing a prop closes the sheet and starts
 * RewardOrderCommitActivity, and an order row with status 0 already exists in "orders" before that
 * screen is built. Balance payment is refused until a test appends a "billing" row through
 * letTheBillingStandInPay. Payment through other channels leaves the order unpaid, and each resume
 * of the order screen reports the order's status, succeeding only once the row's status is 1.
 * start, order, pickProp and lastOrder are public and static so that other test classes, such as
 * ShareTest, can reuse them.
 */
package com.jaltevik.quanya.reward;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseUrl;
import com.jaltevik.quanya.detail.DetailActivity;
import com.jaltevik.quanya.recommended.Feeds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * D1 rewarding (打Call) a post from the feed and from its detail, D2 paying the order: with the
 * balance (unpaid by default, too low, paid once a test lets the billing stand-in pay), through
 * UnifyPay and WeChat (never paid here) and the order query on coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** Picks the prop at index in the open reward sheet, and returns the intent that follows. */
    public static Intent pickProp(Activity from, int index) {
        // The reward sheet is the newest dialog. Its prop rows load asynchronously, so the wait
        // lasts until more than index children exist. A prop click must both close the sheet and
        // start an activity, whose intent awaitStarted returns.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView props = sheet.findViewById(R.id.rv_reward);
        idleUntil(() -> props.getChildCount() > index);
        assertTrue(sheet.isShowing());
        click(props.getChildAt(index));
        assertFalse(sheet.isShowing());
        return awaitStarted(from);
    }

    /** The user's app; with mine, the user first opens 我的 (which loads the balance), then 首页. */
    public static MainActivity start(String ubId, boolean mine) {
        // User ubId is signed in, and with mine, tab 4 is opened first because the balance
        // (getCash()) is loaded there. The wait lasts until it is non-null, then it returns to tab
        // 0 so the feed helpers find the home screen; tests that read the balance text pass true.
        MainActivity main = StandIn.startLoggedIn(ubId);
        if (mine) {
            StandIn.tab(main, 4);
            idleUntil(() -> BaseFinal.usersInfoBean.getCash() != null);
            StandIn.tab(main, 0);
        }
        return main;
    }

    /** Rewards the post of the 推荐 feed with the prop at index; the order screen opened. */
    public static ActivityController<RewardOrderCommitActivity> order(MainActivity main, int postId, int prop) {
        // Tapping the row's reward area opens the prop sheet; the started intent must target
        // RewardOrderCommitActivity, and the controller is returned so a test can pause and resume
        // it.
        Feeds.tap(Feeds.feed(main, "推荐"), postId, R.id.ll_recommended_reward);
        Intent intent = pickProp(main, prop);
        assertEquals(RewardOrderCommitActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RewardOrderCommitActivity.class, intent).setup();
    }

    public static JsonObject lastOrder() {
        // The last element of "orders" is the newest order; an empty table makes get(-1) throw.
        return StandIn.db().table("orders").get(StandIn.db().table("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void rewardFromTheFeedOrdersThePropForTheViewer() {
        // User 2 rewards post 1 with prop index 1, giving prop_id 2 for 5.0; prop index 0 gives
        // prop_id 1 in the detail test, so ids run one above the sheet index.
        RewardOrderCommitActivity order = order(start("2", false), 1, 1).get();

        JsonObject row = lastOrder();
        assertEquals("2", row.get("ub_id").getAsString());
        assertEquals(1, row.get("d_id").getAsInt());
        // to_ub_id is the author of post 1, not the viewer.
        assertEquals("1", row.get("to_ub_id").getAsString());
        assertEquals(2, row.get("prop_id").getAsInt());
        assertEquals(5.0, row.get("money").getAsDouble(), 0);
        assertEquals(0, row.get("status").getAsInt());
        assertEquals("鲜花", text(order, R.id.tv_detail_name));
        // The price is shown as the raw double after "¥ ", so 5.0 renders as "¥ 5.0", not "¥
        // 5.00".
        assertEquals("¥ 5.0", text(order, R.id.tv_money));
        assertEquals("50.0", text(order, R.id.tv_quanya_remain));
    }

    @Test
    public void rewardFromTheDetailOrdersThePropForTheViewer() {
        DetailActivity detail = StandIn.launch(Feeds.openDetail(start("1", false), 2));
        // It waits for the description so the detail has loaded before its reward button
        // (ll_dashan) is tapped.
        idleUntil(() -> text(detail, R.id.tv_detail_dec).length() > 0);

        click(detail.findViewById(R.id.ll_dashan));
        Intent intent = pickProp(detail, 0);

        assertEquals(RewardOrderCommitActivity.class.getName(), intent.getComponent().getClassName());
        // The order row exists before the order screen is launched at the next step, so creating
        // the order is part of picking the prop.
        JsonObject row = lastOrder();
        assertEquals("1", row.get("ub_id").getAsString());
        assertEquals(2, row.get("d_id").getAsInt());
        assertEquals("3", row.get("to_ub_id").getAsString());
        assertEquals(1, row.get("prop_id").getAsInt());
        RewardOrderCommitActivity order = StandIn.launch(intent);
        assertEquals("打Call棒", text(order, R.id.tv_detail_name));
    }

    @Test
    public void balancePaymentIsRefusedUntilTheBillingPays() {
        // mine is true so the balance is loaded; it reads 100.00 before payment.
        RewardOrderCommitActivity order = order(start("1", true), 2, 1).get();
        assertEquals("目前剩余圈芽宝：100.00", text(order, R.id.tv_over_money));
        // ll_quanya_pay selects balance payment before the pay button is tapped.
        click(order.findViewById(R.id.ll_quanya_pay));
        View pay = order.findViewById(R.id.tv_get_order);

        // Without a billing row the payment is refused: toast, button enabled again, status 0,
        // balance unchanged and the screen left open.
        click(pay);
        awaitToastShown("圈芽宝支付未完成");
        assertTrue(pay.isEnabled());
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertEquals("100.00", StandIn.db().user("1").get("money").getAsString());
        assertFalse(order.isFinishing());

        // After one billing row the same button succeeds: status 1, pay_type 4 for balance, and
        // the balance drops from 100.00 to 50.00.
        letTheBillingStandInPay();
        click(pay);
        awaitToastShown("支付成功");
        assertEquals(1, lastOrder().get("status").getAsInt());
        assertEquals(4, lastOrder().get("pay_type").getAsInt());
        assertEquals("50.00", StandIn.db().user("1").get("money").getAsString());
        assertTrue(order.isFinishing());
    }

    @Test
    public void tooLowBalanceIsRefusedOnTheScreen() {
        // Billing is allowed first, so only the price of prop 2 against the 100.00 balance can
        // cause the refusal.
        letTheBillingStandInPay();
        RewardOrderCommitActivity order = order(start("1", true), 2, 2).get();
        click(order.findViewById(R.id.ll_quanya_pay));

        click(order.findViewById(R.id.tv_get_order));

        // The toast is checked right after the click with no wait, so the shortage is refused on
        // the screen before any order update; status and balance stay unchanged.
        assertTrue(ShadowToast.showedToast("您的圈芽宝不足"));
        assertTrue(order.findViewById(R.id.tv_get_order).isEnabled());
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertEquals("100.00", StandIn.db().user("1").get("money").getAsString());
    }

    @Test
    public void weChatAndUnifyPayLeaveTheOrderUnpaidUntilTheQuerySaysPaid() {
        // With no channel chosen, the first option applies, and tapping pay gives "请先安装微信".
        ActivityController<RewardOrderCommitActivity> controller = order(start("2", false), 1, 0);
        RewardOrderCommitActivity order = controller.get();
        View pay = order.findViewById(R.id.tv_get_order);

        click(pay);
        awaitToastShown("请先安装微信");

        // Pausing and resuming makes the screen report the order's status on coming back; status 0
        // gives "支付失败" and the button is usable again.
        controller.pause().resume();
        awaitToastShown("支付失败");
        assertTrue(pay.isEnabled());
        // Clears the recorded toasts so the next wait cannot match the earlier "支付失败".
        ShadowToast.reset();

        click(order.findViewById(R.id.ll_ali_pay));
        click(pay);
        // A log entry under tag "支付结果" is the sign that this channel's pay call has returned
        // before the screen is resumed.
        idleUntil(() -> !ShadowLog.getLogsForTag("支付结果").isEmpty());
        controller.pause().resume();
        awaitToastShown("支付失败");
        assertEquals(0, lastOrder().get("status").getAsInt());

        // Marking the newest order's status 1 makes the next resume report "支付成功" and finish the
        // screen.
        lastOrder().addProperty("status", 1);
        ShadowToast.reset();
        controller.pause().resume();
        awaitToastShown("支付成功");
        assertTrue(order.isFinishing());
    }

    @Test
    public void anUnreachablePayServerIsToldAndTheButtonComesBack() throws IOException {
        RewardOrderCommitActivity order = order(start("2", false), 1, 0).get();
        View pay = order.findViewById(R.id.tv_get_order);
        String payBase = BaseUrl.PAYBase;
        // Binding port 0 gets a free port, and try-with-resources closes it at once, so the base
        // URL points at a port with nothing listening and connections fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            BaseUrl.PAYBase = "http://127.0.0.1:" + closed.getLocalPort();
        }
        // The finally restores the previous static PAYBase so later tests are not left with the
        // closed port.
        try {
            click(pay);
            awaitToastShown("网络错误");
            assertTrue(pay.isEnabled());
            assertFalse(order.isFinishing());
        } finally {
            BaseUrl.PAYBase = payBase;
        }
    }

    /** The one way to a paid order: only tests add this row to the billing stand-in's state. */
    private static void letTheBillingStandInPay() {
        // One row {"pays": 1} appended to "billing" is enough for the balance test to flip from
        // refused to paid.
        JsonObject pays = new JsonObject();
        pays.addProperty("pays", 1);
        StandIn.db().table("billing").add(pays);
    }
}
