/*
 * Tests MemberActivity, opened from a circle's detail screen, and GroupSearchActivity, opened from
 * the member list's title bar, as user 2. openMembers opens 摄影圈's members and waits for its two
 * rows. member binds a row straight from the list's adapter, so each call reflects the adapter's
 * current data, and search opens the search screen and submits a key. The tests also change
 * StandIn's database directly, adding a follow or removing the circle, then trigger a refresh to
 * check that the list reloads from the server.
 */
package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.follows;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.searchs.GroupSearchActivity;
import com.jaltevik.quanya.member.MemberActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistandin.Db;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * E7 a circle's members and member search, with follow. The follow goes to
 * /api/peopleuser/set_follow (FeedApi's): it toggles the follows row and answers sign 1 when the
 * user now follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Set by openMembers and read by member and search, so every test must call openMembers first.
     */
    private MemberActivity members;

    /** The member row at position, as the list shows it. */
    private View member(int position) {
        StickyListHeadersListView list = members.findViewById(R.id.slh);
        ListAdapter adapter = list.getAdapter();
        // With a null convertView each call binds a new view, so a repeated call after a data
        // change shows the new state. The parent passed is the plain ListView that the
        // sticky-header view wraps.
        return adapter.getView(position, null, (ViewGroup) list.getWrappedList());
    }

    /** Opens the member list of 摄影圈 (creator 大咖, member 小芽) as user 2, who follows 小芽. */
    private StickyListHeadersListView openMembers() {
        // Circle index 0 is 摄影圈, the circle whose members the tests below expect.
        GroupDetailActivity detail = Circles.openCircle(StandIn.startLoggedIn("2"), 0);
        StandIn.click(detail.findViewById(R.id.tv_member));
        members = StandIn.launch(awaitStarted(detail));
        StickyListHeadersListView list = members.findViewById(R.id.slh);
        // The adapter appears only once the member request completes; a count of 2 covers the
        // creator and the one member.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return list;
    }

    private GroupSearchActivity search(String key) {
        // The search screen opens from the title bar's right view, not from a button in the list.
        StandIn.click(((TitleBar) members.findViewById(R.id.tb_title_bar)).getRightView());
        GroupSearchActivity search = StandIn.launch(awaitStarted(members));
        ((AutoCompleteTextView) search.findViewById(R.id.auto_search_result)).setText(key);
        // Nothing waits for results here, so callers wait for the toast or for rows themselves.
        StandIn.click(search.findViewById(R.id.tv_search_result));
        return search;
    }

    @Test
    public void membersSearchAndRefresh() {
        StickyListHeadersListView list = openMembers();
        TitleBar title = members.findViewById(R.id.tb_title_bar);
        // The title bar's first child shows the member count ahead of 成员.
        assertEquals("(2) 成员", ((TextView) title.getChildAt(0)).getText().toString());
        assertEquals("大咖", text(member(0), R.id.tv_nickname));
        // A visible tv_isadmin marks the creator's row.
        assertEquals(View.VISIBLE, member(0).findViewById(R.id.tv_isadmin).getVisibility());
        // 关注 means user 2 does not follow that member and 已关注 means they do; at the start user 2
        // follows only 小芽.
        assertEquals("关注", text(member(0), R.id.tv_num));
        assertEquals("小芽", text(member(1), R.id.tv_nickname));
        assertEquals("已关注", text(member(1), R.id.tv_num));

        // A key of spaces alone counts as empty and gets only the toast, so the same screen is
        // reused for a real key below.
        GroupSearchActivity search = search("  ");
        awaitToastShown("请输入搜索内容");
        ((AutoCompleteTextView) search.findViewById(R.id.auto_search_result)).setText("咖");
        StandIn.click(search.findViewById(R.id.tv_search_result));
        View results = search.findViewById(R.id.vp_search);
        awaitRows(results, 1);
        // Search results reuse the hot-circle row ids; tv_hot_circle_name holds the user's
        // nickname here.
        assertEquals("大咖", text(row(results, 0), R.id.tv_hot_circle_name));
        assertEquals(View.VISIBLE, row(results, 0).findViewById(R.id.tv_recommended_isboss).getVisibility());
        assertEquals("关注+", text(row(results, 0), R.id.bt_search_circle));

        // User 2 follows 大咖 elsewhere; a refresh of the member list shows the creator anew.
        JsonObject follow = new JsonObject();
        // ub_id is the follower and f_ub_id the followed user; 3 is 大咖, as follows("2", "3") in
        // the next test confirms.
        follow.addProperty("ub_id", "2");
        follow.addProperty("f_ub_id", "3");
        // The row is written straight into the database, so the screen can show it only after the
        // refresh below.
        StandIn.db().table("follows").add(follow);
        ((SmartRefreshLayout) members.findViewById(R.id.refreshLayout)).autoRefresh();
        // The count is checked first so that member(0) has a row to bind.
        idleUntil(() -> list.getAdapter().getCount() == 2 && "已关注".equals(text(member(0), R.id.tv_num)));
        assertEquals("小芽", text(member(1), R.id.tv_nickname));
    }

    @Test
    public void followFromTheListAndTheSearch() {
        openMembers();
        // In a member row the follow button is tv_num.
        StandIn.click(member(0).findViewById(R.id.tv_num));
        // set_follow toggles the follows row; this first click adds it, and the server's answer
        // makes the button read 已关注.
        awaitToastShown("已关注");
        assertEquals("已关注", text(member(0), R.id.tv_num));
        assertTrue(follows("2", "3"));

        GroupSearchActivity search = search("咖");
        View results = search.findViewById(R.id.vp_search);
        awaitRows(results, 1);
        // The search asks the server anew, so it already shows the follow made from the list.
        assertEquals("已关注", text(row(results, 0), R.id.bt_search_circle));
        // A second call to the same endpoint removes the row, and the button returns to 关注+.
        StandIn.click(row(results, 0).findViewById(R.id.bt_search_circle));
        awaitToastShown("取消关注");
        assertEquals("关注+", text(row(results, 0), R.id.bt_search_circle));
        assertFalse(follows("2", "3"));
    }

    @Test
    public void refreshOfADissolvedCircleEndsAndCanBePulledAgain() {
        StickyListHeadersListView list = openMembers();
        Db db = StandIn.db();
        // Circle "1" is 摄影圈; the object is kept so that the same row can be put back later.
        JsonObject circle = db.find("circles", "id", "1");
        db.table("circles").remove(circle);
        SmartRefreshLayout refresh = members.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // bt_empty may not exist until the empty view is inflated, so null is checked before
        // isShown.
        idleUntil(() -> members.findViewById(R.id.bt_empty) != null && members.findViewById(R.id.bt_empty).isShown());

        db.table("circles").add(circle);
        // autoRefresh returns true only when the layout starts a new refresh, which shows the
        // earlier refresh has ended.
        assertTrue(refresh.autoRefresh());
        idleUntil(() -> list.getAdapter().getCount() == 2 && "大咖".equals(text(member(0), R.id.tv_nickname)));
    }
}
