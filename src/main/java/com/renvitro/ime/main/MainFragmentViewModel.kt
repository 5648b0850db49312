package com.renvitro.ime.main

import android.content.Context
import com.renvitro.ime.common.PushConfig
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.notification.NotificationManager
import com.renvitro.ime.datasource.notification.NotifyChannel
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.ChatRecordRepo
import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The main screen's tab, badges and add-menu actions (my QR code, team QR code), shown through the
 * flows MainFragment collects.
 */
class MainFragmentViewModel(
    private val context: Context,
    private val commonPreference: CommonPreference,
    private val userRepo: UserRepo,
    private val teamRepo: TeamRepo,
    private val planRepo: PlanRepo,
    private val chatRecordRepo: ChatRecordRepo,
    private val rolePermissionRepo: RolePermissionRepo,
    private val notificationManager: NotificationManager
) : BaseViewModel() {

    /** The first tab (messages) is shown until the user picks another. */
    val currentTabIndex: MutableStateFlow<MainTab> = MutableStateFlow(MainTab.values().first())

    var currentTab: MainTab
        get() = currentTabIndex.value
        set(value) {
            currentTabIndex.value = value
        }

    /** The number of team invitations waiting for the user. */
    val teamInvitationFlow: Flow<Int> = teamRepo.allInvitationsFlow.map { it.size }

    val unreadMsgCount: Flow<Int> = chatRecordRepo.totalUnreadMessageCountFlow

    val myQRCodeLink: StateFlow<String?> = MutableStateFlow(null)

    val teamQRCodeLink: MutableSharedFlow<TeamInviteLink> = MutableSharedFlow(extraBufferCapacity = 1)

    /** Emits once when the account has orders the server marked invalid. */
    val invalidOrder: Flow<Unit> = flow { if (planRepo.hasInvalidOrders()) emit(Unit) }

    val functionPermission: FunctionPermission
        get() = rolePermissionRepo.currentRolePermission.functionPermission

    private var unreadCount = 0

    init {
        viewModelScope.launch { unreadMsgCount.collect { unreadCount = it } }
    }

    /** Asks for the user's link in the current team; myQRCodeLink then carries it. */
    fun getMyQRCode() {
        launchLoading {
            (myQRCodeLink as MutableStateFlow).value = userRepo.getUserLink(commonPreference.currentTeamId)
        }
    }

    fun getTeamQRCode() {
        launchLoading {
            teamQRCodeLink.emit(teamRepo.getInviteLink(commonPreference.currentTeamId))
        }
    }

    fun updateUserLocale() {
        userRepo.updateUserLocaleIfNeeded()
    }

    /** Keeps the unread message count as the launcher badge's count. */
    fun saveAppBadge() {
        AppBadgeUtils.getInstance().saveCount(unreadCount)
    }

    fun updateAppBadge() {
        // Message notifications are cleared; on ROMs whose badge needs a notification, one "is
        // running" notification carries the count.
        notificationManager.cancelAllNotifications(
            NotifyChannel.Messages,
            NotifyChannel.PushMessages,
            NotifyChannel.PushService
        )
        if (AppBadgeUtils.getInstance().isNeedShowNotification) {
            notificationManager.notify(
                channel = NotifyChannel.Messages,
                updateBadgeAction = {
                    AppBadgeUtils.getInstance().updateCount(context, it)
                },
            ) {
                setContentTitle(context.getString(R.string.messages_title_isrunning))
                setContentText(context.getString(R.string.messages_description_isrunning))
                setSmallIcon(PushConfig.getNotificationIcon())
                setAutoCancel(true)
            }
        } else {
            AppBadgeUtils.getInstance().updateCount(context)
        }
    }
}
