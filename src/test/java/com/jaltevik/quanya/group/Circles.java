package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.awaitRows;
import static com.jaltevik.quanya.StandIn.fragment;
import static com.jaltevik.quanya.StandIn.idle;
import static com.jaltevik.quanya.StandIn.idleUntil;
import static com.jaltevik.quanya.StandIn.row;
import static com.jaltevik.quanya.StandIn.text;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.fragment.HotCircleFragment;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the circle and publishing tests share: the 圈子 tab, its strip of my circles and the confirm dialog. */
public final class Circles {

    private Circles() {
    }

    /** Taps the 圈子 tab of the main screen and gives its fragment. */
    public static GroupFragment home(MainActivity main) {
        StandIn.tab(main, 1);
        return fragment(main.getSupportFragmentManager(), GroupFragment.class, 0);
    }

    /** The strip of my circles on the 圈子 home, once it shows count circles. */
    public static ViewGroup strip(GroupFragment home, int count) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.group_horizontal)).getChildAt(0);
        idleUntil(() -> strip.getChildCount() == count);
        return strip;
    }

    /** Opens the page of the circle at this row of 热门圈子 (摄影圈, 旅行日记, 吃货联盟 in the seed). */
    public static GroupDetailActivity openCircle(MainActivity main, int hotRow) {
        GroupFragment home = home(main);
        ((TabLayout) home.getView().findViewById(R.id.detail_bnve)).getTabAt(2).select();
        idle();
        View list = fragment(home.getChildFragmentManager(), HotCircleFragment.class, 0).getView().findViewById(R.id.ll_contribution);
        awaitRows(list, 3);
        row(list, hotRow).performClick();
        GroupDetailActivity detail = StandIn.launch(StandIn.awaitStarted(main));
        idleUntil(() -> text(detail, R.id.tv_member).endsWith("成员"));
        return detail;
    }

    /** The bytes at this URL (an image in the stand-in's file storage). */
    public static byte[] download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Adds count circles of the 旅行 category (新圈0, 新圈1, ...) made by owner, newer ones later. */
    public static void addCircles(String owner, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject circle = new JsonObject();
            circle.addProperty("id", 10 + i);
            circle.addProperty("ub_id", owner);
            circle.addProperty("type", 2);
            circle.addProperty("name", "新圈" + i);
            circle.addProperty("create_time", 1765000000 + i);
            StandIn.db().table("circles").add(circle);
        }
    }

    /** The colour of a first-place crown (crown_first). */
    public static final int FIRST_CROWN = 0xFFFAD961;

    /** The colour at the middle of the view id of a row, as drawn (under native graphics: a crown's colour). */
    public static int middleColour(View row, int id) {
        View view = row.findViewById(id);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Taps 确定 in the CommonDialog shown last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_common_negtive).performClick();
        idle();
    }
}
