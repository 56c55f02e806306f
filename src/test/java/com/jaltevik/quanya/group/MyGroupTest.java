/*
 * Covers leaving and dissolving circles as user 1, who is a member of 摄影圈 and the creator of 旅行日记,
 * circle "2". The first test reaches MyGroupActivity through the circle home's tv_my_group; the
 * second reaches CircleFragment through MineFragment's second tab. Each action has to be confirmed
 * with Circles.confirm. The test then waits for the result toast and checks both the list and
 * StandIn's circle_members or circles table.
 */
package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idle;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.group.Circles.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.mine.MineFragment;
import com.jaltevik.quanya.personal.fragment.CircleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistandin.Db;

/** E3 my circles: leave and dissolve in MyGroupActivity, leave and rejoin in Mine's 圈子 tab. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void leaveOneCircleAndDissolveTheOwnOne() {
        MainActivity main = StandIn.startLoggedIn("1");
        StandIn.click(Circles.home(main).getView().findViewById(R.id.tv_my_group));
        MyGroupActivity mine = StandIn.launch(awaitStarted(main));
        View list = mine.findViewById(R.id.lv_my_group);
        awaitRows(list, 2);
        assertEquals("摄影圈", text(row(list, 0), R.id.tv_my_group_title));
        // Row 0 is someone else's circle and offers the leave button; row 1 is the user's own
        // circle and shows the admin bar.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.bt_out_group).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_my_group_isadmin).getVisibility());

        StandIn.click(row(list, 0).findViewById(R.id.bt_out_group));
        // The leave request is sent only after the confirmation.
        confirm();
        awaitToastShown("退出成功");
        awaitRows(list, 1);
        Db db = StandIn.db();
        // User 1 started with two membership rows (see the count of 2 at the end of the next
        // test); one remains, for the own circle.
        assertEquals(1, db.where("circle_members", "ub_id", "1").size());

        // With 摄影圈 gone from the list, the own circle has moved up to row 0.
        StandIn.click(row(list, 0).findViewById(R.id.tv_delete_group));
        confirm();
        awaitToastShown("解散成功");
        awaitRows(list, 0);
        // Dissolving deletes the circle's own row, not just the user's membership.
        assertNull(db.find("circles", "id", "2"));
    }

    @Test
    public void mineCircleTabLeavesAndRejoins() {
        MainActivity main = StandIn.startLoggedIn("1");
        // Main tab 4 is the one that shows MineFragment.
        StandIn.tab(main, 4);
        MineFragment mine = fragment(main.getSupportFragmentManager(), MineFragment.class, 0);
        ((TabLayout) mine.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        View list = fragment(mine.getChildFragmentManager(), CircleFragment.class, 0).getView().findViewById(R.id.lv_circle);
        awaitRows(list, 2);
        // 摄影圈 is someone else's: a join button; 旅行日记 is the user's own: the admin bar.
        assertEquals("已加入", text(row(list, 0), R.id.bt_out_group));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_my_group_isadmin).getVisibility());

        StandIn.click(row(list, 0).findViewById(R.id.bt_out_group));
        confirm();
        awaitToastShown("退出成功");
        // Unlike MyGroupActivity, this list keeps the row after leaving and only flips its button
        // to 加入, so the same button rejoins.
        assertEquals("加入", text(row(list, 0), R.id.bt_out_group));

        StandIn.click(row(list, 0).findViewById(R.id.bt_out_group));
        confirm();
        awaitToastShown("加入成功");
        assertEquals("已加入", text(row(list, 0), R.id.bt_out_group));
        // Rejoining restores the membership row, bringing user 1 back to two.
        assertEquals(2, StandIn.db().where("circle_members", "ub_id", "1").size());
    }
}
