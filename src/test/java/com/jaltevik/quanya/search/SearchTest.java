/*
 * Drives search from the home screen's search icon. SearchActivity shows hot words and a history
 * flow; tapping a chip, or typing and tapping 搜索, starts SearchResultActivity, whose search box
 * carries the words. On the result screen, tabs 0, 1 and 2 hold the circle, user and post pages.
 * Searching again there reloads those pages in place, so views captured earlier are polled until
 * new rows appear. Join and follow buttons are checked against the circle_members and follows
 * tables.
 */
package com.jaltevik.quanya.search;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.recommended.RecommendedFragment;
import com.jaltevik.quanya.search.fragment.SearchCircleFragment;
import com.jaltevik.quanya.search.fragment.SearchUserFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistandin.Db;

/** G1 hot words and history, G2 the results: circles (join), users (follow), posts, new words. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** Signs user 1 in and taps the search icon of the home tab. */
    private SearchActivity openSearch() {
        // User 1 is signed in, and the started intent must target SearchActivity before it is
        // launched.
        MainActivity main = StandIn.startLoggedIn("1");
        StandIn.click(main.findViewById(R.id.ib_research));
        Intent intent = awaitStarted(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return StandIn.launch(intent);
    }

    /** Types the words, taps 搜索 and opens the result screen it starts. */
    private SearchResultActivity search(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.auto_search)).setText(words);
        // The result screen is built from the intent that 搜索 starts.
        StandIn.click(search.findViewById(R.id.tv_search));
        return StandIn.launch(awaitStarted(search));
    }

    /** The words a result screen was opened with. */
    private static String words(Intent intent) {
        // Launches a result screen only to read its search box, which shows the words it was
        // opened with.
        SearchResultActivity result = StandIn.launch(intent);
        return text(result, R.id.auto_search_result);
    }

    private static String[] chips(View flow) {
        // Reads each child's tv_content in child order; an empty flow gives an empty array.
        ViewGroup group = (ViewGroup) flow;
        String[] words = new String[group.getChildCount()];
        for (int i = 0; i < words.length; i++) {
            words[i] = text(group.getChildAt(i), R.id.tv_content);
        }
        return words;
    }

    private static void tapChip(View flow, int i) {
        StandIn.click(((ViewGroup) flow).getChildAt(i).findViewById(R.id.tv_content));
    }

    /** Selects the result tab and returns its page's view. */
    private static View tab(SearchResultActivity result, int index, Class<? extends Fragment> page) {
        ((TabLayout) result.findViewById(R.id.search_bnve)).getTabAt(index).select();
        // Idling lets the selected page's fragment attach before it is looked up; index 0 takes
        // the first fragment of that class.
        StandIn.idle();
        return fragment(result.getSupportFragmentManager(), page, 0).getView();
    }

    /** Waits until the page's list (lv_circle) has count rows; returns row position. */
    private static View row(View page, int count, int position) {
        awaitRows(page.findViewById(R.id.lv_circle), count);
        return StandIn.row(page.findViewById(R.id.lv_circle), position);
    }

    /** The text of the view id in the page's first row, once that row is laid out. */
    private static String first(View page, int id) {
        // Returns null while row 0 is not laid out, so idleUntil can poll it during a reload
        // without failing.
        RecyclerView.ViewHolder row = ((RecyclerView) page.findViewById(R.id.lv_circle)).findViewHolderForAdapterPosition(0);
        return row == null ? null : text(row.itemView, id);
    }

    /** Types new words on the result screen and taps its 搜索. */
    private static void searchAgain(SearchResultActivity result, String words) {
        ((EditText) result.findViewById(R.id.auto_search_result)).setText(words);
        StandIn.click(result.findViewById(R.id.tv_search_result));
    }

    private static void tapButton(View row) {
        StandIn.tap(row.findViewById(R.id.bt_search_circle));
    }

    @Test
    public void hotWordsAndHistoryStartTheSearch() {
        SearchActivity search = openSearch();
        View hot = search.findViewById(R.id.keyword_fl);
        View history = search.findViewById(R.id.history_fl);
        // Three hot words load asynchronously, and the history section is GONE while history is
        // empty.
        idleUntil(() -> ((ViewGroup) hot).getChildCount() == 3);
        assertEquals("摄影,晚霞,旅行", String.join(",", chips(hot)));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_one).getVisibility());

        tapChip(hot, 1);
        assertEquals("晚霞", words(awaitStarted(search)));
        // The typed " 海边 " is stored trimmed, newest first after the hot-word tap: 海边,晚霞.
        search(search, " 海边 ");
        assertEquals("海边,晚霞", String.join(",", chips(history)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_one).getVisibility());

        // Tapping history chip 晚霞 moves it to the front on a fresh SearchActivity, 晚霞,海边, so
        // history outlives the screen and a repeated word is not added twice.
        tapChip(history, 1);
        assertEquals("晚霞", words(awaitStarted(search)));
        SearchActivity again = StandIn.launch(new Intent(search, SearchActivity.class));
        assertEquals("晚霞,海边", String.join(",", chips(again.findViewById(R.id.history_fl))));

        // Clearing empties the history and hides its section again.
        StandIn.click(again.findViewById(R.id.clear_iv));
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_one).getVisibility());
        ((EditText) again.findViewById(R.id.auto_search)).setText("  ");
        // Whitespace-only input is refused with a toast and starts no activity.
        StandIn.click(again.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void resultsShowCirclesAndPostsAndNewWordsJoinACircle() {
        SearchResultActivity result = search(openSearch(), "摄影");
        View circles = tab(result, 0, SearchCircleFragment.class);
        // 摄影 matches one circle, which user 1 has already joined.
        View circle = row(circles, 1, 0);
        assertEquals("摄影圈", text(circle, R.id.tv_hot_circle_name));
        assertEquals("2成员", text(circle, R.id.tv_hot_circle_num1));
        assertEquals("已加入", text(circle, R.id.bt_search_circle));

        // The posts page is a RecommendedFragment, read through its own rv_recommended list.
        View posts = tab(result, 2, RecommendedFragment.class);
        RecyclerView list = posts.findViewById(R.id.rv_recommended);
        awaitRows(list, 1);
        assertEquals("本周摄影主题：街头", text(StandIn.row(list, 0), R.id.tv_recommended_dec));

        // The circle tab is reselected before searching again, and the circles view captured
        // earlier is polled, so the same page reloads in place.
        tab(result, 0, SearchCircleFragment.class);
        searchAgain(result, "吃货");
        idleUntil(() -> "吃货联盟".equals(first(circles, R.id.tv_hot_circle_name)));
        assertEquals("1成员", first(circles, R.id.tv_hot_circle_num1));
        // 吃货联盟 is not joined; tapping 加入+ turns the button to 已加入 and adds user 1 to circle 3.
        assertEquals("加入+", first(circles, R.id.bt_search_circle));
        tapButton(row(circles, 1, 0));
        idleUntil(() -> "已加入".equals(first(circles, R.id.bt_search_circle)));
        assertNotNull(memberOf("3", "1"));
    }

    private static JsonObject memberOf(String circle, String user) {
        // Scans circle c's members for the user's ub_id; null when absent.
        for (JsonObject m : StandIn.db().where("circle_members", "c_id", circle)) {
            if (m.get("ub_id").getAsString().equals(user)) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void usersTabFollowsAndUnfollowsButNotOneself() {
        SearchResultActivity result = search(openSearch(), "阿圈");
        View users = tab(result, 1, SearchUserFragment.class);
        View user = row(users, 1, 0);
        // 阿圈 finds one user with no fans and a follow button.
        assertEquals("0粉丝", text(user, R.id.tv_hot_circle_num1));
        assertEquals("关注+", text(user, R.id.bt_search_circle));

        // Each tap toggles: follow adds one follows row with f_ub_id 2, unfollow removes it, and
        // the button text follows.
        tapButton(user);
        awaitToastShown("关注成功");
        assertEquals("已关注", text(row(users, 1, 0), R.id.bt_search_circle));
        assertEquals(1, StandIn.db().where("follows", "f_ub_id", "2").size());
        tapButton(row(users, 1, 0));
        awaitToastShown("取消关注");
        assertEquals("关注+", text(row(users, 1, 0), R.id.bt_search_circle));
        assertEquals(0, StandIn.db().where("follows", "f_ub_id", "2").size());

        searchAgain(result, "小芽");
        idleUntil(() -> "小芽".equals(first(users, R.id.tv_hot_circle_name)));
        // For 小芽 the button is INVISIBLE rather than GONE, so the row keeps its layout while no
        // follow is offered.
        assertEquals(View.INVISIBLE, row(users, 1, 0).findViewById(R.id.bt_search_circle).getVisibility());
    }

    @Test
    public void emptyResultsSayNothingFoundAndMoreUsersComePaged() {
        Db db = StandIn.db();
        // Adds 12 users, ub_id 100 to 111, named 路人0 to 路人11; none is a circle, so the circles
        // page must show its empty text.
        for (int i = 0; i < 12; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("ub_id", 100 + i);
            user.addProperty("nickname", "路人" + i);
            user.addProperty("gender", "0");
            db.table("users").add(user);
        }
        SearchResultActivity result = search(openSearch(), "路人");
        View circles = tab(result, 0, SearchCircleFragment.class);
        // tv_empty is checked for null too, since it may not exist until the result arrives.
        idleUntil(() -> circles.findViewById(R.id.tv_empty) != null && circles.findViewById(R.id.tv_empty).isShown());
        assertEquals("搜索不到圈子", text(circles, R.id.tv_empty));

        View users = tab(result, 1, SearchUserFragment.class);
        // The first page holds positions 0 to 9; an upward drag of -400 on refreshLayout loads the
        // remaining 2, so 12 rows end with 路人11 at position 11.
        row(users, 10, 9);
        StandIn.pull(users.findViewById(R.id.refreshLayout), -400);
        assertEquals("路人11", text(row(users, 12, 11), R.id.tv_hot_circle_name));
    }
}
