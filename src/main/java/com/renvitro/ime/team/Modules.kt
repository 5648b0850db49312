/*
 * Registers the team feature's use case and view models with Koin inside UserScope, each get()
 * filling one constructor argument from that scope.
 */
package com.renvitro.ime.team

import com.renvitro.ime.data.cross.di.UserScope
import com.renvitro.ime.team.domain.InvitingMemberSearchableUseCase
import com.renvitro.ime.team.manage.TeamManageViewModel
import com.renvitro.ime.team.manage.TeamTransferViewModel
import org.koin.dsl.module

val teamFeatureModule = module {
    // These definitions resolve only through an open UserScope instance, not from the root scope.
    scope<UserScope> {
        // factory builds a fresh instance on every request.
        factory { InvitingMemberSearchableUseCase(get(), get()) }
        factory { TeamInviteViewModel(get(), get(), get()) }
        factory { TeamInviteSearchViewModel(get(), get(), get(), get()) }
        factory { TeamManageViewModel(get(), get(), get(), get()) }
        factory { TeamTransferViewModel(get(), get(), get(), get()) }
        factory { TeamPendingMemberViewModel(get(), get(), get()) }
        factory { TeamDepartmentViewModel(get(), get(), get(), get()) }
        factory { TeamDepartmentMemberViewModel(get(), get()) }
        factory { TeamMemberChoiceViewModel() }
    }
}
