/*
 * Builds the navigation directions for the two actions that leave the share screen. The dialog
 * action packs name, avatar and link into a Bundle under the keys ShareAppDialogArgs reads. The
 * invite action carries only its id. The private constructor means these come only from the
 * companion factories.
 */
package com.renvitro.ime.main.mine

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.renvitro.ime.main.R

class ShareAppFragmentDirections private constructor() {
    private data class ActionShareAppFragmentToShareAppDialog(
        public val name: String,
        public val avatar: String?,
        public val link: String
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_shareAppFragment_to_shareAppDialog

        /**
         * A new Bundle is built on every access, so changes a caller makes never affect later
         * reads.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("name", this.name)
                result.putString("avatar", this.avatar)
                result.putString("link", this.link)
                return result
            }
    }

    companion object {
        fun actionShareAppFragmentToShareAppDialog(
            name: String,
            avatar: String?,
            link: String
        ): NavDirections = ActionShareAppFragmentToShareAppDialog(name, avatar, link)

        /**
         * ActionOnlyNavDirections supplies an empty argument Bundle.
         */
        fun actionShareAppFragmentToInviteRecordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shareAppFragment_to_inviteRecordFragment)
    }
}
