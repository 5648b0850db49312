/*
 * ARouter service that starts deployment, or the Wi-Fi change for the device sn.
 */
package com.renvitro.ime.common.router

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface IDeployProvider : IProvider {
    fun startDeploy(activity: Activity)
    fun startDeviceWifiModify(activity: Activity, sn: String)
}
