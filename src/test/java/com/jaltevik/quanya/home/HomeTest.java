/*
 * Checks MainActivity's home: its four top tabs, the search icon and the city dialog, and then the
 * two WebView tabs, 超级IP and 活动, which load pages from StandIn's server. Each page address carries
 * the saved token as a query parameter. The tests read each WebView through Robolectric shadows
 * and call the page's AndroidObj bridge by reflection, as the page script would. They then check
 * which screen each call starts and the jump parameter it receives. The third test also covers
 * link handling, going back through the history with the back key, and keeping the token out of
 * the log.
 */
package com.jaltevik.quanya.home;

import static com.jaltevik.quanya.StandIn.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltevik.quanya.MainActivity;
import com.jaltevik.quanya.R;
import com.jaltevik.quanya.StandIn;
import com.jaltevik.quanya.base.BaseFinal;
import com.jaltevik.quanya.dialog.PositioningDialog;
import com.jaltevik.quanya.group.detail.GroupDetailActivity;
import com.jaltevik.quanya.personal.PersonalActivity;
import com.jaltevik.quanya.recommended.Feeds;
import com.jaltevik.quanya.search.SearchActivity;
import com.jaltevik.quanya.utils.SpUtils;
import com.kongzue.baseframework.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** B1 the home tabs, its search icon and city dialog; B2 the web tabs, their pages and the pages' bridge. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void homeOpensOnRecommendedWithSearchAndCity() {
        MainActivity main = StandIn.startLoggedIn("1");
        // Item 1 of the home pager is 推荐, so the home opens on the second tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_vp)).getCurrentItem());
        // The tab layout's first child is the strip holding one TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.layout_tab)).getChildAt(0);
        String[] titles = {"关注", "推荐", "超级IP", "活动"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }

        StandIn.click(main.findViewById(R.id.ib_research));
        assertEquals(SearchActivity.class.getName(), awaitStarted(main).getComponent().getClassName());

        StandIn.click(main.findViewById(R.id.tv_home_position));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The city dialog is a child fragment of the HomeFragment, which is the first fragment in
        // main's manager.
        PositioningDialog city = StandIn.fragment(home.getChildFragmentManager(), PositioningDialog.class, 0);
        assertTrue(city.getDialog().isShowing());
    }

    @Test
    public void webTabsShowTheStandInPagesWhoseBridgeOpensSearchCircleAndUser() throws Exception {
        MainActivity main = StandIn.startLoggedIn("1");
        Feeds.tab(main, 2);
        String page = loaded(main, "超级IP");
        // No token is saved in this test, so the parameter is empty.
        assertEquals(StandIn.server().url() + "/page/superip?token=", page);
        // The HTML is fetched separately to show that the page itself calls the bridge with that
        // argument.
        assertTrue(fetch(page).contains("AndroidObj.toPersonalDteail('3')"));
        call(main, "超级IP", "toPersonalDteail", "3");
        assertEquals("3", parameter(awaitStarted(main), PersonalActivity.class, "d_ub_id"));
        call(main, "超级IP", "showToast", "为大咖打气");
        // The bridge shows the given text with "Android Toast" in front of it.
        assertEquals("Android Toast为大咖打气", ShadowToast.getTextOfLatestToast());

        Feeds.tab(main, 3);
        page = loaded(main, "活动");
        assertEquals(StandIn.server().url() + "/page/activity?token=", page);
        String html = fetch(page);
        assertTrue(html.contains("AndroidObj.toCircleDteail('1')") && html.contains("AndroidObj.toSearch("));
        call(main, "活动", "toCircleDteail", "1");
        assertEquals("1", parameter(awaitStarted(main), GroupDetailActivity.class, "c_id"));
        call(main, "活动", "toSearch", "");
        assertEquals(SearchActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    @Test
    public void webTabOpensOtherSitesOutsideGoesBackInItsHistoryAndLogsNoToken() {
        // The token is saved before MainActivity starts so that the page address carries it.
        SpUtils.saveData(RuntimeEnvironment.getApplication(), BaseFinal.TOKEN, "tk5f3a");
        MainActivity main = StandIn.startLoggedIn("1");
        WebView web = web(main, "超级IP");
        // Runs the page-load callbacks of the WebView's client once before the tab is selected.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        Feeds.tab(main, 2);
        String page = loaded(main, "超级IP");
        assertEquals(StandIn.server().url() + "/page/superip?token=tk5f3a", page);

        // A link of the page to another site goes to the system's browser, out of reach of the bridge.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the WebView itself loads nothing; the link is handed to an ACTION_VIEW intent
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/news"));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        String own = StandIn.server().url() + "/page/activity";
        // An address on the app's own server also returns true, but the client loads it into this
        // same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, own));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());

        // Back with the linked page shown goes back to the first page, and the page's key
        // listener takes that back so that the screen does not take it as well. A device's WebView
        // hands its keys to that listener; the one here has no engine to do it, so the test does.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(own);
        // The listener is read from View's private mListenerInfo by reflection because View offers
        // no getter for it.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        // onKey returning true means the back key was consumed, and exactly one goBack was made.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(page, web.getUrl());

        // String.valueOf turns a null log message into "null" so the check cannot throw.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains("tk5f3a")));
    }

    private static WebView web(MainActivity main, String title) {
        return Feeds.page(main, title).getView().findViewById(R.id.webView);
    }

    /** The address the tab's WebView loaded, once it loaded one of the stand-in's pages. */
    private static String loaded(MainActivity main, String title) {
        WebView web = web(main, title);
        // Before any load the URL is null, and String.valueOf makes the check false instead of
        // throwing.
        StandIn.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/page/"));
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Calls the page's bridge as the page's script does. */
    private static void call(MainActivity main, String title, String method, String argument) throws Exception {
        Object bridge = shadowOf(web(main, title)).getJavascriptInterface("AndroidObj");
        // setAccessible is needed because getMethod finds public methods even when the bridge's
        // class itself is not public.
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, argument);
        // The idle runs the work the call queued, so the started activity or the toast can be
        // observed.
        StandIn.idle();
    }

    /** The jump parameter that the started screen, of class screen, receives. */
    private static String parameter(Intent intent, Class<?> screen, String name) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // getParameter on the launched BaseActivity returns the parameters passed in the jump.
        return ((BaseActivity) StandIn.launch(intent)).getParameter().getString(name);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With \A as the delimiter, next() returns the whole stream as one token; an empty
            // body makes it throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
