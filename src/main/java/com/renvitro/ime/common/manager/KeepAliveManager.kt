/*
 * Chooses which keep-alive steps to show based on the detected ROM and builds each one through
 * KeepAliveItem.generate. Every call runs each step's checks again and returns fresh finish flags.
 * The order of the list is the order of the generate calls.
 */
package com.renvitro.ime.common.manager

import android.content.Context

import com.renvitro.ime.base.utils.getRomInfo
import com.renvitro.ime.base.utils.getType
import com.renvitro.ime.base.utils.RomType
import com.renvitro.ime.datasource.preference.CommonPreference

object KeepAliveManager {
    fun getItems(context: Context, commonPreference: CommonPreference): List<KeepAliveItem> {
        val romInfo = getRomInfo()
        return when (getType(romInfo)) {
            // These five ROM types get all six steps, including background start and auto-startup.
            RomType.Xiaomi, RomType.Huawei, RomType.Harmony, RomType.Oppo, RomType.Vivo, -> {
                return listOf(
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.FloatWindow, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.StartFromBackground, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.IgnoreBatteryOptimization, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.AutoStartup, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.DisableBatterySaveMode, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.StartInputMethod, context, commonPreference))
            }
            // Every other ROM type, Unkown included, gets four steps and leaves out background
            // start and auto-startup. The when has no else, so a new RomType constant must be
            // added to one of these branches.
            RomType.Leeco, RomType._360, RomType.Zte, RomType.Oneplus, RomType.Nubia, RomType.Coolpad, RomType.Lg, RomType.Google,
            RomType.Samsung, RomType.Meizu, RomType.Lenovo, RomType.Smartisan, RomType.Htc, RomType.Sony, RomType.Gionee, RomType.Motorola,
            RomType.Unkown -> {
                return listOf(
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.FloatWindow, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.IgnoreBatteryOptimization, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.DisableBatterySaveMode, context, commonPreference),
                    KeepAliveItem.generate(KeepAliveItem.Companion.Type.StartInputMethod, context, commonPreference))
            }
        }
    }

}
