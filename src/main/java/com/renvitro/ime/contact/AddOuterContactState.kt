/*
 * Holds the state of the add-outer-contact screen: shared request progress, outer contact search
 * results, the user's QR link and a dial code.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.OuterContactDetailRes

/**
 * Every field starts as Uninitialized, null or empty, so no request has run yet.
 */
data class AddOuterContactState(
    override val initAsync: Async<Any?> = Uninitialized,
    override val loading: Async<Any?> = Uninitialized,
    val outerContactSearchAsync: Async<List<OuterContactDetailRes>> = Uninitialized,
    val myQRCodeLink: String? = null,
    val countryCode: String = "",
) : MarvelState {
}
