package com.selravel.office.aar.wps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * WPS is another app: it is found through the package manager and reached by intents.
 */
public class WpsChecker {

    public static final String WPS_PACKAGE = "cn.wps.moffice_eng";

    public static boolean isWpsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the file in WPS with the options in bundle. The file is shared through the host's
     * FileProvider (authority: package name + ".fileprovider"), with read and write access.
     */
    public static void open(Context context, File file, Bundle bundle) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(WPS_PACKAGE);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * WPS has closed the document (or is leaving it): the host's task comes back to the front.
     */
    public static void close(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
