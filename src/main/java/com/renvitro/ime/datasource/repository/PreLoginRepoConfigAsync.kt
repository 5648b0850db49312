/*
 * Suspending extension that returns PreLoginRepo's getConfig result unchanged.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.data.config.remote.AppConfig

internal suspend fun PreLoginRepo.configAsync(): AppConfig {
    return this.getConfig()
}
