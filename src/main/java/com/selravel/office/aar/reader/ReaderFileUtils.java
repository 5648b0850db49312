package com.selravel.office.aar.reader;

import android.content.Context;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 阅读器文件的复制、解压和删除
 */
public class ReaderFileUtils {

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void clearDirectory(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                clearDirectory(child);
            }
        }
        deleteFile(file);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Copies an asset to dest; false when the asset is missing or cannot be written.
     */
    public static boolean copyAsset(Context context, String assetName, File dest) {
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Extracts the password-protected zip into destDir.
     */
    public static void unzip(String zipPath, String destDir, char[] password) throws IOException {
        try (ZipFile zipFile = new ZipFile(zipPath, password)) {
            zipFile.extractAll(destDir);
        }
    }
}
