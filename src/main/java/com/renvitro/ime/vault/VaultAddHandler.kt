/*
 * Sends each option picked in the VaultAdd dialog to the matching pick, capture or folder action
 * on VaultListFragment. Each handled option goes through fragment.ensureVaultPermission, with the
 * action or a lambda as the step to run. Camera, Video below API 33, and Other also need Android
 * runtime permissions. When those are not yet granted, a kpermissions request is built, its result
 * flow is collected in the fragment's lifecycleScope, and only then is the request sent. A result
 * where every permission is granted runs the action. Any permanently denied permission leads to
 * PermissionUtils.gotoPermission instead.
 */
package com.renvitro.ime.vault

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.RECORD_AUDIO
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.GetVisualMedia
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.vault.dialog.VaultAdd
import com.renvitro.ime.vault.dialog.VaultAdd.Camera
import com.renvitro.ime.vault.dialog.VaultAdd.CreateFolder
import com.renvitro.ime.vault.dialog.VaultAdd.Document
import com.renvitro.ime.vault.dialog.VaultAdd.Image
import com.renvitro.ime.vault.dialog.VaultAdd.Other
import com.renvitro.ime.vault.dialog.VaultAdd.Video
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * VaultAdd dialog select action handler
 */
internal class VaultAddHandler(private val fragment: VaultListFragment) : (VaultAdd) -> Unit {
    /**
     * Any option without a branch here falls through to the empty else and does nothing.
     */
    override fun invoke(vaultAdd: VaultAdd) {
        when (vaultAdd) {
            CreateFolder -> fragment.ensureVaultPermission(ShowCreateFolderDialogAction(fragment))
            Camera -> {
                // The camera needs both CAMERA and RECORD_AUDIO. They are checked before the vault
                // step runs, unlike the other options, which check inside it.
                val cameraPermissions = arrayOf(CAMERA, RECORD_AUDIO)
                if (fragment.isPermissionGranted(*cameraPermissions)) {
                    fragment.ensureVaultPermission(VaultAddCameraAction(fragment))
                } else {
                    val request = fragment.permissionsBuilder(*cameraPermissions).build()
                    // Each permission result is handled here. A result that is neither all granted
                    // nor permanently denied does nothing, so the user can pick the option again
                    // and be asked once more.
                    request.flow().onEach {
                        if (it.allGranted()) {
                            fragment.ensureVaultPermission(VaultAddCameraAction(fragment))
                        } else if (it.anyPermanentlyDenied()) PermissionUtils.gotoPermission(
                            context = fragment.requireContext()
                        )
                    }.launchIn(fragment.lifecycleScope)
                    // send() comes after the flow's collector is launched, so the result has a
                    // listener waiting when it arrives.
                    request.send()
                }
            }
            Image -> fragment.ensureVaultPermission(ImagePickAction(fragment))
            Video -> fragment.ensureVaultPermission {
                // On API 33 and up, videos come from the system visual media picker and no storage
                // permission is requested. Older versions use the plain file chooser, which is
                // gated by READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.visualMediaChooser.launch(GetVisualMedia.VideoOnly)
                } else {
                    val videoPermission = arrayOf(READ_EXTERNAL_STORAGE)
                    if (fragment.isPermissionGranted(*videoPermission)) {
                        fragment.fileChooser.launch(GetContent.FileType.Video)
                    } else {
                        val request = fragment.permissionsBuilder(*videoPermission).build()
                        request.flow().onEach {
                            if (it.allGranted()) {
                                fragment.fileChooser.launch(GetContent.FileType.Video)
                            } else if (it.anyPermanentlyDenied()) PermissionUtils.gotoPermission(
                                context = fragment.requireContext()
                            )
                        }.launchIn(fragment.lifecycleScope)
                        request.send()
                    }
                }
            }
            // Documents go straight to the file chooser, with no runtime permission check beyond
            // the vault step.
            Document -> fragment.ensureVaultPermission {
                fragment.fileChooser.launch(GetContent.FileType.Document)
            }
            Other -> fragment.ensureVaultPermission {
                // Picking any file needs the three granular media permissions on API 33 and up.
                // Older versions need only READ_EXTERNAL_STORAGE. The request then follows the
                // same grant, deny and settings flow as Video.
                val permissions = if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf(
                        READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO
                    )
                } else {
                    arrayOf(READ_EXTERNAL_STORAGE)
                }
                if (fragment.isPermissionGranted(*permissions)) {
                    fragment.fileChooser.launch(GetContent.FileType.All)
                } else {
                    val request = fragment.permissionsBuilder(*permissions).build()
                    request.flow().onEach {
                        if (it.allGranted()) {
                            fragment.fileChooser.launch(GetContent.FileType.All)
                        } else if (it.anyPermanentlyDenied()) PermissionUtils.gotoPermission(
                            context = fragment.requireContext()
                        )
                    }.launchIn(fragment.lifecycleScope)
                    request.send()
                }
            }
            // Note, AudioRecord and ScanFile are shown disabled in the add dialog.
            else -> {}
        }
    }
}
