/*
 * Drives the post detail screen through its views under Robolectric and checks both what it shows
 * and the rows StandIn.db() holds afterwards. Each test logs in as a user id and reaches
 * DetailActivity from the home feed or from a link. It waits with StandIn.idleUntil until the
 * views filled from the network change, then taps and reads the results back. The open helper also
 * stores the main screen in the static main field, which the delete test reads to look at the 推荐
 * feed.
 */
package com.jaltevik.quanya.detail;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToast;
import static com.jaltevik.quanya.StandIn.db;
import static com.jaltevik.quanya.StandIn.launch;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.recommended.Feeds.choose;
import static com.jaltevik.quanya.recommended.Feeds.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.recommended.Feeds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** C1 a post's detail, C2 its like and its likers, C6 the detail menu. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Static so that open can hand it on besides the detail it returns; each open or startLoggedIn
     * call overwrites it, and the delete test reads it after the post is gone.
     */
    static MainActivity main;

    /** Opens the post from the home feed as user ubId, once its detail is in. */
    static DetailActivity open(String ubId, int postId) {
        main = StandIn.startLoggedIn(ubId);
        DetailActivity detail = launch(Feeds.openDetail(main, postId));
        // tv_detail_dec is only filled once the detail answers, so a non-empty description is the
        // sign the screen has loaded before any assertion runs.
        StandIn.idleUntil(() -> !text(detail, R.id.tv_detail_dec).isEmpty());
        return detail;
    }

    static void tap(DetailActivity detail, int id) {
        StandIn.tap(detail.findViewById(id));
    }

    @Test
    public void detailShowsThePostItsCountsAndOtherPostsOfItsCircle() {
        // User 2 views post 1 before anyone in this test likes it: 2 likes, 2 comments and 15 in
        // tv_dsnum.
        DetailActivity detail = open("2", 1);
        assertEquals("今天的晚霞", text(detail, R.id.tv_detail_dec));
        assertEquals("小芽", text(detail, R.id.dis_disname_tv));
        // The nine-grid holds 2 children for this post.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.layout_nine_grid)).getChildCount());
        assertEquals("13次浏览", text(detail, R.id.tv_detail_num));
        assertEquals("摄影圈", text(detail, R.id.tv_circle_title));
        assertEquals("2", text(detail, R.id.tv_dznum));
        assertEquals("2", text(detail, R.id.tv_plnum));
        assertEquals("15", text(detail, R.id.tv_dsnum));

        // hl_detail wraps one container whose children are the circle's other posts; post 1 itself
        // is not among them, so only one is expected.
        ViewGroup others = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.hl_detail)).getChildAt(0);
        assertEquals(1, others.getChildCount());
        assertEquals("本周摄影主题：街头", text(others.getChildAt(0), R.id.tv_circle_dec));
        StandIn.click(others.getChildAt(0));
        // awaitStarted gives the intent the detail screen started, and launch brings it up as a
        // second DetailActivity for the tapped post.
        DetailActivity other = launch(awaitStarted(detail));
        StandIn.idleUntil(() -> text(other, R.id.tv_detail_dec).equals("本周摄影主题：街头"));
    }

    @Test
    public void linkWithoutCircleFallsBackToTheParametersAndShareWaitsForTheDetail() {
        main = StandIn.startLoggedIn("2");
        // The intent carries the post through openDetail and a link whose only parameter is d_id,
        // so the screen has to work without a circle id from the link.
        Intent intent = Feeds.openDetail(main, 1).setData(Uri.parse(StandIn.server().url() + "/page/post?d_id=1"));
        DetailActivity detail;
        // The stand-in answers nothing while its state is held: a share tap before the detail has loaded.
        synchronized (db()) {
            detail = launch(intent);
            StandIn.click(((TitleBar) detail.findViewById(R.id.tb_title_bar)).getRightView());
            // The share tap comes before the detail has answered, so it ends in the no-detail
            // toast instead of a share.
            assertEquals("动态详情不存在", ShadowToast.getTextOfLatestToast());
        }
        // A copy for the lambda, which cannot capture detail because detail is assigned inside the
        // block and so is not effectively final.
        DetailActivity page = detail;
        StandIn.idleUntil(() -> text(page, R.id.tv_detail_dec).equals("今天的晚霞"));
        // The link named no circle, yet the circle title still shows once the detail arrives.
        assertEquals("摄影圈", text(detail, R.id.tv_circle_title));
    }

    @Test
    public void likeThePostAndListItsLikers() {
        DetailActivity detail = open("1", 1);
        tap(detail, R.id.ll_dianzan);
        // The first tap likes the post: tv_dznum goes from 2 to 3 and tv_dsnum from 15 to 16, and
        // the label below reads 赞 with the new count.
        StandIn.idleUntil(() -> text(detail, R.id.tv_dznum).equals("3"));
        assertEquals("赞 3", text(detail, R.id.tv_detail_dianzan_num));
        assertEquals("16", text(detail, R.id.tv_dsnum));

        StandIn.click(detail.findViewById(R.id.tv_detail_dianzan_num));
        DianZanActivity likers = launch(awaitStarted(detail));
        RecyclerView list = likers.findViewById(R.id.recyclerView);
        // One row per like after the tap, 3 in all; the row at index 2 shows 小芽.
        StandIn.idleUntil(() -> list.getChildCount() == 3);
        assertEquals("小芽", text(list.getChildAt(2), R.id.tv_contribution_nickname));

        // A second tap takes the like back: the counts return to 2 and 15, and the likes table
        // again holds 2 rows for d_id 1.
        tap(detail, R.id.ll_dianzan);
        StandIn.idleUntil(() -> text(detail, R.id.tv_dznum).equals("2"));
        assertEquals(2, db().where("likes", "d_id", "1").size());
        assertEquals("15", text(detail, R.id.tv_dsnum));
    }

    @Test
    public void detailMenuFollowsAndReportsTheAuthor() {
        // User 2 opens post 2, whose author is user 3, so the menu offers no 删除.
        DetailActivity detail = open("2", 2);
        tap(detail, R.id.ll_detail_more_dialog);
        assertNull(Feeds.text(dialogView(), "删除"));
        choose("关注TA");
        awaitToast("关注成功");
        // Exactly one follows row from user 2 to user 3, so the follow is stored once.
        assertEquals(1, db().where("follows", "f_ub_id", "3").stream().filter(f -> f.get("ub_id").getAsString().equals("2")).count());

        tap(detail, R.id.ll_detail_more_dialog);
        // After following, the menu offers 取消关注 in its place.
        assertNotNull(Feeds.text(dialogView(), "取消关注"));
        choose("举报");
        Feeds.report();
        awaitToast("举报成功");
        assertEquals("2", db().find("reports", "d_id", "2").get("ub_id").getAsString());
    }

    @Test
    public void circleAdminHidesThePostInItsCircleAndDeletesIt() {
        // User 3 administers post 1's circle, so the menu offers visibility and deletion.
        DetailActivity detail = open("3", 1);
        tap(detail, R.id.ll_detail_more_dialog);
        choose("圈内可见");
        awaitToast("修改成功");
        // 圈内可见 stores is_auth as 1 for the post, and the next menu offers 公开 to undo it.
        assertEquals(1, db().find("posts", "id", "1").get("is_auth").getAsInt());

        tap(detail, R.id.ll_detail_more_dialog);
        assertNotNull(Feeds.text(dialogView(), "公开"));
        choose("删除");
        awaitToast("删除成功");
        // Deleting finishes the screen and removes the row; indexOf gives -1 because post 1 is no
        // longer in the 推荐 feed of the main screen open stored.
        assertTrue(detail.isFinishing());
        assertNull(db().find("posts", "id", "1"));
        assertEquals(-1, Feeds.indexOf(Feeds.feed(main, "推荐"), 1));
    }
}
