/*
 * Builds the navigation action from the add-outer-contact screen to the contact detail screen.
 * Both the outer constructor and the data class are private, so the companion factory is the only
 * way to create the action. The factory returns it typed as NavDirections. Its actionId names the
 * navigation action, and its arguments getter copies every field into a new Bundle on each call.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import androidx.navigation.NavDirections

public class AddOuterContactFragmentDirections private constructor() {
  private data class ActionAddOuterContactFragmentToContactDetailFragment(
    public val userId: String? = null,
    public val userToken: String? = null,
    public val pendingMemberId: Long = 0L,
    public val pendingUserId: String? = null,
    public val userPhone: String? = null,
    public val userEmail: String? = null,
    public val userTeamId: Long = 0L,
    public val userRemark: String? = null,
    public val userGroupName: String? = null,
    public val userSource: String? = null
  ) : NavDirections {
    override public val actionId: Int = R.id.action_addOuterContactFragment_to_contactDetailFragment

    /**
     * Every key is written on each call, including null strings and 0L defaults, so the Bundle
     * always holds all ten keys.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("user_id", this.userId)
        result.putString("user_token", this.userToken)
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

  public companion object {
    /**
     * Every parameter is optional: the two Long IDs default to 0L and the rest to null. The values
     * are passed by position into the data class in declaration order, so both parameter lists
     * must keep the same order.
     */
    public fun actionAddOuterContactFragmentToContactDetailFragment(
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
        ActionAddOuterContactFragmentToContactDetailFragment(userId, userToken, pendingMemberId,
        pendingUserId, userPhone, userEmail, userTeamId, userRemark, userGroupName, userSource)
  }
}
