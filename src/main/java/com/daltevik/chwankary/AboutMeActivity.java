/*
 * Shows the static fragment_about_app2 layout with the whole window laid out right to left.
 */
package com.daltevik.chwankary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About the app's maker: the strings about_me and email.
 */
public class AboutMeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about_app2);
        // Set on the decor view, so the inflated content inherits the right-to-left direction
        // regardless of the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL); }
}
