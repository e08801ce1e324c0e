/*
 * Static helpers called with the current activity. One paints the status bar with colorPrimaryDark
 * on Lollipop and later; the others open the store listing, the developer page or a social page
 * through openUri, which tries an app address before a web address.
 */
package com.daltevik.chwankary.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.daltevik.chwankary.R;

/**
 * The drawer's links and the status bar colour.
 */
public class Tools {

    public static void systemBarLolipop(Activity act) {
        // Below Lollipop the window has no status bar colour call, so nothing happens there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = act.getWindow();
            // setStatusBarColor only shows when system bar backgrounds are drawn and translucent
            // status is off, so both flags are set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(act.getResources().getColor(R.color.colorPrimaryDark)); } }

    public static void rateAction(Activity act) {
        openUri(act, "market://details?id=" + act.getPackageName(),
                "http://play.google.com/store/apps/details?id=" + act.getPackageName()); }

    public static void moreAction(Activity act) {
        openUri(act, "market://developer?id=", act.getString(R.string.dev_url)); }

    public static void facebookAction(Activity act) {
        openUri(act, "fb://page/1000000000000001", "https://www.facebook.com/examplepage"); }

    /**
     * Tries the app's scheme first; when no app handles it, the web address opens instead.
     */
    private static void openUri(Activity act, String appUri, String webUri) {
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)));
        } catch (ActivityNotFoundException e) {
            // If no activity handles the web address either, this second ActivityNotFoundException
            // is not caught and reaches the caller.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri))); } }
}
