package com.renvitro.ime.base.utils

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.anyPermanentlyDenied
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.extension.send
import timber.log.Timber

/**
 * Opens the screens where the user grants the app's permissions. The vendor screens fall back to
 * the system's app details screen when the ROM lacks them.
 */
object PermissionUtils {

    /**
     * The system's app details screen, which holds the app's permissions.
     */
    @JvmStatic
    fun gotoPermission(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        try {
            start(context, intent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @JvmStatic
    fun gotoMiuiPermission(context: Context) {
        gotoVendorPermission(context, Intent("miui.intent.action.APP_PERM_EDITOR").apply {
            component = ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            putExtra("extra_pkgname", context.packageName)
        })
    }

    @JvmStatic
    fun gotoHuaweiPermission(context: Context) {
        gotoVendorPermission(context, Intent().apply {
            component = ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            putExtra("packageName", context.packageName)
        })
    }

    @JvmStatic
    fun gotoMeizuPermission(context: Context) {
        gotoVendorPermission(context, Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra("packageName", context.packageName)
        })
    }

    @JvmStatic
    fun gotoVivoPermission(context: Context) {
        gotoVendorPermission(context, Intent().apply {
            component = ComponentName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
            )
            putExtra("packagename", context.packageName)
        })
    }

    /**
     * Asks for READ_CONTACTS. Granted runs onGranted; any denial runs onDenied, and a permanent one
     * first opens the permission screen when toSetting is set.
     */
    fun requestContactPermission(
        fragment: Fragment,
        toSetting: Boolean,
        onDenied: () -> Unit,
        onGranted: () -> Unit
    ) {
        fragment.permissionsBuilder(Manifest.permission.READ_CONTACTS).build().send { result ->
            if (result.allGranted()) {
                onGranted()
            } else {
                if (toSetting && result.anyPermanentlyDenied()) {
                    gotoPermission(fragment.requireContext())
                }
                onDenied()
            }
        }
    }

    private fun gotoVendorPermission(context: Context, intent: Intent) {
        try {
            start(context, intent)
        } catch (e: Exception) {
            // The ROM lacks this screen, or it is not exported.
            Timber.w(e)
            gotoPermission(context)
        }
    }

    private fun start(context: Context, intent: Intent) {
        // Starting from a Service or the application context needs a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
