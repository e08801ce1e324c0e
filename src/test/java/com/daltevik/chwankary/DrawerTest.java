/*
 * Robolectric tests of ActivityMain's navigation drawer. They check that menu items start the
 * about screens or view intents, that links fall back to web addresses, and that the toggle opens
 * and closes the drawer. They also check that back closes the drawer before a double-press exit,
 * and the status bar colour. Each test works on a freshly set-up activity after
 * Snackbars.emptyTheQueue runs.
 */
package com.daltevik.chwankary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private ActivityMain main;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        Snackbars.emptyTheQueue();
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    /**
     * Fires the drawer item as a tap would and drains the main looper so posted click handling
     * runs. It then returns the next recorded intent, or null when none was started.
     */
    private Intent select(int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutItemsStartTheirScreenAndFinishMain() {
        assertEquals(AboutAppActivity.class.getName(), select(R.id.nav_about).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // main is finishing after the first item, so setUp runs again to get a fresh activity for
        // the second.
        setUp();
        assertEquals(AboutMeActivity.class.getName(), select(R.id.nav_app).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void linksStartTheirAppAddresses() {
        // Robolectric does not check by default whether anything resolves an intent, so
        // startActivity records the app address without throwing, and the fallback never runs.
        assertEquals("market://details?id=com.daltevik.chwankary", select(R.id.nav_star).getDataString());
        assertEquals("market://developer?id=", select(R.id.nav_more).getDataString());
        assertTrue(select(R.id.nav_page).getDataString().startsWith("fb://page/"));
        main.findViewById(R.id.floating_group).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("fb://group/"));
    }

    @Test
    public void linkFallsBackToItsWebAddressWithoutAnApp() {
        // With checking on, an intent that nothing resolves throws ActivityNotFoundException, so
        // openUri falls back; only the web intent is registered as resolvable.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(main.getString(R.string.dev_url)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(main.getString(R.string.dev_url), select(R.id.nav_more).getDataString());
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing would. */
    private void settle() {
        // Fifty steps of 20 ms give one second of clock time, and computeScroll is called by hand
        // each step to advance the slide.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void toggleOpensAndClosesTheDrawerAndOpeningHidesTheKeyboard() {
        View focused = main.findViewById(R.id.frame_content);
        shadowOf(main).setCurrentFocus(focused);
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focused, 0);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        View toggle = null;
        // Takes the toolbar's ImageButton child as the drawer toggle; if there were several, the
        // last would be kept.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toggle = toolbar.getChildAt(i);
        }
        toggle.performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Opening the drawer must have hidden the soft keyboard shown above.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        toggle.performClick();
        settle();
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void backClosesTheDrawerThenTwoQuickPressesExit() {
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, the first back press only closes it and the activity stays.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertFalse(main.isFinishing());
        // With the drawer closed, a back press shows a snackbar instead of exiting; a third press
        // right after it finishes the activity.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(com.google.android.material.R.id.snackbar_text).isShown());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void statusBarTakesTheDarkPrimaryColour() {
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimaryDark), main.getWindow().getStatusBarColor());
    }
}
