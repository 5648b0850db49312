/*
 * Reports whether the app may open activities from the background, and sends the user to the ROM's
 * permission page for it. Only Xiaomi and Vivo have a real check. Xiaomi is checked through a
 * reflective AppOpsManager call and Vivo through a permission content provider query; other ROMs
 * get the caller's default. gotoPermission dispatches to vendor helpers in PermissionUtils, and
 * every unlisted ROM goes to the Meizu helper. Both checks turn any failure into false.
 */
package com.renvitro.ime.common.utils.permission

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Process
import com.renvitro.ime.base.utils.PermissionUtils
import com.renvitro.ime.base.utils.RomType
import com.renvitro.ime.base.utils.getRomInfo
import com.renvitro.ime.base.utils.getType
import timber.log.Timber

// 检查后台弹出界面权限
object StartFromBackPermissionUtils {

    /**
     * Must stay in step with hasPermission: it is true for exactly the ROM types that
     * hasPermission checks instead of defaulting.
     */
    fun canCheckPermission() = when (getRomInfo().getType()) {
        RomType.Vivo, RomType.Xiaomi -> true
        else -> false
    }

    /**
     * On Xiaomi and Vivo the result is read from the system, and on every other ROM defaultValue
     * comes back unchanged.
     */
    fun hasPermission(context: Context, defaultValue: Boolean = true): Boolean {
        return when (getRomInfo().getType()) {
            RomType.Xiaomi -> {
                isXiaomiBgStartPermissionAllowed(context)
            }
            RomType.Vivo -> {
                isVivoBgStartPermissionAllowed(context)
            }
            else -> {
                defaultValue
            }
        }
    }

    fun gotoPermission(context: Context) {
        val rom = getRomInfo()
        // Only four ROM types have their own helper. The whole fallback group, including Oppo and
        // Unkown, calls gotoMeizuPermission just as Meizu does.
        when (rom.getType()) {
            RomType.Vivo -> PermissionUtils.gotoVivoPermission(context)
            RomType.Huawei -> PermissionUtils.gotoHuaweiPermission(context)
            RomType.Xiaomi -> PermissionUtils.gotoMiuiPermission(context)
            RomType.Meizu -> PermissionUtils.gotoMeizuPermission(context)
            RomType.Htc,
            RomType.Gionee,
            RomType.Sony,
            RomType.Zte,
            RomType.Nubia,
            RomType.Lg,
            RomType._360,
            RomType.Coolpad,
            RomType.Harmony,
            RomType.Motorola,
            RomType.Smartisan,
            RomType.Samsung,
            RomType.Google,
            RomType.Lenovo,
            RomType.Oneplus,
            RomType.Leeco,
            RomType.Oppo,
            RomType.Unkown -> PermissionUtils.gotoMeizuPermission(context)
        }
    }

    /**
     * AppOpsManager's checkOpNoThrow overload that takes an int op is hidden from the public SDK,
     * so it is looked up by reflection.
     */
    private fun isXiaomiBgStartPermissionAllowed(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // MIUI 后台弹出界面权限的 op 编号
            val op = 10021
            val method = ops.javaClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            // Only MODE_ALLOWED counts. MODE_IGNORED, MODE_ERRORED and any other mode return
            // false. A missing method or any reflection error also ends in false, through the
            // catch.
            val result = method.invoke(ops, op, Process.myUid(), context.packageName) as Int
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    /**
     * vivo
     */
    private fun isVivoBgStartPermissionAllowed(context: Context): Boolean {
        // Same lookup as the Vivo auto-start check, but against the start_bg_activity table. No
        // cursor, no row or an exception gives false.
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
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
}
