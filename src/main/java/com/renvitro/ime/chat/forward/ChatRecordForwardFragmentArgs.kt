/*
 * Holds the three navigation arguments of the chat record forward screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "type", "content" and "vaultFileIds".
 * toBundle pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle. Both
 * readers require type and use null for a missing content or vaultFileIds. equals, hashCode and
 * toString are written by hand, and hashCode and toString use the LongArray's contents.
 */
package com.renvitro.ime.chat.forward

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatRecordForwardFragmentArgs(
        val type: Int,
        val content: String? = null,
        val vaultFileIds: LongArray? = null
) : NavArgs {
    /**
     * Puts all three keys every time, so a null content or vaultFileIds is stored as a null value
     * under its key and fromBundle reads it back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("type", this.type)
        result.putString("content", this.content)
        result.putLongArray("vaultFileIds", this.vaultFileIds)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("type", this.type)
        result.set("content", this.content)
        result.set("vaultFileIds", this.vaultFileIds)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ChatRecordForwardFragmentArgs

        if (type != other.type) return false
        if (content != other.content) return false
        // Arrays are compared by reference, as in a plain data class
        if (vaultFileIds != other.vaultFileIds) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from type and folds in each field with the factor 31, and a null field adds 0.
        // For example, type 2 with both fields null gives 31*(31*2+0)+0 = 1922.
        var result = type
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (vaultFileIds?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString lists the array elements, and it prints null when vaultFileIds is null.
        return "ChatRecordForwardFragmentArgs(type=$type, content=$content, vaultFileIds=${vaultFileIds.contentToString()})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatRecordForwardFragmentArgs {
            // Sets the class loader before any read, so values in the Bundle are unparceled with
            // this class's loader.
            bundle.setClassLoader(ChatRecordForwardFragmentArgs::class.java.classLoader)
            val __type : Int
            // type has no default, so a Bundle without the key throws IllegalArgumentException
            // instead of yielding 0.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // A missing optional key becomes null, the same as the constructor defaults.
            val __content : String?
            if (bundle.containsKey("content")) {
                __content = bundle.getString("content")
            } else {
                __content = null
            }
            val __vaultFileIds : LongArray?
            if (bundle.containsKey("vaultFileIds")) {
                __vaultFileIds = bundle.getLongArray("vaultFileIds")
            } else {
                __vaultFileIds = null
            }
            return ChatRecordForwardFragmentArgs(__type, __content, __vaultFileIds)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChatRecordForwardFragmentArgs {
            val __type : Int?
            if (savedStateHandle.contains("type")) {

                __type = savedStateHandle["type"]
                // A key that is present but holds null is also rejected, because type is a
                // non-null Int. After this check, __type is smart-cast to Int for the constructor.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }

            val __content : String?
            if (savedStateHandle.contains("content")) {

                __content = savedStateHandle["content"]

            } else {
                __content = null
            }

            val __vaultFileIds : LongArray?
            if (savedStateHandle.contains("vaultFileIds")) {

                __vaultFileIds = savedStateHandle["vaultFileIds"]

            } else {
                __vaultFileIds = null
            }
            return ChatRecordForwardFragmentArgs(__type, __content, __vaultFileIds)
        }
    }
}
