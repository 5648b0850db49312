/*
 * Supplies the navigation action from the invite search screen to the invite list screen. The
 * private constructor leaves the companion factory as the only entry point.
 */
package com.renvitro.ime.team

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class TeamInviteSearchFragmentDirections private constructor() {
  companion object {
    public fun actionTeamInviteSearchFragmentToTeamInviteListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_teamInviteSearchFragment_to_teamInviteListFragment)
  }
}
