/*
 * Opens a chat screen for one contactable: it reads the number and type extras, picks a start
 * destination in the chat navigation graph by type, and hands all intent extras to the graph as
 * arguments. start builds the intent that onCreate reads, so the extra keys must match on both
 * sides. A zero number or an unmapped type closes the activity at once.
 */
package com.renvitro.ime.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renvitro.ime.chat.databinding.ActivityChatBinding
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.view.showCommonDialogA
import com.renvitro.ime.data.cross.contactable.ContactableType

class ChatActivity : BaseViewInitActivity<ActivityChatBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contactableNumber =
            intent.getLongExtra(CONTACTABLE_NUMBER, 0)
        val contactableType = intent.getIntExtra(CONTACTABLE_TYPE, 0)
        // Zero is also the default when the extra is absent, so a launch without a number finishes
        // immediately.
        if (contactableNumber == 0L) {
            finish()
            return
        }
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.chat_nav_graph)

        var startDestinationId = 0
        when (ContactableType.fromNumber(contactableType)) {
            ContactableType.AI_CHARACTER -> {
                startDestinationId = R.id.aiChatRecordFragment
            }
            ContactableType.SYSTEM_MSG -> {
                startDestinationId = R.id.systemMessageFragment
            }
            ContactableType.PERSONAL_CONTACT, ContactableType.TEAM_CONTACT, ContactableType.OUTER_CONTACT, ContactableType.GROUP -> {
                startDestinationId = R.id.chatRecordFragment
            }
            else -> {}
        }

        // The start destination has to be set before setGraph, because setGraph opens it;
        // intent.extras, including the number, become that fragment's arguments.
        if (startDestinationId > 0) {
            navGraph.setStartDestination(startDestinationId)
            navController.setGraph(navGraph, intent.extras)
        } else {
            finish()
            return
        }

        // Shows an account-switch notice only when the caller passed tip text.
        intent.getStringExtra(KEY_TIP_INFO)?.also {
            showCommonDialogA(
                getString(R.string.messages_title_switchedaccount),
                it)
        }
    }

    /**
     * Finishes this instance and relaunches with the new intent, so the graph is built again from
     * the new extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            finish()
            startActivity(intent)
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * This key matches the Mavericks argument key, so fragments in the graph can read the
         * number as their argument.
         */
        private const val CONTACTABLE_NUMBER = "mavericks:arg"
        private const val CONTACTABLE_TYPE = "type"
        private const val KEY_TIP_INFO = "tip_info"

        fun start(context: Context,
                  contactableNumber: Long,
                  contactableType: ContactableType,
                  clearTask: Boolean = false,
                  tipInfo: String? = null) {
            val intent = Intent()
            intent.setClass(context, ChatActivity::class.java)
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Clearing the task removes the existing activities, so this chat becomes the task's
            // root.
            if (clearTask) intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(CONTACTABLE_NUMBER, contactableNumber)
            // The type travels as its number, which onCreate maps back through fromNumber.
            intent.putExtra(CONTACTABLE_TYPE, contactableType.number)
            // A null tipInfo gives a null extra, so getStringExtra returns null and no dialog
            // appears.
            intent.putExtra(KEY_TIP_INFO, tipInfo)
            context.startActivity(intent)
        }
    }

}
