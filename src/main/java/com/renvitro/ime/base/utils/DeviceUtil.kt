/*
 * Builds a device identifier by joining the build brand, model, hardware and board with the
 * Android ID and the Widevine DRM device id. It then returns the SHA-256 hex digest of that joined
 * string.
 */
package com.renvitro.ime.base.utils

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import com.renvitro.ime.base.R
import java.util.UUID

object DeviceUtil {
    const val ERROR_ANDROID_ID = "9774d56d682e549c"

    fun getWidevineID(context: Context): String {
        var wvDrm: MediaDrm? = null
        return try {
            val wideVineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            // If creating the DRM object or reading the id fails, the result is an empty string,
            // and getDeviceId still hashes the other fields.
            wvDrm = MediaDrm(wideVineUuid)
            val wideVineId =
                wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            val sb = StringBuilder()
            for (i in wideVineId.indices) {
                // Each byte is formatted with a pattern from string resources.
                sb.append(String.format(context.getString(R.string.widevine_id_format), wideVineId[i]))
            }
            sb.toString()
        } catch (e: Exception) {
            ""
        } finally {
            // The DRM object, once created, is freed here, with close() from API 28 and release()
            // on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) wvDrm?.close() else wvDrm?.release()
        }
    }

    fun getAndroidID(context: Context): String {
        return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getDeviceId(context: Context): String {
        val sb: StringBuilder = StringBuilder().also {
            it.append(Build.BRAND)
                .append(Build.MODEL)
                .append(Build.HARDWARE)
                .append(Build.BOARD)
                .append(getAndroidID(context))
                .append(getWidevineID(context))
        }
        return SHA256Utils.sha256DigestInHex(sb.toString());
    }
}
