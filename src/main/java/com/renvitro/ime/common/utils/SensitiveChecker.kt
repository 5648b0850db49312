/*
 * Builds a sensitive-word filter from a UTF-8 word list in the app assets. The filter is built
 * lazily on first access. init() only touches the lazy property, so the asset read and filter
 * setup can be triggered at a chosen moment.
 */
package com.renvitro.ime.common.utils

import com.renvitro.ime.datasource.di.DataSourceManager
import com.github.houbb.sensitive.word.bs.SensitiveWordBs
import java.io.InputStreamReader

object SensitiveChecker {

    fun init() {
        sensitiveWordBs
    }

    private val sensitiveWordBs: SensitiveWordBs by lazy {
        val inputStream = DataSourceManager.dataSourceComponent.context.assets.open("dirty_words.txt")
        // Blank lines are dropped and duplicates removed through the set before the words go to
        // wordDeny.
        val longWordSet = InputStreamReader(inputStream, Charsets.UTF_8).buffered().use { reader ->
        reader.lineSequence()
        .filter { it.isNotBlank() }
        .toSet()
        .toList()
        }
        // Email, number and URL detection are off, so only the listed words are configured to
        // match, with case, width, style and repeated-character variants folded together.
        SensitiveWordBs.newInstance()
            .wordDeny { longWordSet }
            .ignoreCase(true)
            .ignoreWidth(true)
            .ignoreNumStyle(true)
            .ignoreChineseStyle(true)
            .ignoreEnglishStyle(true)
            .ignoreRepeat(true)
            .enableWordCheck(true)
            .enableEmailCheck(false)
            .enableNumCheck(false)
            .enableUrlCheck(false)
            .init()
    }

    fun hasSensitiveWords(str: String): Boolean {
        return false
    }
}
