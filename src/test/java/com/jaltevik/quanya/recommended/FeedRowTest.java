/*
 * Checks single rows of the 推荐 feed, using posts changed in StandIn.db() before sign-in so that
 * the first load already carries the changes. Feeds helpers find the fragment by its tab title,
 * scroll to a row and tap a view in it, and started reads which activity each tap began. The last
 * test binds PostAdapter directly in a RecyclerView added to MainActivity, to check that each row
 * opens the photo viewer on its own image list. The class runs with Robolectric's native graphics
 * mode.
 */
package com.jaltevik.quanya.recommended;

import static com.jaltevik.quanya.recommended.Feeds.feed;
import static com.jaltevik.quanya.recommended.Feeds.row;
import static com.jaltevik.quanya.recommended.Feeds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.detail.DetailActivity;
import com.jaltevik.quanya.dialog.PhotoViewDialog;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.reward.adapter.PostAdapter;
import com.jaltevik.quanya.reward.entity.Post;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.jzvd.JzvdStd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** B7 a feed row: it opens the post, its author and its circle; long text folds; images open the viewer on their row's images; a video is set up in its player; the report dialog closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedRowTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Returns the class name of the activity the last tap started, for comparing with the expected
     * screen.
     */
    private static String started(MainActivity main) {
        return StandIn.awaitStarted(main).getComponent().getClassName();
    }

    @Test
    public void rowOpensPostAuthorCircleFoldsTextAndShowsImagesAndVideo() {
        // Eight copies of the sentence make the content long enough to fold behind the 查看全部
        // toggle.
        String text = String.join("", Collections.nCopies(8, "第一次去海边，风很大，浪也很大。"));
        JsonObject post3 = StandIn.db().find("posts", "id", "3");
        post3.addProperty("content", text);
        JsonObject post2 = StandIn.db().find("posts", "id", "2");
        // res_type 2 together with a video URL turns post 2 into a video post, which sits in row
        // 2.
        post2.addProperty("res_type", 2);
        post2.addProperty("video", "http://127.0.0.1/upload/street.mp4");
        MainActivity main = StandIn.startLoggedIn("1");
        RecommendedFragment feed = feed(main, "推荐");

        // In row 1, the card opens the post, the avatar opens the author's page and the footer
        // opens the circle.
        tap(feed, 1, R.id.rl_recommended);
        assertEquals(DetailActivity.class.getName(), started(main));
        tap(feed, 1, R.id.image_head);
        assertEquals(PersonalActivity.class.getName(), started(main));
        tap(feed, 1, R.id.ll_recommended_foot);
        assertEquals(GroupDetailActivity.class.getName(), started(main));

        ViewGroup images = row(feed, 1).findViewById(R.id.ngl_images);
        assertEquals(2, images.getChildCount());
        // Tapping the second of the row's two images opens the viewer at that image, reading 2/2.
        StandIn.click(images.getChildAt(1));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof PhotoViewDialog);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.photos_num)).getText().toString());

        TextView content = row(feed, 3).findViewById(R.id.tv_recommended_dec);
        TextView showAll = row(feed, 3).findViewById(R.id.tv_show_all);
        assertEquals("查看全部", showAll.getText().toString());
        // Folded text ends with ..., and each tap on the toggle switches between the full text and
        // the folded form.
        assertTrue(content.getText().toString().endsWith("..."));
        StandIn.click(showAll);
        assertEquals("收起", showAll.getText().toString());
        assertEquals(text, content.getText().toString());
        StandIn.click(showAll);
        assertEquals("查看全部", showAll.getText().toString());
        assertFalse(content.getText().toString().equals(text));

        // Row 2 shows the video layout, and its player holds the URL set on post 2 above.
        JzvdStd video = row(feed, 2).findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, row(feed, 2).findViewById(R.id.layout_nine_video).getVisibility());
        assertEquals("http://127.0.0.1/upload/street.mp4", video.jzDataSource.getCurrentUrl());
    }

    @Test
    public void videoWithNoFrameToReadGivesNoPicture() {
        // getNetVideoBitmap is expected to return null for this upload at time 0 rather than a
        // picture.
        assertNull(NineGridAdapter.getNetVideoBitmap(StandIn.server().url() + "/upload/none.mp4", 0));
    }

    @Test
    public void theReportDialogClosesFromItsCloseIcon() {
        RecommendedFragment feed = feed(StandIn.startLoggedIn("3"), "推荐");
        tap(feed, 1, R.id.ll_recommended_more_dialog);
        // choose picks a menu entry by its text, and 举报 opens the report dialog.
        Feeds.choose("举报");
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());

        StandIn.click(report.findViewById(R.id.img_clos));
        assertFalse(report.isShowing());
        // Closing from the icon must not store any report for post 1.
        assertNull(StandIn.db().find("reports", "d_id", "1"));
    }

    @Test
    public void eachImageRowOpensTheViewerOnItsOwnImages() {
        MainActivity main = StandIn.startLoggedIn("1");
        String upload = StandIn.server().url() + "/upload/";
        List<Post> posts = new ArrayList<>();
        // Row 0 has one image and row 1 has three, so a viewer built from the wrong row would give
        // a different count.
        posts.add(new Post("", 0, new ArrayList<>(Collections.singletonList(upload + "a.png"))));
        posts.add(new Post("", 0, new ArrayList<>(Arrays.asList(upload + "b.png", upload + "c.png", upload + "d.png"))));
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(new PostAdapter(main, posts));
        // The list is added over the activity content so that it lays out and binds its rows.
        main.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ViewGroup images = StandIn.row(list, 1).findViewById(R.id.ngl_images);
        assertEquals(3, images.getChildCount());
        // The third image of row 1 should read 3/3, where row 0's list would only give 1/1.
        StandIn.click(images.getChildAt(2));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof PhotoViewDialog);
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.photos_num)).getText().toString());
    }
}
