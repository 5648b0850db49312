/*
 * Builds the argument-free NavDirections for the action from the system message screen to its
 * settings screen.
 */
package com.renvitro.ime.chat.one

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.chat.R

public class SystemMessageFragmentDirections private constructor() {
  public companion object {
    public fun actionSystemMessageFragmentToSystemMessageSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_systemMessageFragment_to_systemMessageSettingFragment)}
}
