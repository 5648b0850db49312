/*
 * Holds one fuzzy-pinyin row: its pair text, on/off state and group label.
 */
package com.renvitro.ime.setting.vm

data class FuzzyToneSettingInfo(val fuzzyDes: String, val isOpen: Boolean, val type: String)
