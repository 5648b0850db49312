/*
 * Holds the country code picker's state: a loading status and a list that stays null until results
 * arrive.
 */
package com.renvitro.ime.inputmethod.view.contact.add

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.datasource.repository.domin.CountryCode
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaState

data class CountryCodeState(
    override val loading: Async<Any> = Uninitialized,
    val countryCodeList: List<CountryCode>? = null,
) : ExtensionAreaState
