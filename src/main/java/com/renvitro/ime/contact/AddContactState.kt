/*
 * Holds the add-contact screen's state: the shared init and loading requests, the search for a
 * local contact (which may find none), and the country code.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.contact.LocalContact

data class AddContactState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,

    val contactSearchAsync: Async<LocalContact?> = Uninitialized,

    val countryCode: String = "",
) : MarvelState
