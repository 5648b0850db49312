package com.selravel.office.aar.download;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Percent-encodes what a URL may not hold (spaces, non-ASCII file names) and keeps its
     * structure and any escapes already present.
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%~");
    }

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
