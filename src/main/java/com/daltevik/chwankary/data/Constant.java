package com.daltevik.chwankary.data;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.daltevik.chwankary.R;
import com.daltevik.chwankary.model.Chwankary;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the entries from the arrays chwankary_names, chwankary_dreja and photos_chwankary; the
 * entry at each position takes that position as its id.
 */
public class Constant {

    public static List<Chwankary> getItemAll(Context ctx) {
        Resources res = ctx.getResources();
        String[] names = res.getStringArray(R.array.chwankary_names);
        String[] drejas = res.getStringArray(R.array.chwankary_dreja);
        TypedArray photos = res.obtainTypedArray(R.array.photos_chwankary);
        List<Chwankary> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            items.add(new Chwankary(i, names[i], drejas[i], photos.getResourceId(i, -1))); }
        photos.recycle();
        return items; }

    /**
     * The entries whose id is a favorite, in list order.
     */
    public static List<Chwankary> getItemFavorites(Context ctx) {
        List<Chwankary> items = new ArrayList<>();
        for (Chwankary c : getItemAll(ctx)) {
            if (Utils.isIdExist(ctx, c.getId() + "")) {
                items.add(c); } }
        return items; }
}
