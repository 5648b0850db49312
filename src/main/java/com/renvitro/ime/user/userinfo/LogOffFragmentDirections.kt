/*
 * Provides a navigation action from the log-off screen to the log-off success screen. The private
 * constructor leaves only the companion factory usable.
 */
package com.renvitro.ime.user.userinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class LogOffFragmentDirections private constructor() {
    companion object {
        fun actionLogOffFragmentToLogOffSuccessFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_logOffFragment_to_logOffSuccessFragment)
        }
    }
}
