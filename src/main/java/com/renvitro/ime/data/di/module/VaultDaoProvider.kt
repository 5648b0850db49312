/*
 * Provides VaultDao to Koin as the vaultDao property of the scope's IUserDatabase.
 */
package com.renvitro.ime.data.di.module

import com.renvitro.ime.data.db.IUserDatabase
import com.renvitro.ime.data.vault.local.VaultDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Throws at resolution when IUserDatabase has no definition.
 */
@Suppress("FunctionName")
internal val VaultDaoProvider: Scope.(ParametersHolder) -> VaultDao =
    {
        get<IUserDatabase>().vaultDao
    }
