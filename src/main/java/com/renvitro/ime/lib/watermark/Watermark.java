/*
 * Draws watermarks onto a background bitmap while the object is being constructed, then exposes
 * the result. The constructor draws the single image, each listed image, the single text, then
 * each listed text, in that order. Each pass copies the current canvasBitmap into a new bitmap the
 * size of the background and draws one mark on top. That copy then becomes the new canvasBitmap
 * and outputImage, so later marks stack over earlier ones and the given background bitmap itself
 * is not drawn on. Tile mode fills the canvas with a repeating shader instead of placing one mark
 * at a fractional position.
 */
package com.renvitro.ime.lib.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.provider.Settings;
import android.widget.ImageView;

import com.renvitro.ime.lib.watermark.bean.WatermarkImage;
import com.renvitro.ime.lib.watermark.bean.WatermarkText;
import com.renvitro.ime.lib.watermark.utils.BitmapUtils;

import java.util.List;

public class Watermark {

    private final Context context;
    private final WatermarkImage watermarkImg;
    private final WatermarkText watermarkText;
    private final Bitmap backgroundImg;
    /**
     * Holds the latest composite that the next pass copies from; it starts as the background.
     */
    private Bitmap canvasBitmap;
    private Bitmap outputImage;

    private final boolean isTileMode;
    private final float tileModeTranslationX;
    private final float tileModeTranslationY;

    Watermark(Context context, Bitmap bg,
              WatermarkImage watermarkImg, List<WatermarkImage> watermarkImages,
              WatermarkText watermarkText, List<WatermarkText> watermarkTexts,
              boolean isTileMode, float tileModeTranslationX, float tileModeTranslationY) {

        this.context = context;
        this.isTileMode = isTileMode;
        this.watermarkImg = watermarkImg;
        this.backgroundImg = bg;
        this.watermarkText = watermarkText;
        this.canvasBitmap = bg;
        this.outputImage = bg;
        this.tileModeTranslationX = tileModeTranslationX;
        this.tileModeTranslationY = tileModeTranslationY;

        // The order of these calls sets the stacking, with texts drawn over images.
        createWatermarkImage(watermarkImg);
        createWatermarkImages(watermarkImages);
        createWatermarkText(watermarkText);
        createWatermarkTexts(watermarkTexts);
    }

    /**
     * get watermark image
     *
     * @return bitmap
     */
    public Bitmap getWatermarkBitmap() {
        // Returns the image as it was passed in, before any resizing or rotation.
        return this.watermarkImg.getImage();
    }

    /**
     * get watermark text
     *
     * @return string
     */
    public String getWatermarkText() {
        return this.watermarkText.getText();
    }

