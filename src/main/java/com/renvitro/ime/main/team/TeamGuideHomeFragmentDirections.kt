/*
 * Wraps the argument-free action from the guide home to the invitation list as NavDirections. The
 * private constructor leaves only the companion factory.
 */
package com.renvitro.ime.main.team

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.main.R

class TeamGuideHomeFragmentDirections private constructor() {
  companion object {
    fun actionTeamGuideHomeFragmentToTeamInvitationListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_teamGuideHomeFragment_to_teamInvitationListFragment)
  }
}
