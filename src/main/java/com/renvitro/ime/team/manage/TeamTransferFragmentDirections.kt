/*
 * Navigation helper for the single action from the transfer screen to the success screen. The
 * private constructor leaves only the companion factory usable.
 */
package com.renvitro.ime.team.manage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.team.R

class TeamTransferFragmentDirections private constructor() {
    companion object {
        fun actionTeamTransferFragmentToTeamTransferSuccessFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_teamTransferFragment_to_teamTransferSuccessFragment)
    }
}
