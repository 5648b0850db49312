package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.contact.local.ContactGroupDao
import com.renvitro.ime.data.db.IUserDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The cast throws ClassCastException when contactGroupDao is not a ContactGroupDao.
 */
@Suppress("FunctionName")
internal val ContactGroupDaoProvider: Scope.(ParametersHolder) -> ContactGroupDao =
    {
        val localStore = get<IUserDatabase>()
        localStore.contactGroupDao as ContactGroupDao
    }
