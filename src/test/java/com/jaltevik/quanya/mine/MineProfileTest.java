package com.jaltevik.quanya.mine;

import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.mine.fragment.ContributionFragment;
import com.jaltevik.quanya.personal.fragment.CircleFragment;
import com.jaltevik.quanya.personal.fragment.PhotoFragment;
import com.jaltevik.quanya.recommended.RecommendedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** H1: the own profile header of the tab 我的 and its tabs (posts, circles, photos, contribution). */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void theHeaderAndTheTabsShowTheUsersOwnData() {
        // Copies post 1 into a video post with id 9, no images and no views. deepCopy leaves the
        // seeded post 1 unchanged for the posts tab.
        JsonObject video = StandIn.db().find("posts", "id", "1").deepCopy();
        video.addProperty("id", 9);
        video.addProperty("content", "海边的视频");
        video.add("img", new JsonArray());
        video.addProperty("video", "upload/seed-sea.mp4");
        video.addProperty("res_type", 2);
        video.addProperty("browse_number", 0);
        StandIn.db().table("posts").add(video);
        MineFragment mine = Screens.openMine(StandIn.startLoggedIn("1"));
        View header = mine.getView();
        assertEquals("小芽", text(header, R.id.tv_mine_nikename));
        // The level is prefixed "LV. ".
        assertEquals("LV. 3", text(header, R.id.tv_mine_lv));
        assertEquals("1", text(header, R.id.tv_mine_attention_num));
        assertEquals("1", text(header, R.id.tv_personala_circle_num));
        assertEquals("1", text(header, R.id.tv_mine_fan_num));
        assertEquals("12", text(header, R.id.tv_mine_popularity_num));
        // The balance is shown with two decimals: "100.00".
        assertEquals("100.00", text(header, R.id.tv_crash_money));

        // The posts tab is the first RecommendedFragment in the child manager, and it must show
        // post 1's text.
        View posts = fragment(mine.getChildFragmentManager(), RecommendedFragment.class, 0).getView();
        idleUntil(() -> shows(posts, "今天的晚霞"));

        TabLayout tabs = header.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        View circles = fragment(mine.getChildFragmentManager(), CircleFragment.class, 0).getView();
        // The circles tab must list both of user 1's circles.
        idleUntil(() -> shows(circles, "旅行日记") && shows(circles, "摄影圈"));

        tabs.getTabAt(2).select();
        RecyclerView photos = fragment(mine.getChildFragmentManager(), PhotoFragment.class, 0).getView().findViewById(R.id.recyclerView);
        // The photos tab is checked by adapter count, which must reach exactly 2.
        idleUntil(() -> photos.getAdapter().getItemCount() == 2);

        tabs.getTabAt(3).select();
        // Tab 3's fragment is taken from the ViewPager's adapter by index, not looked up by class
        // like the others.
        View videos = ((FragmentPagerAdapter) ((ViewPager) header.findViewById(R.id.vp_mine)).getAdapter()).getItem(3).getView();
        idleUntil(() -> shows(videos, "海边的视频"));
        // Tab 3 lists the added video post but not post 1.
        assertFalse(shows(videos, "今天的晚霞"));
    }

    @Test
    public void untilTheProfileLoadsTheHeaderRefusesTaps() {
        MainActivity main = StandIn.startLoggedIn("9");
        StandIn.tab(main, 4);
        awaitToastShown("用户不存在");
        // With no profile loaded, tapping the orders entry only shows a toast; the assertion below
        // checks that no activity was started.
        click(main.findViewById(R.id.ll_record_call));
        awaitToastShown("数据异常，请先刷新重试");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theContributionTabRanksPayersAndItsSwitchChangesTheSort() {
        MineFragment mine = Screens.openMine(StandIn.startLoggedIn("3"));
        ((TabLayout) mine.getView().findViewById(R.id.tabLayout)).getTabAt(4).select();
        View ranking = fragment(mine.getChildFragmentManager(), ContributionFragment.class, 0).getView();
        // shows matches whole texts, so "5" must be a text view of its own in the ranking, next to
        // the payer 小芽.
        idleUntil(() -> shows(ranking, "小芽") && shows(ranking, "5"));

        // Checked: the last 7 days, when nobody paid.
        click(ranking.findViewById(R.id.switchview));
        idleUntil(() -> shows(ranking, "暂无数据"));
        // The empty message replaces the payer's row rather than appearing beside it.
        assertFalse(shows(ranking, "小芽"));

        click(ranking.findViewById(R.id.switchview));
        // Switching back brings the payer back.
        idleUntil(() -> shows(ranking, "小芽"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFirstRowOfARankingScrolledBackToWearsTheFirstCrown() {
        // Adds users 4 to 19 as copies of user 2, each with a copy of order 4 re-keyed to that
        // user. These 16 payers plus the seeded one give the 17 rows awaited below.
        for (int i = 4; i < 20; i++) {
            JsonObject payer = StandIn.db().user("2").deepCopy();
            payer.addProperty("ub_id", i);
            payer.addProperty("nickname", "粉丝" + i);
            StandIn.db().table("users").add(payer);
            JsonObject order = StandIn.db().find("orders", "id", "4").deepCopy();
            order.addProperty("id", 100 + i);
            // The order's ub_id is set as a string, while the user's ub_id above is set as a
            // number.
            order.addProperty("ub_id", String.valueOf(i));
            StandIn.db().table("orders").add(order);
        }
        MineFragment mine = Screens.openMine(StandIn.startLoggedIn("3"));
        ((TabLayout) mine.getView().findViewById(R.id.tabLayout)).getTabAt(4).select();
        View ranking = fragment(mine.getChildFragmentManager(), ContributionFragment.class, 0).getView().findViewById(R.id.ll_contribution);
        // The test then reaches row 16 and comes back to row 0, so row 0's view may be one reused
        // from another position.
        StandIn.awaitRows(ranking, 17);
        // The second and third crowns are pictures; the first is the shape crown_first.
        ImageView third = StandIn.row(ranking, 2).findViewById(R.id.img_contribution_title);
        // Row 2's crown is a picture; the wait lets picture crowns load before the list moves.
        idleUntil(() -> third.getDrawable() instanceof BitmapDrawable);

        // Reaches the last row before returning to the first.
        StandIn.row(ranking, 16);
        ImageView crown = StandIn.row(ranking, 0).findViewById(R.id.img_contribution_title);
        assertEquals(View.VISIBLE, crown.getVisibility());
        // crown_first inflates as a GradientDrawable; a BitmapDrawable here would be a picture
        // crown left over from another row.
        idleUntil(() -> crown.getDrawable() instanceof GradientDrawable);
    }
}
