/*
 * Koin definition that looks up IUserDatabase in the current scope and returns its
 * contactGroupDao, ignoring any parameters.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.contact.local.ContactGroupDao
import com.renvitro.ime.data.db.IUserDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val ContactGroupDaoProvider: Scope.(ParametersHolder) -> ContactGroupDao =
    {
        get<IUserDatabase>().contactGroupDao
    }
