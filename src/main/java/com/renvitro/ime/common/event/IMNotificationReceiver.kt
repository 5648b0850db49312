/*
 * Handles a message-notification broadcast by opening either the chat screen or the main screen,
 * each found through a route lookup. onReceive first drops the event if an upgrade dialog is
 * already showing. It then compares the intent's team id with the user's current team. A match
 * opens the chat for the contact number, and otherwise the main screen is started. The preference
 * and upgrade-info properties fetch from DataSourceManager on every access rather than caching.
 */
package com.renvitro.ime.common.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserPreference

/**
 * 消息中心广播接受者
 */
class IMNotificationReceiver : BroadcastReceiver() {

    private val userPreference: UserPreference
        get() = DataSourceManager.userComponent.userPreference

    private val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager

    companion object {
        const val TEAM_ID = "team_id"
        const val CONTACTABLE_NUMBER = "number"
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null) return

        if (isNeedFilter()) return

        intent?.let {
            // Missing extras read as 0, and team 0 selects a personal chat: with team 0, number 42
            // and current team 0, a personal chat with 42 opens.
            val teamId = it.getLongExtra(TEAM_ID, 0)
            val number = it.getLongExtra(CONTACTABLE_NUMBER, 0)
            val userPreference = userPreference
            if (userPreference.currentTeamId == teamId) {
                val contactableType = if (teamId > 0) {
                    ContactableType.TEAM_CONTACT
                } else {
                    ContactableType.PERSONAL_CONTACT
                }
                // A null provider from the route lookup means nothing is started.
                toRoute<IChatProvider>("/chat/default")?.startChatActivity(context, number, contactableType)
            } else {
                toRoute<IAppProvider>("/app/default")?.startMain(context, true)
            }
        }
    }

    /**
     * 是否需要过滤此次通知消息事件：不响应。因为已经在主界面显示了升级弹框
     */
    private fun isNeedFilter(): Boolean {
        // The route is looked up only when upgrade info exists, and a null provider counts as not
        // filtered.
        if (appUpgradeInfoManager.hasUpgradeInfo()) {
            toRoute<IAppProvider>("/app/default")?.let { appProvider ->
                if (appProvider.isShowingUpgradeDialog()) {
                    return true
                }
            }
        }
        return false
    }
}
