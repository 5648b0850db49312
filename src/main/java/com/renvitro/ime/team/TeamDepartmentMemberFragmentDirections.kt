/*
 * Builds the navigation actions that leave the department member screen. The companion's factory
 * functions wrap a Long in private NavDirections data classes. Each read of arguments packs that
 * Long into a new Bundle under the "mavericks:arg" key. One action leads to the manage screen and
 * defaults the Long to 0L. The other re-enters the same screen and needs the Long passed in.
 */
package com.renvitro.ime.team

import android.os.Bundle
import androidx.navigation.NavDirections

class TeamDepartmentMemberFragmentDirections private constructor() {
  private data class ActionTeamDepartmentMemberFragmentToTeamDepartmentManageFragment(
    val mavericksArg: Long = 0L
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_teamDepartmentMemberFragment_to_teamDepartmentManageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  private data class ActionTeamDepartmentMemberFragmentSelf(
    val mavericksArg: Long
  ) : NavDirections {
    override val actionId: Int = R.id.action_teamDepartmentMemberFragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both actions write the same key, so the Long reaches the destination in the same way
        // whichever action led there.
        result.putLong("mavericks:arg", this.mavericksArg)
        return result
      }
  }

  companion object {
    public fun actionTeamDepartmentMemberFragmentToTeamDepartmentManageFragment(
        mavericksArg: Long = 0L
    ): NavDirections =
        ActionTeamDepartmentMemberFragmentToTeamDepartmentManageFragment(mavericksArg)

    public fun actionTeamDepartmentMemberFragmentSelf(mavericksArg: Long): NavDirections =
        ActionTeamDepartmentMemberFragmentSelf(mavericksArg)
  }
}
