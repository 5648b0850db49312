/*
 * Builds the navigation directions from the new outer contact screen to the contact detail screen.
 * The public factory in the companion object takes ten optional values and wraps them in a private
 * NavDirections data class. Its arguments getter packs them into a Bundle under fixed snake_case
 * keys, so the detail screen must read those same keys.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.navigation.NavDirections

class NewOuterContactFragmentDirections private constructor() {
  private data class ActionNewOuterContactFragmentToContactDetailFragment(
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
        R.id.action_newOuterContactFragment_to_contactDetailFragment

    /**
     * A new Bundle is built on every read. Null strings are still put, so each of the ten keys is
     * always present, some with a null value.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("user_id", this.userId)
      result.putString("user_token", this.userToken)
      // The two Long values are put even at their 0L default, so the receiver reads 0 rather than
      // finding the key missing.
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
     * Named arguments let callers set only what they have; for example, passing only userId yields
     * a Bundle with that id, eight null strings and two zeros.
     */
    fun actionNewOuterContactFragmentToContactDetailFragment(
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
        ActionNewOuterContactFragmentToContactDetailFragment(userId, userToken, pendingMemberId,
        pendingUserId, userPhone, userEmail, userTeamId, userRemark, userGroupName, userSource)
  }
}
