/*
 * Adds spacing around RecyclerView items and can paint it. getItemOffsets classifies each item
 * through calculatePositionDetails (first or last, scroll axis, grid column and row) into shared
 * fields. It then gives each side half spacing where it faces a neighbour, so two adjacent halves
 * make one full gap, and full or zero spacing at the outer ends. Reversed or RTL layouts swap the
 * choices along the scroll axis. onDraw paints only after setDecoratorColor, and it picks grid,
 * vertical or horizontal drawing from the fields left by the most recent classification, so it
 * depends on offsets having been computed first.
 */
package com.renvitro.ime.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecorator extends RecyclerView.ItemDecoration {

    /**
     * Scratch rectangles reused on every draw. bounds receives a child's decorated bounds with
     * margins, and decorator holds the per-side strip widths in grid drawing.
     */
    private final Rect bounds = new Rect();
    private final Rect decorator = new Rect();
    /**
     * Spacing in pixels: the vertical value is the gap between rows and the horizontal value the
     * gap between columns.
     */
    private final int itemSpacingVertical;
    private final int itemSpacingHorizontal;
    private Paint paint;
    private Paint bgPaint;
    /**
     * Insets of the painted line from the parent's edges in linear drawing; the empty default lets
     * lines run the full length.
     */
    private Rect decoratorMargin = new Rect();
    /**
     * When set, the outer end before the first item gets full spacing instead of 0.
     * lastDecoratorVisible does the same for the far end and also lets the last attached child's
     * line be drawn.
     */
    private boolean firstDecoratorVisible;
    private boolean lastDecoratorVisible;

    /**
     * These fields are written by calculatePositionDetails and read by the use*Padding methods and
     * onDraw, so they describe only the item examined last. The grid-only flags keep their old
     * values when the layout manager is not a grid.
     */
    private boolean firstItem;
    private boolean lastItem;
    private boolean verticallyScrolling;
    private boolean horizontallyScrolling;
    private boolean grid;
    private boolean fillsLastSpan;
    private boolean isFirstItemInRow;
    private boolean isInFirstRow;
    private boolean isInLastRow;

    public ItemSpacingDecorator(final int itemSpacingVertical, final int itemSpacingHorizontal) {
        this.itemSpacingVertical = itemSpacingVertical;
        this.itemSpacingHorizontal = itemSpacingHorizontal;
    }

    public ItemSpacingDecorator(final int itemSpacing) {
        this(itemSpacing, itemSpacing);
    }

    /**
     * Until this is called, onDraw returns at once because paint is null.
     */
    public void setDecoratorColor(final int decoratorColor) {
        paint = new Paint();
        paint.setColor(decoratorColor);
    }

    /**
     * Only vertical-list drawing uses this paint, filling the parent's full width behind each
     * line.
     */
    public void setBgColor(final int bgColor) {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
    }

    public void setDecoratorMargin(final int decoratorMargin) {
        this.decoratorMargin = new Rect(decoratorMargin, decoratorMargin, decoratorMargin, decoratorMargin);
    }

    public void setDecoratorMargin(final Rect decoratorMargin) {
        this.decoratorMargin = decoratorMargin;
    }

    public void setFirstDecoratorVisible(final boolean firstDecoratorVisible) {
        this.firstDecoratorVisible = firstDecoratorVisible;
    }

    public void setLastDecoratorVisible(final boolean lastDecoratorVisible) {
        this.lastDecoratorVisible = lastDecoratorVisible;
    }

    public boolean isFirstDecoratorVisible() {
        return firstDecoratorVisible;
    }

    public boolean isLastDecoratorVisible() {
        return lastDecoratorVisible;
    }

    public int getItemSpacingVertical() {
        return itemSpacingVertical;
    }

    /**
     * item的边距
     */
    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        // Clearing first means the early return leaves no offset.
        outRect.setEmpty();

        final int adapterPosition = parent.getChildAdapterPosition(view);
        // happens when the view is not laid out yet.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // This must run before the use*Padding calls, which read the fields it fills.
        calculatePositionDetails(parent, adapterPosition, layoutManager);

        boolean useLeftPadding = useLeftPadding();
        boolean useRightPadding = useRightPadding();
        boolean useTopPadding = useTopPadding();
        boolean useBottomPadding = useBottomPadding();
        // This is true for a reversed layout or a horizontal RTL layout, but not both together,
        // since the two cancel.
        final boolean isRTL = shouldReverseLayout(layoutManager, horizontallyScrolling);

        // reversed layouts swap the paddings along the scrolling axis
        if (isRTL) {
            if (horizontallyScrolling) {
                final boolean swap = useRightPadding;
                useRightPadding = useLeftPadding;
                useLeftPadding = swap;
            } else {
                final boolean swap = useBottomPadding;
                useBottomPadding = useTopPadding;
                useTopPadding = swap;
            }
        }

        if (grid) {
            // A true flag gives half spacing: with spacing 10, each side of a shared edge gets 5,
            // so neighbours total 10. Odd values round down, so 11 gives a gap of 10. A false flag
            // gives the full 10 at the grid's outer edges, so grid outer edges are never 0.
            outRect.top = useTopPadding ? itemSpacingVertical / 2 : itemSpacingVertical;
            outRect.bottom = useBottomPadding ? itemSpacingVertical / 2 : itemSpacingVertical;
            outRect.right = useRightPadding ? itemSpacingHorizontal / 2 : itemSpacingHorizontal;
            outRect.left = useLeftPadding ? itemSpacingHorizontal / 2 : itemSpacingHorizontal;
        } else {
            if (verticallyScrolling) {
                outRect.top = useTopPadding ? itemSpacingVertical / 2 : itemSpacingVertical;
                outRect.bottom = useBottomPadding ? itemSpacingVertical / 2 : itemSpacingVertical;
                if (!isRTL) {
                    // In a list the outer ends override the half and full choice: full spacing if
                    // the matching flag is set, otherwise 0.
                    if (firstItem) outRect.top = firstDecoratorVisible ? itemSpacingVertical : 0;
                    if (lastItem) outRect.bottom = lastDecoratorVisible ? itemSpacingVertical : 0;
                } else {
                    // When reversed, the first adapter item sits at the bottom, so the flags
                    // follow the screen edges: the bottom uses lastDecoratorVisible and the top
                    // uses firstDecoratorVisible.
                    if (firstItem) outRect.bottom = lastDecoratorVisible ? itemSpacingVertical : 0;
                    if (lastItem) outRect.top = firstDecoratorVisible ? itemSpacingVertical : 0;
                }
            } else if (horizontallyScrolling) {
                outRect.left = useLeftPadding ? itemSpacingHorizontal / 2 : itemSpacingHorizontal;
                outRect.right = useRightPadding ? itemSpacingHorizontal / 2 : itemSpacingHorizontal;
                if (!isRTL) {
                    if (firstItem) outRect.left = firstDecoratorVisible ? itemSpacingHorizontal : 0;
                    if (lastItem) outRect.right = lastDecoratorVisible ? itemSpacingHorizontal : 0;
                } else {
                    if (firstItem) outRect.right = lastDecoratorVisible ? itemSpacingHorizontal : 0;
                    if (lastItem) outRect.left = firstDecoratorVisible ? itemSpacingHorizontal : 0;
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas, @NonNull final RecyclerView parent,
                       @NonNull final RecyclerView.State state) {
        if (paint == null) {
            return;
        }

        // The mode comes from fields set by the latest calculatePositionDetails call, not from the
        // parent passed here.
        if (grid) {
            drawGide(canvas, parent);
        } else if (verticallyScrolling) {
            drawVertical(canvas, parent);
        } else if (horizontallyScrolling) {
            drawHorizontal(canvas, parent);
        }
    }

    private void drawGide(@NonNull final Canvas canvas, @NonNull final RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Recomputing for each child overwrites the shared fields, so the strip widths match
            // the grid offsets given to that child.
            calculatePositionDetails(parent, position, parent.getLayoutManager());

            decorator.top = useTopPadding() ? itemSpacingVertical / 2 : itemSpacingVertical;
            decorator.bottom = useBottomPadding() ? itemSpacingVertical / 2 : itemSpacingVertical;
            decorator.right = useRightPadding() ? itemSpacingHorizontal / 2 : itemSpacingHorizontal;
            decorator.left = useLeftPadding() ? itemSpacingHorizontal / 2 : itemSpacingHorizontal;

            // child width, height with margin
            parent.getDecoratedBoundsWithMargins(child, bounds);

            // (bounds.bottom + child.getTranslationY()) = bottom edge coordinate
            int left;
            int right;
            int top;
            int bottom;

            // bottom
            bottom = bounds.bottom + Math.round(child.getTranslationY());
            top = bottom - decorator.bottom;
            left = bounds.left;
            right = bounds.right;

            canvas.drawRect(left, top, right, bottom, paint);

            // top
           top = bounds.top + Math.round(child.getTranslationY());
           bottom = top + decorator.top;
           left = bounds.left;
           right = bounds.right;

            canvas.drawRect(left, top, right, bottom, paint);

            // right
            left = bounds.right - decorator.right;
            top = bounds.top;
            right = bounds.right;
            bottom = bounds.bottom;

            canvas.drawRect(left, top, right, bottom, paint);

            // left
           left = bounds.left;
           top = bounds.top;
           right = bounds.left + decorator.left;
           bottom = bounds.bottom;

            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawVertical(@NonNull final Canvas canvas, @NonNull final RecyclerView parent) {
        final int left;
        final int right;

        // With clipToPadding on, the line spans between the paddings; otherwise it spans the whole
        // width. In both cases decoratorMargin insets it further.
        if (parent.getClipToPadding()) {
            // left padding + margin
            left = parent.getPaddingLeft() + decoratorMargin.left;
            right = parent.getWidth() - parent.getPaddingRight() - decoratorMargin.right;
        } else {
            left = decoratorMargin.left;
            right = parent.getWidth() - decoratorMargin.right;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (!bounds.isEmpty()) {
                // The last attached child's line is skipped unless lastDecoratorVisible is set.
                // That child is the last one laid out on screen, not necessarily the last adapter
                // item.
                if (lastDecoratorVisible || (i != childCount - 1)) {
                    // Worked example: with bounds.bottom 200, a bottom decoration of 10 and
                    // spacing 10, the line runs from 190 to 200, filling the decoration area. With
                    // a decoration of 0 it would run from 200 to 210, below the bounds.
                    final int bottom = bounds.bottom + Math.round(child.getTranslationY())
                                       + itemSpacingVertical - parent.getLayoutManager().getBottomDecorationHeight(child);
                    final int top = bottom - itemSpacingVertical; // separator height
                    if (bgPaint != null) {
                        canvas.drawRect(0, top, parent.getWidth(), bottom, bgPaint);
                    }
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    private void drawHorizontal(@NonNull final Canvas canvas, @NonNull final RecyclerView parent) {
        final int top;
        final int bottom;

        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop() + decoratorMargin.top;
            bottom = parent.getHeight() - parent.getPaddingBottom() - decoratorMargin.bottom;
        } else {
            top = decoratorMargin.top;
            bottom = parent.getHeight() - decoratorMargin.bottom;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (!bounds.isEmpty()) {
                if (lastDecoratorVisible || (i != childCount - 1)) {
                    // Same rule as the vertical case along x: the line ends at the right bounds
                    // minus the right decoration plus the spacing.
                    final int right = bounds.right + Math.round(child.getTranslationX())
                                      + itemSpacingHorizontal - parent.getLayoutManager().getRightDecorationWidth(child);
                    final int left = right - itemSpacingHorizontal;

                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }

    private void calculatePositionDetails(@NonNull final RecyclerView parent, final int position,
                                          @NonNull final RecyclerView.LayoutManager layoutManager) {
        // An adapter must be attached, since its item count is read directly.
        final int totalChildCount = parent.getAdapter().getItemCount();
        firstItem = position == 0;
        lastItem = position == totalChildCount - 1;
        horizontallyScrolling = layoutManager.canScrollHorizontally();
        verticallyScrolling = layoutManager.canScrollVertically();
        grid = layoutManager instanceof GridLayoutManager;
        if (grid) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            final int spanSize = spanSizeLookup.getSpanSize(position);
            final int spanCount = gridLayoutManager.getSpanCount();
            final int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            isFirstItemInRow = (spanIndex == 0);
            // Worked example: with spanCount 3, an item at span index 1 with span size 2 ends at
            // 3, so it fills the last span.
            fillsLastSpan = (spanIndex + spanSize == spanCount);
            isInFirstRow = isInFirstRow(position, spanSizeLookup, spanCount);
            // An item in the first row is never marked as in the last row, so a grid that fits in
            // one row gets false here.
            isInLastRow = !isInFirstRow && isInLastRow(position, totalChildCount, spanSizeLookup, spanCount);
        }
    }

    private static boolean shouldReverseLayout(@NonNull final RecyclerView.LayoutManager layoutManager,
                                        final boolean orientationHorizontal) {
        final boolean layoutManagerReverse = layoutManager instanceof LinearLayoutManager
                                             && ((LinearLayoutManager) layoutManager).getReverseLayout();
        final boolean rtlLayout = layoutManager.getLayoutDirection() == RecyclerView.LAYOUT_DIRECTION_RTL;
        // Worked example: horizontal RTL without reverseLayout gives true, and with reverseLayout
        // gives false. A vertical layout just follows reverseLayout.
        return orientationHorizontal && rtlLayout ? !layoutManagerReverse : layoutManagerReverse;
    }

    /**
     * True means this side faces a neighbour and gets half spacing. In vertical grids, left and
     * right follow the column and top and bottom follow the row; horizontal grids swap these
     * roles.
     */
    private boolean useBottomPadding() {
        if (grid) {
            return (horizontallyScrolling && !fillsLastSpan && !lastItem)
                   || (verticallyScrolling && !isInLastRow);
        }
        return verticallyScrolling && !lastItem;
    }

    private boolean useTopPadding() {
        if (grid) {
            return (horizontallyScrolling && !isFirstItemInRow)
                   || (verticallyScrolling && !isInFirstRow);
        }
        return verticallyScrolling && !firstItem;
    }

    private boolean useRightPadding() {
        if (grid) {
            return (horizontallyScrolling && !isInLastRow)
                   || (verticallyScrolling && !fillsLastSpan && !lastItem);
        }
        return horizontallyScrolling && !lastItem;
    }

    private boolean useLeftPadding() {
        if (grid) {
            return (horizontallyScrolling && !isInFirstRow)
                   || (verticallyScrolling && !isFirstItemInRow);
        }
        return horizontallyScrolling && !firstItem;
    }

    // traversing the positions instead of dividing by span because of items could span multiple columns
    private static boolean isInFirstRow(final int position,
                                        @NonNull final GridLayoutManager.SpanSizeLookup spanSizeLookup, final int spanCount) {
        // Span sizes are summed from 0, and once the sum passes spanCount a row has wrapped. For
        // example, with spanCount 3 and sizes 2, 2, position 1 reaches 4, which is greater than 3,
        // so it is not in the first row. The cost grows with position on every call.
        int spans = 0;
        for (int i = 0; i <= position; i++) {
            spans += spanSizeLookup.getSpanSize(i);
            if (spans > spanCount) {
                return false;
            }
        }
        return true;
    }

    private static boolean isInLastRow(final int position, final int totalChildCount,
                                       @NonNull final GridLayoutManager.SpanSizeLookup spanSizeLookup, final int spanCount) {
        // Compares the row of position with the row of the last item. With 7 items of size 1 and
        // spanCount 3, position 6 is in the last row, while position 5 is not.
        return spanSizeLookup.getSpanGroupIndex(position, spanCount)
               == spanSizeLookup.getSpanGroupIndex(totalChildCount - 1, spanCount);
    }

}
