/*
 * Immutable state for the address book screen. It holds the two async trackers that MarvelState
 * requires, a nullable permission flag, the nullable contact list with search info, the search key
 * and an add-contact guide flag.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.search.ContactWithSearchInfo

data class AddressBookState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val hasPermission: Boolean? = null,
    val contacts: List<ContactWithSearchInfo>? = null,
    val searchKey: String? = null,
    val showAddContactGuide: Boolean = false
) : MarvelState
