/*
 * Provides the one argument-free navigation action from the first deploy step screen to the
 * second.
 */
package com.renvitro.ime.deploy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DeployStep1FragmentDirections private constructor() {
    companion object {
        fun actionStep1ToStep2(): NavDirections = ActionOnlyNavDirections(R.id.action_step1_to_step2)
    }
}
