/*
 * Runs the wallet withdrawal flow in Robolectric against the data that StandIn.db() exposes. The
 * first test withdraws and checks the screen, the stored balance and the history screen. The
 * second checks that an oversized amount is refused, and the third checks that a user without a
 * bound WeChat openid gets a dialog until binding succeeds. Both user 1 tests expect the balance
 * to start at 100, so they rely on each test getting its own data from the rule.
 */
package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.mine.child.WithdrawalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** H3: withdrawing from the wallet (only with WeChat bound) and the withdrawal history. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void aBoundUserWithdrawsWholeYuanAndSeesItInTheHistory() {
        MainActivity main = StandIn.startLoggedIn("1");
        Activity withdrawal = Screens.openFromMine(main, R.id.bt_mine_withdrawal);
        View screen = withdrawal.getWindow().getDecorView();
        // The balance arrives asynchronously, so the test waits for the label. The screen shows
        // one decimal place while the stored money has two, 100.0 against 100.00.
        idleUntil(() -> text(screen, R.id.tv_withdrawal_num).equals("100.0"));

        EditText amount = withdrawal.findViewById(R.id.ed_withdrawal_num);
        // 101 is more than the 100 available, so the confirm must be refused with the balance
        // toast.
        amount.setText("101");
        click(withdrawal.findViewById(R.id.bt_withdrawal_confirm));
        awaitToastShown("可提现金额不足");
        // 30 out of 100 leaves 70, so the label becomes 70.0 and the stored money becomes 70.00.
        amount.setText("30");
        click(withdrawal.findViewById(R.id.bt_withdrawal_confirm));
        awaitToastShown("提现申请已提交");
        idleUntil(() -> text(screen, R.id.tv_withdrawal_num).equals("70.0"));
        assertEquals("70.00", StandIn.db().user("1").get("money").getAsString());

        click(withdrawal.findViewById(R.id.tv_withdrawal_detail));
        // Robolectric only records started activities, so the intent the detail link started is
        // launched here.
        View history = launch(awaitStarted(withdrawal)).getWindow().getDecorView();
        idleUntil(() -> shows(history, "30.0") && shows(history, "70.0"));
    }

    @Test
    public void anAmountThatIsNoWholeNumberIsRefusedOnTheScreen() {
        MainActivity main = StandIn.startLoggedIn("1");
        Activity withdrawal = Screens.openFromMine(main, R.id.bt_mine_withdrawal);
        idleUntil(() -> text(withdrawal, R.id.tv_withdrawal_num).equals("100.0"));

        EditText amount = withdrawal.findViewById(R.id.ed_withdrawal_num);
        // Eleven digits is more than an int can hold (2147483647). The test expects the
        // whole-number prompt rather than the balance toast, with 100.00 still stored and the
        // screen left open.
        amount.setText("99999999999");
        click(withdrawal.findViewById(R.id.bt_withdrawal_confirm));
        awaitToastShown("请输入提现金额（整数）");
        assertEquals("100.00", StandIn.db().user("1").get("money").getAsString());
        assertFalse(withdrawal.isFinishing());
    }

    @Test
    public void anUnboundUserIsAskedToBindWeChatFirst() throws Exception {
        MainActivity main = StandIn.startLoggedIn("2");
        View header = Screens.openMine(main).getView();
        click(header.findViewById(R.id.bt_mine_withdrawal));
        // User 2 starts unbound, so the tap must start no activity and must show the notify dialog
        // instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(shows(ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_notify), "请先绑定微信"));

        // This delivers a WeChat authorisation with this openid. Once it is stored on user 2, the
        // same tap opens WithdrawalActivity.
        StandIn.weChatUserAgrees("wx_openid_aquan");
        awaitToastShown("绑定成功");
        assertEquals("wx_openid_aquan", StandIn.db().user("2").get("openid").getAsString());
        click(header.findViewById(R.id.bt_mine_withdrawal));
        assertEquals(WithdrawalActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
