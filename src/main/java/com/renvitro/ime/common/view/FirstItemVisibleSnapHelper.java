/*
 * Snaps a RecyclerView so that the child whose decorated start lies nearest the start edge lines
 * up with that edge. findSnapView picks that child, measuring along the vertical axis when the
 * layout manager can scroll vertically and otherwise along the horizontal one.
 * calculateDistanceToFinalSnap then returns the offset from that child's start to the edge on each
 * scrollable axis, and 0 on an axis that cannot scroll. Both steps treat the start edge as the
 * padded start when clipToPadding is on, and as 0 when it is off.
 */
package com.renvitro.ime.common.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView SnapHelper 只捕获到可见的第一个项目；
 * 如果下一项在屏幕中显示的比例超过一半，则LinearSnapHelper会将RecyclerView定位到不可见的项目上
 */
public class FirstItemVisibleSnapHelper extends LinearSnapHelper {

    // Orientation helpers are created lazily and cached.
    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    /**
     * The first layout manager passed builds the helper, and later calls reuse it whatever
     * argument they pass, so one instance is meant to serve a single layout manager.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }


    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 holds the x distance and index 1 the y distance. A positive value means the
        // target's start lies past the edge, so scrolling forward by that amount aligns it.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    private int distanceToStart(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        // Worked example: with clipToPadding on, a padding of 16 and a child decorated start of
        // 40, the distance is 24. With clipToPadding off the edge is 0, so the distance is 40.
        final int startPadding = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        return helper.getDecoratedStart(targetView) - startPadding;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // A layout manager that scrolls both ways is measured vertically only.
        if (layoutManager.canScrollVertically()) {
            return findStartView(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return findStartView(layoutManager, getHorizontalHelper(layoutManager));
        }
    }


    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        // Returning null tells SnapHelper there is nothing to snap to.
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        final int startPadding = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        int minDistance = Integer.MAX_VALUE;
        // Find the child whose start is closest to the start edge.
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            final int childStart = helper.getDecoratedStart(child);
            // The absolute value lets a child already partly past the edge compete with one just
            // after it. For example, starts of -30 and +50 with an edge of 0 pick the first child,
            // and the snap then scrolls back 30.
            int startDistance = Math.abs(childStart - startPadding);
            // A strict comparison keeps the earliest child on a tie.
            if (startDistance < minDistance) {
                minDistance = startDistance;
                closestChild = child;
            }

        }
        return closestChild;
    }


}
