/*
 * Drives the publish screen under Robolectric and checks the rows it writes to StandIn.db(). The
 * first test enters from home tab 2. Publishing is refused until both a circle and text are given.
 * The circle is picked on SelectcircleActivity, whose answer reaches the same screen through
 * controller.newIntent, and two images come back through a faked ACTION_GET_CONTENT result. The
 * post then appears first in that circle's feed. The second test opens the publish screen from a
 * circle page's fab, with the circle already set, and posts text only. Both read the new post as
 * the last element of the "posts" table.
 */
package com.jaltevik.quanya.release;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.group.Circles;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.recommended.RecommendedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import apistandin.Db;

/** E8 publish a post: from the 发布 tab choosing the circle, with images; from a circle's own page. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    /**
     * JUnit requires a rule field to be public and non-static, and applies the rule around each
     * test method.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Uses StandIn.tap on the publish button, then waits for the given toast, so one helper covers
     * both refusals ("请选择圈子", "请输入要发布的内容") and success ("发布成功").
     */
    private static void release(ReleasActivity releas, String toast) {
        StandIn.tap(releas.findViewById(R.id.bt_releas));
        awaitToastShown(toast);
    }

    /** The newest post of the stand-in. */
    private static JsonObject newestPost() {
        // The last element is taken as the newest post; on an empty table get(-1) throws
        // IndexOutOfBoundsException.
        JsonArray posts = StandIn.db().table("posts");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    @Test
    public void publishImagesInAChosenCircle() throws IOException {
        MainActivity main = StandIn.startLoggedIn("1");
        StandIn.tab(main, 2);
        // The controller is kept, not just the activity, because the circle choice is later
        // delivered with controller.newIntent to this same instance; setup() runs create, start
        // and resume first.
        ActivityController<ReleasActivity> controller = Robolectric.buildActivity(ReleasActivity.class, awaitStarted(main)).setup();
        ReleasActivity releas = controller.get();
        View page = releas.getWindow().getDecorView();
        // With no circle chosen, the title shows the prompt, and publishing is refused with that
        // same text.
        assertEquals("请选择圈子", text(page, R.id.tv_my_group_title));
        release(releas, "请选择圈子");

        // The choice of circles answers back to the open publish screen (singleTask: onNewIntent).
        StandIn.click(releas.findViewById(R.id.bt_select_circle));
        // The selection screen is built from the intent the publish screen started; the two circle
        // rows load asynchronously, and row 0 turns out to be 摄影圈.
        SelectcircleActivity select = StandIn.launch(awaitStarted(releas));
        View circles = select.findViewById(R.id.recyclerView);
        awaitRows(circles, 2);
        StandIn.click(row(circles, 0).findViewById(R.id.bt_select_circle));
        // The intent the selection screen starts is handed to the existing publish activity
        // instead of building a new one, which is how the title changes on the page captured
        // earlier.
        controller.newIntent(awaitStarted(select));
        assertEquals("摄影圈", text(page, R.id.tv_my_group_title));
        // With a circle but no text, the refusal moves on to the content prompt, so the circle is
        // checked before the content.
        release(releas, "请输入要发布的内容");

        View grid = releas.findViewById(R.id.recycler);
        // With no images the grid already has a row 0; after two images it waits for 3 rows, so it
        // holds one row besides the pictures.
        StandIn.click(row(grid, 0));
        Intent pick = shadowOf(releas).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri first = Uri.parse("content://picker/images/1");
        Uri second = Uri.parse("content://picker/images/2");
        byte[] bytes1 = "first-image".getBytes(StandardCharsets.UTF_8);
        byte[] bytes2 = "second-image".getBytes(StandardCharsets.UTF_8);
        // Registering suppliers on the shadow ContentResolver makes reads of these two URIs return
        // the given bytes; those same bytes are compared with the uploaded files at the end.
        shadowOf(releas.getContentResolver()).registerInputStreamSupplier(first, () -> new ByteArrayInputStream(bytes1));
        shadowOf(releas.getContentResolver()).registerInputStreamSupplier(second, () -> new ByteArrayInputStream(bytes2));
        Intent picked = new Intent();
        // The two picks travel as ClipData items, not as the intent's data: newRawUri makes the
        // first item and addItem appends the second.
        ClipData clip = ClipData.newRawUri("images", first);
        clip.addItem(new ClipData.Item(second));
        picked.setClipData(clip);
        // Delivers the result for the exact intent the screen started for a result, so the
        // screen's result handler receives both URIs.
        shadowOf(releas).receiveResult(pick, Activity.RESULT_OK, picked);
        awaitRows(grid, 3);

        ((EditText) releas.findViewById(R.id.ed_releas)).setText("街角的猫");
        // Tapping btn_secret here is the only difference that accounts for is_auth 1; the
        // text-only test skips it and gets 0.
        StandIn.click(releas.findViewById(R.id.btn_secret));
        release(releas, "发布成功");
        assertTrue(releas.isFinishing());
        JsonObject post = newestPost();
        assertEquals("街角的猫", post.get("content").getAsString());
        assertEquals("1", post.get("ub_id").getAsString());
        // Circle row 0 gives c_id 1, and res_type is 1 with images, against 0 and an empty img
        // array in the text-only test.
        assertEquals(1, post.get("c_id").getAsInt());
        assertEquals(1, post.get("res_type").getAsInt());
        assertEquals(1, post.get("is_auth").getAsInt());
        JsonArray img = post.getAsJsonArray("img");
        assertEquals(2, img.size());
        // Downloading each stored image and comparing bytes shows both were uploaded in the order
        // they were picked.
        assertArrayEquals(bytes1, Circles.download(img.get(0).getAsString()));
        assertArrayEquals(bytes2, Circles.download(img.get(1).getAsString()));

        // The circle's feed shows it first.
        GroupDetailActivity detail = Circles.openCircle(main, 0);
        // The circle page's first RecommendedFragment holds the feed; 3 rows are awaited and the
        // new post must sit at row 0.
        View feed = fragment(detail.getSupportFragmentManager(), RecommendedFragment.class, 0).getView().findViewById(R.id.rv_recommended);
        awaitRows(feed, 3);
        assertEquals("街角的猫", text(row(feed, 0), R.id.tv_recommended_dec));
    }

    @Test
    public void publishTextFromTheCirclesOwnPage() {
        // Circle index 1 is 旅行日记, stored as c_id 2; its fab opens the publish screen with that
        // circle preset, so no selection step is needed.
        GroupDetailActivity detail = Circles.openCircle(StandIn.startLoggedIn("1"), 1);
        StandIn.click(detail.findViewById(R.id.fab));
        ReleasActivity releas = StandIn.launch(awaitStarted(detail));
        View page = releas.getWindow().getDecorView();
        assertEquals("旅行日记", text(page, R.id.tv_my_group_title));
        assertEquals("圈主 · 发布到此圈子", text(page, R.id.tv_releas_dec));

        ((EditText) releas.findViewById(R.id.ed_releas)).setText("下一站去山里");
        // No image and no btn_secret: a plain text post.
        release(releas, "发布成功");
        JsonObject post = newestPost();
        assertEquals("下一站去山里", post.get("content").getAsString());
        assertEquals(2, post.get("c_id").getAsInt());
        assertEquals(0, post.get("res_type").getAsInt());
        assertEquals(0, post.get("is_auth").getAsInt());
        assertEquals(0, post.getAsJsonArray("img").size());
        Db db = StandIn.db();
        // Two posts in circle 2 means the new one plus exactly one already in the seeded data.
        assertEquals(2, db.where("posts", "c_id", "2").size());
    }
}
