package com.renvitro.ime.datasource.search

/**
 * 当前类名：PinyinSearchInfo
 * 描述：拼音搜索信息
 */
data class PinyinSearchInfo(
        /**
         * 所有拼音组成的字符串
         */
        val allPinyin: String,
        /**
         * 所有拼音简称组成的字符串
         */
        val headPinyin: String,
        /**
         * 所有拼音（和拼音简称）的列表集合，每个字的拼音间用户输入的空格连接。
         */
        val allPinyinList: List<String>

)
