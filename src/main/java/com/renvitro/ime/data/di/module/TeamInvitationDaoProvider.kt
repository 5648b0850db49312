/*
 * Koin definition returning teamInvitationDao from the IUserDatabase available in the requesting
 * scope; the ParametersHolder argument goes unread.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.team.local.TeamInvitationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val TeamInvitationDaoProvider: Scope.(ParametersHolder) -> TeamInvitationDao =
    {
        get<IUserDatabase>().teamInvitationDao
    }
