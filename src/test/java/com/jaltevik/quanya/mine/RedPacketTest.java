/*
 * Tests the red packet button on the 我的 header. For user 1, opening the packet shows 23.88, raises
 * the header balance from 100.00 to 123.88 while the tab stays open, and its records screen lists
 * the claim with three totals. User 2 has nothing to claim, so the tap only shows a toast and no
 * dialog opens.
 */
package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H2: claiming the red packet into the 圈芽宝 wallet, and the wallet's records. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void theClaimedPacketGoesIntoTheWalletAndItsRecords() {
        MainActivity main = StandIn.startLoggedIn("1");
        // The phone is on silent: the packet opens without its sound.
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        View header = Screens.openMine(main).getView();
        click(header.findViewById(R.id.bt_mine_receive));
        // The latest dialog is the packet that the button opened.
        Dialog packet = ShadowDialog.getLatestDialog();
        click(packet.findViewById(R.id.img_red_package_open));
        idleUntil(() -> shows(packet.findViewById(R.id.rl_red_package_detail), "23.88"));
        // 100.00 from the seed plus the 23.88 claimed gives 123.88 in the header.
        idleUntil(() -> text(header, R.id.tv_crash_money).equals("123.88"));

        click(packet.findViewById(R.id.tv_red_record));
        // The records screen is started from MainActivity and launched from that intent.
        Activity records = StandIn.launch(shadowOf(main).getNextStartedActivity());
        View screen = records.getWindow().getDecorView();
        idleUntil(() -> shows(screen, "领取红包") && shows(screen, "+23.88"));
        // The overall, last and today totals are expected to be 128.88, 123.88 and 23.88, the last
        // being the amount just claimed.
        assertEquals("128.88", text(screen, R.id.tv_red_detail_all));
        assertEquals("123.88", text(screen, R.id.tv_red_detail_last));
        assertEquals("23.88", text(screen, R.id.tv_red_detail_today));
    }

    @Test
    public void withNothingToClaimNoPacketOpens() {
        View header = Screens.openMine(StandIn.startLoggedIn("2")).getView();
        // Keeps the latest dialog from before the tap; it may be null if none was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        click(header.findViewById(R.id.bt_mine_receive));
        awaitToastShown("亲，红包休息一会哟");
        // An equal latest dialog, or null on both sides, shows that the tap created no dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
