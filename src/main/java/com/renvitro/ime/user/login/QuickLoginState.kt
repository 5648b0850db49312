/*
 * Holds the quick-login screen's Mavericks state: the MarvelState init and loading asyncs, plus
 * loginAsync, which carries the LoginInfo result.
 */
package com.renvitro.ime.user.login

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.network.entity.LoginInfo

data class QuickLoginState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    val loginAsync: Async<LoginInfo> = Uninitialized
) : MarvelState
