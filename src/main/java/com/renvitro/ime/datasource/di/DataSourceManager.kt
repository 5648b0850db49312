/*
 * Tracks whether a user is logged in and keeps the per-user Koin scope in step with it. Login and
 * logout close the current user scope, open a new one for the user id, and notify every registered
 * listener. After a logout the new scope is opened with an empty id. Listeners registered later
 * are told the current state at once. The object also exposes both component holders and forwards
 * upgrade and toast requests.
 */
package com.renvitro.ime.datasource.di

import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.cross.di.closeUserScope
import com.renvitro.ime.data.cross.di.createUserScope
import com.renvitro.ime.datasource.UserStateChange

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object DataSourceManager : UserKoinScopeComponent {

    /**
     * NONE means no known user, LOGIN means a non-empty id, and LOGOUT follows an explicit logout.
     * Only LOGIN makes userLogin return early.
     */
    private var userState = UserState.NONE;

    private var currentUserId: String = ""

    private val userStateChangeRegistry: MutableList<UserStateChange> = mutableListOf()

    val dataSourceComponent: DataSourceComponent = DataSourceComponent

    val userComponent: UserComponent = UserComponent

    /** Callers read both components through getters too. */
    @JvmName("dataSourceComponentOf")
    fun getDataSourceComponent() = dataSourceComponent

    @JvmName("userComponentOf")
    fun getUserComponent() = userComponent

    /**
     * Replays the current state to the new listener before adding it, so the listener gets one
     * call now and then every later change. NONE is replayed as a login with an empty id.
     */
    fun registerUserStateChanger(userStateChange: UserStateChange) {
        when (userState) {
            UserState.NONE -> userStateChange.userLogin("", scope)
            UserState.LOGIN -> userStateChange.userLogin(currentUserId, scope)
            UserState.LOGOUT -> userStateChange.userLogout(scope)
        }
        userStateChangeRegistry.add(userStateChange)
    }

    fun userLogin(userId: String,pushAccount: String? = null) {
        when (userState) {
            // A second login while logged in is ignored, so switching users needs a logout in
            // between.
            UserState.LOGIN -> return
            UserState.LOGOUT, UserState.NONE -> {
            }
        }
        // An empty id leaves the state at NONE, so a later userLogin with a real id is not
        // blocked.
        userState = if (userId.isEmpty()) UserState.NONE else UserState.LOGIN
        currentUserId = userId
        // Blocks the calling thread until the old user scope is closed, so the scope for userId is
        // created only afterwards.
        runBlocking {
            getKoin().closeUserScope()
        }
        getKoin().createUserScope(userId)
        if(userId.isNotEmpty() && !pushAccount.isNullOrEmpty()){
            userComponent.userMutablePreference.pushAccount = pushAccount
        }
        //分发用户信息变更通知

        userStateChangeRegistry.forEach {
            it.userLogin(userId, scope)
        }
        if(userId.isNotEmpty()){
            userComponent.userRepo.updateUserLocaleIfNeeded()
        }
    }

    fun userLogout(reason: String, afterAction: () -> Unit = {}) {
        // Runs asynchronously on the global scope, so the state check and all changes happen after
        // this call returns. afterAction runs inside the coroutine in both branches.
        dataSourceComponent.globalCoroutineScope.launch {
            when (userState) {
                UserState.LOGIN -> {
                }
                UserState.LOGOUT, UserState.NONE -> {
                    afterAction()
                    return@launch
                }
            }
            userState = UserState.LOGOUT
            // Listeners receive userLogout after the old scope is closed, and the empty-id scope
            // is opened only after all of them have run.
            getKoin().closeUserScope()
            userStateChangeRegistry.forEach {
                it.userLogout(scope)
            }
            getKoin().createUserScope("")
            // Reached only from LOGIN, so a repeated logout keeps the stored reason and flags.
            dataSourceComponent.commonMutablePreference.logoutReason =reason
            dataSourceComponent.commonMutablePreference.isLogin = false
            dataSourceComponent.commonMutablePreference.isPubKeyUploaded = false
            afterAction()
        }
    }
    /**
     * 更新版本信息
     */
    fun updateAppUpgradeInfo(){
        dataSourceComponent.appUpgradeInfoManager.updateUpgradeInfo()
    }

    /**
     * 在主线程弹出提示
     */
    fun showTipMsg(msg:String?){
        // Switches to the Main dispatcher so the toast is shown on the main thread. A null msg is
        // passed through unchanged.
        dataSourceComponent.globalCoroutineScope.launch (Dispatchers.Main){
            dataSourceComponent.context.toast(msg)
        }

    }

    private enum class UserState {
        NONE, LOGIN, LOGOUT;
    }
}
