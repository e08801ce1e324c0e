/*
 * Loads the typeface named by the stored Font_Style preference from the app's assets, for styling
 * the drawer menu items. It falls back to Typeface.DEFAULT when loading throws.
 */
package com.daltevik.chwankary;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.daltevik.chwankary.setting.MyBaseClass;

public class FontTypeface {

        private Context context;

        String myFStyle,myFColor;
        int myFSize;
        TextView tquote,tquote2,tquote3;
        Typeface font1;

       public FontTypeface(Context context) {
        this.context = context; }

        public Typeface getTypefaceAndroid() {
        Typeface font = Typeface.DEFAULT;

         myFStyle = MyBaseClass.preferences_base.getString("Font_Style", null);

        try {
        font1    = Typeface.createFromAsset(context.getAssets(), myFStyle);
           // Only font is returned. If either call throws, font stays DEFAULT.
           font = Typeface.createFromAsset(context.getAssets(), myFStyle);
        } catch (Exception e) {
            e.printStackTrace(); }

        return font; }

}
