package com.jaltevik.quanya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseUrl;
import com.jaltevik.quanya.http.RetrofitClient;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.SpUtils;
import com.jaltevik.quanya.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apistandin.ApiServer;
import apistandin.Db;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The tests' host: one API stand-in on 127.0.0.1 for the run (BaseUrl points at it), reset to its
 * seed before each test, with the app's static click guards and event bus made fresh; and the
 * helpers that the tests of every area share (taps, texts, rows, toasts, WeChat's part).
 */
public class StandIn extends ExternalResource {

    private static ApiServer server;

    public static ApiServer server() {
        return server;
    }

    /** The stand-in's data. */
    public static Db db() {
        return server.db;
    }

    /** Whether user ubId follows user fUbId in the stand-in's data. */
    public static boolean follows(String ubId, String fUbId) {
        return db().where("follows", "ub_id", ubId).stream().anyMatch(f -> f.get("f_ub_id").getAsString().equals(fUbId));
    }

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            server = ApiServer.start(0);
            BaseUrl.Base = server.url();
            BaseUrl.PAYBase = server.url() + "/pay";
            BaseUrl.WeChatBase = server.url() + "/sns";
            BaseUrl.UploadBase = server.url() + "/upload";
        }
        server.db.reset();
        BaseFinal.usersInfoBean = BaseFinal.newUsersInfo();
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        resetClickFilter();
        setStatic(EventBus.class.getName(), "defaultInstance", null);
    }

    /**
     * Lets the requests still running end within their own test: their replies reach the main
     * looper from other threads, and one that came after the test would run (and lay out this
     * test's screens) while the next test sets up.
     */
    @Override
    protected void after() {
        OkHttpClient client;
        try {
            Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            client = (OkHttpClient) ((Retrofit) retrofit.get(RetrofitClient.getInstance())).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        try {
            do {
                idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
                // The last reply is posted just after its call ends.
                Thread.sleep(50);
                idle();
            } while (client.dispatcher().runningCallsCount() > 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the next click through ClickFilter (it drops clicks 600 ms apart or less). */
    public static void resetClickFilter() {
        try {
            setStatic(ClickFilter.class.getName(), "sLastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(String className, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what is due on the main looper (ButterKnife's click guard lets the next click in then). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the requests run on other threads). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text shows. */
    public static void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until a toast with this text has shown, whatever shows after it (other screens' answers
     * can toast in the same turn of the looper).
     */
    public static void awaitToastShown(String text) {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    /** Waits until the activity starts another one, and returns that start's intent. */
    public static Intent awaitStarted(Activity from) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity that this intent starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app as its launcher does, with this user saved as signed in. */
    public static MainActivity startLoggedIn(String ubId) {
        grantPermissions();
        SpUtils.saveData(RuntimeEnvironment.getApplication(), BaseFinal.UBID, ubId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Clicks a view, then runs what is due on the main looper. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks a view past the click guards (ClickFilter drops clicks close to the one before). */
    public static void tap(View view) {
        resetClickFilter();
        click(view);
    }

    /** Taps the tab at index of the main screen (0 首页, 1 圈子, 2 发布, 3 消息, 4 我的). */
    public static void tab(MainActivity main, int index) {
        click(((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(index));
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

    /** The text of the text view id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the text view id in the activity's window. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits until the list (a RecyclerView) holds this many rows. */
    public static void awaitRows(View list, int count) {
        RecyclerView recyclerView = (RecyclerView) list;
        idleUntil(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == count);
        idle();
    }

    /** The row of the list (a RecyclerView) at position, scrolled into view, once the list shows it. */
    public static View row(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        recyclerView.scrollToPosition(position);
        idleUntil(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drags a finger dy over the refresh layout, as a user pulls the list down (dy > 0: refresh) or
     * up past its end (dy < 0: load more).
     */
    public static void pull(View layout, float dy) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Grants the permissions the app asks for at its start. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA);
    }

    /**
     * What WeChat does when its user (openid) agrees to the app's request (a login or a bind): gets
     * a code from the OAuth stand-in and calls the app's WXEntryActivity back with it.
     */
    public static void weChatUserAgrees(String openid) throws Exception {
        URL url = new URL(server.url() + "/sns/oauth2/authorize?openid=" + openid);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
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
