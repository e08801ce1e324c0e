/*
 * Shows one Chwankary item passed in as a serialized intent extra and lets the user copy its text,
 * share it or mark it as a favorite. navigate starts this screen with a shared-element transition.
 * onCreate reads the item, fills the toolbar title and the text view from its name and dreja, then
 * styles that text from the font style, color and size stored in MyBaseClass.preferences_base. The
 * favorite button's icon is recomputed by fabToggle from Utils.isIdExist after each toggle, so the
 * stored favorite ids alone decide its state. A TextToSpeech engine is created during toolbar
 * setup and shut down in onDestroy.
 */
package com.daltevik.chwankary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.daltevik.chwankary.data.Utils;
import com.daltevik.chwankary.model.Chwankary;
import com.daltevik.chwankary.setting.MyBaseClass;

import java.util.Locale;

public class ActivityChwankaryDetails extends AppCompatActivity {
    // extra intent
    public static final String EXTRA_OBJCT = "com.app.taqiga.daltevik.OBJ";
    /**
     * Item on screen, read once from the intent in onCreate; the click handlers, fabToggle and the
     * share menu all read it afterwards.
     */
    private Chwankary chwankary;
    private View view;
    /**
     * Content root that anchors every snackbar this screen shows.
     */
    private View parent_view;
    private FloatingActionButton fab;

    TextView toolbarTitleView;
    TextView abbreviationView;
    TextView aboutView;
    /**
     * Asset path of the chosen font file, read from preferences in onCreate and reused each time a
     * snackbar is styled.
     */
    String myFStyle ;
    String myFColor ;
    /**
     * Text size from preferences, 0 when the key was never stored.
     */
    int myFSize;


    Typeface font1;

    private ClipboardManager myClipboard;
    private ClipData myClip;
    private FloatingActionButton fab1;

    /**
     * Speech engine created in setupToolbar; its language is set only after initialization reports
     * success.
     */
    private TextToSpeech ttobj;

