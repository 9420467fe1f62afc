/*
 * Robolectric tests for SplashActivity's ad countdown and its single start of MainActivity, the
 * five bottom tabs, the tab kept over recreation, and the update dialog. Time passes only through
 * idle, which moves the main looper's clock and runs what falls due. started pops the next started
 * activity, or null, so a test can assert nothing more started.
 */
package com.telnolio.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.nav.HomeNavFragment;
import app.nav.HotNavFragment;
import app.nav.LiveNavFragment;
import app.nav.MoneyNavFragment;
import app.nav.VideoNavFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.view.MainActivity;
import com.telnolio.app.view.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAndTabsTest {
    /**
     * ITEMS and TABS are parallel: index n is tab n as MainActivity.currentTab counts it.
     */
    private static final int[] ITEMS = {R.id.nav_home, R.id.nav_video, R.id.nav_live, R.id.nav_hot, R.id.nav_money};
    private static final Class<?>[] TABS = {HomeNavFragment.class, VideoNavFragment.class, LiveNavFragment.class,
            HotNavFragment.class, MoneyNavFragment.class};

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String started(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void assertShows(MainActivity a, int tab) {
        assertEquals(tab, a.currentTab);
        assertTrue(TABS[tab].isInstance(a.currentFragment));
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        for (Class<?> c : TABS)
            assertEquals(c.getSimpleName(), c == TABS[tab] ? 1 : 0, fs.stream().filter(f -> c.isInstance(f) && f.isVisible()).count());
        // No fragment class appears twice, so returning to a tab reuses its fragment instead of
        // adding another.
        assertEquals(fs.size(), fs.stream().map(Object::getClass).distinct().count());
    }

    @Test
    public void splashAdCountsDownThenStartsMainOnce() {
        Await.launch();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Half a second in, the ad shows with 3 seconds left; 1.1 seconds later the label reads 2.
        idle(500);
        assertEquals(View.VISIBLE, s.binding.ivSplash.getVisibility());
        assertEquals(View.VISIBLE, s.binding.btnSkip.getVisibility());
        assertEquals("跳过 3", s.binding.btnSkip.getText().toString());
        idle(1100);
        assertEquals("跳过 2", s.binding.btnSkip.getText().toString());
        s.binding.btnSkip.performClick();
        assertEquals(MainActivity.class.getName(), started(s));
        // A second skip and the rest of the countdown start nothing more, so Main starts once.
        s.binding.btnSkip.performClick();
        idle(3000);
        assertNull(started(s));

        SplashActivity t = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Left alone, the ad ends 3 seconds after it showed at 500 ms, so Main has started by 3600
        // ms, and only once.
        idle(500 + 3000 + 100);
        assertEquals(MainActivity.class.getName(), started(t));
        idle(3000);
        assertNull(started(t));
    }

    @Test
    public void noSplashAdGoesStraightToMain() {
        Await.launch();
        // An empty AppInfo has no splash ad, so Main starts within 500 ms and the image stays
        // hidden.
        AppController.getInstance().appInfo = new AppInfo();
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        assertEquals(MainActivity.class.getName(), started(s));
        assertEquals(View.GONE, s.binding.ivSplash.getVisibility());
    }

    @Test
    public void eachBottomItemShowsItsTabOnly() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        assertShows(a, 0);
        BottomNavigationView nav = a.findViewById(R.id.bottom_navigation);
        // The order ends back on home, a tab whose fragment already exists.
        for (int tab : new int[] {1, 2, 3, 4, 0}) {
            nav.setSelectedItemId(ITEMS[tab]);
            idle(0);
            assertShows(a, tab);
        }
    }

    @Test
    public void selectedTabSurvivesRecreation() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) c.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_hot);
        idle(0);
        // The hot tab, 3, must come back in both the activity and the bar, and the restored
        // fragments must still switch.
        c.recreate();
        idle(0);
        MainActivity a = c.get();
        BottomNavigationView nav = a.findViewById(R.id.bottom_navigation);
        assertShows(a, 3);
        assertEquals(R.id.nav_hot, nav.getSelectedItemId());
        nav.setSelectedItemId(R.id.nav_home);
        idle(0);
        assertShows(a, 0);
    }

    private MainActivity main;

    /**
     * Sets the update fields on the shared AppInfo, builds MainActivity and waits a second. It
     * returns the newest dialog only if it differs from the one before, so null means no prompt.
     */
    private AlertDialog prompt(boolean latest, String url, boolean force) {
        AppInfo info = AppController.getInstance().getAppInfo();
        info.setLatest(latest);
        info.setPackageUrl(url);
        info.setForceUpdate(force);
        Dialog before = ShadowDialog.getLatestDialog();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        return d == before ? null : (AlertDialog) d;
    }

    @Test
    public void updatePromptOnlyWhenOutdatedAndForcedOneStays() {
        Await.launch();
        String url = AppController.getInstance().getAppInfo().getPackageUrl();
        // No prompt when latest, nor when outdated with an empty package URL.
        assertNull(prompt(true, url, false));
        assertNull(prompt(false, "", false));

        // An optional prompt is cancelable and its button closes it. A forced one is not; its
        // button opens the URL while it stays shown.
        AlertDialog optional = prompt(false, url, false);
        assertTrue(shadowOf(optional).isCancelable());
        optional.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(optional.isShowing());

        AlertDialog forced = prompt(false, url, true);
        assertFalse(shadowOf(forced).isCancelable());
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        assertTrue(forced.isShowing());
    }
}
