/*
 * Builds the navigation action that leads from the device error screen to the deploy screen. The
 * chosen DeployStep travels in the argument Bundle under the key "step".
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

public class DeviceErrorFragmentDirections private constructor() {
  private data class ActionDeviceErrorToDeploy(
    val step: DeployStep
  ) : NavDirections {
    public override val actionId: Int = R.id.action_device_error_to_deploy

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs each time arguments is read. Parcelable is tried before Serializable, and
        // an enum DeployStep takes the Serializable branch. A type that is neither throws
        // UnsupportedOperationException at read time, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(DeployStep::class.java)) {
          result.putParcelable("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeployStep::class.java)) {
          result.putSerializable("step", this.step as Serializable)
        } else {
          throw UnsupportedOperationException(DeployStep::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionDeviceErrorToDeploy(step: DeployStep): NavDirections =
        ActionDeviceErrorToDeploy(step)
  }
}
