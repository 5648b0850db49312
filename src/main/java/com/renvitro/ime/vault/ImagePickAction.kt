/*
 * Picks an image for the fragment. On Android 13 and later it uses the visual media picker. On
 * older versions it uses the file chooser behind a storage read permission, and asks for that
 * permission first when it is missing.
 */
package com.renvitro.ime.vault

import android.Manifest
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.base.utils.PermissionUtils
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ImagePickAction(private val fragment: VaultListFragment) :
    () -> Unit {

    override fun invoke() {
        // From TIRAMISU on, the image-only picker needs no storage permission, so none is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.visualMediaChooser.launch(GetVisualMedia.ImageOnly)
        } else {
            val imagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            // When the permission is already granted, the chooser opens at once without building a
            // request.
            if (fragment.isPermissionGranted(*imagePermissions)) {
                fragment.fileChooser.launch(GetContent.FileType.Image)
            } else {
                val request = fragment.permissionsBuilder(*imagePermissions).build()
                request.flow().onEach {
                    when {
                        it.allGranted() -> {
                            fragment.fileChooser.launch(GetContent.FileType.Image)
                        }

                        // A denial that is not permanent leaves both branches unmatched, so
                        // nothing opens; a permanent denial sends the user to the permission
                        // settings.
                        it.anyPermanentlyDenied() -> {
                            PermissionUtils.gotoPermission(fragment.requireContext())
                        }
                    }
                }.launchIn(fragment.lifecycleScope)
                // Collection of the results is launched in the fragment's lifecycle scope before
                // the request is sent, and it stops with that scope.
                request.send()
            }
        }
    }
}
