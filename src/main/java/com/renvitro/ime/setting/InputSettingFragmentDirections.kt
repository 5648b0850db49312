/*
 * Gives InputSettingFragment a navigation action that opens the fuzzy tone settings screen.
 */
package com.renvitro.ime.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class InputSettingFragmentDirections private constructor() {
    companion object {
        fun actionInputSettingFragmentToFuzzyToneSettingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_inputSettingFragment_to_fuzzyToneSettingFragment)
    }
}
