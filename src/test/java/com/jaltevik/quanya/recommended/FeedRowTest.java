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

import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.detail.DetailActivity;
import com.jaltevik.quanya.dialog.PhotoViewDialog;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.personal.PersonalActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.jzvd.JzvdStd;

import java.util.Collections;

/** B7 a feed row: it opens the post, its author and its circle; long text folds; images open the viewer; a video is set up in its player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedRowTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private static String started(MainActivity main) {
        return StandIn.awaitStarted(main).getComponent().getClassName();
    }

    @Test
    public void rowOpensPostAuthorCircleFoldsTextAndShowsImagesAndVideo() {
        String text = String.join("", Collections.nCopies(8, "第一次去海边，风很大，浪也很大。"));
        JsonObject post3 = StandIn.db().find("posts", "id", "3");
        post3.addProperty("content", text);
        JsonObject post2 = StandIn.db().find("posts", "id", "2");
        post2.addProperty("res_type", 2);
        post2.addProperty("video", "http://127.0.0.1/upload/street.mp4");
        MainActivity main = StandIn.startLoggedIn("1");
        RecommendedFragment feed = feed(main, "推荐");

        tap(feed, 1, R.id.rl_recommended);
        assertEquals(DetailActivity.class.getName(), started(main));
        tap(feed, 1, R.id.image_head);
        assertEquals(PersonalActivity.class.getName(), started(main));
        tap(feed, 1, R.id.ll_recommended_foot);
        assertEquals(GroupDetailActivity.class.getName(), started(main));

        ViewGroup images = row(feed, 1).findViewById(R.id.ngl_images);
        assertEquals(2, images.getChildCount());
        StandIn.click(images.getChildAt(1));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof PhotoViewDialog);
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.photos_num)).getText().toString());

        TextView content = row(feed, 3).findViewById(R.id.tv_recommended_dec);
        TextView showAll = row(feed, 3).findViewById(R.id.tv_show_all);
        assertEquals("查看全部", showAll.getText().toString());
        assertTrue(content.getText().toString().endsWith("..."));
        StandIn.click(showAll);
        assertEquals("收起", showAll.getText().toString());
        assertEquals(text, content.getText().toString());
        StandIn.click(showAll);
        assertEquals("查看全部", showAll.getText().toString());
        assertFalse(content.getText().toString().equals(text));

        JzvdStd video = row(feed, 2).findViewById(R.id.jz_video);
        assertEquals(View.VISIBLE, row(feed, 2).findViewById(R.id.layout_nine_video).getVisibility());
        assertEquals("http://127.0.0.1/upload/street.mp4", video.jzDataSource.getCurrentUrl());
    }

    @Test
    public void videoWithNoFrameToReadGivesNoPicture() {
        assertNull(NineGridAdapter.getNetVideoBitmap(StandIn.server().url() + "/upload/none.mp4", 0));
    }
}
