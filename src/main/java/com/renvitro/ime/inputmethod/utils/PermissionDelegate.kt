/*
 * Maps a permission code to a guide dialog and, once the user confirms, starts PermissionActivity
 * with that same code. showPermissionDialog sends codes 100 to 103 to the single-permission dialog
 * and 110 to the two-permission dialog. Each dialog looks up resource IDs for its title,
 * description, icons and tip text, and does nothing when the lookup returns null. The open dialog
 * is held in one field that clears itself on dismiss, so dismissPermissionDialog has an effect
 * only while a dialog is showing.
 */
package com.renvitro.ime.inputmethod.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.renvitro.ime.base.entity.Quadruple
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.showGuidePermissionDialog
import com.renvitro.ime.common.view.showGuideTwoPermissionsDialog
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.InputView
import com.renvitro.ime.inputmethod.view.permission.PermissionActivity

class PermissionDelegate(
    private val context: Context,
    private val getInputView: () -> InputView?
) {

    /**
     * The setter attaches the dismiss listener before storing the value. Assigning null, as the
     * listener does, attaches nothing.
     */
    private var dialog: CommonDialog? = null
        set(value) {
            value?.setOnDismissListener {
                dialog = null
            }
            field = value
        }

    fun showPermissionDialog(permissionCode: Int) {
        // Codes that are not listed fall into the empty else branch, and no dialog is shown.
        when (permissionCode) {
            // single permission requests
            100, 101, 102, 103 -> showOnePermissionDialog(permissionCode)

            // camera and recording requested together
            110 -> showTwoPermissionsDialog(permissionCode)

            else -> {}
        }
    }

    fun dismissPermissionDialog() {
        dialog?.dismiss()
    }

    private fun showOnePermissionDialog(permissionCode: Int) {
        val info = getPermissionGuideInfo(permissionCode)
        if (info != null) {
            // The order is title, description, icon, tip text. Only the title is turned into a
            // string here; the rest are passed on as resource IDs.
            val (titleRes, descRes, iconRes, textRes) = info
            dialog = context.showGuidePermissionDialog(
                inputView = getInputView(),
                title = context.getString(titleRes),
                permissionDesc = descRes,
                permissionDrawable = iconRes,
                permissionTip = textRes,
                onConfirm = {
                    requestPermission(permissionCode)
                    true
                }
            )
        }
    }

    private fun showTwoPermissionsDialog(permissionCode: Int) {
        val info = getMultiplePermissionsGuideInfo(permissionCode)
        if (info != null) {
            // The dialog reads indexes 0 and 1 of both lists, so each list must hold at least two
            // entries. Icons and texts pair up by position: the camera icon with the camera text,
            // the audio icon with the recording text.
            val (titleRes, descRes, iconList, textList) = info
            dialog = context.showGuideTwoPermissionsDialog(
                inputView = getInputView(),
                title = context.getString(titleRes),
                permissionDesc = descRes,

                permissionDrawable1 = iconList[0],
                permissionTip1 = textList[0],

                permissionDrawable2 = iconList[1],
                permissionTip2 = textList[1],

                onConfirm = {
                    requestPermission(permissionCode)
                    true
                }
            )
        }
    }

    /**
     * Any code other than 100 to 103 returns null, so showOnePermissionDialog shows nothing.
     */
    private fun getPermissionGuideInfo(permissionCode: Int): Quadruple<Int, Int, Int, Int>? {
        return when (permissionCode) {
            100 -> {
                Quadruple(
                    R.string.settings_title_recordingpermission,
                    R.string.settings_description_recordingpermission,
                    R.drawable.ic_guide_permission_audio,
                    R.string.settings_text_imagetextrecording
                )
            }

            // Codes 101 and 102 share the same storage guide.
            101,
            102 -> {
                // From API 30 (Android 11, R) the description covers images and videos; below it,
                // local files. The title, icon and tip are the same in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Quadruple(
                        R.string.settings_title_storagepermission,
                        R.string.settings_description_storageimagesvideospermission,
                        R.drawable.ic_guide_permission_storage,
                        R.string.settings_text_imagetextstorage
                    )
                } else {
                    Quadruple(
                        R.string.settings_title_storagepermission,
                        R.string.settings_description_storagelocalfilespermission,
                        R.drawable.ic_guide_permission_storage,
                        R.string.settings_text_imagetextstorage
                    )
                }
            }

            103 -> {
                Quadruple(
                    R.string.settings_title_contactpermission,
                    R.string.settings_description_contactpermission,
                    R.drawable.ic_guide_permission_contact,
                    R.string.settings_text_imagetextcontacts
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * Only code 110 has a two-permission entry; any other code returns null.
     */
    private fun getMultiplePermissionsGuideInfo(permissionCode: Int): Quadruple<Int, Int, List<Int>, List<Int>>? {
        return when (permissionCode) {
            110 -> {
                Quadruple(
                    R.string.settings_title_camerarecordingpermission,
                    R.string.settings_description_camerarecordingpermission,
                    listOf(
                        R.drawable.ic_guide_permission_camera,
                        R.drawable.ic_guide_permission_audio
                    ),
                    listOf(
                        R.string.settings_text_imagetextcamera,
                        R.string.settings_text_imagetextrecording
                    )
                )
            }

            else -> {
                null
            }
        }
    }

    private fun requestPermission(permissionCode: Int) {
        Intent().apply {
            setClass(context, PermissionActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The permission code goes to PermissionActivity under the key request_code.
            putExtra("request_code", permissionCode)
        }.also {
            context.startActivity(it)
        }
    }

}
