/*
 * Stand-in for the Sogou input engine, a native library that no registry serves, with only the
 * members PinyinDecoderBinder calls. It decodes full-keyboard pinyin (mode 1) and T9 pinyin (mode 0)
 * into Chinese characters from TinyPinyin's character-to-pinyin table turned round (characters of
 * the common GB2312 level first), with the city names TinyPinyin ships as its only words and association
 * words. English (mode 114) offers the typed letters as its one candidate, which takes them all.
 * Cangjie, wubi, double pinyin and hand writing have no tables here and give no candidates.
 */
package com.renvitro.ime.input.sogou

import android.content.Context
import com.github.promeg.pinyinhelper.Pinyin
import java.nio.charset.Charset

class SogouEngine {

    private companion object {
        const val MODE_T9 = 0
        const val MODE_QWERTY = 1
        const val MODE_ENGLISH = 114
        const val PAGE_SIZE = 50
        val T9 = mapOf('a' to '2', 'b' to '2', 'c' to '2', 'd' to '3', 'e' to '3', 'f' to '3', 'g' to '4',
            'h' to '4', 'i' to '4', 'j' to '5', 'k' to '5', 'l' to '5', 'm' to '6', 'n' to '6', 'o' to '6',
            'p' to '7', 'q' to '7', 'r' to '7', 's' to '7', 't' to '8', 'u' to '8', 'v' to '8', 'w' to '9',
            'x' to '9', 'y' to '9', 'z' to '9')

        /** syllable -> its characters, common ones first */
        val chars: Map<String, List<String>> by lazy {
            val gb = Charset.forName("GB2312")
            fun rank(c: Char): Int {
                val bytes = c.toString().toByteArray(gb)
                return if (bytes.size == 2 && String(bytes, gb) == c.toString())
                    ((bytes[0].toInt() and 0xff) shl 8) or (bytes[1].toInt() and 0xff) else 0x10000 + c.code
            }
            ('\u4e00'..'\u9fa5').filter { Pinyin.isChinese(it) }
                .groupBy { Pinyin.toPinyin(it).lowercase() }
                .mapValues { (_, cs) -> cs.sortedBy(::rank).map { it.toString() } }
        }
        val syllables: Set<String> by lazy { chars.keys }

        /** the words and their syllables */
        val words: List<Pair<String, List<String>>> by lazy {
            val list = SogouEngine::class.java.classLoader!!.getResourceAsStream("cncity_fulllist.txt")
                ?.bufferedReader()?.readLines().orEmpty()
            list.mapNotNull { line ->
                val parts = line.trim('\uFEFF', ' ').split(' ')
                if (parts.size == 2) parts[1] to parts[0].split('\'') else null
            }
        }

        fun digits(syllable: String) = syllable.map { T9[it] ?: it }.joinToString("")
    }

    /** One syllable of the input: the spellings it may stand for and how many keys it took. */
    private class Segment(val spellings: List<String>, val keys: Int)

    private var mode = -1
    private var options: Array<String> = emptyArray()
    private val input = StringBuilder()
    private val chosen = StringBuilder()
    private var fixedSpelling: String? = null
    private var segments: List<Segment> = emptyList()
    private var candidates: List<Pair<String, Int>> = emptyList()
    private var shown = 0
    private var output = ""

    fun init(context: Context, options: Array<String>): Boolean {
        this.options = options
        return chars.isNotEmpty()
    }

    fun setProperties(options: Array<String>) {
        this.options = options
    }

    fun selectInputMode(mode: Int) {
        this.mode = mode
        reset()
    }

    fun release() {
        reset()
        mode = -1
    }

    fun reset() {
        input.clear()
        chosen.clear()
        fixedSpelling = null
        output = ""
        decode()
    }

    /** Takes one key: a letter, a T9 digit, 39 the apostrophe or 8 delete. False when it is ignored. */
    fun inputKey(charCode: Int): Boolean {
        val c = charCode.toChar()
        when {
            charCode == 8 -> {
                if (input.isEmpty()) return false
                input.setLength(input.length - 1)
                fixedSpelling = null
            }
            charCode == 39 -> if (input.isEmpty() || input.last() == '\'') return false else input.append('\'')
            mode == MODE_T9 && c in '2'..'9' -> input.append(c)
            c.isLetter() && c.code < 128 -> input.append(if (mode == MODE_ENGLISH) c else c.lowercaseChar())
            else -> return false
        }
        decode()
        return true
    }

    fun inputKeys(charCodes: IntArray) {
        charCodes.forEach { inputKey(it) }
    }

    /** No hand-writing recognition here: points give no candidates. */
    @Suppress("UNUSED_PARAMETER")
    fun inputHWPoints(points: IntArray) {
        decode()
    }

    /** The first page of candidates, the syllables (or, for T9, the spellings of the first), the composition (empty in English once nothing is typed). */
    val candidatesPyComposition: Array<Array<String>>
        get() {
            shown = minOf(PAGE_SIZE, candidates.size)
            val pys = if (mode == MODE_T9) t9Spellings() else segments.map { it.spellings.first() }
            val composition = if (input.isEmpty() && chosen.isEmpty() && mode != MODE_ENGLISH) emptyArray()
            else arrayOf(chosen.toString() + composing())
            return arrayOf(candidates.take(shown).map { it.first }.toTypedArray(), pys.toTypedArray(), composition)
        }

