/*
 * Builds the navigation step from the personal activation screen to its success screen, carrying
 * an until time as a Long. The companion factory is the only way to get one. It returns the
 * private directions type, whose actionId selects the navigation action and whose arguments getter
 * builds a new Bundle on each read.
 */
package com.renvitro.ime.plan

import android.os.Bundle
import androidx.navigation.NavDirections

public class ActivatePersonalFragmentDirections private constructor() {
  private data class ActionActivatePersonalFragmentToActivatePersonalSuccessFragment(
    public val untilTime: Long
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_activatePersonalFragment_to_activatePersonalSuccessFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads this value back through the "until_time" key, so the key and the
        // Long type must stay in step with it.
        result.putLong("until_time", this.untilTime)
        return result
      }
  }

  public companion object {
    public fun actionActivatePersonalFragmentToActivatePersonalSuccessFragment(untilTime: Long):
        NavDirections = ActionActivatePersonalFragmentToActivatePersonalSuccessFragment(untilTime)
  }
}
