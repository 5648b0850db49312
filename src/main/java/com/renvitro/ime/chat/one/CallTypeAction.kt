/*
 * Starts a call from the chat screen once ensureValidContactable lets the block run. If the camera
 * and microphone permission check passes, the call type dialog opens at once. Otherwise a runtime
 * permission request is built, its results are collected as a flow, and the dialog opens only when
 * every permission is granted. Both paths store the chosen type on the fragment before asking the
 * view model to prepare the call.
 */
package com.renvitro.ime.chat.one

import android.Manifest
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.function.call.CallType
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * description： ChatRecordFragment > CallTypeAction
 */
class CallTypeAction(private val fragment: ChatRecordFragment) : () -> Unit {
    override fun invoke() {
        fragment.ensureValidContactable {
            val requiredPermission = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            if (fragment.isPermissionGranted(*requiredPermission)) {
                ChoiceCallTypeDialog(fragment.requireContext()) {
                    fragment.callType = CallType.fromNumber(it)
                    fragment.viewModel.prepareCall()
                }.show()
            } else {
                // The collector is launched in the fragment's lifecycle scope before send() runs,
                // so the request's results are observed, and collection ends with that scope.
                fragment.permissionsBuilder(*requiredPermission).build().also { request ->
                    request.flow().onEach {
                        when {
                            it.allGranted() -> {
                                ChoiceCallTypeDialog(fragment.requireContext()) {
                                    fragment.callType = CallType.fromNumber(it)
                                    fragment.viewModel.prepareCall()
                                }.show()
                            }
                            // Permanently denied permissions can't be requested again, so the user
                            // is sent to the permission settings screen instead. A partial denial
                            // that isn't permanent matches no branch, so nothing happens until the
                            // user taps again.
                            it.anyPermanentlyDenied() -> {
                                PermissionUtils.gotoPermission(fragment.requireContext())
                            }
                        }
                    }.launchIn(fragment.lifecycleScope)
                }.send()
            }
        }
    }
}
