/*
 * Reports whether the app may start itself automatically, and opens the ROM vendor's auto-start
 * settings screen. Every public method branches on getRomInfo().getType(). Only on Vivo is the
 * real state read, through a content provider query; other ROMs get the caller's default.
 * requestPermission maps four ROM types to a vendor settings component. It falls back to
 * PermissionUtils.gotoPermission when no component is mapped or the launch fails.
 * canCheckPermission tells callers whether hasPermission's answer was actually read or is just the
 * default.
 */
package com.renvitro.ime.common.utils.permission

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.base.utils.RomType
import com.renvitro.ime.base.utils.getRomInfo
import com.renvitro.ime.base.utils.getType
import timber.log.Timber

// 检查自启动权限
object AutoStartupPermissionUtils {

    /**
     * True only on Vivo, the one ROM where hasPermission reads real state instead of returning
     * defaultValue.
     */
    fun canCheckPermission() = getRomInfo().getType() == RomType.Vivo

    /**
     * defaultValue is returned unchanged for every non-Vivo ROM, so with the default of true a
     * caller that skips canCheckPermission treats those ROMs as allowed.
     */
    fun hasPermission(context: Context, defaultValue: Boolean = true): Boolean {
        return when (getRomInfo().getType()) {
            RomType.Vivo -> {
                isVivoAutoStartupPermissionAllowed(context)
            }
            else -> {
                defaultValue
            }
        }
    }

    fun requestPermission(context: Context) {
        try {
            // This when expression has no else branch, so it must list every RomType; a new
            // RomType value has to be added to one of these branches.
            val intent = when (getRomInfo().getType()) {
                RomType.Vivo -> {
                    toIntent(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
                }
                RomType.Huawei -> {
                    toIntent(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"))
                }
                RomType.Oppo -> {
                    toIntent(ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"))
                }
                RomType.Xiaomi -> {
                    toIntent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
                }
                RomType.Meizu,
                RomType.Lenovo,
                RomType.Htc,
                RomType.Gionee,
                RomType.Sony,
                RomType.Oneplus,
                RomType.Leeco,
                RomType.Zte,
                RomType.Nubia,
                RomType.Coolpad,
                RomType.Smartisan,
                RomType.Motorola,
                RomType.Harmony,
                RomType.Samsung,
                RomType.Google,
                RomType.Lg,
                RomType._360,
                RomType.Unkown -> {
                    // All these ROM types have no known auto-start screen, and the null sends the
                    // user to the generic permission page below.
                    null
                }
            }

            // 无对应的自启动设置页时，跳转到通用权限页
            if (intent == null) {
                PermissionUtils.gotoPermission(context)
                return
            }
            // Starting an activity from a non-Activity context, such as a service or the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)

        } catch (e: Exception) {
            // Any launch failure ends up here, for example ActivityNotFoundException when the
            // vendor component does not exist on this device. It opens the generic permission page
            // instead.
            PermissionUtils.gotoPermission(context)
            Timber.e(e)
        }
    }

    /**
     * vivo
     */
    private fun isVivoAutoStartupPermissionAllowed(context: Context): Boolean {
        // Looks up this package's row in the Vivo permission provider's bg_start_up_apps table. A
        // null cursor, no matching row or any exception all yield false.
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/bg_start_up_apps")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(context.packageName)
        try {
            val cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)

            if (cursor == null || !cursor.moveToFirst()) {
                return false
            }

            // currentstate 为 0 时视为允许
            val currentState = cursor.getInt(cursor.getColumnIndex("currentstate"))
            return currentState == 0
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    /**
     * Builds an explicit intent that targets only the given component, with no action or data.
     */
    private fun toIntent(componentName: ComponentName): Intent = Intent().apply { this.component = componentName }
}
