/*
 * Robolectric tests of the entry flow: the main list against the chwankary_names array, the
 * details screen opened from a tapped row, its copy and share actions, and the about dialog from
 * the main menu. Expected values are read from the same string arrays the app builds its entries
 * from, so the tests follow the resources rather than fixed text.
 */
package com.daltevik.chwankary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.daltevik.chwankary.model.Chwankary;
import com.daltevik.chwankary.setting.MyBaseClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class EntriesTest {
    private ActivityMain main;
    private String[] names, drejas;
    /**
     * Kept so a test can destroy the details activity and check what its teardown released.
     */
    private ActivityController<ActivityChwankaryDetails> detailsController;

    @Before
    public void setUp() {
        Snackbars.emptyTheQueue();
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        names = main.getResources().getStringArray(R.array.chwankary_names);
        drejas = main.getResources().getStringArray(R.array.chwankary_dreja);
    }

    /** Taps the entry at position in the main list and opens the details screen it starts. */
    private ActivityChwankaryDetails openDetails(int position) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The row must already be laid out, since findViewHolderForAdapterPosition returns null
        // for a row that is not attached.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityChwankaryDetails.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed into a new details activity, so the entry arrives only
        // through its serialized extra.
        detailsController = Robolectric.buildActivity(ActivityChwankaryDetails.class, intent).setup();
        return detailsController.get();
    }

    @Test
    public void listShowsEveryEntryAndATapOpensItsDetails() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(names.length, list.getAdapter().getItemCount());
        // Checking every position needs all rows to fit on Robolectric's screen; a row that does
        // not fit gives a null holder here.
        for (int i = 0; i < names.length; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
            assertTrue(((ImageView) holder.itemView.findViewById(R.id.image)).getDrawable() != null);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        holder.itemView.performClick();
        // The tapped row's entry comes back through EXTRA_OBJCT, so position 2 must carry
        // names[2].
        Chwankary c = (Chwankary) shadowOf(main).getNextStartedActivity().getSerializableExtra(ActivityChwankaryDetails.EXTRA_OBJCT);
        assertEquals(names[2], c.getName());
    }

    @Test
    public void detailsShowTheEntryInTheStoredColourAndSizeAndUpCloses() {
        ActivityChwankaryDetails details = openDetails(1);
        TextView text = details.findViewById(R.id.abrevastion);
        assertEquals(names[1], ((TextView) details.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(drejas[1], text.getText().toString());
        assertEquals(Color.parseColor(MyBaseClass.preferences_base.getString("Font_Color", null)), text.getCurrentTextColor());
        // Font_Size is stored in sp, so the pixel size is that value times scaledDensity; for
        // example, 18 at 1.5 gives 27 px.
        assertEquals(MyBaseClass.preferences_base.getInt("Font_Size", 0) * details.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertTrue(((ImageView) details.findViewById(R.id.image)).getDrawable() != null);
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
        detailsController.destroy();
        // Destroying the details activity must shut down the TextToSpeech instance it created.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void copyPutsNameAndTextOnTheClipboard() {
        ActivityChwankaryDetails details = openDetails(0);
        details.findViewById(R.id.fab1).performClick();
        ShadowLooper.idleMainLooper();
        String clip = ((ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // Name and text are joined by three newlines; startsWith leaves room for anything appended
        // after the text.
        assertTrue(clip.startsWith(names[0] + "\n\n\n" + drejas[0]));
        // A copy is confirmed by a snackbar with non-empty text.
        assertTrue(((TextView) details.findViewById(com.google.android.material.R.id.snackbar_text)).getText().length() > 0);
    }

    @Test
    public void shareStartsAChooserWithNameTextAndDevUrl() {
        ActivityChwankaryDetails details = openDetails(3);
        ((Toolbar) details.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real send intent in EXTRA_INTENT, so it is unwrapped before its
        // action and type are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(names[3]) && text.contains(drejas[3]) && text.contains(details.getString(R.string.dev_url)));
    }

    @Test
    public void aboutMenuItemShowsTheDialogWithStringMain() {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_about, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message view must hold the string main.
        assertEquals(main.getString(R.string.main), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
