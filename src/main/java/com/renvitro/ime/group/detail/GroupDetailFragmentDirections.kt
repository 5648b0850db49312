/*
 * Builds the navigation actions that lead out of the group detail screen. Each destination has one
 * private NavDirections type, reachable only through a companion factory. Every type pairs a fixed
 * action id from R with a Bundle built on each read of arguments. Four destinations take a single
 * required string under "mavericks:arg", the same key GroupDetailFragmentArgs reads. The
 * member-editing and avatar actions use named keys instead, and their string parameters default to
 * empty strings.
 */
package com.renvitro.ime.group.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvitro.ime.group.R

/**
 * The private constructor leaves the companion factories as the only entry point; the class holds
 * no state.
 */
class GroupDetailFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal arguments compare equal and share a hash code.
   */
  private data class ActionGroupDetailFragmentToGroupMemberFragment(
    val mavericksArg: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_groupDetailFragment_to_groupMemberFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  private data class ActionGroupDetailFragmentToEditGroupMemberFragment(
    val addMembers: Boolean,
    val groupId: String = "",
    val addMemberId: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_groupDetailFragment_to_editGroupMemberFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Default empty strings are written out rather than skipped, so all three keys are always
        // present. For example, actionGroupDetailFragmentToEditGroupMemberFragment(true) yields
        // addMembers=true, groupId="" and addMemberId="".
        result.putString("groupId", this.groupId)
        result.putBoolean("addMembers", this.addMembers)
        result.putString("addMemberId", this.addMemberId)
        return result
      }
  }

  private data class ActionGroupDetailFragmentToEditGroupNameFragment(
    val mavericksArg: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_groupDetailFragment_to_editGroupNameFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  private data class ActionGroupDetailFragmentToEditGroupAvatarFragment(
    val groupId: String = "",
    val avatar: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_groupDetailFragment_to_editGroupAvatarFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both keys are always written, holding "" when the factory was called without them.
        result.putString("groupId", this.groupId)
        result.putString("avatar", this.avatar)
        return result
      }
  }

  private data class ActionGroupDetailFragmentToEditGroupMyNameFragment(
    val mavericksArg: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_groupDetailFragment_to_editGroupMyNameFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  private data class ActionGroupDetailFragmentToGroupManageFragment(
    val mavericksArg: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_groupDetailFragment_to_groupManageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  companion object {
    fun actionGroupDetailFragmentToGroupMemberFragment(mavericksArg: String):
        NavDirections = ActionGroupDetailFragmentToGroupMemberFragment(mavericksArg)

    /**
     * Only addMembers is required. The ids fall back to empty strings, which the arguments Bundle
     * still carries.
     */
    fun actionGroupDetailFragmentToEditGroupMemberFragment(
      addMembers: Boolean,
      groupId: String = "",
      addMemberId: String = ""
    ): NavDirections = ActionGroupDetailFragmentToEditGroupMemberFragment(addMembers,
        groupId, addMemberId)

    fun actionGroupDetailFragmentToEditGroupNameFragment(mavericksArg: String): NavDirections =
        ActionGroupDetailFragmentToEditGroupNameFragment(mavericksArg)

    /**
     * Both parameters are optional, so a call with no arguments is valid and sends two empty
     * strings.
     */
    fun actionGroupDetailFragmentToEditGroupAvatarFragment(groupId: String = "", avatar: String =
        ""): NavDirections = ActionGroupDetailFragmentToEditGroupAvatarFragment(groupId, avatar)

    fun actionGroupDetailFragmentToEditGroupMyNameFragment(mavericksArg: String): NavDirections =
        ActionGroupDetailFragmentToEditGroupMyNameFragment(mavericksArg)


    /**
     * Like the other single-argument actions, this passes its string under "mavericks:arg" and
     * nothing else.
     */
    fun actionGroupDetailFragmentToGroupManageFragment(mavericksArg: String): NavDirections =
        ActionGroupDetailFragmentToGroupManageFragment(mavericksArg)
  }
}
