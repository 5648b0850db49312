/*
 * Keeps a displayed string (formatContent) and its markup string (rawContent) in step as the user
 * edits, with formatPosList recording where rich spans sit in the displayed text. Each edit enters
 * through an optRowContent overload, which picks an add or delete helper. Each helper maps the
 * edit position into rawContent with getRawStart, splices both strings, then shifts the spans
 * after the edit. Span offsets are displayed-text offsets, so getRawStart must read the list
 * before it is shifted.
 */
package com.renvitro.ime.common.view.mention

data class RichFormatData(
    var formatContent: String = "",
    var formatPosList: MutableList<RichPosData> = mutableListOf(), var rawContent: String = ""
) {
    /**
     * Applies a whole rich fragment: ADD splices afterData in and DEL removes the span given by
     * beforeData. A null fragment for the chosen type makes the call a no-op, and UPDATE changes
     * nothing here.
     */
    fun optRowContent(
        type: RichOptType,
        start: Int,
        beforeData: RichFormatData?,
        afterData: RichFormatData?
    ) {
        when (type) {
            RichOptType.ADD -> {
                if (afterData == null) return
                addRichText(start, afterData)
            }
            RichOptType.DEL -> {
                if (beforeData == null) return
                delRichText(start, beforeData)
            }
            RichOptType.UPDATE -> {
            }
        }
    }

    /**
     * DEL and UPDATE first test whether beforeText still matches rawContent at the mapped spot. If
     * not, a span is being removed, so the rich delete also drops the span's extra raw characters.
     * UPDATE then inserts afterText at the same start.
     */
    fun optRowContent(type: RichOptType, start: Int, beforeText: String, afterText: String) {
        when (type) {
            RichOptType.ADD -> {
                addNormalText(start, afterText)
            }
            RichOptType.DEL -> {
                if (isNormalText(start, beforeText)) {
                    delNormalText(start, beforeText)
                } else {
                    delRichText(start, beforeText)
                }
            }
            RichOptType.UPDATE -> {
                if (isNormalText(start, beforeText)) {
                    delNormalText(start, beforeText)
                } else {
                    delRichText(start, beforeText)
                }
                addNormalText(start, afterText)
            }
        }
    }

    private fun addRichText(start: Int, afterData: RichFormatData) {
        val builder = StringBuilder()
        // The raw offset is taken before any span is shifted, because getRawStart compares span
        // ends against the old positions.
        val rawStart = getRawStart(start)

        formatContent = builder.append(formatContent.substring(0, start))
            .append(afterData.formatContent)
            .append(
                formatContent.substring(
                    start,
                    formatContent.length
                )
            ).toString()
        builder.clear()

        rawContent = builder.append(rawContent.substring(0, rawStart))
            .append(afterData.rawContent)
            .append(rawContent.substring(rawStart, rawContent.length)).toString()

        // Spans at or after the insertion point move right by the fragment's displayed length, so
        // a span starting exactly at start ends up after the new text.
        formatPosList.forEach {
            if (it.start >= start) {
                it.start += afterData.formatContent.length
                it.end += afterData.formatContent.length
            }
        }
        // afterData's spans are relative to its own text; this rebases them in place, which
        // changes afterData itself.
        afterData.formatPosList.forEach {
            it.start = it.start.plus(start)
            it.end = it.end.plus(start)
        }

        // New spans go before the first span now beyond start, which keeps the list in start
        // order; if there is none, they go at the end.
        val formatPos = formatPosList.indexOfFirst {
            it.start > start
        }
        if (formatPos >= 0) {
            formatPosList.addAll(formatPos, afterData.formatPosList)
        } else {
            formatPosList.addAll(afterData.formatPosList)
        }
    }

    private fun delRichText(start: Int, beforeData: RichFormatData) {
        val rawStart = getRawStart(start)

        formatContent = formatContent.removeRange(start, start + beforeData.formatContent.length)
        rawContent = rawContent.removeRange(rawStart, rawStart + beforeData.rawContent.length)
        // removeAll matches by data-class equality, so beforeData's spans must carry the same
        // offsets and texts as the stored ones.
        formatPosList.removeAll(beforeData.formatPosList)
        formatPosList.forEach {
            if (it.start > start) {
                it.start -= beforeData.formatContent.length
                it.end -= beforeData.formatContent.length
            }
        }
    }

    private fun delRichText(start: Int, beforeText: String) {
        val end = start + beforeText.length
        // These are the spans wholly inside the deleted range, and each adds its diffLength to the
        // raw removal. Example: deleting a 5-char "@Ann " whose raw tag is 30 chars removes 5
        // displayed and 30 raw characters.
        val filterData = formatPosList.filter { start <= it.start && end >= it.end }
        val rawStart = getRawStart(start)
        formatContent = formatContent.removeRange(start, start + beforeText.length)
        rawContent = rawContent.removeRange(
            rawStart,
            rawStart + beforeText.length + filterData.sumBy { it.diffLength }
        )
        formatPosList.removeAll(filterData)
        formatPosList.forEach {
            if (it.start > start) {
                it.start -= beforeText.length
                it.end -= beforeText.length
            }
        }
    }

    private fun addNormalText(start: Int, afterText: String) {
        val builder = StringBuilder()
        val rawStart = getRawStart(start)

        formatContent = builder.append(formatContent.substring(0, start)).append(afterText)
            .append(
                formatContent.substring(start, formatContent.length)
            ).toString()
        builder.clear()

        rawContent = builder.append(rawContent.substring(0, rawStart))
            .append(afterText)
            .append(rawContent.substring(rawStart, rawContent.length)).toString()

        formatPosList.forEach {
            if (it.start >= start) {
                it.start += afterText.length
                it.end += afterText.length
            }
        }
    }

    private fun delNormalText(start: Int, beforeText: String) {
        val rawStart = getRawStart(start)
        formatContent = formatContent.removeRange(start, start + beforeText.length)
        // The range is taken to hold no span, so it is the same length in both strings.
        rawContent = rawContent.removeRange(rawStart, rawStart + beforeText.length)
        formatPosList.forEach {
            if (it.start > start) {
                it.start -= beforeText.length
                it.end -= beforeText.length
            }
        }
    }

    // Maps a position in formatContent to the matching position in rawContent
    private fun getRawStart(start: Int): Int {
        // Every span ending at or before start lies wholly before it. Example: a single span 0–5
        // with diffLength 25 maps position 7 to raw 32.
        val startRawFilterList = formatPosList.filter { it.end <= start }
        var rawStart = start
        if (startRawFilterList.isNotEmpty()) {
            rawStart += startRawFilterList.sumBy { it.diffLength }
        }
        return rawStart
    }

    private fun isNormalText(start: Int, text: String): Boolean {
        val rawStart = getRawStart(start)
        // True when beforeText occurs verbatim in rawContent exactly at the mapped position.
        return rawContent.startsWith(text, rawStart)
    }

    fun clear() {
        formatContent = ""
        rawContent = ""
        formatPosList.clear()
    }

    override fun toString(): String {
        return "RichFormatData(formatContent='$formatContent', formatPosList=$formatPosList, rawContent='$rawContent')"
    }
}
