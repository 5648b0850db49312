/*
 * Switches the visible launcher icon by enabling the chosen LauncherIcon component and disabling
 * all the others through PackageManager. It also repairs the state when no icon counts as enabled.
 */
package com.renvitro.ime.datasource

import android.content.Context
import android.content.pm.PackageManager

object LauncherIconManager {
    /**
     * This returns as soon as one icon counts as enabled. Only when none does is DEFAULT restored.
     */
    fun tryFixLauncherIconIfNeeded(context: Context) {
        // Check if any icon is enable
        for (icon: LauncherIcon in LauncherIcon.values()) {
            if (isEnabled(context, icon)) {
                return
            }
        }
        // If no icon is enabled, switch to the default icon
        setIcon(context, LauncherIcon.DEFAULT)
    }

    fun isEnabled(context: Context, icon: LauncherIcon): Boolean {
        val ctx = context.applicationContext!!
        val packageManager = ctx.packageManager
        // A component that was never set explicitly reports the DEFAULT state, and that counts as
        // enabled only for the DEFAULT icon. Any disabled state gives false.
        return when (packageManager.getComponentEnabledSetting(icon.getComponentName(ctx))) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> icon == LauncherIcon.DEFAULT
            else -> return false
        }
    }

    fun setIcon(context: Context, icon: LauncherIcon) {
        val ctx = context.applicationContext!!
        val packageManager = ctx.packageManager
        // Every icon is written on each call, so exactly one ends up enabled. DONT_KILL_APP keeps
        // the app's process running while these changes are made.
        for (i: LauncherIcon in LauncherIcon.values()) {
            packageManager.setComponentEnabledSetting(
                i.getComponentName(ctx),
                if (i == icon) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
