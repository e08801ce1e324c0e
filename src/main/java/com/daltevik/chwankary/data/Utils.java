package com.daltevik.chwankary.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the favorite ids as a string set in their own preferences file, so they last across
 * restarts.
 */
public class Utils {
    private static final String PREF_FAVORITES = "favorites";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREF_FAVORITES, Context.MODE_PRIVATE); }

    private static Set<String> favoriteIds(Context ctx) {
        // A copy: the set that getStringSet returns must not be changed.
        return new HashSet<>(prefs(ctx).getStringSet(PREF_FAVORITES, new HashSet<String>())); }

    public static boolean isIdExist(Context ctx, String id) {
        return favoriteIds(ctx).contains(id); }

    public static void addFavoriteId(Context ctx, String id) {
        Set<String> ids = favoriteIds(ctx);
        ids.add(id);
        prefs(ctx).edit().putStringSet(PREF_FAVORITES, ids).apply(); }

    public static void delFavoriteId(Context ctx, String id) {
        Set<String> ids = favoriteIds(ctx);
        ids.remove(id);
        prefs(ctx).edit().putStringSet(PREF_FAVORITES, ids).apply(); }
}
