package com.jaltevik.quanya.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonParser;
import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the profile tests share: reading shown texts and tab pages, opening 我的 and its settings,
 * and WeChat's part in binding.
 */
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

    /**
     * Waits until a toast with this text has shown (other screens' later toasts may cover it:
     * a follow makes the feeds reload).
     */
    public static void toasted(String text) {
        StandIn.idleUntil(() -> ShadowToast.showedToast(text));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page of this class among the fragments of a tab pager. */
    public static <T extends Fragment> T page(FragmentManager fragments, Class<T> cls) {
        for (Fragment fragment : fragments.getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps the tab 我的 and waits until its header shows the signed-in user. */
    public static MineFragment openMine(MainActivity main) {
        StandIn.click(((LinearLayout) main.findViewById(R.id.ll_main_tabs)).getChildAt(4));
        MineFragment mine = page(main.getSupportFragmentManager(), MineFragment.class);
        StandIn.idleUntil(() -> !text(mine.getView(), R.id.tv_mine_nikename).isEmpty());
        return mine;
    }

    /** Signs the user in, opens 我的 and its settings (设置). */
    public static Activity openSettings(String ubId) {
        MainActivity main = StandIn.startLoggedIn(ubId);
        StandIn.click(openMine(main).getView().findViewById(R.id.tv_mine_isattention));
        return StandIn.launch(StandIn.awaitStarted(main));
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

    /**
     * What WeChat does when its user (openid) agrees to the app's request: gets a code from the
     * OAuth stand-in and calls the app's WXEntryActivity back with it.
     */
    public static void weChatUserAgrees(String openid) throws Exception {
        URL url = new URL(StandIn.server().url() + "/sns/oauth2/authorize?openid=" + openid);
        SendAuth.Resp resp = new SendAuth.Resp();
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            resp.code = new JsonParser().parse(in).getAsJsonObject().get("code").getAsString();
        }
        resp.state = "jaltevik";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", args.token);
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
    }
}
