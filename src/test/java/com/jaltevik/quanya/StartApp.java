/*
 * Walks the app's sign-in path under Robolectric and prints each screen. With no saved user the
 * launcher starts the login screen, and the password-login link opens the password screen. That
 * screen is filled with a phone and password and submitted, and the screen the login starts is
 * printed last. Each activity is built from the intent the one before it started, so a step that
 * starts nothing stalls in awaitStarted until its timeout. Nothing is asserted.
 */
package com.jaltevik.quanya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltevik.quanya.login.LoginPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app (README): the API stand-in on 127.0.0.1 and the launcher activity under
 * Robolectric, printing what each screen shows. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void start() {
        System.out.println("API stand-in: " + StandIn.server().url());
        StandIn.grantPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = StandIn.launch(shadowOf(main).getNextStartedActivity());
        print(login);

        login.findViewById(R.id.tv_password_login).performClick();
        LoginPasswordActivity password = StandIn.launch(StandIn.awaitStarted(login));
        ((EditText) password.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) password.findViewById(R.id.ed_password)).setText("123456");
        print(password);
        password.findViewById(R.id.bt_login).performClick();
        // The login request runs on another thread, so the next start is awaited.
        Intent next = StandIn.awaitStarted(password);
        print(StandIn.launch(next));
    }

    /** Prints the activity's name and the texts of its visible views, in layout order. */
    static void print(Activity activity) {
        // Runs pending main-looper work first, so texts set by replies are shown.
        StandIn.idle();
        StringBuilder out = new StringBuilder("\n=== " + activity.getClass().getSimpleName() + " ===\n");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view drops its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty fields print their hint, and edit texts are wrapped in brackets.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(view instanceof EditText ? "[" + shown + "]" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
