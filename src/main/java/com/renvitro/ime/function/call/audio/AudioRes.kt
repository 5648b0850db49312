package com.renvitro.ime.function.call.audio

import android.content.Context
import android.os.Build
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import java.util.Locale
import com.renvitro.ime.function.call.R

/**
 * point: 音频资源文件
 * loopCount: 0 播放一次，-1 循环播放
 */

@Suppress("DEPRECATION")
enum class AudioRes(
    @StringRes val resId: Int,
    val loopCount: Int,
    val isPreload: Boolean = true,
    val soundId: Int = resId
) {
    /**
     * loopCount 0 plays once and -1 loops. soundId defaults to resId, so each entry's id is its
     * string resource id.
     */
    Connected(R.string.encryption_connected, 0),
    CallingFail(R.string.encryption_fail, 0),
    CallingSuccess(R.string.encryption_success, 0),
    RingCallee(R.string.ring_callee, -1),
    /**
     * These ringtone variants pass isPreload = false. All other entries keep the default of true.
     */
    RingCalleeSystem(R.string.ring_callee_system, -1, false),
    RingCalleeBright(R.string.ring_callee_bright, -1, false),
    RingCalleeBrisk(R.string.ring_callee_brisk, -1, false),
    RingCalleeGentle(R.string.ring_callee_gentle, -1, false),
    RingCalleeSteady(R.string.ring_callee_steady, -1, false),
    RingCaller(R.string.ring_caller, -1),
    Term(R.string.term, 0);

    /**
     * The string resource holds the file path, so a different locale can resolve a different file.
     */
    fun getFilePath(context: Context, locale: String): String {
        return context.withLocale(locale).getString(resId)
    }
}

internal fun Context.withLocale(locale: String): Context {
    val configuration = Configuration(resources.configuration)
    // This writes the locale into a copy of the Configuration obtained from resources before either
    // branch uses it.
    configuration.setLocale(getCurrentLocale(locale))
    // API levels from N upward get a new context. Older levels take the in-place update branch.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        createConfigurationContext(configuration)
    } else {
        resources?.updateConfiguration(configuration, resources.displayMetrics)
        return this
    }
}

/**
 * 获取系统当前设置的语言，可根据参数 locale 设定语言（主要用于本地化返回值）
 */
fun getCurrentLocale(locale: String): Locale {
    // An empty tag means the system's first locale, or the JVM default if that is null.
    return if (locale.isEmpty()) {
        Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()
    } else {
        Locale.forLanguageTag(locale)
    }
}
