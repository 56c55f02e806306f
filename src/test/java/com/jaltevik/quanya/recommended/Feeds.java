package com.jaltevik.quanya.recommended;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.home.HomeFragment;

import org.robolectric.shadows.ShadowDialog;


/** What the feed and detail tests share: the home feeds, their rows, menus and dialogs as a user finds them. */
public class Feeds {

    /** The page of the home screen titled title (关注, 推荐, 超级IP, 活动). */
    public static Fragment page(MainActivity main, String title) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (title.equals(page.getArguments().getString("title"))) {
                return page;
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** Taps the home screen's tab at index. */
    public static void tab(MainActivity main, int index) {
        StandIn.click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(index));
    }

    /** The home feed titled title, once it holds posts. */
    public static RecommendedFragment feed(MainActivity main, String title) {
        RecommendedFragment feed = (RecommendedFragment) page(main, title);
        StandIn.idleUntil(() -> !feed.mList.isEmpty());
        return feed;
    }

    public static int size(RecommendedFragment feed) {
        return feed.mList.size();
    }

    /** The position of the post in the feed, -1 when it is not there. */
    public static int indexOf(RecommendedFragment feed, int postId) {
        for (int i = 0; i < feed.mList.size(); i++) {
            if (feed.mList.get(i).getId() == postId) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the post, scrolled into view. */
    public static View row(RecommendedFragment feed, int postId) {
        int index = indexOf(feed, postId);
        feed.rvRecommended.scrollToPosition(index);
        StandIn.idle();
        RecyclerView.ViewHolder holder = feed.rvRecommended.findViewHolderForAdapterPosition(index);
        assertNotNull("no row for post " + postId, holder);
        return holder.itemView;
    }

    /** Taps a view of the post's row; the click guards let it through. */
    public static void tap(RecommendedFragment feed, int postId, int viewId) {
        StandIn.tap(row(feed, postId).findViewById(viewId));
    }

    /** Opens the post from the home feed 推荐 and returns the intent of the detail screen. */
    public static Intent openDetail(MainActivity main, int postId) {
        tap(feed(main, "推荐"), postId, R.id.rl_recommended);
        return StandIn.awaitStarted(main);
    }

    /** The shown view under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the item of the newest dialog (a menu sheet) showing this text. */
    public static void choose(String item) {
        TextView view = text(dialogView(), item);
        assertNotNull("no item " + item, view);
        StandIn.click(view);
    }

    /** In the report dialog that is showing: picks the first reason and sends it. */
    public static Dialog report() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(R.id.lv_list)).performItemClick(0);
        StandIn.click(dialog.findViewById(R.id.bt_checked));
        return dialog;
    }
}
