/*
 * Supplies NavDirections for the three actions leaving the main settings screen. Each one wraps
 * only an action id with no arguments and is meant for NavController.navigate.
 */
package com.renvitro.ime.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class SettingFragmentDirections private constructor() {
    companion object {
        fun actionSettingFragmentToInputSettingFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_settingFragment_to_inputSettingFragment)
        }

        fun actionSettingFragmentToAboutFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_settingFragment_to_aboutFragment)
        }

        fun actionSettingFragmentToAdvancedSettingFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_settingFragment_to_advancedSettingFragment)
        }
    }
}
