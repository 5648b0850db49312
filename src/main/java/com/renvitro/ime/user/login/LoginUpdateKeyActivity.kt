/*
 * Hosts the update-key navigation graph in its own activity. start puts the phone number into the
 * launch intent under EXTRA_PHONE.
 */
package com.renvitro.ime.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.user.R

/**
 * LoginUpdateKeyActivity
 */

class LoginUpdateKeyActivity : BaseNavHostActivity() {

    companion object {
        const val EXTRA_PHONE = "phone"

        fun start(context: Context, phone: String) {
            val intent = Intent(context, LoginUpdateKeyActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putString(EXTRA_PHONE, phone)
                })
            }
            // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
            context.startActivity(intent)
        }
    }

    override val navGraphId: Int
        get() = R.navigation.navigation_update_key
}
