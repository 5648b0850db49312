/*
 * Declares the setting feature's Koin module, registering seven view models inside UserScope so
 * they resolve only through a scope of that type.
 */
package com.renvitro.ime.setting.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.setting.FeedBackClassifyViewModel
import com.renvitro.ime.setting.vm.FeedBackAnyoneViewModel
import com.renvitro.ime.setting.vm.FeedBackViewModel
import com.renvitro.ime.setting.vm.FuzzyToneSettingViewModel
import com.renvitro.ime.setting.vm.KeepAliveSettingViewModel
import com.renvitro.ime.setting.vm.SecurityLockViewModel
import com.renvitro.ime.setting.vm.SettingViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Setting feature view models, scoped to the logged-in user.
 */
val settingFeatureModule = module {
    scope<UserScope> {
        // factoryOf creates a new instance on every lookup, filling each constructor parameter
        // from Koin, so every dependency of these view models must itself be resolvable here.
        factoryOf(::FuzzyToneSettingViewModel)
        factoryOf(::SettingViewModel)
        factoryOf(::KeepAliveSettingViewModel)
        factoryOf(::FeedBackViewModel)
        factoryOf(::FeedBackClassifyViewModel)
        factoryOf(::FeedBackAnyoneViewModel)
        factoryOf(::SecurityLockViewModel)
    }
}