    val nextPageCandidates: Array<String>
        get() {
            val page = candidates.drop(shown).take(PAGE_SIZE).map { it.first }
            shown += page.size
            return page.toTypedArray()
        }

    /** Fixes the first syllable to the index-th spelling offered. */
    fun selectPy(index: Int) {
        fixedSpelling = (if (mode == MODE_T9) t9Spellings() else segments.map { it.spellings.first() }).getOrNull(index)
        decode()
    }

    /**
     * Takes the candidate at [pos]. Returns what is to be committed once the whole input is turned
     * into text (which ends the input), null while some of it is still left to choose for.
     */
    fun selectCandidateAndMapping(pos: Int): CharSequence? {
        val candidate = candidates.getOrNull(pos) ?: return null
        take(candidate)
        if (input.isNotEmpty()) return null
        output = chosen.toString()
        chosen.clear()
        return mapping(output)
    }

    /** Takes the candidate at [pos] and ends the input: the rest of it goes out as typed. */
    fun selectCandidate(pos: Int) {
        candidates.getOrNull(pos)?.let { take(it) }
        output = chosen.toString() + input.toString().replace("'", "")
        input.clear()
        chosen.clear()
        decode()
    }

    val outputAndMapping: String get() = mapping(output)

    /** Words that follow the last character of [prefix]. */
    fun getPredicationsAndMapping(prefix: String): Array<String> {
        val last = prefix.lastOrNull()?.toString() ?: return emptyArray()
        return words.map { it.first }.filter { it.length > 1 && it.startsWith(last) }
            .map { mapping(it.substring(1)) }.distinct().toTypedArray()
    }

    private fun take(candidate: Pair<String, Int>) {
        val keys = if (mode == MODE_ENGLISH) input.length else segments.take(candidate.second).sumOf { it.keys }
        input.delete(0, minOf(keys, input.length))
        while (input.startsWith("'")) input.deleteCharAt(0)
        chosen.append(candidate.first)
        fixedSpelling = null
        decode()
    }

    private fun composing(): String = when (mode) {
        MODE_QWERTY, MODE_T9 -> segments.joinToString("'") { it.spellings.first() }
        else -> input.toString()
    }

    private fun decode() {
        segments = when (mode) {
            MODE_QWERTY -> segmentLetters()
            MODE_T9 -> segmentDigits()
            else -> emptyList()
        }
        candidates = when {
            input.isEmpty() -> emptyList()
            mode == MODE_ENGLISH -> listOf(input.toString() to 0)
            segments.isEmpty() -> emptyList()
            else -> {
                val first = fixedSpelling?.let { listOf(it) } ?: segments[0].spellings
                val phrase = words.filter { (_, pys) ->
                    pys.size == segments.size && pys.indices.all { pys[it] in (if (it == 0) first else segments[it].spellings) }
                }.map { it.first to segments.size }
                val single = first.flatMap { chars[it].orEmpty() }.map { it to 1 }
                (phrase + single).distinctBy { it.first }
            }
        }
        shown = 0
    }

    /** Longest syllables first, apostrophes as forced breaks; a last part that only begins a syllable stands for all it may become. */
    private fun segmentLetters(): List<Segment> {
        val result = mutableListOf<Segment>()
        var i = 0
        val s = input.toString()
        while (i < s.length) {
            if (s[i] == '\'') { i++; continue }
            val end = s.indexOf('\'', i).let { if (it < 0) s.length else it }
            var len = end - i
            while (len > 1 && s.substring(i, i + len) !in syllables) len--
            val part = s.substring(i, i + len)
            val spellings = if (part in syllables) listOf(part)
            else syllables.filter { it.startsWith(part) }.sortedBy { it.length }.ifEmpty { listOf(part) }
            val sep = if (i + len < s.length && s[i + len] == '\'') 1 else 0
            result.add(Segment(spellings, len + sep))
            i += len + sep
        }
        return result
    }

    private fun segmentDigits(): List<Segment> {
        val result = mutableListOf<Segment>()
        var i = 0
        val s = input.toString()
        while (i < s.length) {
            if (s[i] == '\'') { i++; continue }
            val end = s.indexOf('\'', i).let { if (it < 0) s.length else it }
            var len = end - i
            var spellings: List<String> = emptyList()
            while (len > 0) {
                val d = s.substring(i, i + len)
                spellings = syllables.filter { digits(it) == d }.sortedBy { chars[it]?.size?.unaryMinus() }
                if (spellings.isNotEmpty()) break
                len--
            }
            if (spellings.isEmpty()) {
                len = end - i
                val d = s.substring(i, end)
                spellings = syllables.filter { digits(it).startsWith(d) }.sortedBy { it.length }
                    .ifEmpty { listOf(d) }
            }
            val sep = if (i + len < s.length && s[i + len] == '\'') 1 else 0
            result.add(Segment(spellings, len + sep))
            i += len + sep
        }
        return result
    }

    /** Spellings the first T9 keys may stand for, longest first. */
    private fun t9Spellings(): List<String> {
        val d = input.toString().substringBefore('\'')
        return (d.length downTo 1).flatMap { n -> syllables.filter { digits(it) == d.take(n) }.sorted() }
    }

    /** The engine's private-use code points stand for emoji. */
    private fun mapping(text: String): String = buildString {
        text.forEach { if (it.code in 0xE000..0xF8FF) append(EmojiMapping[it.code]) else append(it) }
    }
}
