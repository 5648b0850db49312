/*
 * Resolves IUserDatabase from the Koin scope and yields its departmentDao; parameters given at
 * injection time are unused.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.team.local.DepartmentDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val DepartmentDaoProvider: Scope.(ParametersHolder) -> DepartmentDao =
    {
        get<IUserDatabase>().departmentDao
    }
