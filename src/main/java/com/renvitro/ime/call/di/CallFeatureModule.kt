/*
 * Registers a factory that builds a new CallViewModel for each request inside the user scope.
 */
package com.renvitro.ime.call.di

import com.renvitro.ime.call.CallViewModel
import com.renvitro.ime.data.cross.di.UserScope

import org.koin.dsl.module

val callFeatureModule = module {
    scope<UserScope> {
        factory { CallViewModel(get()) }
    }
}
