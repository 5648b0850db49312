/*
 * Carries the share dialog's five arguments through a Bundle, with one string key per property,
 * named after it.
 */
package com.renvitro.ime.main.mine

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * What MyQRCodeFragmentDirections passes to the share dialog: the user's card (id, name, avatar,
 * team) and the invite link its QR code holds.
 */
data class MyQRCodeShareDialogArgs(
    val userId: String,
    val nickname: String,
    val avatar: String?,
    val teamName: String?,
    val link: String
) : NavArgs {
    /**
     * avatar and teamName may be null and are stored as null strings, so the round trip through
     * fromBundle returns them as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("nickname", this.nickname)
        result.putString("avatar", this.avatar)
        result.putString("teamName", this.teamName)
        result.putString("link", this.link)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyQRCodeShareDialogArgs {
            bundle.classLoader = MyQRCodeShareDialogArgs::class.java.classLoader
            // A missing or null userId, nickname or link reads back as "" rather than failing, so
            // fromBundle(Bundle()) gives three empty strings and two nulls.
            return MyQRCodeShareDialogArgs(
                bundle.getString("userId") ?: "",
                bundle.getString("nickname") ?: "",
                bundle.getString("avatar"),
                bundle.getString("teamName"),
                bundle.getString("link") ?: ""
            )
        }
    }
}
