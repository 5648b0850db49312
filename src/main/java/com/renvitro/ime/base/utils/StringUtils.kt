/*
 * Converts Chinese text to pinyin strings and initials through the Pinyin library, tests
 * characters against ASCII and Latin-1 ranges, and cleans or measures strings.
 * generatePinyin4words and getAllPinyin map each character on its own, turning Chinese characters
 * into lowercase pinyin and keeping all other characters unchanged. getPinyinInitialChar and
 * isChars build on isWord, which accepts only ASCII letters.
 */
package com.renvitro.ime.base.utils

import android.text.TextUtils
import com.github.promeg.pinyinhelper.Pinyin

object StringUtils {

    fun filterLetterDigitOrChinese(character: String) : String {
        return if (!TextUtils.isEmpty(character)) {
            // Keeps only spaces, apostrophes, underscores, ASCII letters, digits and CJK
            // characters from U+4E00 to U+9FA5, so Chinese punctuation is dropped along with
            // everything else.
            character.replace("[^ '_a-zA-Z0-9\\u4e00-\\u9fa5]".toRegex(), "")
        } else character
    }

    fun isEmpty(str: String?): Boolean {
        // Besides null and empty input, the literal text "null" in any letter case also counts as
        // empty.
        if (str == null || str.isEmpty() || str.equals("null", true)) {
            return true
        }
        // Trims characters at or below a space from both ends by hand: for "  a " start stops at 2
        // and end at 3, which leaves "a". An all-blank string pushes start past end, so the slice
        // is empty and the result is true.
        var start = 0
        var end = str.length - 1
        var startIndexFlag = false
        while (start <= end) {
            val c: Char = if (!startIndexFlag) str[start] else str[end]
            if (!startIndexFlag) {
                if (c > ' ') {
                    startIndexFlag = true
                } else {
                    start++
                }
            } else {
                if (c <= ' ') {
                    end--
                } else {
                    break
                }
            }
        }
        val trim = str.subSequence(start, end + 1).toString()
        return trim.isEmpty()
    }

    /**
     * 输出中文字母 中文拼音  拼音首字母
     */
    fun generatePinyin4words(words: String) : Triple<String, String, String> {
        // The Triple comes back as (full pinyin, first letters, index letter) in that order, so
        // "李文" gives ("liwen", "lw", "L"). The index letter stays "#" when the first element does
        // not start with an ASCII letter.
        var letter = "#"
        var pyShort = ""
        var pyFull = ""
        if (words.isNotEmpty()) {
            val list = words.map {
                if (Pinyin.isChinese(it)) {
                    Pinyin.toPinyin(it).lowercase()
                } else {
                    it.toString()
                }
            }
            //拼接全拼音，方便筛选匹配
            pyFull = list.joinToString("")
            //仅显示部分每一个首字母，比如liwen 显示lw
            for (el in list) {
                pyShort += el[0].toString()
            }
            //第1个字的首字母
            val initial = list[0][0]
            if (isWord(initial)) {
                letter = initial.toString().uppercase()
            }
        }
        return Triple(pyFull, pyShort, letter)
    }

    /**
     * 取一个字的短拼音首字母
     */
    fun getPinyinInitialChar(word: String) : String {
        var result = "#"
        // A Chinese character yields the uppercased first letter of its pinyin, so "王" gives "W".
        // An ASCII letter is uppercased, and digits, symbols or empty text give "#".
        if (word.isNotEmpty()) {
            val ch = word[0]
            if (ch.equals("")) return result
            if (Pinyin.isChinese(ch)) {
                val initial = getPinyin(ch).uppercase()
                result = initial[0].toString()
            } else if (isWord(ch)) {
                result = ch.toString().uppercase()
            }
        }
        return result
    }

    /**
     * 获取全拼音
     * @param words  待转换的单词
     * @return 全拼音
     */
    fun getAllPinyin(words: String) : String {
        var allPinyin = ""
        if (words.isNotEmpty()) {
            val list = words.map {
                if (Pinyin.isChinese(it)) {
                    Pinyin.toPinyin(it).lowercase()
                } else {
                    it.toString()
                }
            }
            allPinyin = list.joinToString("")
        }
        return allPinyin
    }
    val String.isChars : Boolean
        get() {
            var hasOtherChar = false
            // An empty string has no characters to reject, so it counts as all letters.
            for (ch in this) {
                if (!isWord(ch)) {
                    hasOtherChar = true
                    break
                }
            }
            //全部为字母时返回true
            return !hasOtherChar
        }

    /**
     * The same as isChars, for callers that pass the text in.
     */
    @JvmName("isCharsOf")
    fun isChars(text: String): Boolean = text.isChars

    /**
     * 获取拼音
     * @param ch  待转换的字
     * @return 拼音的字符串
     */
    fun getPinyin(ch: Char): String {
        return Pinyin.toPinyin(ch).lowercase()
    }

    //字符串转Unicode码数组
    fun String.toUnicodeArray(): IntArray {
        // Each entry is a UTF-16 code unit, so a character outside the BMP fills two entries.
        val byteArray = this.toCharArray()
        val intArray = IntArray(byteArray.size)
        for (i in byteArray.indices) {
            intArray[i] = byteArray[i].code
        }
        return intArray
    }

    //获取字符串实际视觉长度（半角为1，全角为2）
    fun getTextLength(text: String): Int {
        var count = 0
        for (i in text.indices) {
            // For "a中", 'a' adds 1 and '中' adds 2, giving 3.
            count += if (isNotANSI(text[i])) 2 else 1
        }
        return count
    }

    //非ANSI字符
    fun isNotANSI(ch: Char): Boolean {
        // Anything above code 255, the end of Latin-1, counts as wide.
        return ch > 255.toChar()
    }

    //数字
    fun isNumber(ch: Char): Boolean {
        return ch in '0'..'9'
    }

    //字母
    fun isWord(ch: Char): Boolean {
        return (ch in 'A'..'Z') || (ch in 'a'..'z')
    }
}
