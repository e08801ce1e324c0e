/*
 * Checks the app's first start: the application class, the font defaults it stores, the
 * right-to-left layout, the action bar title and the fragment shown in the content frame. The
 * second test runs the application's onCreate again over values already stored, to confirm that
 * seeding the defaults keeps them.
 */
package com.daltevik.chwankary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daltevik.chwankary.fragment.MainFragment;
import com.daltevik.chwankary.setting.MyBaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithDefaultsRightToLeftAndTheEntriesList() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyBaseClass);
        assertEquals("fonts/DejaVuSans.ttf", MyBaseClass.preferences_base.getString("Font_Style", null));
        assertEquals("#000000", MyBaseClass.preferences_base.getString("Font_Color", null));
        assertEquals(18, MyBaseClass.preferences_base.getInt("Font_Size", 0));
        // The whole window, read from the decor view, is expected to lay out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertEquals(activity.getString(R.string.title_nav_main), activity.getSupportActionBar().getTitle());
        // The entries list is expected to be the fragment in the content frame when the activity
        // first opens.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_content) instanceof MainFragment);
    }

    @Test
    public void defaultsLeaveStoredValuesAlone() {
        MyBaseClass app = (MyBaseClass) RuntimeEnvironment.getApplication();
        // apply updates the in-memory preferences at once, so the onCreate call below already sees
        // these values.
        MyBaseClass.preferences_base.edit().putString("Font_Color", "#1565c0").putInt("Font_Size", 30).apply();
        // Runs the default seeding a second time; the test expects it to leave keys that already
        // hold a value unchanged.
        app.onCreate();
        assertEquals("#1565c0", MyBaseClass.preferences_base.getString("Font_Color", null));
        assertEquals(30, MyBaseClass.preferences_base.getInt("Font_Size", 0));
    }
}
