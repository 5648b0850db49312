/*
 * Handles a tap on the video recording option. Inside fragment.ensureValidContactable it requires
 * RECORD_AUDIO and CAMERA, then launches fragment.cameraLauncher with fragment.contactableNumber
 * as input. If the permissions are not held, it sends a kpermissions request whose result flow is
 * collected in lifecycleScope. A full grant launches the camera, and a permanent denial opens the
 * permission settings.
 */
package com.renvitro.ime.chat.one

import android.Manifest
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.PermissionUtils
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 录制视频
 * 1、检查联系对象
 * 2、录制权限检查
 * 3、拉起录制任务
 */
internal class RecordCameraClickAction(
    private val fragment: ChatRecordFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ensureValidContactable {
            val permissions = arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
            if (fragment.isPermissionGranted(*permissions)) {
                val settings = fragment.contactableNumber
                fragment.cameraLauncher.launch(settings)
            } else {
                val request = fragment
                    .permissionsBuilder(*permissions)
                    .build()
                request
                    .flow()
                    .onEach {
                        // A non-permanent denial of either permission falls through both branches
                        // and does nothing.
                        when {
                            it.allGranted() -> {
                                // contactableNumber is read again when the result arrives rather
                                // than taken from a value captured before the request.
                                fragment.cameraLauncher.launch(fragment.contactableNumber)
                            }

                            it.anyPermanentlyDenied() -> {
                                PermissionUtils.gotoPermission(fragment.requireContext())
                            }
                        }
                    }
                    .launchIn(fragment.lifecycleScope)
                request.send()
            }
        }
    }
}
