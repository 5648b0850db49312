package com.renvitro.ime.lib.watermark.bean;

import android.graphics.Bitmap;

/**
 * An image watermark. size is the share of the background's width that the image is scaled to
 * (0.2 is a fifth); alpha runs from 0 (invisible) to 255 (opaque).
 */
public class WatermarkImage {

    private final Bitmap image;
    private final WatermarkPosition position;
    private final double size;
    private final int alpha;

    public WatermarkImage(Bitmap image, WatermarkPosition position, double size, int alpha) {
        this.image = image;
        this.position = position;
        this.size = size;
        this.alpha = alpha;
    }

    public Bitmap getImage() {
        return image;
    }

    public WatermarkPosition getPosition() {
        return position;
    }

    public double getSize() {
        return size;
    }

    public int getAlpha() {
        return alpha;
    }
}
