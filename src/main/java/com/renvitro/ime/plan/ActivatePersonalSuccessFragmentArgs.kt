/*
 * Carries one required Long argument, until_time, between navigation destinations, converting it
 * to and from a Bundle or a SavedStateHandle under the same key. Both readers throw
 * IllegalArgumentException when the key is absent, because the argument has no default.
 */
package com.renvitro.ime.plan

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ActivatePersonalSuccessFragmentArgs(
    val untilTime: Long
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putLong("until_time", untilTime)
    }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            this["until_time"] = untilTime
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivatePersonalSuccessFragmentArgs {
            bundle.classLoader = ActivatePersonalSuccessFragmentArgs::class.java.classLoader
            return ActivatePersonalSuccessFragmentArgs(
                if (bundle.containsKey("until_time")) {
                    // getLong runs only after containsKey succeeds, so a missing key raises an
                    // error instead of quietly becoming 0.
                    bundle.getLong("until_time")
                } else {
                    throw IllegalArgumentException("Required argument \"until_time\" is missing and does not have an android:defaultValue")
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActivatePersonalSuccessFragmentArgs =
            ActivatePersonalSuccessFragmentArgs(
                if (savedStateHandle.contains("until_time")) {
                    // A key stored with a null value passes the contains check but fails here, so
                    // null is rejected rather than placed into the non-null Long field.
                    savedStateHandle.get<Long>("until_time")
                        ?: throw IllegalArgumentException("Argument \"until_time\" of type long does not support null values")
                } else {
                    throw IllegalArgumentException("Required argument \"until_time\" is missing and does not have an android:defaultValue")
                }
            )
    }
}
