/*
 * Source-only annotation holding the integer codes for how a hit matched: by keyword, by full
 * pinyin or by pinyin initials.
 */
package com.renvitro.ime.datasource.search

/**
 * class_name HitDetailType
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HitDetailType {
    companion object {
        const val HIT_KEYWORD = 1
        /**
         * 命中了拼音
         */
        const val HIT_ALL_PINYIN = 2
        /**
         * 命中了拼音简称
         */
        const val HIT_HEAD_PINYIN = 3
    }
}
