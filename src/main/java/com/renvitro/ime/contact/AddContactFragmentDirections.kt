/*
 * Builds the navigation request from the add-contact screen to the contact-detail screen. Callers
 * can only use the companion factory because the class and the action type are private. The
 * factory copies its ten values into an action whose id names the navigation action and whose
 * arguments getter packs those values into a Bundle under fixed keys.
 */
package com.renvitro.ime.contact

import android.os.Bundle

import androidx.navigation.NavDirections

class AddContactFragmentDirections private constructor() {
  /**
   * As a data class, two requests holding the same ten values compare equal.
   */
  private data class ActionAddContactFragmentToContactDetailFragment(
    val userId: String? = null,
    val userToken: String? = null,
    val pendingMemberId: Long = 0L,
    val pendingUserId: String? = null,
    val userPhone: String? = null,
    val userEmail: String? = null,
    val userTeamId: Long = 0L,
    val userRemark: String? = null,
    val userGroupName: String? = null,
    val userSource: String? = null
  ) : NavDirections {
    /**
     * The id comes from the contact module's resources and must name an action declared from the
     * add-contact destination.
     */
    override val actionId: Int =
        com.renvitro.ime.contact.R.id.action_addContactFragment_to_contactDetailFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing a returned Bundle leaves the request
        // itself untouched.
        val result = Bundle()
        result.putString("user_id", this.userId)
        result.putString("user_token", this.userToken)
        // Omitted longs are written as 0 and omitted strings as null, so every key is always
        // present; an omitted userEmail is stored as a null "user_email".
        result.putLong("pending_member_id", this.pendingMemberId)
        result.putString("pending_user_id", this.pendingUserId)
        result.putString("user_phone", this.userPhone)
        result.putString("user_email", this.userEmail)
        result.putLong("user_team_id", this.userTeamId)
        result.putString("user_remark", this.userRemark)
        result.putString("user_group_name", this.userGroupName)
        result.putString("user_source", this.userSource)
        return result
      }
  }

  companion object {
    /**
     * Every parameter has a default, so callers pass only what they know, for example by name:
     * userPhone = phone.
     */
    fun actionAddContactFragmentToContactDetailFragment(
      userId: String? = null,
      userToken: String? = null,
      pendingMemberId: Long = 0L,
      pendingUserId: String? = null,
      userPhone: String? = null,
      userEmail: String? = null,
      userTeamId: Long = 0L,
      userRemark: String? = null,
      userGroupName: String? = null,
      userSource: String? = null
    ): NavDirections =
        ActionAddContactFragmentToContactDetailFragment(
        userId,
        userToken,
        pendingMemberId,
        pendingUserId,
        userPhone,
        userEmail,
        userTeamId,
        userRemark,
        userGroupName,
        userSource
      )
  }
}
