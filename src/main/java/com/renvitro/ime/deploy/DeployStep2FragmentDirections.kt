/*
 * Wraps the navigation action from step two to step three as NavDirections with no arguments,
 * built by a companion factory.
 */
package com.renvitro.ime.deploy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DeployStep2FragmentDirections private constructor() {
    companion object {
        fun actionStep2ToStep3(): NavDirections = ActionOnlyNavDirections(R.id.action_step2_to_step3)
    }
}
