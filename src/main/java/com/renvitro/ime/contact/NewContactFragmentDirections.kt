/*
 * Builds the navigation step from the new-contact screen to the contact detail screen. The
 * companion factory wraps its ten arguments in a private data class. That class's arguments
 * property packs the values into a Bundle under fixed string keys, and the Bundle travels with the
 * action id.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion factory as the only way to get these directions.
 */
class NewContactFragmentDirections private constructor() {
  private data class ActionNewContactFragmentToContactDetailFragment(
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
    override val actionId: Int =
        R.id.action_newContactFragment_to_contactDetailFragment

    /**
     * A new Bundle is built on every read. Null strings are stored as null entries. The two Long
     * fields are always written, so an unset id arrives as 0 rather than as a missing key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("user_id", userId)
        result.putString("user_token", userToken)
        result.putLong("pending_member_id", pendingMemberId)
        result.putString("pending_user_id", pendingUserId)
        result.putString("user_phone", userPhone)
        result.putString("user_email", userEmail)
        result.putLong("user_team_id", userTeamId)
        result.putString("user_remark", userRemark)
        result.putString("user_group_name", userGroupName)
        result.putString("user_source", userSource)
        return result
      }
  }

  companion object {
    /**
     * Every parameter is optional. For example, passing only userId = "a" yields user_id "a",
     * pending_member_id 0, user_team_id 0, and null for the other keys.
     */
    fun actionNewContactFragmentToContactDetailFragment(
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
        ActionNewContactFragmentToContactDetailFragment(userId, userToken, pendingMemberId,
        pendingUserId, userPhone, userEmail, userTeamId, userRemark, userGroupName, userSource)
  }
}
