/*
 * Reacts to a camera permission result by launching the camera with the contactable number when
 * every permission is granted, or by opening the permission settings when any is permanently
 * denied.
 */
package com.renvitro.ime.chat.one

import androidx.fragment.app.Fragment

import com.renvitro.ime.base.utils.PermissionUtils
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied

internal fun ChatRecordFragment.handleCameraPermission(fragment: Fragment, result: List<PermissionStatus>) {
    // Any other outcome, such as a plain denial, does nothing.
    when {
        result.allGranted() -> {
            cameraLauncher.launch(contactableNumber)
        }
        result.anyPermanentlyDenied() -> {
            PermissionUtils.gotoPermission(fragment.requireContext())
        }
    }
}
