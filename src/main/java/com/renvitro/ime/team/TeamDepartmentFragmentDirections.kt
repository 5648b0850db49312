/*
 * Builds the NavDirections for the two actions that leave the department fragment. Each action
 * carries one Long under the "mavericks:arg" key. Callers go through the companion factories. The
 * private action classes supply the action id and build a new Bundle each time arguments is read.
 */
package com.renvitro.ime.team

import android.os.Bundle
import androidx.navigation.NavDirections

class TeamDepartmentFragmentDirections private constructor() {
  private data class ActionTeamDepartmentFragmentToTeamDepartmentManageFragment(
    public val mavericksArg: Long = 0L
  ) : NavDirections {
    public override val actionId: Int = R.id.action_teamDepartmentFragment_to_teamDepartmentManageFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the same key that TeamDepartmentManageFragmentArgs reads, so the target screen
        // receives this value.
        result.putLong("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  private data class ActionTeamDepartmentFragmentToTeamDepartmentMemberFragment(
    public val mavericksArg: Long
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_teamDepartmentFragment_to_teamDepartmentMemberFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  public companion object {
    public fun
        /**
         * The 0L default matches the default in the manage screen's args, so callers may leave the
         * argument out.
         */
        actionTeamDepartmentFragmentToTeamDepartmentManageFragment(mavericksArg: Long = 0L):
        NavDirections = ActionTeamDepartmentFragmentToTeamDepartmentManageFragment(mavericksArg)

    public fun
        /**
         * There is no default here, because the member screen's args reject a Bundle that lacks
         * this key.
         */
        actionTeamDepartmentFragmentToTeamDepartmentMemberFragment(mavericksArg: Long):
        NavDirections = ActionTeamDepartmentFragmentToTeamDepartmentMemberFragment(mavericksArg)
  }
}
