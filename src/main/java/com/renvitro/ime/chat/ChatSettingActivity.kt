/*
 * Opens one chat-related settings screen chosen by an IChatProvider.Action. start stores the
 * action's ordinal and the contactable number, and onCreate maps the ordinal back, picks a start
 * destination in the settings navigation graph and passes all extras to it. An action with no
 * mapped screen closes the activity.
 */
package com.renvitro.ime.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.chat.databinding.ActivityChatSettingBinding
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.router.IChatProvider.Action

class ChatSettingActivity : BaseViewInitActivity<ActivityChatSettingBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ordinal defaults to 0 when absent, which gives the first Action. An ordinal past the
        // end of the enum throws, so start and onCreate must use the same Action order.
        val action = Action.values()[intent.getIntExtra(KEY_ACTION, 0)]

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.chat_setting_nav_graph)

        var startDestinationId = 0
        when (action) {
            Action.ChatRecordBkgSetting -> {
                startDestinationId = R.id.chatRecordBkgSettingFragment
            }
            Action.ContactInfoManage -> {
                startDestinationId = R.id.contactInfoFragment
            }
            Action.AIChatActionSetting -> {
                startDestinationId = R.id.AIChatActionSettingFragment
            }
            else -> {}
        }

        // The destination has to be set before setGraph so the graph opens on it, and the extras
        // become the start fragment's arguments.
        if (startDestinationId > 0) {
            navGraph.setStartDestination(startDestinationId)
            navController.setGraph(navGraph, intent.extras)
        } else {
            finish()
            return
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * This is the same key ChatActivity uses, so the number reaches the start fragment as its
         * Mavericks argument.
         */
        private const val CONTACTABLE_NUMBER = "mavericks:arg"
        private const val KEY_ACTION = "action"

        fun start(context: Context,
                  action: Action,
                  contactableNumber: Long = 0,
                  clearTask: Boolean = false) {
            val intent = Intent()
            intent.setClass(context, ChatSettingActivity::class.java)
            // Non-Activity contexts need a new task; clear-task also requires the new-task flag.
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (clearTask) intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(KEY_ACTION, action.ordinal)
            // When the caller gives no contactable, the default 0 is sent.
            intent.putExtra(CONTACTABLE_NUMBER, contactableNumber)
            context.startActivity(intent)
        }
    }

}
