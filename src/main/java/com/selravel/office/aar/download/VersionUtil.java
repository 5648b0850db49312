package com.selravel.office.aar.download;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * The versionName of the app the engine runs in, or "" when it has none.
     */
    public static String getVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
