/*
 * Handles the result of a permission request for a panel. When every permission is granted, it
 * moves the host's panel helper to the state for triggerId. On a permanent denial, it opens the
 * permission settings.
 */
package com.renvitro.ime.chat.one

import androidx.fragment.app.Fragment
import com.renvitro.ime.base.utils.PermissionUtils
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied

internal class InterceptPermissionResultHandler(private val fragment: Fragment, private val host: ChatRecordFragment, private val triggerId: Int) : suspend (List<PermissionStatus>) -> Unit {
    override suspend fun invoke(status: List<PermissionStatus>) {
        if (status.allGranted()) {
            host.mPanelHelper?.toPanelState(triggerId)
        } else if (status.anyPermanentlyDenied()) {
            PermissionUtils.gotoPermission(fragment.requireContext())
        }
    }
}
