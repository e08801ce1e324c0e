/*
 * A span that replaces the typeface and text size of the text it covers, both when that text is
 * measured and when it is drawn.
 */
package com.daltevik.chwankary;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its text in the given typeface at the given size in dp.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;
    private final int size;

    public CustomTypefaceSpan(String family, Typeface type, int size) {
        super(family);
        newType = type;
        this.size = size; }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType, size); }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType, size); }

    private static void applyCustomTypeFace(TextPaint paint, Typeface tf, int size) {
        paint.setTypeface(tf);
        // The size is in dp, so multiplying by the paint's density gives pixels; for example, 18
        // at density 2.0 draws at 36 px.
        paint.setTextSize(size * paint.density); }
}
