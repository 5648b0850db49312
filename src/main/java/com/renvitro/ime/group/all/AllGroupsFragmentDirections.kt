/*
 * Builds the navigation directions for the two actions that leave the all-groups screen: opening a
 * group's detail and editing group members. Callers use the companion factories, which wrap the
 * arguments in private data classes. The arguments getter of each class builds a new Bundle under
 * fixed keys.
 */
package com.renvitro.ime.group.all

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvitro.ime.group.R

class AllGroupsFragmentDirections private constructor() {
  private data class ActionAllGroupsFragmentToGroupDetailFragment(
    public val mavericksArg: String
  ) : NavDirections {
    public override val actionId: Int =
      R.id.action_allGroupsFragment_to_groupDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The single argument goes under the key "mavericks:arg" instead of a key named after the
        // property.
        result.putString("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  private data class ActionAllGroupsFragmentToEditGroupMemberFragment(
    val addMembers: Boolean,
    val groupId: String = "",
    val addMemberId: String = ""
  ) : NavDirections {
    public override val actionId: Int =
      R.id.action_allGroupsFragment_to_editGroupMemberFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both string arguments default to "", so all three keys are always put, and the
        // destination receives empty strings rather than missing keys.
        result.putString("groupId", this.groupId)
        result.putBoolean("addMembers", this.addMembers)
        result.putString("addMemberId", this.addMemberId)
        return result
      }
  }

  companion object {
    public fun actionAllGroupsFragmentToGroupDetailFragment(
      mavericksArg: String
    ): NavDirections = ActionAllGroupsFragmentToGroupDetailFragment(mavericksArg)

    fun actionAllGroupsFragmentToEditGroupMemberFragment(
      addMembers: Boolean,
      groupId: String = "",
      addMemberId: String = ""
    ): NavDirections = ActionAllGroupsFragmentToEditGroupMemberFragment(
      addMembers,
      groupId,
      addMemberId
    )
  }
}
