/*
 * Formats login-device timestamps with a date pattern taken from a string resource and the locale
 * inherited from TimeFormatter.
 */
package com.renvitro.ime.user.userinfo.devices

import android.content.Context
import com.renvitro.ime.common.utils.time.TimeFormatter
import com.renvitro.ime.user.R
import java.text.SimpleDateFormat

class LoginDevicesTimeFormatter(private val context: Context) : TimeFormatter() {
    /**
     * Built once on first use. The lazy value is unsynchronized, so it assumes use from a single
     * thread.
     */
    private val format by lazy(LazyThreadSafetyMode.NONE) {
        SimpleDateFormat(
            context.getString(R.string.login_devices_format),
            locale
        )
    }
    override fun format(timeInMills: Long): String {
        return format.format(timeInMills)
    }
}
