/*
 * Static helpers that put a text watermark over a FrameLayout and read screen measures from the
 * context's resources. Each call to addWaterMark builds a new TextView and adds it as another
 * child, so two calls stack two labels. The size helpers share no state and may be called in any
 * order.
 */
package com.selravel.office.aar.reader;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 水印和屏幕尺寸
 */
public class WaterMarkHelper {

    /**
     * Adds the watermark text over the layout, xpos/ypos pixels from its left/top edge. A null
     * position centres the text on that axis; an empty colour gives a translucent grey.
     */
    public static void addWaterMark(Context context, FrameLayout frameLayout, String watermark, Integer xpos, Integer ypos, String color) {
        TextView tv = new TextView(context);
        tv.setText(watermark);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // grey is used only when the colour is null or empty.
        tv.setTextColor(TextUtils.isEmpty(color) ? Color.parseColor("#40808080") : Color.parseColor(color));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // With a null xpos the margin is 0 and the text is centred horizontally; with xpos 20 it
        // is LEFT-aligned and leftMargin moves it 20 px right.
        params.gravity = (xpos == null ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT) | (ypos == null ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        params.leftMargin = xpos == null ? 0 : xpos;
        params.topMargin = ypos == null ? 0 : ypos;
        frameLayout.addView(tv, params);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The id is 0 when the platform has no such dimension, and the method then returns 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28 px and not 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
