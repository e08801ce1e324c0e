package com.daltevik.chwankary.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltevik.chwankary.R;

import java.util.Arrays;

/**
 * Settings screen: the text's font (spinner1), colour (spinner2) and size (seekBar1). Each
 * choice is stored at once under Font_Style, Font_Color or Font_Size.
 */
public class Settings extends AppCompatActivity {
    // The seek bar's 0 stands for this size in sp.
    private static final int MIN_FONT_SIZE = 10;

    private TextView txtvwColor, txtvwFSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        txtvwColor = findViewById(R.id.txtvw_color);
        txtvwFSize = findViewById(R.id.txtvw_f_size);

        setupSpinner(findViewById(R.id.spinner1), R.array.font_style_item, R.array.font_style, "Font_Style");
        setupSpinner(findViewById(R.id.spinner2), R.array.font_color_item, R.array.font_color, "Font_Color");

        SeekBar seekBar = findViewById(R.id.seekBar1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int size = MIN_FONT_SIZE + progress;
                MyBaseClass.preferences_base.edit().putInt("Font_Size", size).apply();
                showSample(); }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekBar.setProgress(MyBaseClass.preferences_base.getInt("Font_Size", 0) - MIN_FONT_SIZE);
        showSample(); }

    /**
     * Lists the names of namesId, opens on the stored value and stores the value of valuesId at
     * the chosen position under key.
     */
    private void setupSpinner(Spinner spinner, int namesId, int valuesId, final String key) {
        final String[] values = getResources().getStringArray(valuesId);
        spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_setting, R.id.txtview_spinner,
                getResources().getStringArray(namesId)));
        spinner.setSelection(Math.max(0, Arrays.asList(values).indexOf(MyBaseClass.preferences_base.getString(key, null))));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MyBaseClass.preferences_base.edit().putString(key, values[position]).apply();
                showSample(); }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        }); }

    /**
     * Shows the chosen colour on txtvw_color and the chosen size in txtvw_f_size.
     */
    private void showSample() {
        txtvwColor.setTextColor(Color.parseColor(MyBaseClass.preferences_base.getString("Font_Color", null)));
        txtvwFSize.setText(String.valueOf(MyBaseClass.preferences_base.getInt("Font_Size", 0))); }
}
