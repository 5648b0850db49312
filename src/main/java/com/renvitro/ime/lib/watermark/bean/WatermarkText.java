package com.renvitro.ime.lib.watermark.bean;

import android.graphics.Color;

/**
 * A text watermark. Sizes are in pixels; spacingWidth and spacingHeight are the empty room
 * around the text in each tile, so tiled texts stand that far apart.
 */
public class WatermarkText {

    private final String text;
    private final WatermarkPosition position = new WatermarkPosition(0, 0);
    private float textSize = 20;
    private int textColor = Color.BLACK;
    private int textAlpha = 50;
    private int spacingWidth;
    private int spacingHeight;

    public WatermarkText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public WatermarkPosition getPosition() {
        return position;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * 0 (invisible) to 255 (opaque); it replaces the text colour's own alpha.
     */
    public int getTextAlpha() {
        return textAlpha;
    }

    public int getSpacingWidth() {
        return spacingWidth;
    }

    public int getSpacingHeight() {
        return spacingHeight;
    }

    public WatermarkText setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public WatermarkText setRotation(double rotation) {
        this.position.setRotation(rotation);
        return this;
    }

    public WatermarkText setSpacingWidth(int spacingWidth) {
        this.spacingWidth = spacingWidth;
        return this;
    }

    public WatermarkText setSpacingHeight(int spacingHeight) {
        this.spacingHeight = spacingHeight;
        return this;
    }
}
