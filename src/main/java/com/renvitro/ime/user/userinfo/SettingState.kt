/*
 * Holds a boolean state paired with an integer setting type.
 */
package com.renvitro.ime.user.userinfo

data class SettingState(val state: Boolean, val settingType: Int)
