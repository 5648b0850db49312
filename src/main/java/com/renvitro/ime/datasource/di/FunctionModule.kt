/*
 * Registers the notification and upgrade-info managers as app-wide singletons, and the security
 * lock manager as one instance per UserScope.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.lock.SecurityLockManager
import com.renvitro.ime.datasource.notification.NotificationManager
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val functionModule = module {
    singleOf(::NotificationManager)

    single {
        // Resolution fails unless an OkHttpClient is declared under exactly this qualifier string.
        AppUpgradeInfoManager(get<OkHttpClient>(named("Unsafe SSL Client")), get<Moshi>())
    }

    scope<UserScope> {
        // Each scope gets its own instance, which lives until that scope closes.
        scopedOf(::SecurityLockManager)
    }
}
