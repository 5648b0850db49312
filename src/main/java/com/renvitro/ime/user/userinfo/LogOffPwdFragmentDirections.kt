/*
 * Navigation directions for the log-off password screen. Its single action takes no arguments and
 * wraps the same action id the fragment navigates with directly.
 */
package com.renvitro.ime.user.userinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.user.R

class LogOffPwdFragmentDirections private constructor() {
  companion object {
    fun actionLogOffPwdFragmentToLogOffSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_logOffPwdFragment_to_logOffSuccessFragment)
  }
}
