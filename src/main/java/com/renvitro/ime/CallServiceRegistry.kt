/*
 * Connects a call manager's state flows to the app's call screen, call dialog and call
 * notification for one user session. On login it takes a Context and a CallManager from the user's
 * scope and builds a CallDialog. It then launches two collectors on this object's own scope: one
 * sends notification text to CallService, and the other opens the call screen for new calls and
 * shows or hides the dialog. The launched jobs go into callStateJobs, so userLogout can cancel
 * them, send null content to CallService and drop the dialog.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.renvitro.ime.call.CallActivity
import com.renvitro.ime.call.CallDialog
import com.renvitro.ime.call.service.CallService
import com.renvitro.ime.common.event.AppEventCenter
import com.renvitro.ime.common.router.ICallProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.datasource.UserStateChange
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.UIState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.scope.Scope
import timber.log.Timber

class CallServiceRegistry : UserStateChange, CoroutineScope {

    /**
     * Set on each login and cleared on logout, so the safe-call uses elsewhere do nothing outside
     * a session.
     */
    private var callDialog: CallDialog? = null

    /**
     * SupervisorJob keeps one failing collector from cancelling the other, and the handler only
     * logs the error. Collection runs on Dispatchers.Default, not the main thread.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }

    /**
     * Holds the jobs launched for the current login, so userLogout can cancel them together.
     */
    private val callStateJobs = mutableListOf<Job>()

    override fun userLogin(userId: String, userScope: Scope) {

        // An empty user id starts nothing: no dialog and no collectors.
        if (userId.isEmpty()) return

        // Context의존성 주입
        val context: Context = userScope.get()
        // 통화기능주입
        val callManager: CallManager = userScope.get()

        // Kept in a field so the navigation branch can set its call type and userLogout can
        // dismiss it.
        callDialog = CallDialog(context, callManager)

        // 통화 상태와 상대방 정보에 따라 CallService 알림 내용을 갱신
        val startCallServiceJob = callManager.uiStateFlow
            .combine(callManager.callUserFlow) { uiState, user ->
                if (uiState == UIState.Idle) return@combine null

                //如果CallActivity被打开，取消通知
                val act: Activity? = ActivityContainer.getInstance().getExistActivity(CallActivity::class.java)
                // While CallActivity is at least STARTED, the content is null rather than text.
                // For example, Caller.Outgoing with the call screen in the foreground gives null.
                if(act != null && act is CallActivity && act.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    return@combine null
                }

                // Otherwise the text depends on the state and the peer's name, and the name is
                // empty when callUserFlow has no user.
                getNotificationContent(
                    context = context,
                    uiState = uiState,
                    userName = user?.name.orEmpty()
                )
            }
            .onEach { CallService.start(context, it) }
            .launchIn(this)
        callStateJobs.add(startCallServiceJob)

        // 통화 시작/수신 시 통화 화면으로 이동
        val refreshUIStateJob = callManager.uiStateFlow
            .distinctUntilChanged()
            .onEach { uiState ->
                when (uiState) {
                    // 콜러(见 UIState子类)开始通话，后续的事件由 CallActivity 处理
                    is UIState.Caller.MakingCall -> {
                        // If the route gives no provider, toCall is skipped, but the dialog still
                        // gets the call type.
                        val callService: ICallProvider? = "/call/default".toRoute()
                        callService?.toCall(context, uiState.callType)
                        callDialog?.callType = uiState.callType
                    }
                    // 被叫(见 UIState子类)电话申请，后续事件由 CallActivity 处理
                    is UIState.Callee.Incoming -> {
                        val callService: ICallProvider? = "/call/default".toRoute()
                        callService?.toCall(context, uiState.callType)
                        callDialog?.callType = uiState.callType
                    }
                    is UIState.Callee.Answering,
                    is UIState.Callee.Encrypted,
                    is UIState.Callee.Encrypting,
                    is UIState.Callee.Termed,
                    is UIState.Caller.Encrypted,
                    is UIState.Caller.Encrypting,
                    is UIState.Caller.NoAnswer,
                    is UIState.Caller.Outgoing,
                    is UIState.Caller.Termed,
                    -> Unit
                    // Idle and the in-call states cause no navigation here. This onEach runs only
                    // because showDialogJob collects this flow.
                    UIState.Idle -> Unit
                }
            }

        // CallActivity가 시작/재개 상태인지 여부
        val activityStartEvents = AppEventCenter
            .activityLifecycleEvent
            .map { it[CallActivity::class.java] }
            .map { it == Lifecycle.Event.ON_START || it == Lifecycle.Event.ON_RESUME }

        // 통화 중이고 CallActivity가 보이지 않을 때만 CallDialog 표시
        val showDialogJob = refreshUIStateJob.combine(activityStartEvents) { uiState: UIState, launch: Boolean ->
            when (uiState) {
                is UIState.Callee.Incoming,
                is UIState.Callee.Answering,
                is UIState.Callee.Encrypted,
                is UIState.Callee.Encrypting,
                is UIState.Callee.Termed,
                is UIState.Caller.Encrypted,
                is UIState.Caller.Encrypting,
                is UIState.Caller.MakingCall,
                is UIState.Caller.NoAnswer,
                is UIState.Caller.Outgoing,
                is UIState.Caller.Termed,
                -> !launch
                // Idle always hides the dialog, whatever the activity state.
                UIState.Idle -> false
            }
        }.distinctUntilChanged()
            .onEach { show -> if (show) callDialog?.show() else callDialog?.dismiss() }
            .launchIn(this)
        // The distinctUntilChanged before onEach means show or dismiss is called only when the
        // boolean flips.
        callStateJobs.add(showDialogJob)
    }

    /**
     * Synchronized so that two logouts on this instance cannot clear the job list and dialog at
     * the same time.
     */
    @Synchronized
    override fun userLogout(rootScope: Scope) {
        // Sends the same null content the notification collector emits for Idle.
        CallService.start(rootScope.get(), null)
        callDialog?.dismiss()

        // Cancelling stops both collectors, and clearing gives the next login an empty list.
        callStateJobs.forEach { it.cancel() }
        callStateJobs.clear()

        callDialog = null
    }

    /**
     * Caller.NoAnswer and Idle map to null. The Termed text takes no name argument, unlike the
     * other strings.
     */
    private fun getNotificationContent(context: Context, uiState: UIState, userName: String): String? =
        when (uiState) {
            is UIState.Caller.MakingCall,
            is UIState.Caller.Outgoing,
            is UIState.Caller.Encrypting,
            -> context.getString(R.string.notification_call_outgoing, userName)
            is UIState.Callee.Incoming,is UIState.Callee.Answering,is UIState.Callee.Encrypting
                -> context.getString(R.string.notification_text_incoming, userName)
            is UIState.Caller.Encrypted,
            is UIState.Callee.Encrypted,
            -> context.getString(R.string.notification_call_encrypted, userName)
            is UIState.Caller.Termed,
            is UIState.Callee.Termed,
            -> context.getString(R.string.notification_call_termed)
            is UIState.Caller.NoAnswer,
            is UIState.Idle,
            -> null
        }

}
