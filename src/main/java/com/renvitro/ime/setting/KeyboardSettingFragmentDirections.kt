/*
 * Builds NavDirections for the two actions leaving the keyboard settings screen; neither action
 * takes arguments, so each wraps only an action id.
 */
package com.renvitro.ime.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class KeyboardSettingFragmentDirections private constructor() {
  companion object {
    fun actionKeyboardSettingFragmentToSoundVibrateSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_keyboardSettingFragment_to_soundVibrateSettingFragment)

    fun actionKeyboardSettingFragmentToKeyFontSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_keyboardSettingFragment_to_keyFontSettingFragment)
  }
}
