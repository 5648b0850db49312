/*
 * Switches the app's locale at runtime. It sets the JVM default locale and rewrites the resource
 * configuration of the given context, then does the same for its application context if that is a
 * different object. From API 24 the target locale leads a locale list, followed by the current
 * defaults.
 */
package com.renvitro.ime.datasource

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LocaleManager {
    fun setLocale(c: Context, locale: Locale) {
        update(c, locale)
    }

    private fun update(c: Context, locale: Locale) {
        updateResources(c, locale)
        c.applicationContext.apply{
            // This return leaves update, which skips a second update when c is already the
            // application context.
            if(c == this) {
                return
            }
            updateResources(this, locale)
        }
    }
    private fun updateResources(context: Context, locale: Locale) {
        Locale.setDefault(locale)

        context.resources.apply {
            // Edits a copy of the configuration, which then takes effect through
            // updateConfiguration.
            val config = Configuration(configuration)
            if (Build.VERSION.SDK_INT >= 24) {
                setLocaleForApi24(config, locale)
            } else {
                config.setLocale(locale)
            }
            updateConfiguration(config, displayMetrics)
        }
    }

    // Puts the target locale first, followed by the default locales without duplicates.
    @TargetApi(Build.VERSION_CODES.N)
    private fun setLocaleForApi24(config: Configuration, target: Locale) {
        val set = mutableSetOf(target)
        LocaleList.getDefault().apply {
            for (i in 0 until size()) {
                set.add(get(i))
            }
        }
        config.setLocales(LocaleList(*set.toTypedArray()))
    }
}
