/*
 * Builds the navigation actions that leave the deploy start screen. One goes to the deploy
 * destination and carries a DeployStep under the "step" key. The other goes to the device error
 * destination with no arguments.
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

class DeployStartFragmentDirections private constructor() {
    private data class ActionStartToDeploy(
        val step: DeployStep,
    ) : NavDirections {
        override val actionId: Int = R.id.action_start_to_deploy

        /**
         * @return a [Bundle] holding the arguments of this action.
         */
        override val arguments: Bundle get() {
            // A new Bundle is built each time arguments is read.
            val result = Bundle()
            // DeployStep is an enum, which implements Serializable but not Parcelable, so the
            // second branch runs and the step is stored with putSerializable.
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

    companion object {
        fun actionStartToDeploy(step: DeployStep): NavDirections =
            ActionStartToDeploy(step)

        fun actionStartToDeviceError(): NavDirections =
            ActionOnlyNavDirections(R.id.action_start_to_device_error)
    }
}
