package com.jaltevik.quanya.group;

import static com.jaltevik.quanya.StandIn.idle;
import static com.jaltevik.quanya.StandIn.idleUntil;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.group.fragment.HotCircleFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the circle and publishing tests share: the 圈子 tab, list rows and the confirm dialog. */
public final class Circles {

    private Circles() {
    }

    /** Taps the 圈子 tab of the main screen and gives its fragment. */
    public static GroupFragment home(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(1).performClick();
        idle();
        return fragment(main.getSupportFragmentManager(), GroupFragment.class, 0);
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
        idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_member).endsWith("成员"));
        return detail;
    }

    /** The n-th fragment of this class that the manager holds. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> cls, int n) {
        for (Fragment fragment : manager.getFragments()) {
            if (cls.isInstance(fragment) && n-- == 0) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row of the list at position, once the list shows it. */
    public static View row(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        idleUntil(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows this many rows. */
    public static void awaitRows(View list, int count) {
        RecyclerView recyclerView = (RecyclerView) list;
        idleUntil(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == count);
        idle();
    }

    /** The bytes at this URL (an image in the stand-in's file storage). */
    public static byte[] download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /**
     * Waits until a toast with this text has shown, whatever shows after it (other screens' answers
     * can toast in the same turn of the looper).
     */
    public static void awaitToast(String text) {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    /** Taps 确定 in the CommonDialog shown last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_common_negtive).performClick();
        idle();
    }
}
