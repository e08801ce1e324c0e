/*
 * Checks that font choices made on the settings screen are written to the shared preferences under
 * "Font_Style", "Font_Color" and "Font_Size", and that other screens read them back from there.
 * The first test drives the settings widgets, follows the stored values into the details screen
 * and a fresh settings screen, and the second seeds a font before the main activity builds its
 * drawer.
 */
package com.daltevik.chwankary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.daltevik.chwankary.data.Constant;
import com.daltevik.chwankary.setting.MyBaseClass;
import com.daltevik.chwankary.setting.Settings;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choicesAreStoredAndTheDetailsScreenUsesThem() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        String[] fonts = settings.getResources().getStringArray(R.array.font_style);
        String[] colors = settings.getResources().getStringArray(R.array.font_color);
        ((Spinner) settings.findViewById(R.id.spinner1)).setSelection(1);
        ((Spinner) settings.findViewById(R.id.spinner2)).setSelection(2);
        // Drains the main looper so any selection callbacks the spinners posted have run before
        // the stored preferences are read.
        ShadowLooper.idleMainLooper();
        ((SeekBar) settings.findViewById(R.id.seekBar1)).setProgress(14);
        assertEquals(fonts[1], MyBaseClass.preferences_base.getString("Font_Style", null));
        assertEquals(colors[2], MyBaseClass.preferences_base.getString("Font_Color", null));
        // The size is read back rather than assumed to be 14, because turning seek bar progress
        // into a size is left to the settings screen; the test only requires the size label to
        // match whatever was stored.
        int size = MyBaseClass.preferences_base.getInt("Font_Size", 0);
        assertEquals(String.valueOf(size), ((TextView) settings.findViewById(R.id.txtvw_f_size)).getText().toString());

        // Opens the details screen on the first catalogue item so its text styling can be checked
        // against the values just stored.
        Intent intent = new Intent(settings, ActivityChwankaryDetails.class)
                .putExtra(ActivityChwankaryDetails.EXTRA_OBJCT, Constant.getItemAll(settings).get(0));
        ActivityChwankaryDetails details = Robolectric.buildActivity(ActivityChwankaryDetails.class, intent).setup().get();
        TextView text = details.findViewById(R.id.abrevastion);
        assertEquals(Color.parseColor(colors[2]), text.getCurrentTextColor());
        // The stored size is taken as scaled pixels, so the expected pixel size is size times
        // scaledDensity; for example a size of 20 at scaledDensity 2 must give 40 px, within a
        // 0.01 tolerance.
        assertEquals(size * details.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        // A new settings instance has only the stored preferences to go on, so these positions
        // show that the widgets are restored from them.
        settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(1, ((Spinner) settings.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) settings.findViewById(R.id.spinner2)).getSelectedItemPosition());
        assertEquals(14, ((SeekBar) settings.findViewById(R.id.seekBar1)).getProgress());
    }

    @Test
    public void drawerTitlesCarryTheStoredFont() {
        // The font is stored before the main activity is built so the drawer titles are styled
        // with this asset path.
        MyBaseClass.preferences_base.edit().putString("Font_Style", "fonts/DejaVuSans-Bold.ttf").apply();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        SpannableString title = (SpannableString) nav.getMenu().findItem(R.id.nav_settings).getTitle();
        CustomTypefaceSpan[] spans = title.getSpans(0, title.length(), CustomTypefaceSpan.class);
        assertEquals(1, spans.length);
        TextPaint paint = new TextPaint();
        // Applying the span to an empty paint exposes its typeface, and the Robolectric shadow
        // reports the asset path that typeface was loaded from.
        spans[0].updateDrawState(paint);
        assertEquals("fonts/DejaVuSans-Bold.ttf", shadowOf(paint.getTypeface()).getFontDescription().getFamilyName());
        // With a path to an asset that does not exist, a FontTypeface created afterwards is
        // expected to fall back to Typeface.DEFAULT.
        MyBaseClass.preferences_base.edit().putString("Font_Style", "fonts/missing.ttf").apply();
        assertEquals(Typeface.DEFAULT, new FontTypeface(main).getTypefaceAndroid());
    }
}
