/*
 * Holds the vault screen's state, defaulting to logged out, teamId 0 and no permissions, so
 * VaultFragment renders nothing until these are set.
 */
package com.renvitro.ime.main.vault

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.role.FunctionPermission

data class VaultState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val isLogin: Boolean = false,
    val teamId: Long = 0,
    val functionPermission: FunctionPermission? = null
) : MarvelState
