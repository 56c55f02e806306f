/*
 * Exercises the home feeds: paging and pull-to-refresh, likes, following and the post menu, each
 * checked against tables in StandIn.db(). addPost copies post 2 to make extra public posts for
 * paging. Feeds helpers locate a feed by its tab title, scroll to rows, tap views and choose menu
 * entries, while size and indexOf read the loaded list by post id. Taps and replies are
 * asynchronous, so checks wait on a toast or on idleUntil before reading the screen or the
 * database.
 */
package com.jaltevik.quanya.recommended;

import static com.jaltevik.quanya.StandIn.awaitToast;
import static com.jaltevik.quanya.StandIn.db;
import static com.jaltevik.quanya.StandIn.follows;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.recommended.Feeds.choose;
import static com.jaltevik.quanya.recommended.Feeds.dialogView;
import static com.jaltevik.quanya.recommended.Feeds.feed;
import static com.jaltevik.quanya.recommended.Feeds.indexOf;
import static com.jaltevik.quanya.recommended.Feeds.row;
import static com.jaltevik.quanya.recommended.Feeds.size;
import static com.jaltevik.quanya.recommended.Feeds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B3 the home feeds with refresh and load more, B4 like, B5 follow, B6 the post menu. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /** A public post of user 2 in circle 1, as if just published. */
    private static void addPost(int id, int createTime) {
        // deepCopy leaves post 2 unchanged, and only the fields set below differ from it.
        JsonObject post = db().find("posts", "id", "2").deepCopy();
        post.addProperty("id", id);
        post.addProperty("ub_id", "2");
        post.addProperty("is_top", 0);
        post.addProperty("content", "动态" + id);
        post.addProperty("create_time", createTime);
        db().table("posts").add(post);
    }

    @Test
    public void recommendedFeedLoadsMoreAndRefreshes() throws InterruptedException {
        // 32 copies plus the 3 seeded posts make 35, while the first page holds 30.
        for (int i = 0; i < 32; i++) {
            // Decreasing times make post 100 the newest copy and post 131 the oldest.
            addPost(100 + i, 1766000000 - i);
        }
        MainActivity main = StandIn.startLoggedIn("1");
        RecommendedFragment feed = feed(main, "推荐");
        assertEquals(30, size(feed));
        // Post 2 still leads the first page, ahead of all 32 copies.
        assertEquals(0, indexOf(feed, 2));
        assertEquals("本周摄影主题：街头", text(row(feed, 2), R.id.tv_recommended_dec));

        // This scrolls the list toward its end so that the upward pull below loads the next page.
        row(feed, 128);
        Thread.sleep(900); // the feed drops a load that comes within 800 ms of the one before
        // Pulling up by 400 loads the remaining 5 posts, giving 30 + 5 = 35.
        StandIn.pull(feed.smartRefreshLayout, -400);
        StandIn.idleUntil(() -> size(feed) == 35);
        assertEquals(35, feed.rvRecommended.getAdapter().getItemCount());

        // Post 200 has the latest time of any post, so after the refresh it sits at index 1, right
        // behind post 2.
        addPost(200, 1767000000);
        row(feed, 2);
        Thread.sleep(900);
        // The downward pull reloads the first page, so size goes back from 35 to 30.
        StandIn.pull(feed.smartRefreshLayout, 400);
        StandIn.idleUntil(() -> indexOf(feed, 200) == 1);
        assertEquals(30, size(feed));
    }

    @Test
    public void feedGivenNoArgumentsShowsTheRecommendedPosts() {
        MainActivity main = StandIn.startLoggedIn("1");
        // Added without arguments, the fragment still loads the recommended list of 3 seeded posts
        // with post 2 first.
        RecommendedFragment feed = new RecommendedFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        StandIn.idleUntil(() -> size(feed) == 3);
        assertEquals(0, indexOf(feed, 2));
    }

    @Test
    public void likeAndUnlikeAPost() {
        RecommendedFragment feed = feed(StandIn.startLoggedIn("1"), "推荐");
        // Post 2 starts at 0 likes: the first tap stores a like and shows 1, and the second
        // removes it and shows 0.
        tap(feed, 2, R.id.ll_dianzan);
        awaitToast("点赞成功");
        assertEquals("1", text(row(feed, 2), R.id.tv_dznum));
        assertEquals(1, db().where("likes", "d_id", "2").size());

        tap(feed, 2, R.id.ll_dianzan);
        awaitToast("取消点赞");
        assertEquals("0", text(row(feed, 2), R.id.tv_dznum));
        assertEquals(0, db().where("likes", "d_id", "2").size());
    }

    @Test
    public void followedAuthorShowsInTheFollowFeedWhereTheFollowIsUndone() {
        MainActivity main = StandIn.startLoggedIn("2");
        RecommendedFragment feed = feed(main, "推荐");
        // User 2 does not follow post 2's author, user 3, as the follows check below shows, so the
        // follow icon is visible.
        assertEquals(View.VISIBLE, row(feed, 2).findViewById(R.id.img_isgz).getVisibility());
        tap(feed, 2, R.id.img_isgz);
        awaitToast("关注成功");
        assertTrue(follows("2", "3"));

        // Tab 0 holds the follow feed, which should now list post 2 but not post 3.
        Feeds.tab(main, 0);
        RecommendedFragment followed = feed(main, "关注");
        assertTrue(indexOf(followed, 2) >= 0);
        assertEquals(-1, indexOf(followed, 3));
        assertEquals(View.VISIBLE, row(followed, 2).findViewById(R.id.img_isgz).getVisibility());
        tap(followed, 2, R.id.img_isgz);
        awaitToast("取消关注");
        assertFalse(follows("2", "3"));
    }

    @Test
    public void ownPostMenuHidesThePostInItsCircleAndDeletesIt() {
        RecommendedFragment feed = feed(StandIn.startLoggedIn("1"), "推荐");
        tap(feed, 1, R.id.ll_recommended_more_dialog);
        // The menu for user 1's own post has no 置顶 entry, which user 3 sees below.
        assertNull(Feeds.text(dialogView(), "置顶"));
        choose("圈内可见");
        awaitToast("修改成功");
        // is_auth 1 marks the post as circle-only, after which the menu offers 公开 to switch it
        // back.
        assertEquals(1, db().find("posts", "id", "1").get("is_auth").getAsInt());

        tap(feed, 1, R.id.ll_recommended_more_dialog);
        assertNotNull(Feeds.text(dialogView(), "公开"));
        choose("删除");
        awaitToast("删除成功");
        assertEquals(-1, indexOf(feed, 1));
        assertNull(db().find("posts", "id", "1"));
    }

    @Test
    public void circleAdminPinsAnotherUsersPostAndReportsIt() {
        RecommendedFragment feed = feed(StandIn.startLoggedIn("3"), "推荐");
        // For user 3, post 1 starts at index 1, and pinning moves it to index 0 with is_top stored
        // as 1.
        assertEquals(1, indexOf(feed, 1));
        tap(feed, 1, R.id.ll_recommended_more_dialog);
        assertNotNull(Feeds.text(dialogView(), "关注TA"));
        choose("置顶");
        awaitToast("置顶成功");
        assertEquals(0, indexOf(feed, 1));
        assertEquals(1, db().find("posts", "id", "1").get("is_top").getAsInt());

        tap(feed, 1, R.id.ll_recommended_more_dialog);
        choose("举报");
        Dialog report = Feeds.report();
        awaitToast("举报成功");
        // The report dialog closes once the report is sent, and the stored report names user 3 as
        // its sender.
        assertFalse(report.isShowing());
        assertEquals("3", db().find("reports", "d_id", "1").get("ub_id").getAsString());
    }
}
