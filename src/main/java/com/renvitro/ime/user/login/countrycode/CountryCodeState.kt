/*
 * Country code screen state: the loading and init async fields MarvelState requires, plus the
 * country list, which stays null until first set.
 */
package com.renvitro.ime.user.login.countrycode

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.repository.domin.CountryCode

data class CountryCodeState(
    override val loading: Async<Any> = Uninitialized,
    override val initAsync: Async<Any> = Uninitialized,
    val countryCodeList: List<CountryCode>? = null,
): MarvelState
