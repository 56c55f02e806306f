/*
 * Checks sharing from a post's detail and from the invite page, both ending in the share-failure
 * toast, and shows that dismissing the post's share board toasts 分享已取消; RewardTest.start and
 * Feeds.openDetail do the setup.
 */
package com.jaltevik.quanya.utils.share;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.detail.DetailActivity;
import com.jaltevik.quanya.mine.MineFragment;
import com.jaltevik.quanya.mine.child.PullNewFansActivity;
import com.jaltevik.quanya.recommended.Feeds;
import com.jaltevik.quanya.reward.RewardTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * C5 sharing a post and the invite page (ShareUtils' board, ShareDialog): the share goes to the
 * UMeng stand-in, which reports that WeChat is missing on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void postShareToWeChatReportsWeChatMissingAndClosingCancels() {
        // It waits for the description so the detail has loaded before its title bar's right
        // button is tapped.
        DetailActivity detail = StandIn.launch(Feeds.openDetail(RewardTest.start("2", false), 1));
        idleUntil(() -> text(detail, R.id.tv_detail_dec).length() > 0);
        TitleBar bar = detail.findViewById(R.id.tb_title_bar);

        StandIn.click(bar.getRightView());
        // Item 0 of the share board is the target that reports the failure toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitToastShown("分享失败：没有安装微信客户端");

        StandIn.click(bar.getRightView());
        // Dismissing the board without a choice, then idling, must produce the cancel toast.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        board.dismiss();
        StandIn.idle();
        awaitToastShown("分享已取消");
    }

    @Test
    public void inviteShareToWeChatReportsWeChatMissing() {
        // mine is true so tab 4 has been opened and MineFragment exists to be looked up.
        MainActivity main = RewardTest.start("1", true);
        StandIn.click(StandIn.fragment(main.getSupportFragmentManager(), MineFragment.class, 0).getView().findViewById(R.id.ll_mine_fan));
        PullNewFansActivity invite = StandIn.launch(awaitStarted(main));
        TitleBar bar = invite.findViewById(R.id.tb_title_bar);
        // Each poll clicks again, so several clicks may happen; only whether the newest dialog is
        // a ShareDialog ends the wait.
        idleUntil(() -> {
            StandIn.click(bar.getRightView()); // 暂无分享 until the page has loaded
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView targets = sheet.findViewById(R.id.rv_share);
        // Choosing the first target gives the failure toast and must also close the sheet.
        StandIn.click(targets.getChildAt(0));
        awaitToastShown("分享失败：没有安装微信客户端");
        assertFalse(sheet.isShowing());
    }
}
