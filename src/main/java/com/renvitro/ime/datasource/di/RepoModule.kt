/*
 * Registers the app's data repositories with Koin as scoped definitions under UserScope. Each
 * repository is built at most once per open UserScope instance and lives as long as that scope. So
 * they can be resolved only from within such a scope, not from the root container.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.CryptoTaskRepo
import com.renvitro.ime.datasource.repository.DeviceRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.PreLoginRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.datasource.repository.VaultRepo

import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module

val repoModule = module {
    // ======== User Scope ========
    scope<UserScope> {
        // scopedOf builds each repository from its constructor reference, taking the constructor's
        // parameters from other definitions in the graph. A new constructor parameter therefore
        // needs a matching definition, or resolution fails at first use.
        scopedOf(::ChatRecordRepo)
        scopedOf(::ContactableRepo)
        scopedOf(::ContactRepo)
        scopedOf(::CryptoTaskRepo)
        scopedOf(::DeviceRepo)
        scopedOf(::GroupRepo)
        scopedOf(::PlanRepo)
        scopedOf(::PreLoginRepo)
        scopedOf(::RolePermissionRepo)
        scopedOf(::TeamRepo)
        scopedOf(::UserRepo)
        scopedOf(::VaultRepo)

    }
}
