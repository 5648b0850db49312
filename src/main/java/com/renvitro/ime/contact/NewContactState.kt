/*
 * Holds the new-contact screen state: both async results start Uninitialized, and the contact
 * application list starts empty.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.ContactApplicationRes

data class NewContactState(
  override val initAsync: Async<Any?> = Uninitialized,
  override val loading: Async<Any?> = Uninitialized,
  val applies: List<ContactApplicationRes> = listOf()
) : MarvelState
