/*
 * Exposes the deploy feature through IDeployProvider by supplying deployModule to Koin and by
 * opening DeployActivity, or DeviceWifiModifyActivity for a given serial number, from the caller's
 * activity.
 */
package com.renvitro.ime.deploy

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.renvitro.ime.common.router.DIModuleProvider
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.deploy.di.deployModule
import org.koin.core.module.Module

class DeployProvider : IDeployProvider, DIModuleProvider {
    override val koinModule: Module = deployModule

    /**
     * No setup is needed, because the module is provided through koinModule.
     */
    override fun init(context: Context) {
    }

    override fun startDeploy(activity: Activity) {
        // The explicit intent carries no extras, so DeployActivity starts without device data.
        activity.startActivity( Intent().apply {
            setClass(activity,DeployActivity::class.java)
        })
    }

    override fun startDeviceWifiModify(activity: Activity, sn: String) {
        DeviceWifiModifyActivity.start(activity,sn)
    }
}
