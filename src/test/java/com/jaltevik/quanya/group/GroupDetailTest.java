/*
 * Tests a circle's page, GroupDetailActivity, opened through Circles.openCircle from the 热门圈子 list
 * or from the strip of my circles, and the GroupRankingActivity that its rank label opens. The
 * logged-in user's relation to the circle decides what the page offers: a non-member sees join and
 * a publish refusal, and the owner sees the admin row and can dissolve. Changes are checked on
 * screen and in StandIn.db(). Circles.confirm answers the CommonDialog that leaving and dissolving
 * raise. The last test draws real pixels to compare crown colours.
 */
package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idle;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.group.Circles.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.detail.fragment.PopularFragment;
import com.jaltevik.quanya.recommended.RecommendedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import apistandin.Db;

/** E6 a circle's page: header, feeds and 人气榜, join / leave, dissolve, share; E5 the ranking it opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void pageShowsTheCircleItsFeedsAndJoinsAndLeaves() {
        Db db = StandIn.db();
        // Post 1 gets 100 views before the page opens, which puts it first under 热门; the 102
        // expected in 人气榜 below is read with this value in place.
        db.find("posts", "id", "1").addProperty("browse_number", 100);
        GroupDetailActivity detail = Circles.openCircle(StandIn.startLoggedIn("2"), 0);
        assertEquals("摄影圈", text(detail, R.id.tv_nikename));
        assertEquals("2成员", text(detail, R.id.tv_member));
        assertEquals("简介:分享你拍的照片", text(detail, R.id.tv_personala_dec));
        // 摄影圈 is first among the hot circles, and the label shows its rank.
        assertEquals("热门圈子第 1位", text(detail, R.id.tv_hot_circle_next));
        // User 2 is not a member yet, so the publish button only answers with a toast.
        StandIn.click(detail.findViewById(R.id.fab));
        awaitToastShown("请加入此圈子");

        // 动态 the newest first, 热门 the most viewed and liked first, 人气榜 the members by popularity.
        View latest = fragment(detail.getSupportFragmentManager(), RecommendedFragment.class, 0).getView().findViewById(R.id.rv_recommended);
        awaitRows(latest, 2);
        assertEquals("本周摄影主题：街头", text(row(latest, 0), R.id.tv_recommended_dec));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // Selecting a tab creates its fragment; idle lets it attach before it is looked up.
        tabs.getTabAt(1).select();
        idle();
        // The 热门 list is the second RecommendedFragment in the manager, index 1.
        View hot = fragment(detail.getSupportFragmentManager(), RecommendedFragment.class, 1).getView().findViewById(R.id.rv_recommended);
        awaitRows(hot, 2);
        assertEquals("今天的晚霞", text(row(hot, 0), R.id.tv_recommended_dec));
        tabs.getTabAt(2).select();
        idle();
        View popular = fragment(detail.getSupportFragmentManager(), PopularFragment.class, 0).getView().findViewById(R.id.recyclerView);
        awaitRows(popular, 2);
        assertEquals("小芽", text(row(popular, 0), R.id.tv_nickname));
        // 小芽 leads the members' ranking with 102.
        assertEquals("102", text(row(popular, 0), R.id.tv_num));

        // Joining raises the count from 2 to 3 members, on screen and in circle_members for c_id
        // 1.
        StandIn.click(detail.findViewById(R.id.tv_join));
        awaitToastShown("已加入");
        assertEquals("已加入", text(detail, R.id.tv_join));
        assertEquals("3成员", text(detail, R.id.tv_member));
        assertEquals(3, db.where("circle_members", "c_id", "1").size());

        // Leaving asks first: confirm taps the dialog's button, then the text, the count and the
        // table go back to 2.
        StandIn.tap(detail.findViewById(R.id.tv_join));
        confirm();
        awaitToastShown("取消加入");
        assertEquals("加入 +", text(detail, R.id.tv_join));
        assertEquals("2成员", text(detail, R.id.tv_member));
        assertEquals(2, db.where("circle_members", "c_id", "1").size());
    }

    @Test
    public void ownerDissolvesTheCircle() {
        // User 1 owns 旅行日记, circle 2, so the admin row shows and the join button is gone.
        GroupDetailActivity detail = Circles.openCircle(StandIn.startLoggedIn("1"), 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_my_group_admin).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_join).getVisibility());

        StandIn.click(detail.findViewById(R.id.tv_close_group));
        confirm();
        awaitToastShown("圈子解散成功");
        assertTrue(detail.isFinishing());
        Db db = StandIn.db();
        // Dissolving removes the circle and its posts: no posts row with c_id 2 is left.
        assertNull(db.find("circles", "id", "2"));
        assertNull(db.find("posts", "c_id", "2"));
    }

    @Test
    public void shareWaitsForTheCircleThenFindsNoWeChat() {
        MainActivity main = StandIn.startLoggedIn("1");
        // User 1 has 2 circles in the strip; the first opens 摄影圈.
        ViewGroup strip = Circles.strip(Circles.home(main), 2);
        strip.getChildAt(0).performClick();
        Intent intent = awaitStarted(main);
        GroupDetailActivity detail;
        // The stand-in answers nothing while its state is held: a tap before the circle has loaded.
        synchronized (StandIn.db()) {
            detail = StandIn.launch(intent);
            StandIn.click(detail.findViewById(R.id.img_share));
            // No dialog appears at all while the circle has not loaded.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        GroupDetailActivity page = detail;
        idleUntil(() -> "摄影圈".equals(text(page, R.id.tv_nikename)));
        StandIn.click(detail.findViewById(R.id.img_share));
        // Once loaded, share shows a list dialog; item 0 needs a client that is not installed
        // under Robolectric, so it ends in the failure toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        awaitToastShown("分享失败：没有安装微信客户端");
    }

    @Test
    public void rankingListsTheCirclesByPopularity() {
        GroupDetailActivity detail = Circles.openCircle(StandIn.startLoggedIn("3"), 2);
        // 吃货联盟 is third, so its label reads 第 3位.
        assertEquals("热门圈子第 3位", text(detail, R.id.tv_hot_circle_next));
        StandIn.click(detail.findViewById(R.id.tv_hot_circle_next));
        GroupRankingActivity ranking = StandIn.launch(awaitStarted(detail));
        View list = ranking.findViewById(R.id.ll_contribution);
        awaitRows(list, 3);
        assertEquals("摄影圈", text(row(list, 0), R.id.tv_hot_circle_name));
        assertEquals("2成员", text(row(list, 0), R.id.tv_hot_circle_num1));
        // 摄影圈 heads the ranking with 2 members and 44 popularity points.
        assertEquals("44人气值", text(row(list, 0), R.id.tv_hot_circle_num2));
        assertEquals("吃货联盟", text(row(list, 2), R.id.tv_hot_circle_name));

        // Tapping a ranking row opens that circle's page; row 1 is 旅行日记.
        StandIn.click(row(list, 1));
        GroupDetailActivity next = StandIn.launch(awaitStarted(ranking));
        idleUntil(() -> "旅行日记".equals(text(next, R.id.tv_nikename)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crowns are drawn to tell them apart
    public void rankingsFirstRowWearsTheFirstCrownAfterScrollingBack() {
        GroupDetailActivity detail = Circles.openCircle(StandIn.startLoggedIn("3"), 2);
        // Twenty extra circles by user 2 make 23 rows, a list long enough to scroll the first row
        // out of view.
        Circles.addCircles("2", 20);
        StandIn.click(detail.findViewById(R.id.tv_hot_circle_next));
        GroupRankingActivity ranking = StandIn.launch(awaitStarted(detail));
        View list = ranking.findViewById(R.id.ll_contribution);
        awaitRows(list, 23);
        // Polled until the middle pixel of the title image has FIRST_CROWN's colour, as the row
        // may be drawn before its image is set.
        idleUntil(() -> Circles.middleColour(row(list, 0), R.id.img_hot_contribution_title) == Circles.FIRST_CROWN);

        // Down to the end and back: the first row is drawn again in a recycled row view.
        row(list, 22);
        // row(list, 0) brings the top back; the same circle must still be first, and its crown
        // must again be the first one.
        assertEquals("摄影圈", text(row(list, 0), R.id.tv_hot_circle_name));
        idleUntil(() -> Circles.middleColour(row(list, 0), R.id.img_hot_contribution_title) == Circles.FIRST_CROWN);
    }
}
