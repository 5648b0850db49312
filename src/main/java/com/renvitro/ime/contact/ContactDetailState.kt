/*
 * Holds the immutable screen state for a contact detail view. It keeps one Async status per user
 * action, plus the loaded contact, flags and department tree, and implements MarvelState by
 * overriding initAsync and loading.
 */
package com.renvitro.ime.contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contact.domain.ContactDetail
import com.renvitro.ime.data.team.entity.DepartmentNode

/**
 * Every Async defaults to Uninitialized and all nullable data to null, so a default instance means
 * nothing has been loaded or attempted yet.
 */
data class ContactDetailState constructor(
  override val initAsync: Async<Any?> = Uninitialized,
  override val loading: Async<Any?> = Uninitialized,
  val addAsync: Async<Any?> = Uninitialized,
  val deleteAsync: Async<Any?> = Uninitialized,
  val applyOuterContactAsync: Async<Any?> = Uninitialized,
  val gotoChatRecordAsync: Async<Long> = Uninitialized,
  val updateRemarkAsync: Async<Any?> = Uninitialized,
  val approveMemberAsync: Async<Any?> = Uninitialized,
  val refuseMemberAsync: Async<Any?> = Uninitialized,
  val toggleRejectCallAsync: Async<Any?> = Uninitialized,
  val prepareCallAsync: Async<Any?> = Uninitialized,

  val contact: ContactDetail? = null,
  val remarkForAddContact: String? = null,
  val isRejectCall: Boolean = false,
  val isTeamOwner: Boolean = false,
  val departments: DepartmentNode? = null
) : MarvelState {
  /**
   * A pending remark for adding a contact takes precedence over the stored one. For example,
   * remarkForAddContact "A" with contact.remark "B" yields "A", and if both are null the result is
   * null.
   */
  val contactRemark: String?
    @JvmName("getContactRemark")
  get() = remarkForAddContact ?: contact?.remark
}
