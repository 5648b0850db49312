/*
 * Declares a Koin module that makes the user feature's view models resolvable only within a
 * UserScope scope, building a fresh instance on every lookup.
 */
package com.renvitro.ime.user.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.user.config.ConfigureServerModel
import com.renvitro.ime.user.login.LoginViewModel
import com.renvitro.ime.user.login.QuickLoginViewModel
import com.renvitro.ime.user.login.countrycode.CountryCodeViewModel
import com.renvitro.ime.user.login.pc.LoginPCViewModel
import com.renvitro.ime.user.userinfo.AreaPickerViewModel
import com.renvitro.ime.user.userinfo.ChannelViewModel
import com.renvitro.ime.user.userinfo.OuterContactSettingViewModel
import com.renvitro.ime.user.userinfo.PrivacyViewModel
import com.renvitro.ime.user.userinfo.UserInfoViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val userFeatureModule = module {
    // These definitions are bound to UserScope, so resolving them needs an open scope of that type
    // rather than the root scope.
    scope<UserScope> {
        // factoryOf fills each constructor parameter from the container, so every dependency must
        // be resolvable from this scope.
        factoryOf(::UserInfoViewModel)
        factoryOf(::ChannelViewModel)
        factoryOf(::PrivacyViewModel)
        factoryOf(::LoginViewModel)
        factoryOf(::ConfigureServerModel)
        factoryOf(::QuickLoginViewModel)
        factoryOf(::QuickLoginViewModel)
        factoryOf(::CountryCodeViewModel)
        factoryOf(::AreaPickerViewModel)
        factoryOf(::LoginPCViewModel)
        factoryOf(::OuterContactSettingViewModel)
    }
}
