/*
 * Holds the main screen's login-dependent state. Each emission of the login flow re-reads the
 * user-scoped repositories and preferences from DataSourceManager and restarts the app-rating
 * watcher. A DialogChain is filled with the login, guide, float-window and background-start jobs,
 * and checkDialogChain runs it; each job either calls doNext or sets its state to true without
 * calling doNext. loginExpireFlow reports logouts the user did not cause, and checkIncomingCall
 * hands one recent missed call to the call manager. The lateinit fields can only be used after the
 * login flow has emitted at least once.
 */
package com.renvitro.ime.main

import android.content.Context
import androidx.activity.ComponentActivity
import com.renvitro.ime.common.DialogChain
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.common.utils.AppEvaluateUtil
import com.renvitro.ime.common.utils.EvaluateEvent
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.common.utils.permission.StartFromBackPermissionUtils
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.repository.PlanRepo
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.persistent.map.ImeMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MainActivityViewModel(
    private val context: Context,
    internal val commonPreference: CommonMutablePreference
) : BaseViewModel() {
    /**
     * These lateinit fields are set only in reInjectWhenUserStateChange; reading one before the
     * login flow's first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var userMutablePreference: UserMutablePreference
    internal lateinit var rolePermissionRepo: RolePermissionRepo
    /**
     * Holds the current AI-chat counting collector; it is replaced on each login emission and
     * cancelled on logout, so at most one runs.
     */
    private var appEvaluateJob: Job? = null
    internal lateinit var planRepo: PlanRepo

    private val dialogChain: DialogChain = DialogChain()

    init {
        reInjectWhenUserStateChange()
    }

    private fun reInjectWhenUserStateChange() {
        // Runs on every login-state value, including the first, so the repositories follow the
        // current user component. They are assigned before checkAppEvaluateDialog, which reads
        // userMutablePreference.
        commonPreference.isLoginFlow.onEach {
            planRepo = DataSourceManager.userComponent.planRepo
            rolePermissionRepo = DataSourceManager.userComponent.rolePermissionRepo
            userMutablePreference = DataSourceManager.userComponent.userMutablePreference
            checkAppEvaluateDialog(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Re-read on every access, so it reflects the role repository injected most recently.
     */
    val functionPermission: FunctionPermission get() = rolePermissionRepo.currentRolePermission.functionPermission

    val loginExpireFlow: Flow<Boolean> =
        commonPreference.isLoginFlow.drop(1).filter { !it }.filter {
            commonPreference.logoutReason != "logout by self" && commonPreference.logoutReason != "guardian is unavailable or sn is changed"
        }

    // TODO: 未实现，Google Pay验证订单
    fun checkGooglePay(): Unit {

    }

    fun checkIncomingCall() {
        if (!commonPreference.isLogin) {
            return
        }

        // Captured before launching, so a call's age is measured from when the check was
        // requested, not from when the query returns.
        val currentTime = System.currentTimeMillis()

        viewModelScope.launch {
            val callUseCase = DataSourceManager.userComponent.callUseCase
            val lastQueryTime = userMutablePreference.missedCallLastQueryTime
            val callMessages = callUseCase.getMissed(lastQueryTime)
            // A null result from the missed-call query skips everything below.
            if (callMessages != null) {
                // 筛选 state 为 0 的来电
                val onlineCalls = callMessages.filter { it.state == 0 }

                // 一分钟内的第一条来电
                val validCall =
                    onlineCalls.firstOrNull { currentTime - it.createTime < 1 * 60 * 1000 }

                // Only the first state-0 call in the returned order that is younger than 60 000 ms
                // is passed on. A call created 30 000 ms before currentTime qualifies, but one 90
                // 000 ms old does not. No token is passed.
                if (validCall != null) {
                    DataSourceManager.userComponent.callManager.incomingCall(
                        calleeId = validCall.calleeId,
                        callerId = validCall.callerId,
                        channelName = validCall.channelName,
                        calleeTeamId = validCall.calleeTeamId,
                        callerTeamId = validCall.callerTeamId,
                        type = validCall.type,
                        encryptedRandomKey = validCall.encryptedRandomKey,
                        token = null
                    )
                }
            }
        }
    }

    /**
     * 应用评价
     */
    private fun checkAppEvaluateDialog(loginState: Boolean) {
        // On logout the watcher is stopped and stays stopped until a later true value.
        if (!loginState) {
            appEvaluateJob?.cancel()
            appEvaluateJob = null
            return
        }

        appEvaluateJob?.cancel()
        // distinctUntilChanged plus drop(1) ignores the count present at subscription, so only
        // later changes to a positive value add an AI_CHAT evaluation event.
        appEvaluateJob = userMutablePreference.aiChatTimesFlow.distinctUntilChanged().drop(1)
            .onEach {
                if (it <= 0) return@onEach
                AppEvaluateUtil.addCount(EvaluateEvent.AI_CHAT)
                if (!AppEvaluateUtil.isCanShow(EvaluateEvent.AI_CHAT)) return@onEach
                // Both dialog arguments must be a ComponentActivity. With no current activity, or
                // one of another kind, the event is still counted but nothing is shown.
                val activity = ActivityContainer.getInstance().currActivity ?: return@onEach
                if (activity !is ComponentActivity) return@onEach
                val routeResult = toRoute("/app/default") as IAppProvider?
                routeResult?.showAppEvaluateDialog(activity, activity)
            }.launchIn(viewModelScope)
    }

    val loginJob = LoginJob()

    /**
     * Ends the chain here, without doNext, as soon as any guide check returns true. The checks run
     * in this order, and later ones are not called once one matches.
     */
    private val guideJob = object : DialogChain.Job<Any>() {
        override fun doJob() {
            if (GuideConfig.shouldShowDecryptedGuide()) {
                return
            }
            if (GuideConfig.shouldShowTeamInviteGuide()) {
                return
            }
            if (GuideConfig.shouldShowAvatarGuide()) {
                return
            }
            if (GuideConfig.shouldShowDecryptedCompleteGuide()) {
                return
            }
            doNext()
        }
    }

    inner class LoginJob : DialogChain.Job<Boolean>() {
        /**
         * Ensures setState(true) is called at most once until reset runs.
         */
        private var autoLogged = false
        override fun doJob() {
            // Acts on two cases: logged out for a reason other than the pair loginExpireFlow also
            // excludes, or logged in without an uploaded public key.
            val logout = !commonPreference.isLogin && commonPreference.logoutReason != "logout by self" && commonPreference.logoutReason != "guardian is unavailable or sn is changed"
            val notUploadPubKey =
                commonPreference.isLogin && !userMutablePreference.idPkcPubKeyUploaded
            if (!logout && !notUploadPubKey) {
                doNext()
                return
            }
            // A missing key forces a logout with reason "logout by self", which loginExpireFlow
            // filters out. The job then still goes on to set its state.
            if (notUploadPubKey) {
                viewModelScope.launch {
                    commonPreference.isPubKeyUploaded = false
                    DataSourceManager.userComponent.userRepo.loginOut()
                    DataSourceManager.userLogout("logout by self")
                }
            }

            if (autoLogged) return

            setState(true)
            autoLogged = true
        }

        fun reset() {
            autoLogged = false
        }
    }

    val floatPermissionJob = object : DialogChain.Job<Boolean>() {
        // Limits the float-window request to once per ViewModel. It is raised only in ENCRYPT_MODE
        // and only while the permission is missing.
        private var floatWindowDialogShowed = false
        override fun doJob() {
            if (commonPreference.imeMode == ImeMode.ENCRYPT_MODE && !floatWindowDialogShowed && !FloatWindowManager.checkPermission(
                    context
                )
            ) {
                setState(true)
                floatWindowDialogShowed = true
            } else {
                doNext()
            }
        }
    }

    val backgroundPermissionJob = object : DialogChain.Job<Boolean>() {
        // Limits the background-start request to once per ViewModel. It is raised only while the
        // permission is missing.
        private var backActivityPermissionDialogShowed = false
        override fun doJob() {
            if (!backActivityPermissionDialogShowed && !StartFromBackPermissionUtils.hasPermission(
                    context
                )
            ) {
                setState(true)
                backActivityPermissionDialogShowed = true
            } else {
                doNext()
            }
        }
    }

    /**
     * This block must stay below the job properties because Kotlin runs initializers in
     * declaration order. Placed earlier, the jobs would still be null here. Jobs are added login,
     * guide, float window, then background start.
     */
    init {
        dialogChain.addJob(loginJob)
        dialogChain.addJob(guideJob)
        dialogChain.addJob(floatPermissionJob)
        dialogChain.addJob(backgroundPermissionJob)
    }

    fun checkDialogChain() {
        dialogChain.process()
    }

    override fun onCleared() {
        super.onCleared()
        dialogChain.clear()
    }
}
