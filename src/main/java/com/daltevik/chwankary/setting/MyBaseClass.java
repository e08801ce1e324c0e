package com.daltevik.chwankary.setting;

import android.app.Application;
import android.content.SharedPreferences;

import com.daltevik.chwankary.R;

/**
 * The Application. It opens the shared settings and stores the font style, colour and size
 * defaults (the first font and the first colour of the settings arrays) where they are unset.
 */
public class MyBaseClass extends Application {
    private static final int DEFAULT_FONT_SIZE = 18;

    public static SharedPreferences preferences_base;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences_base = getSharedPreferences("preferences_base", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences_base.edit();
        if (!preferences_base.contains("Font_Style")) {
            editor.putString("Font_Style", getResources().getStringArray(R.array.font_style)[0]); }
        if (!preferences_base.contains("Font_Color")) {
            editor.putString("Font_Color", getResources().getStringArray(R.array.font_color)[0]); }
        if (!preferences_base.contains("Font_Size")) {
            editor.putInt("Font_Size", DEFAULT_FONT_SIZE); }
        editor.apply(); }
}
