/*
 * Tests the follows and fans lists opened from user 1's 我的 header. The seed data has user 1
 * following 大咖 and followed by 阿圈. Each test taps the row's button, waits for its toast and checks
 * the relation with StandIn.follows. The first test also checks that the header's follow count
 * falls without the tab being reopened.
 */
package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.follows;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H4: the own follows and fans lists and following or unfollowing from them. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Looks up position 0 again on each call, so a check inside idleUntil sees the row after the
     * adapter rebinds it.
     */
    private static View firstRow(Activity list) {
        return row(list.findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void unfollowingFromMyFollowsUpdatesTheHeader() {
        MainActivity main = StandIn.startLoggedIn("1");
        View header = Screens.openMine(main).getView();
        click(header.findViewById(R.id.ll_mine_attention));
        Activity follows = launch(awaitStarted(main));
        assertTrue(shows(follows.findViewById(R.id.tb_title_bar), "我的关注"));
        View row = firstRow(follows);
        assertEquals("大咖", text(row, R.id.tv_fan_nickname));
        assertEquals("已关注", text(row, R.id.bt_fan_attention));

        // On a followed row the button reads 已关注, and tapping it unfollows.
        click(row.findViewById(R.id.bt_fan_attention));
        awaitToastShown("取消关注");
        // The label is read from a fresh first row, because the view captured above may have been
        // rebound.
        idleUntil(() -> text(firstRow(follows), R.id.bt_fan_attention).equals("关注"));
        assertFalse(follows("1", "3"));
        // The header count is expected to go from 1 to 0 while 我的 stays open.
        idleUntil(() -> text(header, R.id.tv_mine_attention_num).equals("0"));
    }

    @Test
    public void followingBackFromMyFans() {
        // The ll_circle entry opens the fans list, titled 我的圈友.
        Activity fans = Screens.openFromMine(StandIn.startLoggedIn("1"), R.id.ll_circle);
        assertTrue(shows(fans.findViewById(R.id.tb_title_bar), "我的圈友"));
        View row = firstRow(fans);
        assertEquals("阿圈", text(row, R.id.tv_fan_nickname));
        assertEquals("关注", text(row, R.id.bt_fan_attention));

        click(row.findViewById(R.id.bt_fan_attention));
        awaitToastShown("已关注");
        assertTrue(follows("1", "2"));
    }
}
