/*
 * Handles incoming deep links. When a user id can be read from the intent's data string, it opens
 * the contact detail screen for that user; otherwise it just closes.
 */
package com.renvitro.ime.deeplink

import android.os.Bundle
import com.renvitro.ime.common.base.BaseActivity
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.DeepLinkUrl

class DeepLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.dataString
        if (uri == null) {
            finish()
            return
        }
        var uid: String? = null
        // also copies the parsed id into uid, so the non-null assertion below holds.
        if (DeepLinkUrl.getUserId(uri)?.also { uid = it } != null) {
            gotoContactDetail(uid!!)
            return
        }
        finish()
    }

    private fun gotoContactDetail(userId: String) {
        withRoute("/contact/contactDetailActivity")
            .withString("user_id", userId)
            .withLong("user_team_id", 0L)
            .navigation()
        finish()
    }

}
