/*
 * Provides GroupDao to Koin by reading the groupDao property of the scope's IUserDatabase.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.group.local.GroupDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Fails at resolution if IUserDatabase is not registered.
 */
@Suppress("FunctionName")
internal val GroupDaoProvider: Scope.(ParametersHolder) -> GroupDao =
    {
        get<IUserDatabase>().groupDao
    }
