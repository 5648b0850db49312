/*
 * Koin module that, inside UserScope, creates a new ActivatePersonalViewModel for each request
 * through constructor injection.
 */
package com.renvitro.ime.plan

import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val planFeatureModule = module {
    scope<UserScope> {
        factoryOf(::ActivatePersonalViewModel)
    }
}
