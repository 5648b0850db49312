/*
 * Registers the preference implementations with Koin: one application-wide instance for common
 * preferences and one instance per UserScope for user preferences, each reachable through its
 * read-only and its mutable interface.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.datasource.preference.CommPreferenceImpl
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.preference.UserPreferenceImpl
import org.koin.core.module.dsl.scopedOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module

val preferenceModule = module {
    // Both bound interfaces resolve to this one singleton, so writes through
    // CommonMutablePreference are seen through CommonPreference.
    singleOf(::CommPreferenceImpl) binds arrayOf(CommonPreference::class, CommonMutablePreference::class)
    scope<UserScope> {
        // Scoped, so each UserScope instance gets its own UserPreferenceImpl, released when that
        // scope closes.
        scopedOf(::UserPreferenceImpl) binds arrayOf(UserPreference::class, UserMutablePreference::class)
    }
}
