package com.renvitro.ime.lib.watermark.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.renvitro.ime.lib.watermark.bean.WatermarkText;

import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Makes the bitmaps that Watermark draws.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Scales the watermark to size times the background's width, keeping its aspect ratio.
     */
    public static Bitmap resizeBitmap(Bitmap watermarkImg, float size, Bitmap backgroundImg) {
        int width = Math.max(1, Math.round(backgroundImg.getWidth() * size));
        int height = Math.max(1, Math.round(width * (float) watermarkImg.getHeight() / watermarkImg.getWidth()));
        return Bitmap.createScaledBitmap(watermarkImg, width, height, true);
    }

    /**
     * The text on a transparent tile, with spacingWidth and spacingHeight of room split around it.
     */
    public static Bitmap textAsBitmap(Context context, WatermarkText watermarkText) {
        Paint paint = textPaint(watermarkText);
        Tile tile = new Tile(paint, watermarkText);
        tile.canvas.drawText(watermarkText.getText(), tile.x, tile.baseline, paint);
        return tile.bitmap;
    }

    /**
     * The same tile, drawn as the text's outline path. With high contrast text switched on, the
     * system draws text with a contrasting outline, which a path is spared.
     */
    public static Bitmap textAsBitmapByPath(Context context, WatermarkText watermarkText) {
        Paint paint = textPaint(watermarkText);
        Tile tile = new Tile(paint, watermarkText);
        Path path = new Path();
        String text = watermarkText.getText();
        paint.getTextPath(text, 0, text.length(), tile.x, tile.baseline, path);
        tile.canvas.drawPath(path, paint);
        return tile.bitmap;
    }

    /**
     * Writes the bitmap as a PNG file at path; withTime puts the time in the name first, so that
     * each save makes a new file. Failures are logged.
     */
    public static void saveAsPNG(Bitmap bitmap, String path, boolean withTime) {
        String fileName = withTime ? path.replaceFirst("(\\.png)?$", "_" + System.currentTimeMillis() + ".png") : path;
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    private static Paint textPaint(WatermarkText watermarkText) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(watermarkText.getTextSize());
        paint.setColor(watermarkText.getTextColor());
        // Set after the colour, so it replaces the colour's alpha.
        paint.setAlpha(watermarkText.getTextAlpha());
        return paint;
    }

    private static final class Tile {
        final Bitmap bitmap;
        final Canvas canvas;
        final float x;
        final float baseline;

        Tile(Paint paint, WatermarkText watermarkText) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float textWidth = paint.measureText(watermarkText.getText());
            float textHeight = metrics.descent - metrics.ascent;
            int width = Math.max(1, (int) Math.ceil(textWidth) + watermarkText.getSpacingWidth());
            int height = Math.max(1, (int) Math.ceil(textHeight) + watermarkText.getSpacingHeight());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            x = watermarkText.getSpacingWidth() / 2f;
            baseline = watermarkText.getSpacingHeight() / 2f - metrics.ascent;
        }
    }
}
