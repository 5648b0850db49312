/*
 * Plugs the group feature into the router: exposes groupFeatureModule as its Koin module, and its
 * init does nothing.
 */
package com.renvitro.ime.group

import android.content.Context

import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IGroupProvider
import com.renvitro.ime.group.di.groupFeatureModule

import org.koin.core.module.Module

class GroupProvider : IGroupProvider, DIModuleProvider {
    override fun init(context: Context) {

    }
    override val koinModule: Module = groupFeatureModule
}
