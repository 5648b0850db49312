/*
 * Koin definition for TeamPendingMemberDao: it resolves IUserDatabase in the calling scope and
 * returns its teamPendingMemberDao, without reading parameters.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.team.local.TeamPendingMemberDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val TeamPendingMemberDaoProvider: Scope.(ParametersHolder) -> TeamPendingMemberDao =
    {
        get<IUserDatabase>().teamPendingMemberDao
    }
