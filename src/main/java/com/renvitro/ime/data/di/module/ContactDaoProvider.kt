/*
 * Hands Koin the contactDao exposed by the scope's IUserDatabase, so the DAO's lifetime follows
 * that database instance.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.contact.local.ContactDao
import com.renvitro.ime.data.db.IUserDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionName")
internal val ContactDaoProvider: Scope.(ParametersHolder) -> ContactDao =
    {
        get<IUserDatabase>().contactDao
    }
