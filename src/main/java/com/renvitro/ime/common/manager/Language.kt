/*
 * Lists the selectable app languages, each with a title string and a language tag from
 * java.util.Locale, such as "zh-CN" for ChineseSimplified. isCheck is a var on shared enum
 * constants, so a change to it is seen everywhere in the process.
 */
package com.renvitro.ime.common.manager

import com.renvitro.ime.common.R

import java.util.Locale

enum class Language(val titleRes: Int, val locale: String, var isCheck: Boolean = false) {
    System(R.string.settings_button_ringtone_system, "", false),
    ChineseSimplified(R.string.lang_chinese_simplified, Locale.SIMPLIFIED_CHINESE.toLanguageTag(), false),
    ChineseTraditionalTW(R.string.lang_chinese_traditional_tw, Locale.TAIWAN.toLanguageTag(), false),
    ChineseTraditionalHK(R.string.lang_chinese_traditional_hk, Locale("zh", "HK").toLanguageTag(), false),
    English(R.string.lang_english, Locale.ENGLISH.toLanguageTag(), false);
}
