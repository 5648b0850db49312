/*
 * Hosts the screen for one call. It reads the CallType written by start(), makes the voice or
 * video fragment the start of the nav_call graph, and keeps the window awake and visible over the
 * lock screen. The view model's callState flow controls teardown: any ended or idle state finishes
 * the activity together with its task.
 */
package com.renvitro.ime.call

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.call.databinding.ActivityCallBinding
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.UIState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinScopeComponent

class CallActivity : BaseViewInitActivity<ActivityCallBinding>() {
    // View model is created through the Koin-backed Mavericks factory, keyed by its class name
    private val viewModel: CallViewModel by lifecycleAwareLazy(this) {
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            CallViewModel::class.java.name,
            this,
            CallViewModel::class,
            EmptyMavericksState::class,
        )
    }
    /**
     * Defaults to VOICE. It stays VOICE when the intent has no CallType under the "mavericks:arg"
     * key.
     */
    private var callType = CallType.VOICE

    override fun needCheckSecurityLock() = false

    override fun immersionBarEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        )
        // Above O_MR1 the Activity methods are used; older releases fall back to the equivalent
        // window flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }

        val callTypeArg = intent.extras?.getSerializable("mavericks:arg")
        callType = (callTypeArg as? CallType) ?: callType

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_call)
        when (callType) {
            CallType.VOICE -> navGraph.setStartDestination(R.id.voiceCallFragment)
            CallType.VIDEO -> navGraph.setStartDestination(R.id.videoCallFragment)
        }
        // Passing intent.extras gives the chosen start fragment the same "mavericks:arg" CallType
        // as its arguments.
        navController.setGraph(navGraph, intent.extras)

        observeFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on flag that onCreate added.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Closes the screen once the call has ended or returned to idle
    private fun observeFinish() {
        // Collection runs only while the activity is at least STARTED and ends with
        // lifecycleScope.
        viewModel.callState.flowWithLifecycle(lifecycle)
            .filter { it is UIState.Caller.Termed || it is UIState.Callee.Termed || it is UIState.Idle }
            .onEach { finish() }
            .launchIn(lifecycleScope)
    }

    override fun finish() {
        // Also removing the task means the finish() call from observeFinish leaves no task behind.
        // This matters when start() opened a new task.
        finishAndRemoveTask()
    }

    companion object {
        fun start(context: Context, type: CallType) {
            val intent = Intent()
            intent.setClass(context, CallActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // CLEAR_TOP is ORed onto the flags already set. For a non-Activity context the result
            // is NEW_TASK | CLEAR_TOP; otherwise it is CLEAR_TOP alone.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("mavericks:arg", type)
            context.startActivity(intent)
        }
    }
}
