/*
 * Checks how MainActivity routes on the user id saved under BaseFinal.UBID. With none it starts
 * LoginActivity and finishes; with one it stays, shows five tabs and sets that user in BaseFinal.
 * It then posts the two events that send a signed-in user back to login. JUMP_LOGIN_EVENT keeps
 * the saved id, while LOGOUT clears it and finishes the screen.
 */
package com.jaltevik.quanya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.event.Event;
import com.jaltevik.quanya.event.EventType;
import com.jaltevik.quanya.login.LoginActivity;
import com.jaltevik.quanya.utils.EventBusUtils;
import com.jaltevik.quanya.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A1: the launcher opens the login screen without a saved user, its tabs with one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void withoutSavedUserTheLoginScreenOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withSavedUserTheTabsShowUntilLogout() {
        // Saved before the build, so onCreate already sees a signed-in user.
        SpUtils.saveData(RuntimeEnvironment.getApplication(), BaseFinal.UBID, "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertEquals(5, ((LinearLayout) main.findViewById(R.id.ll_main_tabs)).getChildCount());
        assertEquals("2", BaseFinal.usersInfoBean.getUserInfo().getUb_id());

        EventBusUtils.post(new Event<>(EventType.JUMP_LOGIN_EVENT, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", SpUtils.getData(main, BaseFinal.UBID, ""));

        // A fresh MainActivity is built while the id is still saved, and LOGOUT's start is read
        // from this one.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBusUtils.post(new Event<>(EventType.LOGOUT, null));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // With the id emptied, the next launch would route to login, as in the first test.
        assertEquals("", SpUtils.getData(again, BaseFinal.UBID, ""));
        assertTrue(again.isFinishing());
    }
}
