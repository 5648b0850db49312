/*
 * Draws an on/off switch from one background and one knob drawable per state, each placed at fixed
 * dp bounds. A click, registered through the singleClick extension, toggles the state unless
 * enableCheck is false or the hook's beforeClick returns false. The change listener then receives
 * the new state, and afterClick follows. setChecked changes and redraws the state without calling
 * either listener.
 */
package com.renvitro.ime.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvitro.ime.common.R;
import com.renvitro.ime.common.extensions.ViewExtensionsKt;

public class SwitchView extends View implements View.OnClickListener {
    //定义底部背景
    private Drawable bg_off;
    /**
     * 定义选择时的背景
     */
    private Drawable bg_on;
    /**
     * 定义开关状态关闭时末端的图标
     */
    private Drawable btn_off;
    /**
     * 定义开关状态打开的时候末端的图标
     */
    private Drawable btn_on;
    /**
     * 现在的状态
     */
    private boolean nowStatus = false;
    /**
     * 定义画笔，抗锯齿。
     */
    private Paint mPaint = new Paint();
    /**
     * Called only from clicks, never from setChecked.
     */
    private OnChangedListener listener;

    /**
     * When false, clicks are ignored while setChecked still works.
     */
    private boolean enableCheck = true;

    public SwitchView(Context context) {
        super(context);
        init(context);
    }


    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        bg_on = ContextCompat.getDrawable(context, R.drawable.img_switch_blue_bg);
        bg_off = ContextCompat.getDrawable(context, R.drawable.img_switch_gray_bg);
        btn_on = ContextCompat.getDrawable(context, R.drawable.img_switch_icon);
        btn_off = ContextCompat.getDrawable(context, R.drawable.img_switch_icon);
        // Both backgrounds are 44 x 26 dp. Both knobs are 20 dp square from y 3 to 23, off at x 3
        // to 23 and on at x 21 to 41.
        int iconLeft = dp(3, context);
        int iconRight = dp(21, context);
        int iconTop = dp(23, context);
        int bgDolor = dp(26, context);


        int bgLeft = dp(41, context);
        int bgRight = dp(44, context);
        bg_on.setBounds(0, 0, bgRight, bgDolor);
        bg_off.setBounds(0, 0, bgRight, bgDolor);
        btn_on.setBounds(iconRight, iconLeft, bgLeft, iconTop);
        btn_off.setBounds(iconLeft, iconLeft, iconTop, iconTop);
        ViewExtensionsKt.singleClick(this, this);
    }

    /**
     * Truncates: a density of 2.75 turns 3 dp into 8 px.
     */
    private int dp(int x, Context context) {
        return (int) (context.getResources().getDisplayMetrics().density * x);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawables keep their fixed bounds whatever size the view is laid out at.
        if (nowStatus == true) {
            bg_on.draw(canvas);
            btn_on.draw(canvas);
        } else {
            bg_off.draw(canvas);
            btn_off.draw(canvas);
        }
    }

    @Override
    public void onClick(View v) {
        if (!enableCheck) return;
        // A false beforeClick cancels the toggle, the listener call and afterClick.
        if (hookClickListener != null && !hookClickListener.beforeClick()) return;
        setChecked(!nowStatus);
        if (listener != null)
            listener.onChanged(this, nowStatus);
        invalidate();
        if (hookClickListener != null)
            hookClickListener.afterClick();

    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public OnChangedListener getOnChangedListener() {
        return listener;
    }

    public interface OnChangedListener {
        void onChanged(SwitchView switchView, boolean isChecked);
    }

    public interface HookClickListener {
        boolean beforeClick();

        void afterClick();
    }

    private HookClickListener hookClickListener;

    public void setHookClickListener(HookClickListener hookClickListener) {
        this.hookClickListener = hookClickListener;
    }

    public boolean isChecked() {
        return nowStatus;
    }


    /**
     * Does not notify the change listener or the hook.
     */
    public void setChecked(boolean checked) {
        nowStatus = checked;
        invalidate();
    }

    public void setEnableCheck(boolean enable) {
        enableCheck = enable;
    }

}
