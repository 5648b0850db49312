/*
 * Reacts to a video permission result: when all are granted it opens the fragment's file chooser
 * for videos, and on any permanent denial it opens permission settings through the receiver's
 * context.
 */
package com.renvitro.ime.vault

import androidx.fragment.app.Fragment
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.PermissionUtils
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied

internal suspend fun Fragment.handleVideoPermission(
    fragment: VaultListFragment,
    it: List<PermissionStatus>
) {
    // A plain, non-permanent denial matches neither branch and does nothing.
    when {
        it.allGranted() -> {
            fragment.fileChooser.launch(GetContent.FileType.Video)
        }

        it.anyPermanentlyDenied() -> {
            PermissionUtils.gotoPermission(requireContext())
        }
    }
}
