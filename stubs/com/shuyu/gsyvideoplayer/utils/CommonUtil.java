// Stand-in for com.shuyu.gsyvideoplayer.utils.CommonUtil: activity lookup, navigation-bar hiding and time text.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.Locale;

public class CommonUtil {

    /** The activity that context wraps, or null when there is none (a service or the application). */
    public static Activity getActivityContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Hides the navigation keys of the activity that context belongs to, until the user swipes. */
    @SuppressWarnings("deprecation")
    public static void hideNavKey(Context context) {
        Activity activity = getActivityContext(context);
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** For example 65000 ms gives "01:05" and 3725000 ms gives "1:02:05". */
    public static String stringForTime(long timeMs) {
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
