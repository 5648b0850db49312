/*
 * Shows a group invitation error screen whose message comes from the launching intent. start()
 * puts the tip string under a private key, and onCreate reads it back into the group name view.
 */
package com.renvitro.ime.main.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.main.databinding.ActivityGroupInvitationErrorBinding

class GroupInvitationErrorActivity :
    BaseViewInitActivity<ActivityGroupInvitationErrorBinding>() {

    companion object {
        private const val KEY_TIP_INFO = "tip_info"

        fun start(activity: Activity, tipInfo:String) {
            Intent().apply {
                setClass(activity, GroupInvitationErrorActivity::class.java)
                putExtra(KEY_TIP_INFO,tipInfo)
            }.also(activity::startActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, the safe call yields null and the view shows no text.
        binding.tvGroupName.text=intent.extras?.getString(KEY_TIP_INFO)
    }
}
