/*
 * Picks the active locale: a language tag saved in the common preferences wins when it is not
 * empty, else the system's first configured locale is used. A helper formats a locale as its
 * language, plus an underscore and the country when one is set.
 */
package com.renvitro.ime.datasource.extensions

import android.content.res.Resources
import android.os.Build
import com.renvitro.ime.datasource.di.DataSourceManager
import java.util.Locale

fun getCurrentLocale(): Locale {
    val savedLocal = DataSourceManager.dataSourceComponent.commonPreference.locale
    return when {
        savedLocal.isEmpty() -> getSystemLocale()
        else -> Locale.forLanguageTag(savedLocal)
    }
}

fun getSystemLocale(): Locale = when {
    // Locale lists exist from API 24; older releases, or a null first entry, fall back to the JVM
    // default.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Resources.getSystem().configuration.locales[0]
        ?: Locale.getDefault()

    else -> Locale.getDefault()
}

/** Callers read the locales both through the functions above and as these properties. */
val currentLocale: Locale
    @JvmName("currentLocaleValue") get() = getCurrentLocale()

val systemLocale: Locale
    @JvmName("systemLocaleValue") get() = getSystemLocale()

fun Locale.toUnixString(): String {
    return buildString {
        append(language)
        if (country.isNotEmpty()) {
            append("_")
            append(country)
        }
    }
}
