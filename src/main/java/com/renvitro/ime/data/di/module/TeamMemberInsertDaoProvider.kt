package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.team.local.TeamMemberInsertDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If teamInsertDao has another runtime type, resolving this definition fails with
 * ClassCastException.
 */
@Suppress("FunctionName")
internal val TeamMemberInsertDaoProvider: Scope.(ParametersHolder) -> TeamMemberInsertDao =
    {
        val db = get<IUserDatabase>()
        db.teamMemberInsertDao as TeamMemberInsertDao
    }