    private void createWatermarkImage(WatermarkImage img) {
        // With no background there is nothing to size or draw on, so the output stays the
        // background as given.
        if (img == null || backgroundImg == null) {
            // nothing to do
            return;
        }
        Paint paint = new Paint();
        paint.setAlpha(img.getAlpha());

        // The copy matches the background's size and config, so fractional positions map to
        // background pixels.
        Bitmap newCanvasBitmap = Bitmap.createBitmap(backgroundImg.getWidth(), backgroundImg.getHeight(),
                backgroundImg.getConfig());
        Canvas cv = new Canvas(newCanvasBitmap);
        // Copying the previous composite first keeps every earlier mark.
        cv.drawBitmap(canvasBitmap, 0, 0, null);
        // resize
        Bitmap watermarkBitmap = BitmapUtils.resizeBitmap(img.getImage(), (float) img.getSize(), backgroundImg);
        // rotate
        Bitmap adjustedWatermarkBitmap = adjustPhotoRotation(watermarkBitmap, (int) img.getPosition().getRotation());
        // The REPEAT shader over the clip bounds covers the whole bitmap and ignores the position;
        // rotation applies to each tile, not to the pattern.
        if (this.isTileMode) {
            paint.setShader(new BitmapShader(adjustedWatermarkBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            cv.drawRect(cv.getClipBounds(), paint);
        } else {
            // Positions are fractions of the background, so x 0.25 on an 800 px wide image puts
            // the mark's left edge at 200 px.
            cv.drawBitmap(adjustedWatermarkBitmap,
                    (float) img.getPosition().getPositionX() * this.backgroundImg.getWidth(),
                    (float) img.getPosition().getPositionY() * this.backgroundImg.getHeight(),
                    paint);
        }
        canvasBitmap = newCanvasBitmap;
        this.outputImage = newCanvasBitmap;
    }

    private void createWatermarkImages(List<WatermarkImage> images) {
        if (images == null) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            createWatermarkImage(images.get(i));
        }
    }

    private void createWatermarkText(WatermarkText text) {
        if (text == null || backgroundImg == null) {
            // nothing to do
            return;
        }
        Paint paint = new Paint();
        // Text is composited at full opacity.
        paint.setAlpha(255);

        Bitmap newCanvasBitmap = Bitmap.createBitmap(backgroundImg.getWidth(), backgroundImg.getHeight(),
                backgroundImg.getConfig());
        Canvas cv = new Canvas(newCanvasBitmap);
        cv.drawBitmap(canvasBitmap, 0, 0, null);

        Bitmap watermarkTxtBitmap;

        // set text
        if (isHighContrastTextEnabled(this.context)) {
            // When the system high-contrast text setting is on, the text is rendered by path
            // instead.
            watermarkTxtBitmap = BitmapUtils.textAsBitmapByPath(this.context, text);
        } else {
            watermarkTxtBitmap = BitmapUtils.textAsBitmap(this.context, text);
        }
        if (this.isTileMode) {
            cv.save();
            // Rotation is about the canvas origin, so the whole grid of rows turns around the
            // top-left corner.
            cv.rotate((int) text.getPosition().getRotation());
            int watermarkHeight = watermarkTxtBitmap.getHeight();
            // Integer division sets the row count, so a 1000 px background with 60 px text gives
            // 16 rows covering 960 px.
            int rowCount = this.backgroundImg.getHeight() / watermarkHeight;
            // Each row starts a third of the text width further along, so 300 px text shifts 100
            // px per row.
            float translationX = watermarkTxtBitmap.getWidth() * 0.3333f;
            BitmapShader shader = new BitmapShader(watermarkTxtBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setShader(shader);
            for (int row = 0; row < rowCount; row++) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(row * translationX, row * watermarkHeight);
                shader.setLocalMatrix(matrix);
                // For row 2 with 300x60 text, the shader is translated by (200, 120) and the rect
                // spans x from -200 to the width and y from 120 to 180, so the pattern starts
                // staggered.
                cv.drawRect(new Rect((int) (0 - (row * translationX)), (row * watermarkHeight), this.backgroundImg.getWidth(), (row + 1) * watermarkHeight), paint);
            }
            // Undoes the rotation before the copy is stored.
            cv.restore();
        } else {
            // rotate
            Bitmap adjustedWatermarkBitmap = adjustPhotoRotation(watermarkTxtBitmap, (int) text.getPosition().getRotation());
            // The text bitmap is rotated about its center and placed by fractional position, the
            // same way as an image.
            cv.drawBitmap(adjustedWatermarkBitmap, (float) text.getPosition().getPositionX() * this.backgroundImg.getWidth(),
                    (float) text.getPosition().getPositionY() * this.backgroundImg.getHeight(), paint);
        }

        canvasBitmap = newCanvasBitmap;
        this.outputImage = newCanvasBitmap;
    }

    private void createWatermarkTexts(List<WatermarkText> texts) {
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            createWatermarkText(texts.get(i));
        }
    }

    /**
     * get the final output
     *
     * @return watermarked image
     */
    public Bitmap getOutputImage() {
        return this.outputImage;
    }

    /**
     * save into a file
     *
     * @param fileName the filename to be saved
     */
    public void saveToLocalPng(String fileName) {
        // Writes the final composite through BitmapUtils.
        BitmapUtils.saveAsPNG(this.outputImage, fileName, true);
    }

    /**
     * set to a imageview
     */
    public void setToImageView(ImageView imageView) {
        imageView.setImageBitmap(this.outputImage);
    }

    private Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix m = new Matrix();
        // Rotates about the bitmap's center; createBitmap with a matrix sizes the result to the
        // rotated bounds, so 100x50 turned 90 degrees becomes 50x100. Filtering smooths the
        // rotated pixels.
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
    }

    public static boolean isHighContrastTextEnabled(Context context) {
        // Reads the secure setting and treats a missing value as 0, so only an explicit 1 counts
        // as enabled.
        return Settings.Secure.getInt(context.getContentResolver(), "high_text_contrast_enabled", 0) == 1;
    }
}
