/*
 * Source-only annotation holding the two group labels stored in FuzzyToneSettingInfo.type.
 */
package com.renvitro.ime.setting.vm

@Retention(AnnotationRetention.SOURCE)
annotation class FuzzyToneType {
    companion object {
        const val Vowels = "声母"
        const val Rhymes = "韵母"
    }
}
