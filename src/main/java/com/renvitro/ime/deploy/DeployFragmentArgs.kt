/*
 * Holds the single required DeployStep argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "step". On writing, a runtime check of which interface DeployStep
 * implements chooses between Parcelable and Serializable storage. On reading, the key must be
 * present and its value non-null, otherwise IllegalArgumentException is thrown. A value written by
 * toBundle or toSavedStateHandle is read back by the matching from method because both sides use
 * the same key.
 */
package com.renvitro.ime.deploy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class DeployFragmentArgs(
    val step: DeployStep
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a DeployStep implementing both is stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(DeployStep::class.java)) {
            result.putParcelable("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeployStep::class.java)) {
            result.putSerializable("step", this.step as Serializable)
        } else {
            throw UnsupportedOperationException(
                    DeployStep::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The same interface order as toBundle is used here, so both containers store the step the
        // same way.
        if (Parcelable::class.java.isAssignableFrom(DeployStep::class.java)) {
            result.set("step", this.step as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DeployStep::class.java)) {
            result.set("step", this.step as Serializable)
        } else {
            throw UnsupportedOperationException(
                    DeployStep::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeployFragmentArgs {
            // Setting this class loader lets the bundle unmarshal a Parcelable DeployStep defined
            // in this module.
            bundle.classLoader = DeployFragmentArgs::class.java.classLoader
            val __step : DeployStep?
            if (bundle.containsKey("step")) {
                if (Parcelable::class.java.isAssignableFrom(DeployStep::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeployStep::class.java)) {
                    // A value under "step" that is not a DeployStep fails this cast with
                    // ClassCastException rather than the argument errors below.
                    __step = bundle.get("step") as DeployStep?
                } else {
                    throw UnsupportedOperationException(DeployStep::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, so every constructed instance has a
                // non-null step.
                if (__step == null) {
                    throw IllegalArgumentException("Argument \"step\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no fallback value, so callers must always supply "step".
                throw IllegalArgumentException("Required argument \"step\" is missing and does not have an android:defaultValue")
            }
            return DeployFragmentArgs(__step)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeployFragmentArgs {
            val __step : DeployStep?
            if (savedStateHandle.contains("step")) {
                if (Parcelable::class.java.isAssignableFrom(DeployStep::class.java) ||
                        Serializable::class.java.isAssignableFrom(DeployStep::class.java)) {
                    __step = savedStateHandle.get<DeployStep?>("step")
                } else {
                    throw UnsupportedOperationException(DeployStep::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same null rule as fromBundle applies to a restored SavedStateHandle.
                if (__step == null) {
                    throw IllegalArgumentException("Argument \"step\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"step\" is missing and does not have an android:defaultValue")
            }
            return DeployFragmentArgs(__step)
        }
    }
}
