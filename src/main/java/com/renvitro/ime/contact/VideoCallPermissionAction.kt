/*
 * Starts a video call from the contact detail fragment once camera and microphone access are held.
 * If both are already granted it sets callType to VIDEO and calls prepareCall at once; otherwise
 * it requests them and repeats those two steps only when every permission comes back granted.
 */
package com.renvitro.ime.contact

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

internal class VideoCallPermissionAction(
    private val contactDetailFragment: ContactDetailFragment,
) : () -> Unit {
    override fun invoke() {
        val ctx = contactDetailFragment

        if (ctx.isPermissionGranted(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            ctx.callType = CallType.VIDEO
            ctx.viewModel.prepareCall()
            return
        }

        val builder = ctx.permissionsBuilder(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val request = builder.build()
        // Results are collected in the fragment's lifecycleScope, so collection stops when that
        // lifecycle is destroyed; an outcome that is neither all granted nor permanently denied
        // does nothing.
        request.flow()
            .onEach { result ->
                when {
                    result.allGranted() -> {
                        ctx.callType = CallType.VIDEO
                        ctx.viewModel.prepareCall()
                    }
                    // A permanent denial cannot be asked for again, so control passes to
                    // PermissionUtils.gotoPermission instead.
                    result.anyPermanentlyDenied() -> PermissionUtils.gotoPermission(ctx.requireContext())
                    else -> {
                    }
                }
            }
            .launchIn(ctx.lifecycleScope)
        request.send()
    }
}
