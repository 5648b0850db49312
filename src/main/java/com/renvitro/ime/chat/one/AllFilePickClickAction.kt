/*
 * Handles a tap on the all-files option. Inside fragment.ensureValidContactable it picks the
 * storage permissions for the running Android version. If they are already held, it launches
 * fragment.fileChooser with FileType.All at once. Otherwise it builds a kpermissions request,
 * collects its result flow in the fragment's lifecycleScope, then sends the request. A full grant
 * opens the chooser, and a permanent denial opens the permission settings.
 */
package com.renvitro.ime.chat.one

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.base.utils.GetContent
import com.renvitro.ime.base.utils.PermissionUtils
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 文件选择
 */
internal class AllFilePickClickAction(
    private val fragment: ChatRecordFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.ensureValidContactable {
            // 检查权限 在 android 13 及以上需要根据媒体类型分别申请权限，媒体文件为 图片、视频、音频
            val permissionNeeded = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arrayOf(
                        READ_MEDIA_IMAGES,
                        READ_MEDIA_VIDEO,
                        READ_MEDIA_AUDIO
                    )
                }

                else -> {
                    arrayOf(READ_EXTERNAL_STORAGE)
                }
            }
            if (fragment.isPermissionGranted(*permissionNeeded)) {
                fragment.fileChooser.launch(GetContent.FileType.All)
            } else {
                val authState = fragment
                    .permissionsBuilder(*permissionNeeded)
                    .build()
                authState
                    .flow()
                    .onEach {
                        // There is no else branch, so a result that is neither all granted nor
                        // permanently denied does nothing. A plain one-time denial is one such
                        // result, and the user must tap again.
                        when {
                            it.allGranted() -> {
                                // 请求成功 拉起选择界面
                                fragment.fileChooser.launch(GetContent.FileType.All)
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
