/*
 * A horizontal strip of text tabs that scrolls its content so the selected tab sits centred.
 * setTabs creates one TextView per Tab. The first onLayout pass positions all children around the
 * current tab and wires each child's click to moveTo. moveTo, the left/right helpers and
 * horizontal swipes restyle the old and new tabs, update currentIndex and start the Scroller;
 * computeScroll then applies the scroll frame by frame and notifies the listener once it stops.
 * currentIndex, isScrolling and mScroller are shared by all these paths. Text size and colours
 * affect only TextViews made by a later setTabs call.
 */
package com.renvitro.ime.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CameraIndicator extends LinearLayout {

    /**
     * Kept parallel to the children: the child at index i was built from tabs.get(i), and
     * computeScroll hands that Tab to the listener.
     */
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Starts at 0. Setting it before setTabs chooses which new TextView gets the selected colour
     * and which tab the first layout centres.
     */
    private int currentIndex;
    /**
     * Scroller duration in milliseconds for each move between tabs.
     */
    private int mDuration = 300;
    /**
     * Passed to TextView.setTextSize, which reads it as sp. It stays 0 unless set before setTabs.
     */
    private int textSize = 0;
    private int selectedTextColor = Color.WHITE;
    private int normalTextColor = Color.WHITE;
    /**
     * Its current offsets are copied into the view's scroll position by computeScroll; nothing
     * else scrolls the strip.
     */
    public Scroller mScroller;
    /**
     * True from the start of a move until computeScroll sees the Scroller finish. While true,
     * moveTo ignores new requests, so a second tap cannot start an overlapping scroll.
     */
    private boolean isScrolling = false;
    /**
     * Lets only the first onLayout call position children. After that, only the scroll offset
     * moves them, and moveTo measures distances from the left edges fixed in that pass.
     */
    private int onLayoutCount = 0;
    private Drawable selectedTextBackgroundDrawable;
    /**
     * 0 means unset; changeSelectedUIState skips the colour when it is 0.
     */
    private int selectedTextBackgroundColor;
    private int selectedTextBackgroundResources;
    private OnSelectedChangedListener listener;

    public CameraIndicator(Context context) {
        this(context, null);
    }

    public CameraIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }


    /**
     * With no children the size is 0×0. Under AT_MOST, width is the sum of child widths, without
     * margins; for example, children 100, 120 and 80 px wide give 300. Height is the tallest
     * child. Other modes take the spec size as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        if (0 == getChildCount()) {
            setMeasuredDimension(0, 0);
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            int measuredWidth = 0;
            int measuredHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                measuredWidth = measuredWidth + view.getMeasuredWidth();
                measuredHeight = Math.max(measuredHeight, view.getMeasuredHeight());
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            int measuredWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                measuredWidth = measuredWidth + view.getMeasuredWidth();
            }
            setMeasuredDimension(measuredWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            int measuredHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                measuredHeight = Math.max(measuredHeight, view.getMeasuredHeight());
            }
            setMeasuredDimension(widthSize, measuredHeight);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (onLayoutCount > 0) return;
        onLayoutCount++;
        int childCount = getChildCount();
        int currentViewWidth = 0;

        // Adds up the widths plus left and right margins of every tab before the current one,
        // giving the distance from the first tab's left edge to the current tab's left edge.
        for (int i = 0; i < currentIndex; i++) {
            int width = getChildAt(i).getMeasuredWidth();
            // left + right
            currentViewWidth += width + getMargins(getChildAt(i)).get(0) + getMargins(getChildAt(i)).get(2);
        }

        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Set on each child here, so tapping any tab runs moveTo with that child.
            childAt.setOnClickListener(this::moveTo);
            int left = 0;
            int right = 0;
            // First item
            if (i == 0) {
                // Places the first child so the current one ends up centred. For example, with
                // width 1000, currentIndex 1 and child widths 100 and 120 (no margins):
                // currentViewWidth is 100, so left = (1000−120)/2−100 = 340. Child 1 then spans
                // 440–560, centred on 500.
                left = (getWidth() - getChildAt(currentIndex).getMeasuredWidth()) / 2 - currentViewWidth;
            } else {
                // Place right after the previous child
                View lastView = getChildAt(i - 1);
                // Reads getRight of the previous child, which this loop has just laid out, so
                // children must be placed in index order.
                left = lastView.getRight()
                        + getMargins(lastView).get(2)
                        + getMargins(childAt).get(0);
            }
            right = left + childAt.getMeasuredWidth();

            // Centres each child vertically within the strip's height.
            childAt.layout(left, (getHeight() - childAt.getMeasuredHeight()) / 2,
                    right, (getHeight() + childAt.getMeasuredHeight()) / 2);
        }
        // Applies the selected colour and any configured background to the tab that the layout has
        // just centred.
        changeSelectedUIState((TextView) getChildAt(currentIndex));
    }

    /**
     * Returns the margins in the order left, top, right, bottom; callers use index 0 and 2 for
     * horizontal spacing. The cast relies on the LinearLayout LayoutParams that setTabs attaches.
     */
    private List<Integer> getMargins(View view) {
        LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
        List<Integer> margins = new ArrayList<>();
        margins.add(lp.leftMargin);
        margins.add(lp.topMargin);
        margins.add(lp.rightMargin);
        margins.add(lp.bottomMargin);
        return margins;
    }

    @Override
    public void computeScroll() {
        // The Scroller is advanced on every frame until it finishes. The listener is told once,
        // when a scroll started by moveTo has finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isScrolling) {
            isScrolling = false;
            // currentIndex was already updated by moveTo, so the callback reports the tab the
            // scroll moved to.
            if (listener != null)
                listener.onChange(currentIndex, tabs.get(currentIndex));
        }
        super.computeScroll();
    }

    public final void scrollToNext(int lastIndex, int newIndex) {
        // getChildAt returns null for an index out of range, so the null checks skip an invalid
        // old or new index.
        TextView lastTab = (TextView) getChildAt(lastIndex);
        if (lastTab != null) {
            lastTab.setTextColor(normalTextColor);
            lastTab.setBackground(null);
        }
        TextView newTab = (TextView) getChildAt(newIndex);
        if (newTab != null) {
            changeSelectedUIState(newTab);
        }
    }

    /**
     * Change style of Selected Textview
     *
     * @param textView TextView
     */
    private void changeSelectedUIState(TextView textView) {
        textView.setTextColor(selectedTextColor);
        // Each call replaces the background. If several are configured, the resource beats the
        // colour, and the colour beats the drawable.
        if (selectedTextBackgroundDrawable != null)
            textView.setBackground(selectedTextBackgroundDrawable);
        if (selectedTextBackgroundColor != 0)
            textView.setBackgroundColor(selectedTextBackgroundColor);
        if (selectedTextBackgroundResources != 0)
            textView.setBackgroundResource(selectedTextBackgroundResources);
    }

    /**
     * Does nothing when the last tab is already selected; moveToLeft likewise stops at index 0.
     */
    public void moveToRight() {
        if (currentIndex < getChildCount() - 1) {
            moveTo(getChildAt(currentIndex + 1));
        }
    }

    public void moveToLeft() {
        if (currentIndex > 0) {
            moveTo(getChildAt(currentIndex - 1));
        }
    }

    /**
     * Finds the index of the given child by identity, then scrolls by the gap between the current
     * tab's centre and the target tab's centre.
     */
    private void moveTo(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            // Check the tab element
            if (view == getChildAt(i)) {
                // Determine whether the selected tab is currentTab itself and end it
                if (i == currentIndex) {
                    return;
                }
                // View is on the left side of the current View
                if (i < currentIndex) {
                    if (isScrolling) return;
                    isScrolling = true;
                    // Get the absolute distance of both moves
                    int distance = getChildAt(currentIndex).getLeft()
                            - view.getLeft()
                            + (getChildAt(currentIndex).getMeasuredWidth() - view.getMeasuredWidth()) / 2;
                    // MoveToLeft
                    mScroller.startScroll(getScrollX(), 0, -distance, 0, mDuration);
                    // Must run before setCurrentIndex, because it uses the old currentIndex to
                    // find which tab to reset to the normal style.
                    scrollToNext(currentIndex, i);
                    setCurrentIndex(i);
                    invalidate();
                } else {
                    if (isScrolling) return;
                    isScrolling = true;
                    // Get the absolute distance of both moves
                    int distance = view.getLeft()
                            - getChildAt(currentIndex).getLeft()
                            + (view.getMeasuredWidth() - getChildAt(currentIndex).getMeasuredWidth()) / 2;
                    // MoveToRight
                    mScroller.startScroll(getScrollX(), 0, distance, 0, mDuration);
                    scrollToNext(currentIndex, i);
                    setCurrentIndex(i);
                    invalidate();
                }
            }
        }
    }

    /**
     * Replaces both the stored list and the children, building each TextView from the current text
     * size and colours with 16 dp horizontal padding. currentIndex is not reset here, so if it is
     * past the end of the new list, no tab starts in the selected colour.
     */
    public void setTabs(List<Tab> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        if (getChildCount() > 0)
            removeAllViews();

        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(tab.getText());
            textView.setTextSize(textSize);
            if (i == currentIndex) {
                textView.setTextColor(selectedTextColor);
            } else {
                textView.setTextColor(normalTextColor);
            }
            textView.setPadding(dp2px(getContext(), 16), 0, dp2px(getContext(), 16), 0);
            // WRAP_CONTENT LinearLayout params leave margins at 0, which is what getMargins then
            // reads.
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectedTextBackgroundDrawable(Drawable selectedTextBackgroundDrawable) {
        this.selectedTextBackgroundDrawable = selectedTextBackgroundDrawable;
    }

    public void setSelectedTextBackgroundColor(int selectedTextBackgroundColor) {
        this.selectedTextBackgroundColor = selectedTextBackgroundColor;
    }

    public void setSelectedTextBackgroundResources(int selectedTextBackgroundResources) {
        this.selectedTextBackgroundResources = selectedTextBackgroundResources;
    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 16 dp at density 2.75
     * gives 44 + 0.5, which truncates to 44.
     */
    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so the down position is known whichever of
     * them sees the gesture start.
     */
    private float startX = 0;

    /**
     * A swipe right of more than 50 px selects the previous tab, and a swipe left of more than 50
     * px selects the next. Returning true claims the gesture, so this view keeps receiving its
     * later events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float endX = event.getX();
            if ((endX - startX) > 50) {
                moveToLeft();
            }
            if ((startX - endX) > 50) {
                moveToRight();
            }
        }
        return true;
    }

    /**
     * Tabs are clickable children that can take the touch first, so the down position is recorded
     * here too. On release after more than 50 px of horizontal travel, onTouchEvent is called
     * directly to run the swipe, while the result of super is still returned.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float endX = ev.getX();
            if (Math.abs(startX - endX) > 50) {
                onTouchEvent(ev);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Interface definition for a callback to be invoked when a tab has been selected.
     */

    public interface OnSelectedChangedListener {
        /**
         * Called when the selected tab has changed.
         *
         * @param index tab position
         * @param tab   the selected Tab
         */
        void onChange(int index, Tab tab);
    }

    /**
     * Only getText is read, as the label in setTabs; the same Tab object is passed back to
     * OnSelectedChangedListener.
     */
    public interface Tab {
        String getText();
    }
}
