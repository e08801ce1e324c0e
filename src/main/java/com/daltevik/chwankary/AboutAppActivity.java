/*
 * Shows the static fragment_about_app layout with the whole window mirrored right to left.
 */
package com.daltevik.chwankary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About the app: the text of string app.
 */
public class AboutAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about_app);
        // Set on the decor view, so every inflated child inherits the right-to-left direction
        // whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL); }
}
