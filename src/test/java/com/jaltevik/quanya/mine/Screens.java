package com.jaltevik.quanya.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;

/** What the profile tests share: reading shown texts, opening 我的, its entries and its settings. */
public class Screens {

    /** Whether a visible text view under root reads text. */
    public static boolean shows(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the tab 我的 and waits until its header shows the signed-in user. */
    public static MineFragment openMine(MainActivity main) {
        StandIn.tab(main, 4);
        MineFragment mine = StandIn.fragment(main.getSupportFragmentManager(), MineFragment.class, 0);
        StandIn.idleUntil(() -> !StandIn.text(mine.getView(), R.id.tv_mine_nikename).isEmpty());
        return mine;
    }

    /** Opens 我的, taps its entry (a view of its header) and opens the screen that starts. */
    public static Activity openFromMine(MainActivity main, int entry) {
        StandIn.click(openMine(main).getView().findViewById(entry));
        return StandIn.launch(StandIn.awaitStarted(main));
    }

    /** Signs the user in, opens 我的 and its settings (设置). */
    public static Activity openSettings(String ubId) {
        return openFromMine(StandIn.startLoggedIn(ubId), R.id.tv_mine_isattention);
    }

    /** The text the app put on the clipboard. */
    public static String copied(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the child of group that reads text (a row of an action sheet, say). */
    public static void clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), text)) {
                StandIn.click(group.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
