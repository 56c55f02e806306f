/*
 * Drives the circle home of a logged-in MainActivity under Robolectric, with the StandIn rule
 * supplying the server data and database each test reads. The first test waits for two banner
 * pages, checks the my-circles strip and the first recommended post, then opens a circle's detail
 * from the strip. The second selects tabs 1 to 3 of the home's TabLayout, waits for each tab's
 * child fragment to fill its list, and checks that the switch on each hot-circle list reverses its
 * order. The third downloads the hot-circle JSON directly and binds it through HotCircleAdapter,
 * with no screen involved.
 */
package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idle;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.group.adapter.HotCircleAdapter;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.fragment.GroupContributionFragment;
import com.jaltevik.quanya.group.fragment.HotCircleFragment;
import com.jaltevik.quanya.mine.global.HotCircleBean;
import com.jaltevik.quanya.recommended.RecommendedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** E1 the circle home: banners, my circles, 圈子讨论, 人气大咖, 热门圈子 / 推荐圈子 and their sort switch. */
@RunWith(RobolectricTestRunner.class)
public class GroupHomeTest {

    /**
     * JUnit applies the rule around each test method, which is why the field must be public.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void homeShowsBannersMyCirclesAndTheirPosts() {
        // User "2" is logged in, so the circles in the strip and the posts in the feed are that
        // user's rows in StandIn's database.
        MainActivity main = StandIn.startLoggedIn("2");
        GroupFragment home = Circles.home(main);
        View view = home.getView();

        // The banner view is a container, and its pager is its first child, so the pager has to be
        // unwrapped before its adapter can be read.
        ViewPager banner = (ViewPager) ((ViewGroup) view.findViewById(R.id.banner)).getChildAt(0);
        // The adapter stays null until the banner data arrives, so null is checked before the
        // count; 2 is the number of banners expected for this user.
        idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        ViewGroup strip = Circles.strip(home, 1);
        assertEquals("旅行日记", text(strip.getChildAt(0), R.id.tv_group_circle));

        // Index 0 picks the first RecommendedFragment among the home's child fragments, which
        // holds the circle discussion feed.
        View feed = fragment(home.getChildFragmentManager(), RecommendedFragment.class, 0).getView().findViewById(R.id.rv_recommended);
        awaitRows(feed, 1);
        assertEquals("旅行日记", text(row(feed, 0), R.id.tv_circle_name));
        assertTrue(text(row(feed, 0), R.id.tv_recommended_dec).startsWith("第一次去海边"));

        strip.getChildAt(0).performClick();
        // awaitStarted returns the Intent the click fired, and StandIn.launch builds the
        // GroupDetailActivity from it.
        GroupDetailActivity detail = StandIn.launch(awaitStarted(main));
        // The detail title is filled only after the circle loads, so the test waits for it instead
        // of asserting at once.
        idleUntil(() -> "旅行日记".equals(text(detail, R.id.tv_nikename)));
    }

    @Test
    public void rankingTabsAndTheirSortSwitch() {
        GroupFragment home = Circles.home(StandIn.startLoggedIn("1"));
        TabLayout tabs = home.getView().findViewById(R.id.detail_bnve);

        // Tab 1 holds 人气大咖; the idle lets its fragment attach and create its view before fragment
        // looks it up.
        tabs.getTabAt(1).select();
        idle();
        View users = fragment(home.getChildFragmentManager(), GroupContributionFragment.class, 0).getView().findViewById(R.id.ll_contribution);
        awaitRows(users, 3);
        // The rows come ranked, so 大咖 with 30 is expected first and 阿圈 third.
        assertEquals("大咖", text(row(users, 0), R.id.tv_group_contribution_nickname));
        assertEquals("30", text(row(users, 0), R.id.tv_group_contribution_num));
        assertEquals("阿圈", text(row(users, 2), R.id.tv_group_contribution_nickname));

        // 热门圈子 starts on the most popular; the switch turns it to the newest.
        tabs.getTabAt(2).select();
        idle();
        // Tabs 2 and 3 each hold a HotCircleFragment, so the index chooses between them: 0 here
        // for 热门圈子, 1 below for 推荐圈子.
        View hot = fragment(home.getChildFragmentManager(), HotCircleFragment.class, 0).getView();
        View hotList = hot.findViewById(R.id.ll_contribution);
        awaitRows(hotList, 3);
        assertEquals("摄影圈", text(row(hotList, 0), R.id.tv_hot_circle_name));
        // The popularity count is shown with the suffix 人气值 attached, e.g. 44 becomes "44人气值".
        assertEquals("44人气值", text(row(hotList, 0), R.id.tv_hot_circle_num2));
        StandIn.click(hot.findViewById(R.id.switchview));
        // The reordered data arrives asynchronously, so the test waits for the first row's name to
        // change.
        idleUntil(() -> "吃货联盟".equals(text(row(hotList, 0), R.id.tv_hot_circle_name)));

        // 推荐圈子 starts on the newest; the switch turns it to the most popular.
        tabs.getTabAt(3).select();
        idle();
        View nom = fragment(home.getChildFragmentManager(), HotCircleFragment.class, 1).getView();
        View nomList = nom.findViewById(R.id.ll_contribution);
        awaitRows(nomList, 3);
        assertEquals("吃货联盟", text(row(nomList, 0), R.id.tv_hot_circle_name));
        StandIn.click(nom.findViewById(R.id.switchview));
        idleUntil(() -> "摄影圈".equals(text(row(nomList, 0), R.id.tv_hot_circle_name)));
    }

    @Test
    public void hotCircleAdapterShowsEachCircleInItsRow() throws IOException {
        MainActivity main = StandIn.startLoggedIn("1");
        // The raw bytes are decoded as UTF-8 so the Chinese names compare equal to the literals
        // below.
        String answer = new String(Circles.download(StandIn.server().url() + "/api/people/hot?sort=2"), StandardCharsets.UTF_8);
        // The payload sits under the response's "data" member, and only that member is mapped onto
        // HotCircleBean.
        HotCircleBean hot = new Gson().fromJson(new JsonParser().parse(answer).getAsJsonObject().get("data"), HotCircleBean.class);
        HotCircleAdapter adapter = new HotCircleAdapter(main, R.layout.item_hot_circle, hot.getList());
        ListView parent = new ListView(main);

        // A null convertView makes the adapter inflate a fresh row from item_hot_circle.
        View row = adapter.getView(0, null, parent);
        assertEquals("摄影圈", text(row, R.id.tv_hot_circle_name));
        assertEquals("2成员", text(row, R.id.tv_hot_circle_num1));
        assertEquals("44人气值", text(row, R.id.tv_hot_circle_num2));
        // The same row view, used again for the next circle.
        assertEquals("旅行日记", text(adapter.getView(1, row, parent), R.id.tv_hot_circle_name));
    }
}
