/*
 * Registers the chat feature's view models with Koin so that screens can obtain them with their
 * dependencies already supplied. Every definition sits inside the UserScope scope and is a
 * factory, so each request builds a fresh view model.
 */
package com.renvitro.ime.chat.di

import com.renvitro.ime.chat.aichat.AIChatActionSettingViewModel
import com.renvitro.ime.chat.aichat.AIChatSettingViewModel
import com.renvitro.ime.chat.all.ContactableChatViewModel
import com.renvitro.ime.chat.contact.ContactInfoViewModel
import com.renvitro.ime.chat.forward.ChatRecordForwardContactViewModel
import com.renvitro.ime.chat.forward.ChatRecordForwardGroupViewModel
import com.renvitro.ime.chat.forward.ChatRecordForwardOuterContactViewModel
import com.renvitro.ime.chat.forward.ChatRecordForwardViewModel
import com.renvitro.ime.chat.forward.DepartmentContactViewModel
import com.renvitro.ime.chat.one.AIChatRecordViewModel
import com.renvitro.ime.chat.one.ChatRecordBkgSettingViewModel
import com.renvitro.ime.chat.one.ChatRecordViewModel
import com.renvitro.ime.chat.one.SystemMessageViewModel
import com.renvitro.ime.chat.system.SystemMessageSettingViewModel
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val chatFeatureModule = module {
    // These definitions can be resolved only from a scope instance of UserScope, and resolving
    // them from the root scope fails.
    scope<UserScope> {
        // factoryOf calls the constructor with each parameter resolved by Koin and returns a new
        // instance on every request, so any added constructor parameter needs its own definition.
        factoryOf(::AIChatRecordViewModel)
        factoryOf(::AIChatSettingViewModel)
        factoryOf(::AIChatActionSettingViewModel)
        factoryOf(::ContactableChatViewModel)
        factoryOf(::ContactInfoViewModel)

        factoryOf(::ChatRecordViewModel)
        factoryOf(::ChatRecordBkgSettingViewModel)
        factoryOf(::ChatRecordForwardViewModel)

        factoryOf(::ChatRecordForwardContactViewModel)
        factoryOf(::ChatRecordForwardOuterContactViewModel)
        factoryOf(::ChatRecordForwardGroupViewModel)

        // Declaration order does not matter here, because each factory runs only when its type is
        // requested.
        factoryOf(::SystemMessageViewModel)
        factoryOf(::SystemMessageSettingViewModel)
        factoryOf(::DepartmentContactViewModel)
    }
}
