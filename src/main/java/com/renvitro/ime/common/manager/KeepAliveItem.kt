/*
 * Describes one keep-alive setup step shown to the user: which step it is, the string resources
 * for its title and detail text, and whether it counts as done. The companion's generate builds an
 * item for a given Type by running the matching permission or system check at call time. An item
 * is therefore a snapshot and has to be generated again to reflect later changes. For several
 * steps, a value saved in CommonPreference decides the done flag when the system check reports the
 * condition unmet.
 */
package com.renvitro.ime.common.manager

import android.content.Context

import com.renvitro.ime.common.R
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.common.utils.permission.AutoStartupPermissionUtils
import com.renvitro.ime.common.utils.permission.BatteryOptimizationPermissionUtils
import com.renvitro.ime.common.utils.permission.PowerSavePermissionUtils
import com.renvitro.ime.common.utils.permission.StartFromBackPermissionUtils
import com.renvitro.ime.datasource.preference.CommonPreference

/**
 * finish is true when the step is treated as complete; both detail ids are 0 for StartInputMethod.
 */
data class KeepAliveItem(
    val type: Type,
    val titleResId: Int,
    val detailTitleResId: Int,
    val detailDescResId: Int,
    val finish: Boolean,
) {
    companion object {
        enum class Type {
            FloatWindow, StartFromBackground, IgnoreBatteryOptimization, AutoStartup, DisableBatterySaveMode, StartInputMethod
        }

        /**
         * Chooses the resources and computes finish for each type. The when covers every Type
         * constant with no else, so adding a constant needs a new branch here.
         */
        fun generate(
            type: Type,
            context: Context,
            commonPreference: CommonPreference,
        ): KeepAliveItem {
            return when (type) {
                Type.FloatWindow -> {
                    KeepAliveItem(
                        type = type,
                        titleResId = R.string.settings_title_permissionsdropzone,
                        detailTitleResId = R.string.enable_float_window_detail_title,
                        detailDescResId = R.string.enable_float_window_detail_desc,
                        finish = FloatWindowManager.checkPermission(context)
                    )
                }
                Type.StartFromBackground -> {
                    // If the system check passes, the step is done whatever the preference says;
                    // if it fails, the saved startFromBackground value decides. For example, a
                    // failed check with the preference set to true gives finish true.
                    val finish = if (!StartFromBackPermissionUtils.hasPermission(context, false)) commonPreference.startFromBackground else true
                    KeepAliveItem(
                        type = type,
                        titleResId = R.string.settings_title_backgroundpopups,
                        detailTitleResId = R.string.allow_start_from_background_detail_title,
                        detailDescResId = R.string.allow_start_from_background_detail_desc,
                        finish = finish
                    )
                }
                Type.IgnoreBatteryOptimization -> {
                    // Same rule as the background-start step, with ignoreBatteryOptimization as
                    // the saved value.
                    val finish = if (!BatteryOptimizationPermissionUtils.hasIgnored(context, false)) commonPreference.ignoreBatteryOptimization else true
                    KeepAliveItem(
                        type = type,
                        titleResId = R.string.settings_title_asktoignorebatteryoptimizations,
                        detailTitleResId = R.string.disable_battery_optimization_detail_title,
                        detailDescResId = R.string.disable_battery_optimization_detail_desc,
                        finish = finish
                    )
                }
                Type.AutoStartup -> {
                    val finish = if (!AutoStartupPermissionUtils.hasPermission(context, false)) commonPreference.autoStartup else true
                    KeepAliveItem(
                        type = type,
                        titleResId = R.string.settings_title_permissionsautolaunch,
                        detailTitleResId = R.string.auto_startup_setting_detail_title,
                        detailDescResId = R.string.auto_startup_setting_detail_desc,
                        finish = finish
                    )
                }
                Type.DisableBatterySaveMode -> {
                    val saveMode = PowerSavePermissionUtils.isPowerSaveMode(context, true)
                    // The condition is inverted compared with the other steps: when power-save
                    // mode is reported off the step is done, and only while it is on does the
                    // saved batterySave value decide.
                    val finish = if (saveMode) commonPreference.batterySave else true
                    KeepAliveItem(
                        type = type,
                        titleResId = R.string.settings_title_permissionsruninbackground,
                        detailTitleResId = R.string.sleep_prevention_setting_detail_title,
                        detailDescResId = R.string.sleep_prevention_setting_detail_desc,
                        finish = finish
                    )
                }
                Type.StartInputMethod -> {
                    // Uses 0 for both detail ids, which is not a valid Android resource id, so
                    // this item has no detail strings.
                    KeepAliveItem(
                        type = type,
                        titleResId = R.string.settings_text_enableinputmethod,
                        detailTitleResId = 0,
                        detailDescResId = 0,
                        finish = checkUseInput(context)
                    )
                }
            }
        }
    }
}
