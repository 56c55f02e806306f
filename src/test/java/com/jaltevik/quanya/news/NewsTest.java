/*
 * Covers the 消息 tab and the notice lists it opens, against tables in StandIn.db() that tests add
 * to before or between loads. openNews signs a user in, selects tab 3 and waits for the
 * system-message rows, and badge reads the three unread counters. openNotices taps an entry,
 * checks the type extra on the started intent and launches NewsDetailActivity. Tests change tables
 * and then tap the tab again to make it reload, and they wait with idleUntil because loads finish
 * asynchronously.
 */
package com.jaltevik.quanya.news;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.adapter.general.GeneralAdapter;
import com.jaltevik.quanya.detail.DetailActivity;
import com.jaltevik.quanya.news.global.NewsDetailBean;
import com.kongzue.baseframework.util.JumpParameter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistandin.Db;

import java.util.ArrayList;
import java.util.Collections;

/** F1 the message centre (unread badges, removing a message), F2 the 打Call, comment and like notices. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Both fields are set by openNews, and the other instance helpers read them, so openNews must
     * run first in each test.
     */
    private MainActivity main;
    private View news;

    /** Signs the user in, taps the 消息 tab and waits for its system messages. */
    private void openNews(String ubId, int messages) {
        main = StandIn.startLoggedIn(ubId);
        tapNewsTab();
        news = fragment(main.getSupportFragmentManager(), NewsFragment.class, 0).getView();
        // messages is the count of system-message rows expected: 2 for user 1 and 1 for user 2 in
        // the seeded data.
        StandIn.awaitRows(rows(news), messages);
    }

    /** Taps the 消息 tab; tapped again while shown, it refreshes the tab. */
    private void tapNewsTab() {
        StandIn.tab(main, 3);
    }

    private static RecyclerView rows(View screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private String badge(int id) {
        TextView badge = news.findViewById(id);
        // A hidden badge reads as an empty string, so tests assert "" for nothing unread instead
        // of checking visibility separately.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The row at position, scrolled into view. */
    private static View row(View screen, int position) {
        return StandIn.row(rows(screen), position);
    }

    /** Opens the notices behind the entry (打Call, 评论 or 点赞) and waits for count rows. */
    private NewsDetailActivity openNotices(int entry, String type, int count) {
        StandIn.tap(news.findViewById(entry));
        Intent intent = awaitStarted(main);
        // The type picks which notices the detail screen loads; the tests pass "1" for 打Call, "2"
        // for comments and "3" for likes.
        assertEquals(type, intent.getStringExtra("type"));
        // Robolectric records but does not start the activity, so the recorded intent is launched
        // here and its list is awaited.
        NewsDetailActivity detail = StandIn.launch(intent);
        View screen = detail.getWindow().getDecorView();
        StandIn.awaitRows(rows(screen), count);
        return detail;
    }

    /** Long-presses the message and confirms its removal. */
    private void remove(int position) {
        row(news, position).performLongClick();
        // The long press opens a confirmation dialog, and only its confirm button sends the
        // removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    private static void addComment(Db db, String by, int post, int parent, String content) {
        JsonObject comment = new JsonObject();
        // Offsetting the base time by nextId keeps create_time distinct per comment, provided
        // nextId grows as rows are added.
        comment.addProperty("id", db.nextId("comments", "id"));
        comment.addProperty("d_id", post);
        comment.addProperty("ub_id", by);
        comment.addProperty("content", content);
        // parent 0 makes this a comment on the post itself, while a non-zero parent makes it a
        // reply to that comment.
        comment.addProperty("parent_id", parent);
        comment.addProperty("create_time", 1766000000 + db.nextId("comments", "id"));
        db.table("comments").add(comment);
    }

    @Test
    public void messageCentreShowsUnreadCountsAndRemovesAMessage() {
        openNews("1", 2);

        // The seeded unread counts for user 1 are 2 打Call, 1 comment and 2 likes.
        assertEquals("2", badge(R.id.tv_call_unreadcount));
        assertEquals("1", badge(R.id.tv_commend_unreadcount));
        assertEquals("2", badge(R.id.tv_like_unreadcount));
        assertEquals("圈子审核通过", text(row(news, 0), R.id.tv_news_title));
        assertEquals("欢迎加入", text(row(news, 1), R.id.tv_news_title));

        // Removing row 1 leaves only the first message, so the count drops from 2 to 1 and row 0
        // keeps its title.
        remove(1);
        StandIn.awaitToast("删除成功");
        assertEquals(1, rows(news).getAdapter().getItemCount());
        assertEquals("圈子审核通过", text(row(news, 0), R.id.tv_news_title));

        // A new comment on post 1 should raise the comment badge from 1 to 2 after the reload,
        // while the message list stays at 1 row.
        addComment(StandIn.db(), "3", 1, 0, "好看");
        tapNewsTab();
        idleUntil(() -> "2".equals(badge(R.id.tv_commend_unreadcount)));
        assertEquals(1, rows(news).getAdapter().getItemCount());
    }

    @Test
    public void countsOver99ShowDotsAndRemovingTheLastMessageLeavesItEmpty() {
        // 100 comments push the count past 99, and the badge shows that as "..." rather than a
        // number.
        for (int i = 0; i < 100; i++) {
            addComment(StandIn.db(), "3", 3, 0, "第" + i + "条");
        }
        openNews("2", 1);
        assertEquals("...", badge(R.id.tv_commend_unreadcount));
        // User 2 has no unread likes, so that badge is hidden and reads as empty.
        assertEquals("", badge(R.id.tv_like_unreadcount));

        remove(0);
        StandIn.awaitToast("删除成功");
        // With its single message removed the list is empty, and the empty view shows its text
        // instead.
        View empty = news.findViewById(R.id.tv_empty);
        assertTrue(empty.isShown());
        assertEquals("暂时没有系统消息", text(empty, R.id.tv_empty));
    }

    @Test
    public void aNewMessageWithoutIconShowsNoPictureOfTheOneBefore() {
        Db db = StandIn.db();
        // Only message 2 gets an icon, served by StandIn's server, so row 0 first shows a loaded
        // drawable.
        db.find("messages", "id", "2").addProperty("icon", StandIn.server().url() + "/upload/banner-1.png");
        openNews("1", 2);
        ImageView icon = row(news, 0).findViewById(R.id.img_news);
        idleUntil(() -> icon.getDrawable() != null);

        JsonObject message = new JsonObject();
        message.addProperty("id", 4);
        message.addProperty("ub_id", "1");
        message.addProperty("title", "新版本上线");
        message.addProperty("content", "快来看看");
        // The new message has an empty icon and takes row 0, the row that showed message 2's
        // picture. That row must clear its image rather than keep the recycled one.
        message.addProperty("icon", "");
        message.addProperty("createtime", 1765000000);
        message.addProperty("is_read", 0);
        db.table("messages").add(message);
        tapNewsTab();
        StandIn.awaitRows(rows(news), 3);
        assertEquals("新版本上线", text(row(news, 0), R.id.tv_news_title));
        assertNull(((ImageView) row(news, 0).findViewById(R.id.img_news)).getDrawable());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noticesWithoutTheirPostOpenNothing() {
        openNews("1", 2);
        // The same check runs for 打Call (type 1) and likes (type 3); each pair holds the entry
        // view id and its expected type.
        for (int[] notices : new int[][]{{R.id.ll_news_reward, 1}, {R.id.ll_news_like, 3}}) {
            NewsDetailActivity detail = openNotices(notices[0], "" + notices[1], 2);
            View screen = detail.getWindow().getDecorView();
            // A notice as the server may send it, without its post (fcontent), shown as getData shows a page.
            NewsDetailBean.ListBean notice = new Gson().fromJson("{\"title\":\"赞了你的动态\",\"user\":{\"nickname\":\"大咖\"},\"createtime\":1766000000}",
                    NewsDetailBean.ListBean.class);
            ((GeneralAdapter<NewsDetailBean.ListBean>) rows(screen).getAdapter()).setData(new ArrayList<>(Collections.singletonList(notice)));
            // This waits until the adapter has redrawn with the one replaced row before tapping
            // it.
            StandIn.awaitRows(rows(screen), 1);
            StandIn.click(row(screen, 0).findViewById(R.id.ll_new_dec));
            // peekNextStartedActivity gives null only if the tap on a notice with no post started
            // nothing.
            assertNull(shadowOf(detail).peekNextStartedActivity());
        }
    }

    @Test
    public void likeNoticesOpenTheirPostAndReadingClearsTheBadge() {
        openNews("1", 2);
        assertEquals("2", badge(R.id.tv_like_unreadcount));

        NewsDetailActivity likes = openNotices(R.id.ll_news_like, "3", 2);
        View screen = likes.getWindow().getDecorView();
        View first = row(screen, 0);
        assertEquals("大咖 赞了你的动态：", text(first, R.id.tv_news_comment_title));
        // The row shows the liker's line and the title of the liked post.
        assertEquals("今天的晚霞", text(first, R.id.tv_news_comment_item_title));

        StandIn.click(first.findViewById(R.id.ll_new_dec));
        Intent post = awaitStarted(likes);
        assertEquals(DetailActivity.class.getName(), post.getComponent().getClassName());
        // The post screen receives d_id as a string and c_id as an int through JumpParameter: post
        // 1 in circle 1.
        JumpParameter parameter = ((DetailActivity) StandIn.launch(post)).getParameter();
        assertEquals("1", parameter.getString("d_id"));
        assertEquals(1, parameter.getInt("c_id"));

        // After the like notices are opened, the like badge disappears once the tab shows again,
        // and the comment badge keeps its 1.
        idleUntil(() -> "".equals(badge(R.id.tv_like_unreadcount)));
        assertEquals("1", badge(R.id.tv_commend_unreadcount));
    }

    @Test
    public void commentNoticesComePagedAndShowTheCommentRepliedTo() {
        Db db = StandIn.db();
        // 23 comments plus one reply plus the seeded one make 25 unread, more than the first page
        // of 20 rows.
        for (int i = 0; i < 23; i++) {
            addComment(db, "3", 1, 0, "第" + i + "条");
        }
        // parent 2 makes this a reply to comment 2, so its row also shows the replied-to text
        // ending in ：谢谢.
        addComment(db, "3", 1, 2, "不客气");
        openNews("1", 2);
        assertEquals("25", badge(R.id.tv_commend_unreadcount));

        NewsDetailActivity comments = openNotices(R.id.ll_news_comment, "2", 20);
        View screen = comments.getWindow().getDecorView();
        View reply = row(screen, 0);
        assertEquals("大咖 回复了你的评论：", text(reply, R.id.tv_news_comment_title));
        assertEquals("不客气", text(reply, R.id.tv_news_comment_dec));
        assertTrue(text(reply, R.id.tv_news_comment_comment).endsWith("：谢谢"));
        View comment = row(screen, 1);
        assertEquals("大咖 评论了你的动态：", text(comment, R.id.tv_news_comment_title));
        assertEquals(View.GONE, comment.findViewById(R.id.tv_news_comment_comment).getVisibility());

        // Bringing row 19 into view puts the list at its end, so the upward pull below loads the
        // next page.
        row(screen, 19); // the end of the first page
        // A negative pull drags upward to load more; FeedTest uses a positive pull to refresh.
        StandIn.pull(screen.findViewById(R.id.refreshLayout), -400);
        // The first page of 20 plus the remaining 5 gives 25 rows, and the last row holds the
        // earliest seeded comment.
        StandIn.awaitRows(rows(screen), 25);
        assertEquals("好美", text(row(screen, 24), R.id.tv_news_comment_dec));
    }

    @Test
    public void callNoticesComeFromPaidOrdersOnly() {
        Db db = StandIn.db();
        // Each entry is {id, payer ub_id, status}, and only the status 1 order is expected to
        // count.
        for (String[] order : new String[][]{{"11", "2", "1"}, {"12", "3", "0"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Integer.parseInt(order[0]));
            row.addProperty("ub_id", order[1]);
            row.addProperty("d_id", 1);
            row.addProperty("to_ub_id", "1");
            row.addProperty("money", 5);
            row.addProperty("status", Integer.parseInt(order[2]));
            row.addProperty("createtime", 1766000000);
            db.table("orders").add(row);
        }
        openNews("1", 2);
        // The 2 seeded notices plus the one status 1 order make 3, so the status 0 order is left
        // out.
        assertEquals("3", badge(R.id.tv_call_unreadcount));

        View call = row(openNotices(R.id.ll_news_reward, "1", 3).getWindow().getDecorView(), 0);
        // Row 0 shows the payer's nickname with the 打Call line and the title of the post paid for.
        assertEquals("阿圈 为你的动态打Call", text(call, R.id.tv_news_reward_title));
        assertEquals("今天的晚霞", text(call, R.id.tv_news_reward_item_title));
    }
}
