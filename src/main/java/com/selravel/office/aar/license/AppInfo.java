/*
 * Static helpers: one reads a whole text asset into a string, the other returns the app's package
 * name.
 */
package com.selravel.office.aar.license;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AppInfo {

    /**
     * The asset's text (UTF-8), or null when it is missing or unreadable.
     */
    public static String readAssetFile(AssetManager assets, String fileName) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream in = assets.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at end of stream; chunks of up to 4096 bytes are appended, so
            // an asset of any size is read whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once after the loop, not per chunk, keeps intact any multi-byte UTF-8
            // character split across two reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset raises FileNotFoundException, an IOException, so it also yields
            // null.
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
