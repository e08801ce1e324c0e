/*
 * Runs the app's main screen: a toolbar with a navigation drawer, a content frame that shows
 * either the main list fragment or the favorites fragment, and a floating action menu whose
 * buttons open store pages or social pages. onCreate reads the views and the stored font path,
 * then builds the toolbar, then the drawer, forces right-to-left layout and shows the main
 * fragment. The drawer toggle needs the toolbar, and displayFragment needs actionBar, so that
 * order matters. Drawer selections and each resume refresh the counters on the main and favorites
 * entries. Back closes an open drawer first, and exits only on a second press within two seconds.
 */
package com.daltevik.chwankary;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.daltevik.chwankary.data.Constant;
import com.daltevik.chwankary.data.Tools;
import com.daltevik.chwankary.fragment.FavoritesFragment;
import com.daltevik.chwankary.fragment.MainFragment;
import com.daltevik.chwankary.setting.MyBaseClass;
import com.daltevik.chwankary.setting.Settings;

public class ActivityMain extends AppCompatActivity {

    private Toolbar toolbar;
    private NavigationView navigationView;
    /**
     * Set in initToolbar, so it is null until onCreate has called that method.
     */
    public ActionBar actionBar;

    FloatingActionMenu materialDesignFAM;
    FloatingActionButton floatingMore;
    FloatingActionButton floatingRateApp;
    FloatingActionButton floatingPage;
    FloatingActionButton floatingGroup;

    /**
     * myFStyle is the asset path of the chosen font, stored under the preference key Font_Style.
     * It is read once in findAllViewById and reused for every snackbar and dialog typeface in this
     * activity.
     */
    String myFStyle,myFColor;
    int myFSize;
    TextView tquote,tquote2,tquote3;
    Typeface font1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs first because it loads myFStyle, which the later typeface calls rely on.
        findAllViewById();

