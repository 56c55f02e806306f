package com.jaltevik.quanya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.base.BaseUrl;
import com.jaltevik.quanya.utils.ClickFilter;
import com.jaltevik.quanya.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apistandin.ApiServer;

/**
 * The tests' host: one API stand-in on 127.0.0.1 for the run (BaseUrl points at it), reset to its
 * seed before each test, with the app's static click guards and event bus made fresh.
 */
public class StandIn extends ExternalResource {

    private static ApiServer server;

    public static ApiServer server() {
        return server;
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
        long end = System.currentTimeMillis() + 10000;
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

    /** Grants the permissions the app asks for at its start. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA);
    }
}
