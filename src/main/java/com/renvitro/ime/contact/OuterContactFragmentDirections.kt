/*
 * Builds the navigation directions from the outer contact screen to the contact detail screen,
 * with the same ten arguments and keys as the new outer contact directions. The companion factory
 * wraps its optional values in a private NavDirections data class. Only the action id differs, so
 * a contact detail screen reached from either screen reads one set of keys.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.navigation.NavDirections

class OuterContactFragmentDirections private constructor() {
  private data class ActionOuterContactFragmentToContactDetailFragment(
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
    override val actionId: Int get() =
        R.id.action_outerContactFragment_to_contactDetailFragment

    /**
     * This getter builds a fresh Bundle each time it is read. Every key is written, including
     * those whose strings are null.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("user_id", this.userId)
      result.putString("user_token", this.userToken)
      // Long values cannot be null here, so a caller who leaves pendingMemberId or userTeamId
      // unset sends 0 under its key.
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
     * Default values make every argument optional; callers normally pass them by name to skip the
     * rest.
     */
    fun actionOuterContactFragmentToContactDetailFragment(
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
        ActionOuterContactFragmentToContactDetailFragment(userId, userToken, pendingMemberId,
        pendingUserId, userPhone, userEmail, userTeamId, userRemark, userGroupName, userSource)
  }
}
