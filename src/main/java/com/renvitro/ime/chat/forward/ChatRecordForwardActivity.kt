/*
 * Opens the forwarding screen for vault files or a contact card inside a navigation host and picks
 * the first fragment from the source type. The companion launchers put a
 * ChatRecordForwardFragmentArgs bundle into the intent extras. onCreate reads the type back from
 * those extras and inflates the chat graph. It sets the start destination and then hands the same
 * extras to the graph, so the start fragment gets the arguments the launcher built.
 */
package com.renvitro.ime.chat.forward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.ActivityChatRecordForwardBinding
import com.renvitro.ime.common.base.BaseViewInitActivity

/**
 * 数据转发页面的Activity。采用NavGraph的方式进行Fragment的跳转。
 */
class ChatRecordForwardActivity : BaseViewInitActivity<ActivityChatRecordForwardBinding>() {

    /**
     * Resolved lazily from the activity intent's extras, so it is first read inside onCreate after
     * the launcher's bundle is in place.
     */
    private val navArgs : ChatRecordForwardFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sourceType = ForwardSourceType.fromNumber(navArgs.type)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        var navController: NavController = navHostFragment.navController
        val inflater = navController.navInflater
        val navGraph = inflater.inflate(R.navigation.chat_nav_graph)
        // The when covers all four source types, so adding a new ForwardSourceType forces a choice
        // here.
        val startDestination = when(sourceType) {
            ForwardSourceType.Vault,
            ForwardSourceType.ContactCard -> R.id.chatRecordForwardFragment
            // 这两种来源没有起始页面，直接关闭
            ForwardSourceType.Chat,
            ForwardSourceType.AIChat -> 0
        }
        // 0 marks the sources that have no start page.
        if (startDestination > 0) {
            // This must come before setGraph, because setGraph navigates straight to the start
            // destination and passes intent.extras to it as its arguments.
            navGraph.setStartDestination(startDestination)
            //设置参数
            navController.setGraph(navGraph, intent.extras)
        } else {
            finish()
        }
    }


    companion object {
        /**
         * 转发保险柜中的文件
         */
        fun startForVaultForward(context: Context, vaultFileIds: List<Long>) {
            val intent = Intent()
            intent.setClass(context, ChatRecordForwardActivity::class.java)
            // Starting an activity from a non-Activity context such as the application context
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The bundle comes from the generated args class, so navArgs() here and in the
            // fragment parse the same keys.
            val bundle = ChatRecordForwardFragmentArgs(
                type = ForwardSourceType.Vault.number,
                vaultFileIds = vaultFileIds.toLongArray()
            )
            intent.putExtras(bundle.toBundle())
            context.startActivity(intent)
        }

        /**
         * 转发联系人名片
         */
        fun startForContactCardForward(context: Context, userId: String) {
            val intent = Intent()
            intent.setClass(context, ChatRecordForwardActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val bundle = ChatRecordForwardFragmentArgs(
                type = ForwardSourceType.ContactCard.number,
                content = userId
            )
            intent.putExtras(bundle.toBundle())
            context.startActivity(intent)
        }
    }
}