    /**
     * The extra key doubles as the transition name, matching the name onCreate gives the app bar
     * layout, so transitionImage animates into that bar.
     */
    public static void navigate(AppCompatActivity activity, View transitionImage, Chwankary appObj) {
        Intent intent = new Intent(activity, ActivityChwankaryDetails.class);
        intent.putExtra(EXTRA_OBJCT, appObj);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionImage, EXTRA_OBJCT);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chwankary_details);
        parent_view = findViewById(android.R.id.content);
        // Lays out the whole window right-to-left whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // copy data
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        fab1 = findViewById(R.id.fab1);
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads both views at click time, so the copied text is whatever they show then,
                // joined by blank lines and followed by a fixed trailer.
                String text = toolbarTitleView.getText()+"\n\n\n"+abbreviationView.getText()+"\n\n \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06cc \u062c\u0648\u0627\u0646\u06a9\u0627\u0631\u06cc \u0628\u06c6 \u062e\u0627\u0646\u0645\u0627\u0646";
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);


                Snackbar snackbar = Snackbar.make(parent_view, "\u0643\u06c6\u067e\u06cc \u0643\u0631\u0627...", Snackbar.LENGTH_SHORT);

                // Each snackbar here is styled the same way: right-aligned text in the preferred
                // font on a fixed background color.
                TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
                tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                tv.setGravity(Gravity.RIGHT);
                snackbar.getView().setBackgroundColor(Color.parseColor("#ff001f"));
                tv.setTypeface(Typeface.createFromAsset(getAssets(),myFStyle));
                font1 = Typeface.createFromAsset(getAssets(), myFStyle);
                snackbar.show();
            }
        });

        // animation transition
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), EXTRA_OBJCT);
        // Must come before fabToggle, setupToolbar and dreja, which all dereference chwankary.
        chwankary = (Chwankary) getIntent().getSerializableExtra(EXTRA_OBJCT);

        fab = findViewById(R.id.fab);
        // Sets the starting icon from the stored favorites before any click happens.
        fabToggle();

        setupToolbar(chwankary.getName());

        // set the view
        dreja(chwankary.getDreja());
        ImageView image = findViewById(R.id.image);
        image.setImageResource(chwankary.getPhoto());

        // Get the font style
        myFStyle = MyBaseClass.preferences_base.getString("Font_Style", null);
        // myFStyle has to be read first, because createFromAsset loads the file it names from the
        // app's assets.
        font1 = Typeface.createFromAsset(getAssets(), myFStyle);

        // These fields are assigned after setupToolbar and dreja have already set the text through
        // their own lookups; the copy handler reads these fields.
        abbreviationView = findViewById(R.id.abrevastion);
        toolbarTitleView = findViewById(R.id.toolbar_title);
        aboutView = findViewById(R.id.about3);

        abbreviationView.setTypeface(font1);
        toolbarTitleView.setTypeface(font1);

        //Get the font color
        myFColor = MyBaseClass.preferences_base.getString("Font_Color", null);
        myFSize = MyBaseClass.preferences_base.getInt("Font_Size", 0);// 0 = default value
        // Color.parseColor takes a form such as "#RRGGBB", so the stored preference must be in
        // that form; only the abbreviation view gets this color and the size, and the title keeps
        // its layout styling.
        int myFColorInt = Color.parseColor(myFColor);
        abbreviationView.setTextColor(myFColorInt);
        // The single-argument setTextSize reads the value as scaled pixels.
        abbreviationView.setTextSize(myFSize);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favorite ids are stored as strings; concatenating with "" turns id 7 into "7"
                // for the lookup, the removal and the add.
                if (Utils.isIdExist(getApplicationContext(), chwankary.getId()+"")) {
                    Utils.delFavoriteId(getApplicationContext(), chwankary.getId()+"");
                    Snackbar snackbar = Snackbar.make(parent_view, "\u0644\u0627\u062f\u0631\u0627 \u0644\u06d5 \u062f\u06b5\u062e\u0648\u0627\u0632\u0627\u0646\u062a", Snackbar.LENGTH_SHORT);

                    TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
                    tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    tv.setGravity(Gravity.RIGHT);
                    snackbar.getView().setBackgroundColor(Color.parseColor("#ff001f"));
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));
                    font1 = Typeface.createFromAsset(getAssets(), myFStyle);
                    snackbar.show();

                } else {
                    Utils.addFavoriteId(getApplicationContext(), chwankary.getId()+"");
                    Snackbar snackbar =Snackbar.make(parent_view, "\u0632\u06cc\u0627\u062f \u0643\u0631\u0627 \u0628\u06c6 \u062f\u06b5\u062e\u0648\u0627\u0632\u0627\u0646\u062a", Snackbar.LENGTH_SHORT);

                    TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
                    tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    tv.setGravity(Gravity.RIGHT);
                    snackbar.getView().setBackgroundColor(Color.parseColor("#ff001f"));
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));
                    font1 = Typeface.createFromAsset(getAssets(), myFStyle);
                    snackbar.show();
                }
                // Re-reads the stored state instead of flipping the icon, so the icon follows what
                // Utils actually saved.
                fabToggle();
            }
        });
    }

    /**
     * Installs the toolbar as the action bar with an up arrow, puts the name in the separate title
     * view, and starts the speech engine.
     */
    private void setupToolbar(String name) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar =getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The bar's own title stays empty because the name is shown in toolbar_title.
        actionBar.setTitle("");

        TextView textView = findViewById(R.id.toolbar_title);
        textView.setText(name);

        ttobj=new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Any status other than ERROR counts as ready, and UK English is then
                        // chosen as the speech language.
                        if(status != TextToSpeech.ERROR){
                            ttobj.setLanguage(Locale.UK);
                        }
                    }
                });
    }

    /**
     * Puts the given text into the abbreviation view by looking it up directly, so it works before
     * the abbreviationView field is assigned.
     */
    private void dreja(String dreja) {
        ((TextView) findViewById(R.id.abrevastion)).setText(dreja);
    }

    private void fabToggle() {
        if (Utils.isIdExist(this, chwankary.getId()+"")) {
            fab.setImageResource(R.drawable.ic_nav_favorites);
        } else {
            fab.setImageResource(R.drawable.ic_nav_favorites_outline);
        }
    }

    /**
     * For each string, adds a vertical LinearLayout holding one CheckBox with that text in grey;
     * an empty array adds nothing.
     */
    private void addIngredientsList(LinearLayout line, String[] IngrArray){
        for (int i=0;i<IngrArray.length;i++){
            LinearLayout line2 =new LinearLayout(this);
            line2.setOrientation(LinearLayout.VERTICAL);

            CheckBox checkBox = new CheckBox(this);
            checkBox.setTextColor(getResources().getColor(R.color.grey_medium));
            checkBox.setText(IngrArray[i]);
            line2.addView(checkBox);
            line.addView(line2);

            }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_chwankary_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation just closes this screen and returns to whatever started it.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            methodShare(chwankary.getName(), chwankary.getDreja());
        }

        // Both handled ids still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine's service connection, which each new instance opens again.
        ttobj.shutdown();
        super.onDestroy();
    }


    /**
     * Sends plain text of name and dreja separated by blank lines, followed by a fixed line and
     * the developer URL string resource, through a chooser so the user picks the target app.
     */
    public void methodShare(String name, String dreja) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareText = "\n\n"+ name +"\n\n\n"+ dreja +"\n\n\n \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5\u06cc \u0632\u06cc\u0627\u062a\u0631 \u0644\u06ce\u0631\u06d5 \u062f\u0627\u06af\u0631\u06d5 :-\n\n"+getResources().getString(R.string.dev_url);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0628\u0647\u200c\u0631\u0646\u0627\u0645\u0647\u200c\u06cc \u062c\u0648\u0627\u0646\u0643\u0627\u0631\u0649");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        startActivity(Intent.createChooser(shareIntent, "\u0628\u06cc\u0646\u06ce\u0631\u06d5"));
    }

    /**
     * Fetches the clipboard service on each call instead of using myClipboard, and sets s as the
     * primary clip.
     */
    private void copyToClipBoard(String s) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", s);
        clipboard.setPrimaryClip(clip);
    }

}
