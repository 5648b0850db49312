/*
 * Starts a call from a chat record once the contactable is valid and the needed runtime
 * permissions are held. Invocation goes through ensureValidContactable, then picks video or voice
 * from the record's viewFileType. It stores the matching callType on the fragment and asks for
 * camera plus microphone, or for the microphone only. If the permissions are already granted, or
 * the user grants them, viewModel.prepareCall runs; a permanent denial sends the user to the
 * permission settings instead.
 */
package com.renvitro.ime.chat.one

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.data.cross.file.ViewFileType
import com.renvitro.ime.function.call.CallType
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class GenerateCallAction(
    private val chatRecordFragment: ChatRecordFragment,
    private val record: ChatRecord,
) : () -> Unit {
    override fun invoke() {
        chatRecordFragment.ensureValidContactable {
            val viewFileType = record.viewFileType

            // Only VIDEO_CALL gives a video call; every other viewFileType falls through to voice.
            when (viewFileType) {
                ViewFileType.VIDEO_CALL -> {
                    // callType is set before the permission check, so the fragment already holds
                    // it whenever prepareCall runs, even after a later grant.
                    chatRecordFragment.callType = CallType.VIDEO
                    chatRecordFragment.apply {

                        doWhilePermissionsGranted(
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                            ),
                            allGranted = {
                                viewModel.prepareCall()
                            },
                        )
                    }
                }

                else -> {
                    chatRecordFragment.callType = CallType.VOICE
                    chatRecordFragment.apply {
                        doWhilePermissionsGranted(
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            allGranted = {
                                viewModel.prepareCall()
                            },
                        )
                    }
                }
            }
        }
    }

    // Runs the action right away if granted, otherwise requests the permissions and
    // opens the system settings when any of them is permanently denied.
    private fun Fragment.doWhilePermissionsGranted(
        permissions: Array<String>,
        allGranted: () -> Unit,
    ) {
        if (isPermissionGranted(*permissions)) {
            allGranted()
            return
        }
        val request = permissionsBuilder(*permissions).build()
        // The result flow is collected in the fragment's lifecycleScope before send() is called,
        // so the response is observed, and collection ends with that scope.
        request.flow()
            .onEach { result ->
                if (result.allGranted()) {
                    allGranted()
                } else if (result.anyPermanentlyDenied()) {
                    PermissionUtils.gotoPermission(requireContext())
                }
            }
            .launchIn(lifecycleScope)
        request.send()
    }
}
