/*
 * Stand-in for com.willy.ratingbar.ScaleRatingBar (williamyyu's SimpleRatingBar library), which no
 * registry here serves. Only the members the app's layouts and AppEvaluateDialog use: a row of
 * numStars (5) stars whose rating follows a touch along it in whole steps, never below the minimum.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ScaleRatingBar extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numStars = 5;
    private float rating = 0f;
    private float minimumStars = 0f;
    private final float starSize;

    public ScaleRatingBar(Context context) { this(context, null); }

    /**
     * attrs goes only to LinearLayout, so this stub reads none of the library's srb_ layout
     * attributes, such as srb_numStars or srb_rating.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        starSize = 32 * context.getResources().getDisplayMetrics().density;
    }

    public int getNumStars() { return numStars; }

    public void setNumStars(int numStars) { this.numStars = Math.max(1, numStars); invalidate(); }

    public float getRating() { return rating; }

    public void setRating(float rating) {
        this.rating = Math.max(minimumStars, Math.min(numStars, rating));
        invalidate();
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0f, Math.min(numStars, minimumStars));
        if (rating < this.minimumStars) setRating(this.minimumStars);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (starSize * numStars), widthMeasureSpec),
                resolveSize((int) starSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        float starWidth = (float) getWidth() / numStars;
        setRating((float) Math.ceil(Math.max(0f, event.getX()) / starWidth));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = (float) getWidth() / numStars;
        float r = Math.min(starWidth, getHeight()) * 0.4f;
        // Each star is drawn as a plain circle, gold while i < rating and grey after, where the
        // library draws star drawables.
        for (int i = 0; i < numStars; i++) {
            paint.setColor(i < rating ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawCircle(starWidth * i + starWidth / 2, getHeight() / 2f, r, paint);
        }
    }
}
