/*
 * Drives CreateGroupActivity under Robolectric: first from the publish flow's circle choice to
 * create a circle, then from a circle's own page to edit it. The submit helper taps the form
 * button and waits for the named toast, so each call proves which check the form hit first. The
 * type helper fills a field directly. Both helpers use the create field, which each test must set
 * from launch before calling them. Results are read back from the circles table in StandIn.db().
 */
package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.release.ReleasActivity;
import com.jaltevik.quanya.release.SelectcircleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import apistandin.Db;

/** E4 create a circle (with the mistakes the form checks) and edit one's own circle. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Set by each test from launch; submit and type fail with a null reference if called before
     * that.
     */
    private CreateGroupActivity create;

    private void submit(String toast) {
        StandIn.tap(create.findViewById(R.id.bt_create_gropu));
        awaitToastShown(toast);
    }

    private void type(int id, String text) {
        ((EditText) create.findViewById(id)).setText(text);
    }

    @Test
    public void createACircleFromTheCircleChoice() throws IOException {
        MainActivity main = StandIn.startLoggedIn("1");
        // Tab index 2 of the main screen starts ReleasActivity, so the test waits for the started
        // intent instead of looking for a fragment.
        StandIn.tab(main, 2);
        ReleasActivity releas = StandIn.launch(awaitStarted(main));
        StandIn.click(releas.findViewById(R.id.bt_select_circle));
        SelectcircleActivity select = StandIn.launch(awaitStarted(releas));
        View circles = select.findViewById(R.id.recyclerView);
        // User 1 has 2 circles to choose from before the new one is made.
        awaitRows(circles, 2);
        StandIn.click(select.findViewById(R.id.create_circle));
        create = StandIn.launch(awaitStarted(select));

        // The checks run in a fixed order: logo, name, introduction, category, then whether the
        // name is taken. Each submit below follows one more filled field and expects the next
        // message.
        submit("请选择圈子头像");
        // Row 0 of the recycler is the logo slot; tapping it starts a picker for a result, which
        // Robolectric records instead of showing.
        StandIn.click(row(create.findViewById(R.id.recycler), 0));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri logo = Uri.parse("content://picker/images/7");
        byte[] bytes = "logo-bytes".getBytes(StandardCharsets.UTF_8);
        // The resolver must serve the URI before the result arrives, since the upload checked
        // below gives back exactly these bytes.
        shadowOf(create.getContentResolver()).registerInputStreamSupplier(logo, () -> new ByteArrayInputStream(bytes));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(logo));
        submit("请输入圈子名称");
        type(R.id.ed_create_gropu_name, "摄影圈");
        // The counter shows the name's length against its limit: 摄影圈 is 3 characters of 12.
        assertEquals("3/12", text(create, R.id.tv_create_gropu_name));
        submit("请输入圈子简介");
        type(R.id.ed_create_gropu_dec, "手工和小物件");
        submit("请选择圈子分类");

        StandIn.click(create.findViewById(R.id.tv_create_gropu_type));
        // The category is found by its text, skipping sheet children that are not TextViews.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (sheet.getChildAt(i) instanceof TextView && "旅行".equals(((TextView) sheet.getChildAt(i)).getText().toString())) {
                StandIn.click(sheet.getChildAt(i));
            }
        }
        assertEquals("旅行", text(create, R.id.tv_create_gropu_type));
        // Every field is now valid, so the one failure left is the name, which an existing circle
        // already uses.
        submit("圈子名称已存在");

        type(R.id.ed_create_gropu_name, "手作坊");
        submit("创建成功");
        assertTrue(create.isFinishing());
        Db db = StandIn.db();
        JsonObject circle = db.find("circles", "name", "手作坊");
        assertEquals("1", circle.get("ub_id").getAsString());
        // 旅行 is stored as type 2.
        assertEquals(2, circle.get("type").getAsInt());
        String logoUrl = circle.get("logo_img").getAsString();
        // The logo was uploaded under the server's /upload/ path, and downloading it returns the
        // very bytes the resolver served.
        assertTrue(logoUrl.startsWith(StandIn.server().url() + "/upload/"));
        assertArrayEquals(bytes, Circles.download(logoUrl));
        // The choice of circles reloads on GROUPUPDATE: the new circle is one of the user's.
        awaitRows(circles, 3);
        assertEquals("手作坊", text(row(circles, 2), R.id.tv_my_group_title));
    }

    @Test
    public void editTheOwnCircleFromItsPage() {
        Db db = StandIn.db();
        // Circle 2 gets a logo that is already in the upload storage, so saving without picking a
        // new image must keep this URL.
        db.find("circles", "id", "2").addProperty("logo_img", StandIn.server().url() + "/upload/banner-1.png");
        // Hot row 1 is 旅行日记, circle 2, owned by user 1, whose page shows the edit action.
        GroupDetailActivity detail = Circles.openCircle(StandIn.startLoggedIn("1"), 1);
        StandIn.click(detail.findViewById(R.id.tv_edit_group));
        create = StandIn.launch(awaitStarted(detail));
        EditText name = create.findViewById(R.id.ed_create_gropu_name);
        // The form is filled from the circle once its request answers, so the test waits for the
        // name before reading the other fields.
        idleUntil(() -> "旅行日记".equals(name.getText().toString()));
        assertEquals("走过的路", text(create, R.id.ed_create_gropu_dec));
        // In edit mode the button reads 保存 instead of the create label.
        assertEquals("保存", text(create, R.id.bt_create_gropu));

        type(R.id.ed_create_gropu_name, "旅行手记");
        submit("修改成功");
        assertTrue(create.isFinishing());
        JsonObject circle = db.find("circles", "id", "2");
        assertEquals("旅行手记", circle.get("name").getAsString());
        // Only the name changed: the category stays 2 and the logo URL is kept.
        assertEquals(2, circle.get("type").getAsInt());
        assertTrue(circle.get("logo_img").getAsString().endsWith("/upload/banner-1.png"));

        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the manual refresh, the page header must read the new name.
        idleUntil(() -> "旅行手记".equals(text(detail, R.id.tv_nikename)));
    }
}
