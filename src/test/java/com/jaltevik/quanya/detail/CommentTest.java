/*
 * Exercises the comment list on a post's detail screen against the server's comments, likes and
 * reports tables. Tests open the post through DetailTest.open, find rows of the ExpandableListView
 * by their text, and check both what the list shows and what the server stored. addComment writes
 * rows straight into the table before the screen opens, so the list loads them like posted ones.
 * Expected strings and counts rest on the seeded post 1, whose comment 1, 好美, has the reply 谢谢.
 */
package com.jaltevik.quanya.detail;

import static com.jaltevik.quanya.StandIn.awaitToast;
import static com.jaltevik.quanya.StandIn.db;
import static com.jaltevik.quanya.StandIn.text;
import static com.jaltevik.quanya.detail.DetailTest.open;
import static com.jaltevik.quanya.recommended.Feeds.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.detail.adapter.CommentExpandAdapter;
import com.jaltevik.quanya.global.CommentListBean;
import com.jaltevik.quanya.recommended.Feeds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** C3 the comments of a post: comment, reply (under the user's name without opening 我的), like, all replies and back, delete, report; C4 its rewards. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Writes a row for post 1 (d_id 1). A parent_id of 0 makes a top-level comment, another
     * comment's id makes a reply to it, and create_time orders them.
     */
    private static void addComment(int id, String ubId, String content, int parentId, int time) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("d_id", 1);
        comment.addProperty("ub_id", ubId);
        comment.addProperty("content", content);
        comment.addProperty("parent_id", parentId);
        comment.addProperty("create_time", time);
        db().table("comments").add(comment);
    }

    private static ExpandableListView comments(DetailActivity detail) {
        ExpandableListView list = detail.findViewById(R.id.detail_page_lv_comment);
        // Comments load off the main thread, so this waits until the first row is laid out.
        StandIn.idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** The row of the list showing this text (a comment's or a reply's content), or null. */
    private static View row(ExpandableListView list, String content) {
        // Scans only the laid-out rows, so a row out of view reads as null, the same as a deleted
        // one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Feeds.text(list.getChildAt(i), content) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The contents of the replies under the comment at group, in order. */
    private static List<String> replies(ExpandableListView list, int group) {
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(group); i++) {
            // Turns the group and child index into the flat list position and reads that laid-out
            // row, so every reply of the group must be on screen.
            View row = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, i)));
            contents.add(text(row, R.id.reply_item_content));
        }
        return contents;
    }

    /** Types into the comment sheet that is showing and sends it. */
    private static void send(String content) {
        // The latest dialog is the comment sheet only when this is called right after the click
        // that opened it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.dialog_comment_et)).setText(content);
        StandIn.click(sheet.findViewById(R.id.dialog_comment_bt));
    }

    @Test
    public void commentOnThePostReplyToACommentAndLikeIt() {
        DetailActivity detail = open("1", 1);
        ExpandableListView list = comments(detail);
        assertNotNull(row(list, "好美"));
        assertEquals("[谢谢]", replies(list, 0).toString());

        DetailTest.tap(detail, R.id.ll_pinglun);
        send("");
        // The empty send is refused at once, so the toast is read without waiting.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        send("真好看");
        awaitToast("回复成功");
        StandIn.idleUntil(() -> row(list, "真好看") != null);
        // The post's comment count goes up by one for the new comment.
        assertEquals("3", text(detail, R.id.tv_plnum));

        View comment = row(list, "好美");
        // Clicking a comment's own row opens the sheet as a reply to that comment rather than to
        // the post.
        list.performItemClick(comment, list.getPositionForView(comment), 0);
        send("同感");
        // With the new comment listed above it, 好美 is now group 1. The new reply is listed first
        // and carries the replier's name, though 我的 was never opened.
        StandIn.idleUntil(() -> replies(list, 1).size() == 2);
        assertEquals("同感", replies(list, 1).get(0));
        assertEquals("小芽:", text(row(list, "同感"), R.id.reply_item_user));
        // Exactly one stored reply shows the send went out once.
        assertEquals(1, db().where("comments", "parent_id", "1").stream().filter(c -> c.get("content").getAsString().equals("同感")).count());

        StandIn.click(row(list, "好美").findViewById(R.id.comment_item_like));
        awaitToast("点赞成功");
        assertEquals("1", text(row(list, "好美"), R.id.tv_like_mun));
        assertEquals(1, db().where("likes", "reply_id", "1").size());
    }

    @Test
    public void allRepliesOpenAndFoldBackToTheFirstThree() {
        for (int i = 0; i < 4; i++) {
            // Four replies each go under comment 1 and under comment 30, a second apart, so their
            // order by time is fixed.
            addComment(10 + i, "3", "回复" + i, 1, 1765030000 + i);
            addComment(20 + i, "1", "另一条的回复" + i, 30, 1765030000 + i);
        }
        addComment(30, "3", "另一条评论", 0, 1765000000);
        DetailActivity detail = open("1", 1);
        ExpandableListView list = comments(detail);
        // Folded, a comment shows its three newest replies, newest first, hiding the older 谢谢, and
        // the 更多 link sits on the third row.
        assertEquals("[回复3, 回复2, 回复1]", replies(list, 0).toString());
        List<String> other = replies(list, 1);
        TextView more = row(list, "回复1").findViewById(R.id.tv_more);
        assertEquals("更多", more.getText().toString());

        StandIn.click(more);
        // Expanded, all five replies show, and the 收起 link moves to the last, oldest reply.
        StandIn.idleUntil(() -> replies(list, 0).size() == 5);
        TextView fold = row(list, "谢谢").findViewById(R.id.tv_more);
        assertEquals("收起", fold.getText().toString());
        StandIn.click(fold);
        assertEquals("[回复3, 回复2, 回复1]", replies(list, 0).toString());
        assertEquals("更多", ((TextView) row(list, "回复1").findViewById(R.id.tv_more)).getText().toString());
        // Opening and folding comment 1 leaves comment 30's replies as they were.
        assertEquals(other, replies(list, 1));
    }

    @Test
    public void repliesLoadedForACommentWithoutAReplyListLeaveTheOtherCommentsAlone() {
        addComment(30, "3", "另一条评论", 0, 1765000000);
        addComment(31, "1", "另一条的回复", 30, 1765000001);
        DetailActivity detail = open("1", 1);
        ExpandableListView list = comments(detail);
        assertEquals("[另一条的回复]", replies(list, 1).toString());
        CommentExpandAdapter adapter = (CommentExpandAdapter) list.getExpandableListAdapter();
        // A server may answer a comment's reply list as null; its replies then load as the list
        // screen loads them, into one list that it refills for each comment.
        ((CommentListBean.ListBean) adapter.getGroup(0)).setReply_list(null);
        List<CommentListBean.ListBean.ReplyListBean> loaded = new ArrayList<>();
        loaded.add(new CommentListBean.ListBean.ReplyListBean("谢谢", "阿圈", "", 1765000100, "2"));
        adapter.addReplyList(loaded, 0);
        StandIn.idle();
        assertEquals("[谢谢]", replies(list, 0).toString());
        assertEquals("[另一条的回复]", replies(list, 1).toString());

        // The same list object is cleared and refilled for group 1. Group 0 still showing 谢谢 means
        // the adapter did not keep this list for it.
        loaded.clear();
        loaded.add(new CommentListBean.ListBean.ReplyListBean("另一条的回复", "小芽", "", 1765000001, "1"));
        adapter.addReplyList(loaded, 1);
        StandIn.idle();
        assertEquals("[谢谢]", replies(list, 0).toString());
        assertEquals("[另一条的回复]", replies(list, 1).toString());
    }

    @Test
    public void deleteOwnCommentAndReportAnothers() {
        addComment(3, "3", "拍得不错", 0, 1765000000);
        // Opened as user 2, who wrote 好美, so its menu offers 删除, while user 3's comment offers 举报.
        DetailActivity detail = open("2", 1);
        ExpandableListView list = comments(detail);
        StandIn.click(row(list, "好美").findViewById(R.id.comment_item_more));
        choose("删除");
        awaitToast("已删除");
        assertNull(row(list, "好美"));
        // Deleting removes the row from the list and the comment from the table.
        assertNull(db().find("comments", "id", "1"));

        StandIn.click(row(list, "拍得不错").findViewById(R.id.comment_item_more));
        choose("举报");
        Feeds.report();
        awaitToast("举报成功");
        // The report stores the reporting user and the reported comment's id.
        assertEquals("3", db().find("reports", "ub_id", "2").get("reply_id").getAsString());
    }

    @Test
    public void rewardsTabListsThePaidOrdersOfThePost() {
        DetailActivity detail = open("1", 1);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.detail_bnve)).getChildAt(0);
        StandIn.click(Feeds.text(tabs, "全部打Call"));
        // The tab bar's root view is searched, so the orders are found wherever the rewards page
        // lays them out.
        View page = Feeds.text(tabs, "全部打Call").getRootView();
        StandIn.idleUntil(() -> Feeds.text(page, "打Call了 ¥10") != null);
        assertNotNull(Feeds.text(page, "打Call了 ¥5"));
        // Two parents up from the amount text is the order row, which also holds the payer's name.
        assertEquals("大咖", text((View) Feeds.text(page, "打Call了 ¥10").getParent().getParent(), R.id.comment_item_userName));
    }
}
