/*
 * Supplies TeamMemberDao by resolving IUserDatabase from the Koin scope and returning its
 * teamMemberDao property.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.team.local.TeamMemberDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val TeamMemberDaoProvider: Scope.(ParametersHolder) -> TeamMemberDao =
    {
        get<IUserDatabase>().teamMemberDao
    }
