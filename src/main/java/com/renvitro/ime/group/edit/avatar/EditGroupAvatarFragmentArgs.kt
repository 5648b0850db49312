package com.renvitro.ime.group.edit.avatar

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The group id and its current avatar URL, under the keys GroupDetailFragmentDirections puts them;
 * both default to "" as they do there.
 */
data class EditGroupAvatarFragmentArgs(
    val groupId: String = "",
    val avatar: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("groupId", this.groupId)
        result.putString("avatar", this.avatar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditGroupAvatarFragmentArgs {
            bundle.classLoader = EditGroupAvatarFragmentArgs::class.java.classLoader
            return EditGroupAvatarFragmentArgs(
                bundle.getString("groupId") ?: "",
                bundle.getString("avatar") ?: ""
            )
        }
    }
}
