/*
 * Robolectric tests of favorites. They check that the details screen's fab toggles an entry's id
 * in the store and swaps its icon, and that the favorites list shows only stored ids or else the
 * not-found view. They also check that the drawer counters reflect the counts. Favorites are
 * written and read through Utils, the same preferences the app uses.
 */
package com.daltevik.chwankary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltevik.chwankary.data.Constant;
import com.daltevik.chwankary.data.Utils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * The application context reaches the same preferences file as the activities, so ids written
     * through it are the ones they read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Snackbars.emptyTheQueue();
    }

    private String snackbarText(android.app.Activity activity) {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Reads the text of a drawer item's action view, which serves as its counter.
     */
    private String counter(ActivityMain main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return ((TextView) nav.getMenu().findItem(itemId).getActionView()).getText().toString();
    }

    @Test
    public void fabAddsAndRemovesTheFavoriteAndSwitchesItsIcon() {
        Intent intent = new Intent(app, ActivityChwankaryDetails.class)
                .putExtra(ActivityChwankaryDetails.EXTRA_OBJCT, Constant.getItemAll(app).get(1));
        ActivityChwankaryDetails details = Robolectric.buildActivity(ActivityChwankaryDetails.class, intent).setup().get();
        ImageView fab = details.findViewById(R.id.fab);
        // getCreatedFromResId tells which drawable resource the fab's image came from; before any
        // tap it is the outline icon.
        assertEquals(R.drawable.ic_nav_favorites_outline, shadowOf(fab.getDrawable()).getCreatedFromResId());

        fab.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Utils.isIdExist(app, "1"));
        assertEquals(R.drawable.ic_nav_favorites, shadowOf(fab.getDrawable()).getCreatedFromResId());
        String added = snackbarText(details);
        // The first snackbar times out, so the second shows at once rather than waiting behind it,
        // weakly held.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        fab.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Utils.isIdExist(app, "1"));
        assertEquals(R.drawable.ic_nav_favorites_outline, shadowOf(fab.getDrawable()).getCreatedFromResId());
        // The snackbar for removal must differ in text from the one for addition.
        assertNotEquals(added, snackbarText(details));
    }

    @Test
    public void favoritesListShowsOnlyTheFavoritesOrNotFound() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favorites, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_notfound).getVisibility());
        // Opening an empty favorites list also shows a snackbar.
        assertTrue(snackbarText(main).length() > 0);

        // Pausing before the writes and resuming after them drives FavoritesFragment.onResume,
        // which loads the list again.
        controller.pause();
        Utils.addFavoriteId(app, "0");
        Utils.addFavoriteId(app, "2");
        // Adding "2" twice still stores it once, because the ids form a set, so the list counts
        // two entries.
        Utils.addFavoriteId(app, "2");
        controller.resume();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        String[] names = main.getResources().getStringArray(R.array.chwankary_names);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows follow list position, not the order in which ids were added.
        assertEquals(names[0], ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals(names[2], ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.lyt_notfound).getVisibility());
    }

    @Test
    public void drawerCountersShowFavoritesAndEntriesAndBlankAtZero() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        // With no favorites the counter is blank, not "0".
        assertEquals("", counter(controller.get(), R.id.nav_favorites));
        controller.pause();
        Utils.addFavoriteId(app, "3");
        controller.resume();
        assertEquals("1", counter(controller.get(), R.id.nav_favorites));
        // The main counter equals the number of entries built from the arrays.
        assertEquals(String.valueOf(Constant.getItemAll(app).size()), counter(controller.get(), R.id.nav_main));
    }
}
