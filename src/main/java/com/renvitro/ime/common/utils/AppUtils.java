/*
 * Static helpers that ask the package manager and activity manager about this app, its process and
 * running services, and that start view intents. The version and top-package lookups turn
 * exceptions into an empty string or 0 instead of throwing. The Play Store path runs
 * openGooglePlay through openActivitySafely. It tries the store app pinned by package first, then
 * any handler of the market URI, then the web page.
 */
package com.renvitro.ime.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

import timber.log.Timber;

public class AppUtils {
    private static final String TYPE_MT1 = "1";
    private static final String TYPE_TEE = "2";
    private static final String TYPE_MT2 = "3";
    private static final String KEY_CHANNEL = "channel";


    public static synchronized String getCurrentProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns null when the activity service or its process list is unavailable.
        if (activityManager == null) return null;
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null) return null;
        // Finds this process by its pid. The first entry with that pid supplies the name, and no
        // match gives null.
        int pid = android.os.Process.myPid();
        String processName;
        for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
            if (process != null && process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return null;
    }


    public static String getVersionName(Context context) {
        // Stays empty when the package lookup throws; the error is only logged.
        String version = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            Timber.e(e);
        }
        return version;
    }


    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            Timber.e(e);
        }
        return versionCode;
    }


    public static boolean isIntentAvailable(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can resolve for an implicit intent.
        return isIntentAvailable(intent, context, PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static boolean isIntentAvailable(Intent intent, Context context, int flag) {
        // A null intent gives false. Otherwise the result is true when at least one activity
        // matches under the given flags.
        if (intent != null) {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, flag);
            return list.size() > 0;
        } else {
            return false;
        }
    }

    public static String getTopPackageName(Context context) {
        String topActivityName = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // From Lollipop on, the first process entry marked IMPORTANCE_FOREGROUND is used and
            // its first package name taken. Older systems read the top activity of the most recent
            // task instead.
            if ((Build.VERSION.SDK_INT) >= Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningAppProcessInfo> ras = am.getRunningAppProcesses();
                if (ras != null) {
                    for (ActivityManager.RunningAppProcessInfo ra : ras) {
                        if (ra.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            topActivityName = ra.pkgList[0];
                            break;
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> rts = am.getRunningTasks(1);
                if (rts != null && rts.size() > 0) {
                    ActivityManager.RunningTaskInfo rt = rts.get(0);
                    topActivityName = rt.topActivity.getPackageName();
                }
            }
        } catch (Exception e) {
        }
        // Any exception, such as a null activity service or an empty package list, leaves the
        // result as the empty string.
        return topActivityName;
    }


    public static void openGooglePlay(Context context, String packageName) {
        // A null or empty package name does nothing.
        if (TextUtils.isEmpty(packageName)) return;
        String packageUrl = "market://details?id=" + packageName;
        String googleUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        openGooglePlay(context, packageUrl, googleUrl);
    }

    // Tries the Play Store app first, then any market handler, then the web page
    private static void openGooglePlay(Context context, String packageUrl, String googleUrl) {
        // success turns true once startActivity returns without throwing, so each later step runs
        // only when every earlier one threw.
        boolean success = false;
        if (!TextUtils.isEmpty(packageUrl)) {
            success = openActivitySafely(context, packageUrl, "com.android.vending");
            if (!success) {
                success = openActivitySafely(context, packageUrl, null);
            }
        }
        if (!success && !TextUtils.isEmpty(googleUrl)) {
            openActivitySafely(context, googleUrl, null);
        }
    }

    public static boolean openActivitySafely(Context context, final String url, final String packageName) {
        boolean success = false;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A non-empty packageName pins the intent to that app. If the app is absent,
            // startActivity throws instead of picking another handler.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            success = true;
        } catch (Throwable e) {
            Timber.e(e);
        }
        // Any Throwable, including ActivityNotFoundException, is logged and reported as false.
        return success;
    }

    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name and returns the foreground flag of the first
        // matching service, or false if none match. Integer.MAX_VALUE lifts the cap on how many
        // entries are returned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }


    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Same scan as isServiceRunningInForeground, but any match returns true, whether in the
        // foreground or not.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
