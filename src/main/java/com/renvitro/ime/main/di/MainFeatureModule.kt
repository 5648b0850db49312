/*
 * Registers the main feature's view models with Koin so that screens can obtain them through
 * dependency injection, all tied to the user scope.
 */
package com.renvitro.ime.main.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.main.MainActivityViewModel
import com.renvitro.ime.main.MainFragmentViewModel
import com.renvitro.ime.main.contacts.ContactsViewModel
import com.renvitro.ime.main.contacts.DepartmentContactViewModel
import com.renvitro.ime.main.drawer.ChangeTeamViewModel
import com.renvitro.ime.main.group.GroupInvitationFromQRCodeViewModel
import com.renvitro.ime.main.group.GroupQRCodeViewModel
import com.renvitro.ime.main.mine.InviteRecordViewModel
import com.renvitro.ime.main.mine.MineViewModel
import com.renvitro.ime.main.mine.MyQRCodeViewModel
import com.renvitro.ime.main.mine.index.IndexTypeViewModel
import com.renvitro.ime.main.search.SearchContactableViewModel
import com.renvitro.ime.main.start.StartViewModel
import com.renvitro.ime.main.team.TeamAdminViewModel
import com.renvitro.ime.main.team.TeamDetailViewModel
import com.renvitro.ime.main.team.TeamDissolveViewModel
import com.renvitro.ime.main.team.TeamGuideHomeViewModel
import com.renvitro.ime.main.team.TeamInvitationFromQRCodeViewModel
import com.renvitro.ime.main.team.TeamInvitationListViewModel
import com.renvitro.ime.main.team.TeamNameEditViewModel
import com.renvitro.ime.main.team.TeamQRCodeViewModel
import com.renvitro.ime.main.team.TeamRenewViewModel
import com.renvitro.ime.main.vault.VaultViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * This module has no effect until it is loaded into Koin, for example by passing it to modules()
 * when Koin starts.
 */
val mainFeatureModule = module {
    // Definitions in this block are resolved only through a scope instance of UserScope, so asking
    // the root container for one of these view models finds no definition. Their constructors can
    // receive other definitions declared for UserScope as well as root ones.
    scope<UserScope> {
        // factoryOf takes the constructor reference and fills each parameter with get(), so every
        // constructor argument needs a Koin definition reachable from this scope. Each request
        // builds a new instance rather than returning a shared one.
        factoryOf(::MainActivityViewModel)
        factoryOf(::MainFragmentViewModel)
        factoryOf(::StartViewModel)
        factoryOf(::IndexTypeViewModel)
        factoryOf(::TeamDetailViewModel)
        factoryOf(::TeamAdminViewModel)
        factoryOf(::TeamRenewViewModel)
        factoryOf(::TeamGuideHomeViewModel)
        factoryOf(::TeamInvitationListViewModel)
        factoryOf(::TeamInvitationFromQRCodeViewModel)
        factoryOf(::TeamQRCodeViewModel)
        factoryOf(::TeamDissolveViewModel)
        factoryOf(::MyQRCodeViewModel)
        factoryOf(::TeamNameEditViewModel)
        factoryOf(::GroupInvitationFromQRCodeViewModel)
        factoryOf(::GroupQRCodeViewModel)
        factoryOf(::InviteRecordViewModel)
        factoryOf(::ContactsViewModel)
        factoryOf(::ChangeTeamViewModel)
        factoryOf(::MineViewModel)
        factoryOf(::VaultViewModel)
        factoryOf(::DepartmentContactViewModel)
        factoryOf(::SearchContactableViewModel)
    }
}
