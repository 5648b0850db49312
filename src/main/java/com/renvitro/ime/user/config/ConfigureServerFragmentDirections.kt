/*
 * Builds NavDirections for the three actions leaving configureServerFragment. Each wraps only an
 * action id with no arguments, and the private constructor leaves the companion as the only entry
 * point.
 */
package com.renvitro.ime.user.config

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class ConfigureServerFragmentDirections private constructor() {
    companion object {
        fun actionConfigureServerFragmentToLoginPhonePrivateFragment(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_configureServerFragment_to_loginPhonePrivateFragment
            )
        }

        fun actionConfigureServerFragmentToLoginCodeFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_configureServerFragment_to_loginCodeFragment)
        }

        fun actionConfigureServerFragmentToLoginEmailFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_configureServerFragment_to_loginEmailFragment)
        }
    }
}
