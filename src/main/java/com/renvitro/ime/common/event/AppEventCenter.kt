/*
 * A process-wide singleton that turns push events and app state into side effects on its own
 * background coroutine scope. Its init starts three collectors: push messages pass only while
 * logged in, clicked pushes always pass, and each move to the foreground asks the scoped
 * IMFunction, when present, to check login state. Two replay-one flows keep the latest background
 * flag and a map of each activity class's last lifecycle event. It also builds IM notifications
 * whose tap sends a broadcast to IMNotificationReceiver.
 */
package com.renvitro.ime.common.event

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Icon
import androidx.lifecycle.Lifecycle
import com.renvitro.ime.common.PushConfig
import com.renvitro.ime.common.utils.AppBadgeUtils
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.datasource.R
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.function.cross.IMFunction
import com.renvitro.ime.function.cross.NotificationFunction
import com.renvitro.ime.push.PushEventCenter
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import org.koin.dsl.module

object AppEventCenter : CoroutineScope, NotificationFunction, UserKoinScopeComponent {

    /**
     * SupervisorJob keeps one failed collector from cancelling the others, and the handler logs
     * whatever escapes.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }

    /**
     * Looked up on every access rather than cached, so isLogin reflects the current preference.
     */
    private val commonPreference: CommonPreference
        get() = DataSourceManager.dataSourceComponent.commonPreference

    val isLogin get() = commonPreference.isLogin

    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails and late subscribers get the latest
     * value.
     */
    private val _appInBackground = MutableSharedFlow<Boolean>(1, 1, BufferOverflow.DROP_OLDEST)
    private val _activityLifecycleEvent = MutableSharedFlow<Map<Class<out Activity>, Lifecycle.Event>>(1, 1, BufferOverflow.DROP_OLDEST)
    val appInBackground: SharedFlow<Boolean> = _appInBackground.asSharedFlow()
    val activityLifecycleEvent: SharedFlow<Map<Class<out Activity>, Lifecycle.Event>> = _activityLifecycleEvent.asSharedFlow()

    init {
        // The login check runs as each message arrives, so messages received while logged out are
        // dropped, not queued.
        PushEventCenter.pushMessage.filter { isLogin }.onEach {
            // Catching here keeps this collector running; an exception escaping onEach would end
            // the flow for good.
            try {
                handlePushMessage(it)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }.launchIn(this)

        PushEventCenter.pushClickedMessage.onEach {
            try {
                handlePushClickedMessage(it)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }.launchIn(this)

        appInBackground.onEach {
            if (!it) {
                scope.getOrNull<IMFunction>()?.checkLoginState()
            }
        }.launchIn(this)
    }
    fun setAppInBackground(value: Boolean) {
        _appInBackground.tryEmit(value)
    }

    fun emitActivityLifecycleEvent(activityClass: Class<out Activity>, event: Lifecycle.Event) {
        val flow = _activityLifecycleEvent
        // The map is copied so a previously emitted map is never mutated; e.g. {A: ON_START} plus
        // B's ON_RESUME emits {A: ON_START, B: ON_RESUME}.
        val newMap = (flow.replayCache.getOrNull(0) ?: emptyMap()).toMutableMap()
        newMap[activityClass] = event
        flow.tryEmit(newMap)
    }

    override fun showIMNotification(
        name: String,
        senderName: String?,
        isGroup: Boolean,
        myTeamId: Long,
        contactableNumber: Long,
        isAtMe: Boolean,
        isMuteImMsg: Boolean
    ) {
        val appCtx = DataSourceManager.dataSourceComponent.context
        // The first lambda receives the built notification and counts it toward the launcher badge
        // only when the chat is not muted.
        DataSourceManager.dataSourceComponent.notificationManager.notifyMessage(
            contactableNumber,
            { notification ->
                if (!isMuteImMsg)
                // 添加 push 消息到更新桌面角标
                    AppBadgeUtils.getInstance().addCount(appCtx, notification)
            },
            {
                setContentTitle(name)
                // A mention takes precedence over the group text, so a group message that mentions
                // the user shows the mention string.
                when {
                    isAtMe -> setContentText(appCtx.getString(R.string.notification_text_mentionyou, senderName ?: name))
                    isGroup -> setContentText(appCtx.getString(R.string.notification_description_groupsendmessage, senderName ?: ""))
                    else -> setContentText(appCtx.getString(R.string.notification_description_personalsendmessage))
                }
                setSmallIcon(PushConfig.getNotificationIcon())
                setLargeIcon(Icon.createWithResource(appCtx, R.drawable.ic_logo))
                setAutoCancel(true)
                setContentIntent(
                    PendingIntent.getBroadcast(
                        appCtx,
                        Random.nextInt(),
                        Intent(appCtx, IMNotificationReceiver::class.java).apply {
                            putExtra("team_id", myTeamId)
                            putExtra("number", contactableNumber)
                        },
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }
        )
    }
}

/**
 * 以单例形式向Koin注册NotificationFunction的实现：AppEventCenter。
 */
fun getNotificationKoinModule() = module {
    // single hands out the same AppEventCenter object on every request.
    single<NotificationFunction> { AppEventCenter }
}
