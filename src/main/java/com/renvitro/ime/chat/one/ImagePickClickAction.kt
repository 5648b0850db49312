/*
 * Handles a tap on the image option. Inside fragment.ensureValidContactable it uses
 * singleVisualMediaChooser on API 33 and up, without asking for any permission. Older versions
 * fall back to fileChooser with FileType.MultiImage, guarded by a READ_EXTERNAL_STORAGE check.
 * When that permission is missing, a kpermissions request is built, its result flow is collected
 * in lifecycleScope, and the request is sent. A full grant opens the chooser, and a permanent
 * denial opens the permission settings.
 */
package com.renvitro.ime.chat.one

import android.Manifest.permission.READ_EXTERNAL_STORAGE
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

/**
 * 图片选择
 */
internal class ImagePickClickAction(
    private val fragment: ChatRecordFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ensureValidContactable {
            // 当前仅在 android 13 及以上提供 photo picker 方案
            val filepickerSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            // No storage permission is requested on this branch; the picker is launched directly
            // with GetVisualMedia.MultiImageOnly.
            if (filepickerSupport) {
                val request = GetVisualMedia.MultiImageOnly
                fragment.singleVisualMediaChooser.launch(request)
            } else {
                // android 13 之前版本使用旧的选择图片
                val permissionNeeded = arrayOf(READ_EXTERNAL_STORAGE)
                // For example, an API 32 device reaches this check and needs READ_EXTERNAL_STORAGE
                // before the MultiImage chooser opens.
                if (fragment.isPermissionGranted(*permissionNeeded)) {
                    fragment.fileChooser.launch(GetContent.FileType.MultiImage)
                } else {
                    val authState = fragment
                        .permissionsBuilder(*permissionNeeded)
                        .build()
                    authState
                        .flow()
                        .onEach {
                            // A denial that is not permanent matches neither branch, so nothing is
                            // launched until the next tap.
                            when {
                                it.allGranted() -> {
                                    // 请求成功 拉起选择界面
                                    fragment.fileChooser.launch(GetContent.FileType.MultiImage)
                                }

                                it.anyPermanentlyDenied() -> {
                                    // 请求失败 用户永久拒绝 进入授权设置界面
                                    PermissionUtils.gotoPermission(fragment.requireContext())
                                }
                            }
                        }
                        .launchIn(fragment.lifecycleScope)
                    authState.send()
                }
            }
        }

    }
}
