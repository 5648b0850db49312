/*
 * Gathers a background bitmap, one text watermark and tile settings through chained setters, then
 * passes them to a new Watermark in getWatermark(). Setters can run in any order and repeatedly,
 * and the last value wins.
 */
package com.renvitro.ime.lib.watermark;

import android.content.Context;
import android.graphics.Bitmap;

import com.renvitro.ime.lib.watermark.bean.WatermarkText;

/**
 * Collects what to draw on a background bitmap; getWatermark() draws it.
 */
public final class WatermarkBuilder {

    private final Context context;
    private final Bitmap backgroundImg;
    /**
     * Stays null unless loadWatermarkText is called, and is then passed on as it is.
     */
    private WatermarkText watermarkText;
    private boolean isTileMode;
    private int tileModeTranslationX;

    private WatermarkBuilder(Context context, Bitmap backgroundImg) {
        this.context = context;
        this.backgroundImg = backgroundImg;
    }

    public static WatermarkBuilder create(Context context, Bitmap backgroundImg) {
        return new WatermarkBuilder(context, backgroundImg);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText watermarkText) {
        this.watermarkText = watermarkText;
        return this;
    }

    /**
     * In tile mode the watermark repeats over the whole background and its position is ignored.
     */
    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.isTileMode = tileMode;
        return this;
    }

    public WatermarkBuilder setTileModeTranslationX(int translationX) {
        this.tileModeTranslationX = translationX;
        return this;
    }

    public Watermark getWatermark() {
        // The three nulls and the final 0 fill the Watermark arguments that this builder never
        // sets. Each call builds a new Watermark from the current fields.
        return new Watermark(context, backgroundImg, null, null, watermarkText, null,
                isTileMode, tileModeTranslationX, 0);
    }
}