        // The toolbar must exist before the drawer toggle is attached to it and before
        // displayFragment sets a title on actionBar.
        initToolbar();
        initDrawerMenu();
        // Forces right-to-left layout whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Shows the main fragment at startup by taking the same path as a drawer tap on the main
        // entry.
        displayFragment(R.id.nav_main, getString(R.string.title_nav_main));
        Tools.systemBarLolipop(this);

    }

    @Override
    protected void onStop() {super.onStop();}

    @Override
    protected void onResume() {
        // Refreshes the counts on every resume, so they match list changes made while another
        // activity was in front. navigationView is already set, because onCreate runs before the
        // first onResume.
        updateDrawerCounter();
        super.onResume();
    }

    private void findAllViewById(){
        materialDesignFAM = findViewById(R.id.social_floating_menu);
        floatingRateApp = findViewById(R.id.floating_rateapp);
        floatingMore = findViewById(R.id.floating_more);
        floatingPage = findViewById(R.id.floating_page);
        floatingGroup = findViewById(R.id.floating_group);
        myFStyle   = MyBaseClass.preferences_base.getString("Font_Style", null);
        // Builds a typeface straight from the stored path. Unlike FontTypeface, this call is not
        // wrapped in a try block.
        font1      = Typeface.createFromAsset(getAssets(), myFStyle);

        floatingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "بەرنامەی زیاتر داگرە", Toast.LENGTH_LONG).show();

            // Each floating button shows a toast, then tries an app URI first. If no installed app
            // handles it, the catch starts a web URL instead. The fallback startActivity is not
            // itself guarded.
            Uri marketUri = Uri.parse("market://developer?id=");

            Intent searchAppsQuery = new Intent(Intent.ACTION_VIEW, marketUri);

            try {
                startActivity(searchAppsQuery);
            } catch (android.content.ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=example+developer")));

              }

           }
         });

        floatingRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "تكایە 5 ئەستێرە بدە بە بەرنامەكە", Toast.LENGTH_LONG).show();

                // Builds the URI from getPackageName(), so the rating page always targets this
                // installed app.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });



      floatingPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "پەیجەكەمان لایك بكە بۆ تازەترین بابەتی جوانکاری" , Toast.LENGTH_LONG).show();

                try {
                    // Follows the same pattern: an app URI first, then the web page if the app is
                    // missing.
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/1000000000000001"));
                    startActivity(facebookIntent);
                  } catch (ActivityNotFoundException e) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                    startActivity(facebookIntent);
                }
             }
            });

      floatingGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "جۆینتی گروپەکەمان بکەو پۆست بکەو پرسیارەکانت بکە..." , Toast.LENGTH_LONG).show();

                try {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/1000000000000002"));
                    startActivity(facebookIntent);
                  } catch (ActivityNotFoundException e) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegroup"));
                    startActivity(facebookIntent);
                }
             }
            });

      }

    private void initToolbar() {
      toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      actionBar = getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
     }

    private void initDrawerMenu() {
      final DrawerLayout drawer = findViewById(R.id.drawer_layout);
      // The anonymous toggle subclass hides the soft keyboard whenever the drawer opens.
      ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
       @Override
       public void onDrawerOpened(View drawerView) {
        hideKeyboard();
        super.onDrawerOpened(drawerView);
        } };
       drawer.setDrawerListener(toggle);
       // syncState makes the toolbar icon match whether the drawer is currently open or closed.
       toggle.syncState();

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Checks the item, refreshes the counters, shows the chosen screen and closes the
                // drawer. Returning true keeps the tapped item shown as selected.
                menuItem.setChecked(true);
                updateDrawerCounter();
                displayFragment(menuItem.getItemId(), menuItem.getTitle().toString());
                // Handle item menu click
                drawer.closeDrawers();
                return true;
            }
        });

        // Runs after the listener is set and restyles the drawer entries with the user's font.
        changeTypeface(navigationView);
       }

    private void changeTypeface(NavigationView navigationView) {
        // FontTypeface returns Typeface.DEFAULT if loading the stored font fails, so font is never
        // left unset here.
        Typeface font = new FontTypeface(this).getTypefaceAndroid();
            // Restyles each of the eight entries by id. A new drawer entry needs its own line here
            // to get the font.
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_main), font);
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_favorites), font);
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_settings), font);
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_about), font);
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_app), font);
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_star), font);
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_more), font);
            applyFontToItem(navigationView.getMenu().findItem(R.id.nav_page), font); }

    private void applyFontToItem(MenuItem item, Typeface font) {
        // The span covers the whole title, from 0 to its length. SPAN_INCLUSIVE_INCLUSIVE extends
        // it over text added at either end.
        SpannableString newTitle = new SpannableString(item.getTitle());
        CustomTypefaceSpan span = new CustomTypefaceSpan("", font,16);
        newTitle.setSpan(span, 0, newTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(newTitle); }

    private void displayFragment(int id, String title) {
        // Resets the action bar to a plain text title before each selection.
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        // Only the main and favorites branches assign a fragment. The other branches start an
        // activity or call a Tools helper and leave it null, so the current content stays in
        // place.
        Fragment fragment = null;
        actionBar.setTitle(title);
        if (id == R.id.nav_main) {
            fragment = new MainFragment();
           } else

        if (id == R.id.nav_favorites) {

          // Each snackbar is anchored to the toolbar, with right-aligned text in the stored font
          // and a fixed background colour.
          Snackbar snackbar = Snackbar.make(toolbar, "لیستی دڵخوازانت", Snackbar.LENGTH_SHORT);
          TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
          tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
          tv.setGravity(Gravity.RIGHT);
          snackbar.getView().setBackgroundColor(Color.parseColor("#ff001f"));
          tv.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));

          font1 = Typeface.createFromAsset(getAssets(), myFStyle);

          snackbar.show();
          fragment = new FavoritesFragment(); }
        else

        if (id == R.id.nav_about) {

          Snackbar snackbar = Snackbar.make(toolbar, "دەربارەی بەرنامە", Snackbar.LENGTH_SHORT);
          TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
          tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
          tv.setGravity(Gravity.RIGHT);
          snackbar.getView().setBackgroundColor(Color.parseColor("#ff001f"));
          tv.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));
          font1 = Typeface.createFromAsset(getAssets(), myFStyle);
          snackbar.show();

          Intent i = new Intent(getApplicationContext(), AboutAppActivity.class);
          startActivity(i);
          // finish() after starting the about screen removes this activity, so Back there does not
          // return to it.
          finish(); }
        else

        if (id == R.id.nav_settings) {

            Snackbar snackbar = Snackbar.make(toolbar, "رێکخستنەکان", Snackbar.LENGTH_SHORT);
            TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
            tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            tv.setGravity(Gravity.RIGHT);
            snackbar.getView().setBackgroundColor(Color.parseColor("#f4511e"));
            tv.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));
            font1 = Typeface.createFromAsset(getAssets(), myFStyle);

            snackbar.show();

          Intent i = new Intent(getApplicationContext(), Settings.class);
          // Unlike the about screens, settings does not call finish(). Back returns here, and
          // onResume refreshes the counters.
          startActivity(i);
        }
        else

        if (id == R.id.nav_app) {

          Snackbar snackbar = Snackbar.make(toolbar, "دەربارەی من", Snackbar.LENGTH_SHORT);
          TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
          tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
          tv.setGravity(Gravity.RIGHT);
          snackbar.getView().setBackgroundColor(Color.parseColor("#ff001f"));
          tv.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));
          font1 = Typeface.createFromAsset(getAssets(), myFStyle);
          snackbar.show();

          Intent i = new Intent(getApplicationContext(), AboutMeActivity.class);
          startActivity(i);
          finish();

        }

        else

        if (id == R.id.nav_star) {
            Toast.makeText(getApplicationContext(), "تكایە 5 ئەستێرە بدە بە بەرنامەكە", Toast.LENGTH_LONG).show();
            // The star, more and page entries show a toast and hand the work to the matching Tools
            // helper.
            Tools.rateAction(this);

        }

        else

        if (id == R.id.nav_more) {

            Toast.makeText(getApplicationContext(), "بەرنامەی زیاتر داگرە", Toast.LENGTH_LONG).show();
            Tools.moreAction(this);

        }

        else

        if (id == R.id.nav_page) {

            Toast.makeText(getApplicationContext(), "پەیجەكەمان لایك بكە بۆ بەرهەمی زیاتر", Toast.LENGTH_LONG).show();
            Tools.facebookAction(this);

        }

        // replace() swaps out whatever fragment frame_content currently holds, and commit()
        // schedules the change.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_content, fragment);
            fragmentTransaction.commit(); } }

    private void updateDrawerCounter() {
        // The counters are the sizes of the lists that Constant returns for favorites and for all
        // items.
        setMenuStdCounter(R.id.nav_favorites, Constant.getItemFavorites(this).size());
        setMenuStdCounter(R.id.nav_main, Constant.getItemAll(this).size()); }

    private void setMenuStdCounter(int item , int count) {
        TextView view = (TextView) navigationView.getMenu().findItem(item).getActionView();
        // The action view is cast to TextView. For example, a count of 3 shows "3", while 0 sets
        // null and clears the badge.
        view.setText(count > 0 ? String.valueOf(count) : null); }

    /**
     * Holds the time of the last Back press that showed the exit warning. Starting at 0 makes the
     * first press always warn.
     */
    private long exitTime = 0;
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes priority, so that Back press closes it and does not count toward
        // exiting.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            doExitApp(); } }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // If no view has focus there is no window token to use, and nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); } }

    public boolean onOptionsItemSelected(MenuItem item) {
          // The about dialog opens, and the item is still passed to super, whose result is
          // returned.
          if (item.getItemId() == R.id.action_about) {
              aboutMenuItem();
          }

          return super.onOptionsItemSelected(item); }

    private void aboutMenuItem() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("دیزاین");
        builder.setMessage(getString(R.string.main));
        builder.setPositiveButton("بەڵێ",null);
        AlertDialog dialog = builder.show();
        // The message view is looked up only after builder.show(), because the dialog's views
        // exist only once it is shown.
        TextView messageView = dialog.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));
        font1 = Typeface.createFromAsset(getAssets(), myFStyle);

        dialog.show();
    }


    public void doExitApp() {

        // For example, with exitTime at 0, a press at 10000 ms gives a gap of 10000, which is over
        // 2000. The warning shows and exitTime becomes 10000. A second press at 11500 gives a gap
        // of 1500, so finish() runs.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
          Snackbar snackbar = Snackbar.make(toolbar, "جارێكیتر دایگرە بۆ دەرچوون",Snackbar.LENGTH_SHORT);
          TextView tv = snackbar.getView().findViewById(net.opacapp.multilinecollapsingtoolbar.R.id.snackbar_text);
          tv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
          tv.setGravity(Gravity.RIGHT);
          snackbar.getView().setBackgroundColor(Color.parseColor("#ff001f"));
          tv.setTypeface(Typeface.createFromAsset(getAssets(), myFStyle));
          font1 = Typeface.createFromAsset(getAssets(), myFStyle);
          snackbar.show();
          exitTime = System.currentTimeMillis();

        } else {
            finish(); } } }
