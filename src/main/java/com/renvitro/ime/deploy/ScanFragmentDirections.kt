/*
 * Navigation from the scan screen; its one action goes to the start destination without arguments.
 */
package com.renvitro.ime.deploy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ScanFragmentDirections private constructor() {
  companion object {
    fun actionScanToStart(): NavDirections = ActionOnlyNavDirections(R.id.action_scan_to_start)
  }
}
