/*
 * Builds the navigation action from the address book screen to the contact detail screen, carrying
 * up to ten optional contact fields. The companion factory wraps its parameters in a private data
 * class that implements NavDirections. That class's arguments getter copies each field into a new
 * Bundle under fixed snake_case keys for the destination to read. The private constructor leaves
 * the factory as the only way to get an action.
 */
package com.renvitro.ime.contact

import android.os.Bundle

import androidx.navigation.NavDirections

public class AddressBookFragmentDirections private constructor() {
  private data class ActionAddressBookFragmentToContactDetailFragment(
    public val userId: String? = null,
    public val userToken: String? = null,
    public val pendingMemberId: Long = 0,
    public val pendingUserId: String? = null,
    public val userPhone: String? = null,
    public val userEmail: String? = null,
    public val userTeamId: Long = 0,
    public val userRemark: String? = null,
    public val userGroupName: String? = null,
    public val userSource: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_addressBookFragment_to_contactDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing one returned Bundle does not change
        // later ones.
        val result = Bundle()
        // Null strings are still put under their keys, so the destination finds each key present,
        // with a null value.
        result.putString("user_id", this.userId)
        result.putString("user_token", this.userToken)
        // The Long fields are always written, so the destination gets 0 when the caller did not
        // set them, not a missing key.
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
     * Every parameter has a default, so callers name only what they have. For example, passing
     * only userId = "a" gives user_id "a", pending_member_id and user_team_id 0, and the other
     * keys null.
     */
    public fun actionAddressBookFragmentToContactDetailFragment(
      userId: String? = null,
      userToken: String? = null,
      pendingMemberId: Long = 0,
      pendingUserId: String? = null,
      userPhone: String? = null,
      userEmail: String? = null,
      userTeamId: Long = 0,
      userRemark: String? = null,
      userGroupName: String? = null,
      userSource: String? = null,
    ): NavDirections = ActionAddressBookFragmentToContactDetailFragment(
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
