/*
 * Carries the feedback screen's two arguments, an action index and a content prefix, and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "action" and "content_prefix".
 * When a key is missing, the default is used: the Feedback ordinal or an empty string. When a key
 * is present but holds null, the method throws IllegalArgumentException. Each to-method has a
 * matching from-method, so the key names must stay the same in all four.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * action stores a FeedbackAction ordinal, not the enum, so 0 means Feedback and 1 means Report;
 * reordering the enum changes what stored values mean.
 */
data class FeedBackFragmentArgs(
    val action: Int = FeedbackAction.Feedback.ordinal,
    val contentPrefix:String = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("action", this.action)
        result.putString("content_prefix", this.contentPrefix)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["action"] = this.action
        result["content_prefix"] = this.contentPrefix
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedBackFragmentArgs {
            bundle.classLoader = FeedBackFragmentArgs::class.java.classLoader
            val __action : Int
            if (bundle.containsKey("action")) {
                __action = bundle.getInt("action")
            } else {
                __action = FeedbackAction.Feedback.ordinal
            }
            val __contentPrefix : String
            if (bundle.containsKey("content_prefix")) {
                // getString gives null here only when the key was stored with a null value, and
                // that case is rejected, not replaced by the default.
                __contentPrefix = bundle.getString("content_prefix") ?: throw IllegalArgumentException("Argument \"content_prefix\" is marked as non-null but was passed a null value.")
            } else {
                __contentPrefix = ""
            }
            return FeedBackFragmentArgs(__action, __contentPrefix)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedBackFragmentArgs {
            val __action : Int?
            if (savedStateHandle.contains("action")) {
                __action = savedStateHandle["action"]
                if (__action == null) {
                    throw IllegalArgumentException("Argument \"action\" of type integer does not support null values")
                }
            } else {
                __action = FeedbackAction.Feedback.ordinal
            }
            val __contentPrefix : String?
            if (savedStateHandle.contains("content_prefix")) {
                __contentPrefix = savedStateHandle["content_prefix"]
                if (__contentPrefix == null) {
                    throw IllegalArgumentException("Argument \"content_prefix\" is marked as non-null but was passed a null value")
                }
            } else {
                __contentPrefix = ""
            }
            return FeedBackFragmentArgs(
                action = __action,
                contentPrefix = __contentPrefix
            )
        }
    }
}
