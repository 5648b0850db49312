/*
 * Keeps one stack of live activities for the whole process, so code can find, count or finish them
 * by instance or by exact class. The stack is a static field behind a stateless singleton, so
 * every caller shares it, and the last entry added counts as the current activity. Entries join
 * only through addActivity and leave only through removeActivity or clear. The removeToActivity
 * methods finish activities but leave them on the stack.
 */
package com.renvitro.ime.common.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityContainer {
    private static final ActivityContainer sInstance = new ActivityContainer();
    /**
     * Ordered from oldest at index 0 to newest at the end. The same instance may appear more than
     * once, because add does no check.
     */
    private static final Stack<Activity> mActivityContainer = new Stack<>();

    private ActivityContainer() {
    }

    public static ActivityContainer getInstance() {
        return sInstance;
    }


    public void addActivity(Activity activity) {
        mActivityContainer.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Compares by reference and keeps scanning, so every copy of the instance is removed, not
        // only the first. The activity itself is not finished here.
        Iterator<Activity> iterator = mActivityContainer.iterator();
        while (iterator.hasNext()) {
            if (activity == iterator.next()) {
                iterator.remove();
            }
        }
    }

    public void removeActivity(Class<? extends Activity> cl) {
        // Walks from the newest entry down and matches only the exact runtime class, so subclasses
        // are left alone. Each match is finished and removed: for example, [A, B, A] with A leaves
        // [B].
        ListIterator<Activity> iterator = mActivityContainer.listIterator(mActivityContainer.size());
        while (iterator.hasPrevious()) {
            Activity activity = iterator.previous();
            if (cl.equals(activity.getClass())) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 从后往前移除掉指定Activity类及其之前的Activity
     *
     * @param cl   指定的类
     * @param self 是否移除指定Activity类的实例对象
     */
    public void removeToActivity(Class<? extends Activity> cl, boolean self) {
        // Example: with stack [A, B, C], cl = A and self = false, C and then B are finished and
        // the walk stops at A; self = true also finishes A. If no A is present, every entry is
        // finished. Nothing is popped from the stack.
        ListIterator<Activity> iterator = mActivityContainer.listIterator(mActivityContainer.size());
        while (iterator.hasPrevious()) {
            Activity activity = iterator.previous();
            if (cl.equals(activity.getClass())) {
                if (self) {
                    activity.finish();
                }
                return;
            }
            activity.finish();
        }
    }

    public void removeToActivityExceptNewest(Class<? extends Activity> cl, boolean self) {
        ListIterator<Activity> iterator = mActivityContainer.listIterator(mActivityContainer.size());
        // Steps past the newest entry so it is never finished. With [A, B, C] and cl = A, only B
        // is finished. On an empty stack both steps are skipped.
        if (iterator.hasPrevious()) {
            iterator.previous();
        }
        while (iterator.hasPrevious()) {
            Activity activity = iterator.previous();
            if (cl.equals(activity.getClass())) {
                if (self) {
                    activity.finish();
                }
                return;
            }
            activity.finish();
        }
    }

    public boolean isExist(Class<?> clazz) {
        // True when at least one entry has exactly this class; subclasses do not count.
        int i = 0;
        for (Activity activity : mActivityContainer) {
            if (clazz == activity.getClass()) {
                i += 1;
            }
        }
        return i > 0;
    }

    public Activity getExistActivity(Class<?> clazz) {
        // Iteration starts at index 0, so the oldest match is returned, or null if there is none.
        for (Activity activity : mActivityContainer) {
            if (clazz == activity.getClass()) {
                return activity;
            }
        }
        return null;
    }

    public int getActivitySize(Class<? extends FragmentActivity> clazz) {
        // Counts entries whose class is exactly clazz; the count is 0 when none match.
        int i = 0;
        for (Activity activity : mActivityContainer) {
            if (clazz == activity.getClass()) {
                i++;
            }
        }
        return i;
    }


    public void clear() {
        // Every entry is asked to finish before the stack is emptied. An empty stack does nothing.
        for (Activity activity : mActivityContainer) {
            activity.finish();
        }
        mActivityContainer.clear();
    }

    public Activity getCurrActivity() {
        // Returns the newest entry, or null on an empty stack rather than letting lastElement
        // throw NoSuchElementException.
        if (mActivityContainer.empty()) {
            return null;
        }
        return mActivityContainer.lastElement();
    }
}
