package com.renvitro.ime.main.team

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.main.R

class TeamGuideInvitationListFragmentDirections private constructor() {
  companion object {
    fun actionTeamInvitationListFragmentToTeamGuideWelcomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_teamInvitationListFragment_to_teamGuideWelcomeFragment)
  }
}
