/*
 * Opens another user's page the way a user reaches it, from the follow list on the mine screen,
 * and checks what PersonalActivity shows and starts. openFollowedUsersPage signs in user 1, taps
 * the first followed user and waits for the nickname, which only appears once the profile has
 * loaded. The tests then check the header, the tab fragments, the follow toggle against the
 * follows table, and the three linked screens. The last test holds the StandIn database lock so
 * that it can tap before the profile arrives.
 */
package com.jaltevik.quanya.personal;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.click;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.mine.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.mine.Screens;
import com.jaltevik.quanya.mine.fragment.ContributionFragment;
import com.jaltevik.quanya.personal.fragment.CircleFragment;
import com.jaltevik.quanya.recommended.RecommendedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistandin.Db;

/** H8: another user's page, opened from a list of users: header, follow, tabs, their lists. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** User 1 opens the page of the user they follow (大咖, 3) from 我的关注. */
    private PersonalActivity openFollowedUsersPage() {
        // Row 0 of user 1's follow list is user 3, whose page every test in this class opens.
        Activity follows = Screens.openFromMine(StandIn.startLoggedIn("1"), R.id.ll_mine_attention);
        click(row(follows.findViewById(R.id.recyclerView), 0));
        PersonalActivity page = launch(awaitStarted(follows));
        // The nickname only shows after the profile request returns, so waiting on it puts every
        // later check after that load.
        idleUntil(() -> text(page, R.id.tv_personala_nikename).equals("大咖"));
        return page;
    }

    @Test
    public void theHeaderTabsAndFollowToggleOfAnotherUser() {
        PersonalActivity page = openFollowedUsersPage();
        View header = page.getWindow().getDecorView();
        assertEquals("LV. 5", text(header, R.id.tv_personala_lv));
        assertEquals("1", text(header, R.id.tv_personala_circle_num));
        assertEquals("30", text(header, R.id.tv_personala_popularity_num));
        assertEquals("已关注", text(header, R.id.tv_personala_isattention));

        // Tab 0 holds the posts as a RecommendedFragment, tab 1 the circles and tab 4 the
        // contribution ranking.
        View posts = fragment(page.getSupportFragmentManager(), RecommendedFragment.class, 0).getView();
        idleUntil(() -> shows(posts, "本周摄影主题：街头"));
        TabLayout tabs = page.findViewById(R.id.personala_bnve);
        tabs.getTabAt(1).select();
        View circles = fragment(page.getSupportFragmentManager(), CircleFragment.class, 0).getView();
        // Both join states must show, 加入 for circles the viewer has not joined and 已加入 for joined
        // ones.
        idleUntil(() -> shows(circles, "吃货联盟") && shows(circles, "加入") && shows(circles, "已加入"));
        tabs.getTabAt(4).select();
        View ranking = fragment(page.getSupportFragmentManager(), ContributionFragment.class, 0).getView();
        idleUntil(() -> shows(ranking, "小芽") && shows(ranking, "5"));

        Db db = StandIn.db();
        // The first tap unfollows and leaves user 1 with no follow rows; the second tap adds the
        // row back.
        click(page.findViewById(R.id.tv_personala_isattention));
        awaitToastShown("取消关注");
        assertEquals("关注", text(header, R.id.tv_personala_isattention));
        assertTrue(db.where("follows", "ub_id", "1").isEmpty());
        click(page.findViewById(R.id.tv_personala_isattention));
        awaitToastShown("关注成功");
        assertEquals("已关注", text(header, R.id.tv_personala_isattention));
        assertFalse(db.where("follows", "ub_id", "1").isEmpty());
    }

    @Test
    public void theirFansFollowsAndInvitePage() {
        PersonalActivity page = openFollowedUsersPage();
        click(page.findViewById(R.id.ll_circle));
        Activity fans = launch(awaitStarted(page));
        assertTrue(shows(fans.findViewById(R.id.tb_title_bar), "TA的圈友"));
        View me = row(fans.findViewById(R.id.recyclerView), 0);
        assertEquals("小芽", text(me, R.id.tv_fan_nickname));
        // The viewer's own row in the fan list keeps its follow button hidden but still laid out,
        // as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, me.findViewById(R.id.bt_fan_attention).getVisibility());

        click(page.findViewById(R.id.ll_mine_attention));
        Activity follows = launch(awaitStarted(page));
        assertTrue(shows(follows.findViewById(R.id.tb_title_bar), "TA的关注"));
        // User 3 follows nobody, so the status view shows the no-records text once the load ends.
        idleUntil(() -> shows(follows.findViewById(R.id.statusView), "暂无记录"));

        click(page.findViewById(R.id.ll_personala_fans));
        Activity invite = launch(awaitStarted(page));
        assertTrue(shows(invite.findViewById(R.id.tb_title_bar), "TA的二维码及邀请码"));
        // The invite code shown is user 3's id, and the share block is hidden on this page.
        assertEquals("3", text(invite, R.id.tv_my_code));
        assertEquals(View.GONE, invite.findViewById(R.id.ll_isshare).getVisibility());
    }

    @Test
    public void invitePageWaitsForTheProfile() {
        Activity follows = Screens.openFromMine(StandIn.startLoggedIn("1"), R.id.ll_mine_attention);
        click(row(follows.findViewById(R.id.recyclerView), 0));
        Intent intent = awaitStarted(follows);
        PersonalActivity page;
        // The stand-in answers nothing while its state is held: a tap before the profile has loaded.
        synchronized (StandIn.db()) {
            // Everything in this block runs before the lock is released, so the page starts with
            // no profile data.
            page = launch(intent);
            click(page.findViewById(R.id.ll_personala_fans));
            // The tap starts nothing while the profile is missing; after it loads, the same tap
            // opens the invite page showing code 3.
            assertNull(shadowOf(page).peekNextStartedActivity());
        }
        // The lambda needs an effectively final variable, and page is assigned inside the block.
        PersonalActivity loaded = page;
        idleUntil(() -> text(loaded, R.id.tv_personala_nikename).equals("大咖"));
        click(page.findViewById(R.id.ll_personala_fans));
        assertEquals("3", text(launch(awaitStarted(page)), R.id.tv_my_code));
    }
}
