/*
 * Screen state in which contacts stays null until the view model sets it, and the fragment treats
 * that like an empty list. Both Async fields start Uninitialized.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.entity.ContactTeamRelationRes

data class OuterContactRelationState(
  override val initAsync: Async<Any?> = Uninitialized,
  override val loading: Async<Any?> = Uninitialized,
  val contacts: List<ContactTeamRelationRes>? = null,
) : MarvelState
