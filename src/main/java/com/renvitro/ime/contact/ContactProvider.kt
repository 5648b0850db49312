/*
 * Exposes the contact feature's dependency module to code that collects DIModuleProvider
 * instances.
 */
package com.renvitro.ime.contact

import android.content.Context

import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IContactProvider
import com.renvitro.ime.contact.di.contactFeatureModule

import org.koin.core.module.Module

class ContactProvider : IContactProvider, DIModuleProvider {
    override val koinModule: Module = contactFeatureModule

    override fun init(context: Context) {
    }
}
