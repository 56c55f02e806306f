/*
 * Drives the address screens from an order screen for user 1 and checks both the UI and the
 * server's addresses table. openList builds a RewardTest order screen and clicks its address row
 * to reach AddressActivity. Each test then walks the list, editor and region picker. It asserts
 * the toast confirm shows for each missing or wrong field in turn, the rows written to the table,
 * and that the list refreshes after the editor finishes. Expected values rest on the data StandIn
 * reseeds before each test: one default address, named 小芽, for user 1.
 */
package com.jaltevik.quanya.address;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static com.jaltevik.quanya.StandIn.awaitToastShown;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.tap;
import static com.jaltevik.quanya.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.reward.RewardOrderCommitActivity;
import com.jaltevik.quanya.reward.RewardTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * D3 the order screen's addresses: the list (AddressActivity) hands the picked one back; the
 * editor adds one (with its checked mistakes and the region picker), edits and deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Kept in a field so the first test can check the order screen after the picked address comes
     * back.
     */
    private RewardOrderCommitActivity order;

    /**
     * User 1's address list, opened by the address row of an order screen (the screen hides that
     * row while the order carries a prop, as every order does; its click is the only way in).
     */
    private AddressActivity openList() {
        order = RewardTest.order(RewardTest.start("1", false), 2, 0).get();
        StandIn.click(order.findViewById(R.id.rl_address));
        // The list is built from the intent the order screen started, as the system would start
        // it.
        return StandIn.launch(awaitStarted(order));
    }

    private static View row(AddressActivity list, int index) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows fill after the list request returns off the main thread, and getChildAt counts only
        // laid-out rows, so index must be on screen.
        idleUntil(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    private static List<JsonObject> addresses() {
        return StandIn.db().where("addresses", "ub_id", "1");
    }

    /** Taps confirm, which refuses with this toast. */
    private static void refused(View confirm, String toast) {
        // Cleared first, so showedToast cannot match the same text left by an earlier refusal.
        ShadowToast.reset();
        tap(confirm);
        assertTrue(ShadowToast.showedToast(toast));
    }

    private static void type(AddressEditActivity editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    @Test
    public void pickedAddressGoesBackToTheOrder() {
        AddressActivity list = openList();
        View first = row(list, 0);
        assertEquals("小芽", text(first, R.id.tv_address_name));
        assertEquals("北京市北京市朝阳区 建国路1号", text(first, R.id.tv_address_detail));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_address_default).getVisibility());

        // Picking a row finishes the list and hands the address back, so the order screen shows
        // its address block and hides its empty prompt.
        StandIn.click(first);

        assertTrue(list.isFinishing());
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_select_address).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.tv_select_null).getVisibility());
    }

    @Test
    public void addChecksEachFieldThenSavesTheNewDefault() {
        AddressActivity list = openList();
        row(list, 0);
        StandIn.click(((TitleBar) list.findViewById(R.id.tb_title_bar)).getRightView());
        AddressEditActivity editor = StandIn.launch(awaitStarted(list));
        View confirm = editor.findViewById(R.id.tv_add_mode_confirm);

        // Confirm checks one field at a time, in this order: name, phone present, phone format
        // (the ten-digit number fails, the eleven-digit one passes), region, then detail.
        refused(confirm, "请填写名称");
        type(editor, R.id.et_address_name, "小芽妈妈");
        refused(confirm, "请填写手机号码");
        type(editor, R.id.et_address_phone, "1390000000");
        refused(confirm, "请输入正确的手机号码");
        type(editor, R.id.et_address_phone, "13900000009");
        refused(confirm, "请选择地址");

        tap(editor.findViewById(R.id.et_address_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each pair is a picker list id and the position clicked in it: province, then city, then
        // district.
        for (int[] pick : new int[][]{{R.id.lv_city_picker_province, 1}, {R.id.lv_city_picker_city, 0}, {R.id.lv_city_picker_district, 1}}) {
            ((ListView) picker.findViewById(pick[0])).performItemClick(null, pick[1], 0);
        }
        assertEquals("上海市 上海市 徐汇区", text(editor, R.id.et_address_address));
        refused(confirm, "请填写详细地址");

        type(editor, R.id.et_address_address_detail, "漕溪北路2号");
        // The default switch makes the new address the default, and the server then clears the old
        // one's flag, as checked below.
        tap(editor.findViewById(R.id.ll_default));
        tap(confirm);
        idleUntil(editor::isFinishing);

        JsonObject added = addresses().get(1);
        assertEquals("小芽妈妈", added.get("addname").getAsString());
        // The stored region joins the names without the spaces the editor shows.
        assertEquals("上海市上海市徐汇区", added.get("addrs").getAsString());
        assertEquals(310104, added.get("c_id").getAsInt());
        assertEquals(1, added.get("is_default").getAsInt());
        assertEquals(0, addresses().get(0).get("is_default").getAsInt());
        // The list reloads after the editor finishes, so the new address shows as the second row.
        assertEquals("小芽妈妈", text(row(list, 1), R.id.tv_address_name));
    }

    @Test
    public void editSavesTheChangeAndDeleteRemovesTheAddress() {
        AddressActivity list = openList();
        StandIn.click(row(list, 0).findViewById(R.id.tv_address_edit));
        AddressEditActivity editor = StandIn.launch(awaitStarted(list));
        // An existing address loads into the editor in its stored form, without spaces.
        assertEquals("北京市北京市朝阳区", text(editor, R.id.et_address_address));

        type(editor, R.id.et_address_address_detail, "建国路2号");
        tap(editor.findViewById(R.id.tv_update_confirm));
        idleUntil(editor::isFinishing);
        assertEquals("建国路2号", addresses().get(0).get("address").getAsString());
        // The table changes at once but the row only after the list reloads, hence the wait.
        idleUntil(() -> text(row(list, 0), R.id.tv_address_detail).endsWith("建国路2号"));

        StandIn.click(row(list, 0).findViewById(R.id.tv_address_edit));
        AddressEditActivity again = StandIn.launch(awaitStarted(list));
        tap(again.findViewById(R.id.tv_delete_address));
        // Delete asks again in a dialog, and its confirm button sends the request.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        idleUntil(again::isFinishing);
        assertTrue(addresses().isEmpty());
        awaitToastShown("成功");
        idleUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
    }
}
