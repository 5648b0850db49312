/*
 * Draws a repeating block of text lines over the whole drawable area, tilted by a fixed angle. The
 * constructor fixes colour and text size in the paint. draw lays the block out on a rotated canvas
 * in a grid large enough to cover the bounds at any angle. setAlpha and setColorFilter change the
 * same paint and request a redraw.
 */
package com.selravel.office.aar.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.List;

/**
 * Tiles the watermark lines over its bounds, rotated by degree around the centre.
 */
public class WaterMarkDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> lines;
    private final int degree;

    /**
     * @param fontSize  text size in sp
     * @param fontColor colour string for Color.parseColor; empty gives a translucent grey
     */
    public WaterMarkDrawable(Context context, List<String> lines, Integer degree, Integer fontSize, String fontColor) {
        this.lines = lines;
        // degree and fontSize are unboxed, so passing null for either throws NullPointerException
        // during construction.
        this.degree = degree;
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        paint.setColor(TextUtils.isEmpty(fontColor) ? Color.parseColor("#40808080") : Color.parseColor(fontColor));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The floor of 1 keeps both loop steps positive when the text size is 0.
        float lineHeight = Math.max(1f, paint.getTextSize() * 1.5f);
        float blockWidth = 0;
        for (String line : lines) {
            blockWidth = Math.max(blockWidth, paint.measureText(line));
        }
        // Example: text size 30 px gives lineHeight 45; with two lines whose widest measures 200
        // px, stepX is 200 + 90 = 290 and stepY is 45 × 4 = 180. That leaves two line heights of
        // gap after each block, across and down.
        float stepX = blockWidth + lineHeight * 2;
        float stepY = lineHeight * (lines.size() + 2);
        // The rotated tiles must still cover the corners, so they span the diagonal both ways.
        float reach = (float) Math.hypot(bounds.width(), bounds.height());
        // save and restore keep the rotation from affecting whatever the canvas draws after this
        // drawable.
        canvas.save();
        canvas.rotate(degree, bounds.centerX(), bounds.centerY());
        // For bounds of 1080 × 1920, reach is about 2203, so each loop runs from the centre minus
        // 2203 to the centre plus 2203. y is the baseline of the block's first line.
        for (float y = bounds.centerY() - reach; y < bounds.centerY() + reach; y += stepY) {
            for (float x = bounds.centerX() - reach; x < bounds.centerX() + reach; x += stepX) {
                for (int i = 0; i < lines.size(); i++) {
                    canvas.drawText(lines.get(i), x, y + i * lineHeight, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Replaces the alpha part of the paint colour, including the alpha of the default grey.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Text covers only part of the area, so the result is reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
