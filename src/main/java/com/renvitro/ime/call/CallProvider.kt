/*
 * Gates launches of the call screen. A request is dropped if a launch happened less than 500 ms
 * ago or a CallActivity is already at least STARTED. Otherwise the container's CallActivity entry
 * is removed and a new one is started.
 */
package com.renvitro.ime.call

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.renvitro.ime.call.di.callFeatureModule
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.ICallProvider
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.function.call.CallType
import org.koin.core.module.Module

class CallProvider: ICallProvider, DIModuleProvider {
    override val koinModule: Module = callFeatureModule
    private var lastStartCallTime = 0L

    override fun init(context: Context) {
    }

    override fun toCall(context: Context, type: CallType) {
        // Ignore repeated requests within a short interval
        if (System.currentTimeMillis() - lastStartCallTime < 500) {
            return
        }
        val activity: Activity? = ActivityContainer.getInstance().getExistActivity(CallActivity::class.java)
        if (activity is CallActivity && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        ActivityContainer.getInstance().removeActivity(CallActivity::class.java)
        CallActivity.start(context, type)
        // Set only after a real launch, so dropped requests don't extend the window.
        lastStartCallTime = System.currentTimeMillis()
    }
}
