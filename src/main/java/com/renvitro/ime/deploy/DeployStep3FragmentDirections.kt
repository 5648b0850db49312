/*
 * Supplies the argument-free navigation action that leads from deploy step 3 to step 4.
 */
package com.renvitro.ime.deploy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class DeployStep3FragmentDirections private constructor() {
    companion object {
        fun actionStep3ToStep4(): NavDirections = ActionOnlyNavDirections(R.id.action_step3_to_step4)
    }
}
