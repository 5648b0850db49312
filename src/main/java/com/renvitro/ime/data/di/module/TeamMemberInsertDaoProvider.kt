/*
 * Gives Koin the teamMemberInsertDao from the scope's IUserDatabase, a separate accessor from
 * teamMemberDao; parameters are ignored.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.team.local.TeamMemberInsertDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val TeamMemberInsertDaoProvider: Scope.(ParametersHolder) -> TeamMemberInsertDao =
    {
        get<IUserDatabase>().teamMemberInsertDao
    }
