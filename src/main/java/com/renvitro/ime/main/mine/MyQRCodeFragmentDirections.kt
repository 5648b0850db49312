/*
 * Builds the navigation action from the QR code page to its share dialog. The factory wraps the
 * five card values, and the action packs them through MyQRCodeShareDialogArgs.toBundle each time
 * arguments is read.
 */
package com.renvitro.ime.main.mine

import android.os.Bundle
import androidx.navigation.NavDirections
import com.renvitro.ime.main.R

class MyQRCodeFragmentDirections private constructor() {
    /**
     * Private, so callers get it only as NavDirections from the factory; as a data class, two
     * actions with equal values compare equal.
     */
    private data class ActionMyQRCodeFragmentToMyQRCodeShareDialog(
        val userId: String,
        val nickname: String,
        val avatar: String?,
        val teamName: String?,
        val link: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_myQRCodeFragment_to_myQRCodeShareDialog

        override val arguments: Bundle
            get() = MyQRCodeShareDialogArgs(userId, nickname, avatar, teamName, link).toBundle()
    }

    companion object {
        fun actionMyQRCodeFragmentToMyQRCodeShareDialog(
            userId: String,
            nickname: String,
            avatar: String?,
            teamName: String?,
            link: String
        ): NavDirections = ActionMyQRCodeFragmentToMyQRCodeShareDialog(userId, nickname, avatar, teamName, link)
    }
}
