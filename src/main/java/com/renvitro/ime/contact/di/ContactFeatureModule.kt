/*
 * Registers the contact view models with Koin under the UserScope scope, so a caller must load
 * this module and open a UserScope scope before requesting any of them.
 */
package com.renvitro.ime.contact.di

import com.renvitro.ime.contact.AddContactViewModel
import com.renvitro.ime.contact.AddOuterContactViewModel
import com.renvitro.ime.contact.AddressBookViewModel
import com.renvitro.ime.contact.ContactDetailViewModel
import com.renvitro.ime.contact.EmptyOuterContactViewModel
import com.renvitro.ime.contact.NewContactViewModel
import com.renvitro.ime.contact.NewOuterContactViewModel
import com.renvitro.ime.contact.OuterContactRelationViewModel
import com.renvitro.ime.contact.OuterContactViewModel
import com.renvitro.ime.contact.SameGroupViewModel
import com.renvitro.ime.data.cross.di.UserScope
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Contact view models, created per user scope.
 */
@OptIn(KoinExperimentalAPI::class)
val contactFeatureModule = module {
    // Definitions in this block resolve from a scope typed by UserScope, so their constructor
    // parameters can use other definitions declared for that scope.
    scope<UserScope> {
        // factoryOf builds a new instance on each request and resolves every constructor parameter
        // through Koin, so each parameter type must itself be registered.
        factoryOf(::AddContactViewModel)
        factoryOf(::AddressBookViewModel)
        factoryOf(::ContactDetailViewModel)
        factoryOf(::NewContactViewModel)
        factoryOf(::NewOuterContactViewModel)
        factoryOf(::SameGroupViewModel)
        factoryOf(::OuterContactViewModel)
        factoryOf(::AddOuterContactViewModel)
        factoryOf(::OuterContactRelationViewModel)
        factoryOf(::EmptyOuterContactViewModel)
    }
}
