/*
 * Holds the edit-group-member navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Both sets use the keys "groupId", "addMembers" and "addMemberId". "addMembers"
 * must be present in either source. The two string arguments fall back to "" when their key is
 * absent, but a key that is present with a null value throws IllegalArgumentException.
 */
package com.renvitro.ime.group.edit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Positional construction passes addMembers first, so callers must keep this parameter order,
 * which differs from the key order used when writing.
 */
data class EditGroupMemberFragmentArgs(
    val addMembers: Boolean,
    val groupId:String = "",
    val addMemberId:String = ""
) : NavArgs {
    /**
     * Writes all three keys every time, so fromBundle will read back the same values, including
     * empty strings.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
                result.putString("groupId", this.groupId)
                result.putBoolean("addMembers", this.addMembers)
                result.putString("addMemberId", this.addMemberId)
        return result
    }

	/**
	 * Stores the same three keys as toBundle, so fromSavedStateHandle can rebuild an equal
	 * instance.
	 */
	fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
                result.set("groupId", this.groupId)
                result.set("addMembers", this.addMembers)
                result.set("addMemberId", this.addMemberId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditGroupMemberFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = EditGroupMemberFragmentArgs::class.java.classLoader
            val __groupId : String
            // An absent key and a null value are handled differently: the absent key gives "",
            // while the null value is rejected.
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId") ?:
                        throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
            } else {
                __groupId =""
            }
            val __addMembers : Boolean
            // There is no default for this argument. For example, a bundle holding only
            // groupId="g1" throws here, while one holding only addMembers=true yields (true, "",
            // "").
            if (bundle.containsKey("addMembers")) {
                __addMembers = bundle.getBoolean("addMembers")
            } else {
              throw IllegalArgumentException("Required argument \"addMembers\" is missing and does not have an android:defaultValue")
            }
            val __addMemberId : String
            if (bundle.containsKey("addMemberId")) {
                __addMemberId = bundle.getString("addMemberId") ?:
                        throw IllegalArgumentException("Argument \"addMemberId\" is marked as non-null but was passed a null value.")
            } else {
                __addMemberId =""
            }
            // Passes the arguments in constructor order, addMembers first, not in the order they
            // were read.
            return EditGroupMemberFragmentArgs(__addMembers, __groupId, __addMemberId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditGroupMemberFragmentArgs {
            // Mirrors fromBundle. The value is read nullable and then checked, because the
            // handle's get operator returns null for a stored null.
            val __groupId : String?
            if (savedStateHandle.contains("groupId")) {
                __groupId = savedStateHandle["groupId"]
                if (__groupId == null) {
                    throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value")
                }
            } else {
                __groupId =""
            }
            // The boolean is read as nullable so that a stored null can be reported rather than
            // unboxed.
            val __addMembers : Boolean?
            if (savedStateHandle.contains("addMembers")) {
                __addMembers = savedStateHandle["addMembers"]
                if (__addMembers == null) {
                    throw IllegalArgumentException("Argument \"addMembers\" of type boolean does not support null values")
                }
            } else {
              throw IllegalArgumentException("Required argument \"addMembers\" is missing and does not have an android:defaultValue")
            }
            val __addMemberId : String?
            if (savedStateHandle.contains("addMemberId")) {
                __addMemberId = savedStateHandle["addMemberId"]
                if (__addMemberId == null) {
                    throw IllegalArgumentException("Argument \"addMemberId\" is marked as non-null but was passed a null value")
                }
            } else {
                __addMemberId =""
            }
            // Builds the same result fromBundle would give for equivalent data.
            return EditGroupMemberFragmentArgs(__addMembers, __groupId, __addMemberId)
        }
    }
}
