/*
 * Koin module that registers the deploy view models as factories within UserScope. Each lookup
 * there creates a new instance, with Koin resolving the constructor arguments.
 */
package com.renvitro.ime.deploy.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.deploy.DeployViewModel
import com.renvitro.ime.deploy.DeviceWifiModifyViewModel
import com.renvitro.ime.deploy.ScanViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val deployModule = module {
    scope<UserScope> {
        factoryOf(::DeployViewModel)
        factoryOf(::DeviceWifiModifyViewModel)
        factoryOf(::ScanViewModel)
    }
}
