/*
 * Holds the mutable match state that search functions write and resetHitInfo clears.
 */
package com.renvitro.ime.datasource.search

open class CommonSearchable {
    /*匹配关键词*/
    var rawKeywords : String = ""

    //0是没有命中
    //1是命中remark
    //2命中name
    //6命中department
    var hitPoint :Int = 0

    //1表示无诉说明，2表示全拼匹配，3表示首字母
    var hitDetailPoint :Int = 1

    var hitInfo: CharSequence? = null
    /**
     * Parallel to hitLengthList: one position and one length per matched keyword.
     */
    var hitPosList: MutableList<Int> = mutableListOf()
    var hitLengthList: MutableList<Int> = mutableListOf()
}
