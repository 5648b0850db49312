/*
 * A text field for chat input that shows mention markup as "@Name " chips while keeping the markup
 * itself as the content. A text watcher sorts each edit into add, delete or update and passes it
 * to the shared richFormatData. When an inserted chunk matches PATTERN_MENTION, the watcher
 * rebuilds and re-spans the whole text. isNeedFormatAt is cleared before each programmatic setText
 * so that the watcher skips the echoed change once and then restores the flag. The selection hook
 * and the wrapped input connection both read richFormatData.formatPosList to keep the cursor out
 * of a mention's middle and to delete a mention in two presses: select, then remove.
 */
package com.renvitro.ime.common.view.mention

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

import com.renvitro.ime.base.emoji.BoyaEmoji
import com.renvitro.ime.base.emoji.BoyaEmojiEditText
import com.renvitro.ime.datasource.db.entity.ContactShownInfo

import timber.log.Timber

/**
 * 特殊功能：对 rich 信息进行特殊的展示、格式化等处理
 * */
class RichEditText : BoyaEmojiEditText {

    // rich 信息数据内容
    private var richFormatData: RichFormatData? = RichFormatData()

    // 输入操作是否需要执行 format at 功能
    var isNeedFormatAt = true

    // 最后一次选中的 rich 数据
    private var lastSelectedPosData: RichPosData? = null

    // rich 内容是否已被选中
    private var isSelectedRichData = false

    // rich 获取信息的处理器
    var contactShownInfoProvider: ContactShownInfoProvider? = null

    // rich 信息通知的监听器
    var richNotifyListener: OnRichNotifyListener? = null

    // 是否需要过滤 rich 操作
    var isNeedFilterOpt = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * All three constructors end here, so init runs once for any construction path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // 聚焦
        isFocusableInTouchMode = true
        // The text watcher and click listener are attached once and are never removed.
        initListener()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        // Runs after the parent has updated the selection, so the mention snapping sees the final
        // cursor.
        handleSelectionChange(selStart, selEnd)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Wraps the parent's connection so that IME delete requests reach HackInputConnection
        // before they reach the editable.
        return HackInputConnection(super.onCreateInputConnection(outAttrs), true, this)
    }

    private fun initListener() {
        /**
         * 处理 rich 内容的格式化展示以及回删操作
         * */
        addTextChangedListener(object : TextWatcher {

            // These fields carry one edit from beforeTextChanged to afterTextChanged. selStart is
            // the offset where the edit began.
            private var selStart = 0
            private var selChangeEnd = 0
            private var beforeText = ""
            private var afterText = ""
            private var ignoreSSB = SpannableStringBuilder()

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                selStart = start
                // Holds the replaced text, or "" for a pure insertion. The empty case is what
                // afterTextChanged uses to tell an insertion from a delete or an update.
                beforeText = if (count == 0) "" else s.subSequence(start, start + count).toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                selChangeEnd = start + count
                // Holds the inserted text. For example, typing "@" at offset 3 gives selStart 3,
                // beforeText "" and afterText "@".
                afterText = if (count == 0) "" else s.subSequence(start, selChangeEnd).toString()
            }

            override fun afterTextChanged(s: Editable) {

                // A cleared flag means this change came from the field's own setText. It is
                // skipped once and the flag is set again, so the next user edit is handled
                // normally.
                if (isNeedFormatAt.not()) {
                    isNeedFormatAt = true
                    return
                }

                // 完全新增内容
                if (beforeText.isEmpty()) {

                    // 新增 @
                    if (afterText == "@") {
                        // The raw content is updated before the filter check, so a filtered "@" is
                        // still recorded. Only the mention notification is suppressed.
                        richFormatData?.optRowContent(RichOptType.ADD, selStart, beforeText, afterText)

                        // 检查是否需要过滤按键，如果需要则此次不继续进行操作内容
                        if (checkNeedFilterOpt()) {
                            // When a caller set isNeedFilterOpt, checkNeedFilterOpt consumes it
                            // here, so only this one "@" fails to trigger notifyMention.
                            return
                        }

                        // 通知进行 mention 触发
                        richNotifyListener?.notifyMention()
                    } else {
                        // 对输入的内容进行匹配
                        val matcher = PATTERN_MENTION.matcher(afterText)
                        // This is the path taken when setMentionList inserts one or more markup
                        // tags in a single edit.
                        if (matcher.find()) {
                            // 格式化 rich 数据
                            isNeedFormatAt = false
                            // Only the inserted chunk is parsed. The setText that follows renders
                            // the whole richFormatData, so the field then shows the complete
                            // formatted text.
                            val formatData = formatData(afterText)
                            // 更新  rich 内容
                            richFormatData?.optRowContent(RichOptType.ADD, selStart, null, formatData)

                            // 格式化内容
                            richFormatData?.let { richFormatData ->
                                this@RichEditText.setText(handleRichFormatData(richFormatData))
                            }

                            // 设置光标位于内容末尾
                            this@RichEditText.setSelection(this@RichEditText.text.toString().length)

                        } else {
                            // 仅处理 rawContent
                            richFormatData?.optRowContent(RichOptType.ADD, selStart, beforeText, afterText)
                        }

                        // 重置过滤控制参数
                        resetNeedFilterOpt()
                    }
                } else {
                    // 回删

                    if (afterText.isEmpty()) {
                        // 删除内容
                        richFormatData?.optRowContent(RichOptType.DEL, selStart, beforeText, afterText)
                    } else {
                        // 更新内容
                        richFormatData?.optRowContent(RichOptType.UPDATE, selStart, beforeText, afterText)
                    }

                    // 重置过滤控制参数
                    resetNeedFilterOpt()

                }
            }

            // Compares by string content with the last text that formatEmoji produced.
            fun needIgnoreByEmoji(s: CharSequence): Boolean {
                Timber.d("Qin needIgnore | curr : " + ignoreSSB + " | " + s)
                return ignoreSSB.toString() == s.toString()
            }

            fun formatEmoji(s: CharSequence, selection: Int) {
                // The emoji ranges are taken from the incoming text. The same list is later used
                // to place the cursor in the replaced text.
                val spanRangeList = BoyaEmoji.getEmojiSpanRangeList(context, s)
                val processedSSB = BoyaEmoji.doEmojiReplace(context, s, spanRangeList)
                // Returns when the replacement equals the previous result, which avoids a repeated
                // setText.
                if (processedSSB == ignoreSSB) return
                ignoreSSB.let { tmp -> Timber.d("Qin processedSSB " + processedSSB + " ignoreSSB " + tmp) }
                // Stored before setText so that needIgnoreByEmoji can recognize the text when it
                // comes back.
                ignoreSSB = processedSSB
                this@RichEditText.setText(processedSSB)
                spanRangeList.forEach { range ->
                    val needModifySelection = selection < range.second && range.first + 1 <= selection
                    if (needModifySelection) {
                        this@RichEditText.setSelection(range.second)
                        return
                    }
                }
                this@RichEditText.setSelection(selection)
            }
        })

        /**
         * 处理 rich 内容的未选中态的内容选择行为
         * */
        setOnClickListener {
            // A tap lands the cursor first, and updateSelectionPos then moves it out of any
            // mention it fell into.
            updateSelectionPos()
        }
    }

    /**
     * 重置过滤操作参数
     * */
    private fun resetNeedFilterOpt() {
        // Called after every non-"@" insertion and after every delete or update, so a filter
        // request does not outlive the next edit.
        isNeedFilterOpt = false
    }

    /**
     * 检查是否需要过滤操作
     * */
    private fun checkNeedFilterOpt(): Boolean {
        // The flag is read once and cleared, so a single request suppresses a single mention
        // trigger.
        if (isNeedFilterOpt) {
            isNeedFilterOpt = false
            return true
        }
        return false
    }

    /**
     * 更新选定中的内容位置
     * */
    private fun updateSelectionPos() {
        // Returns early on an empty field, where no mention can hold the cursor.
        if (text.isNullOrEmpty()) {
            return
        }

        // Offset 0 is skipped. Each mention whose contains check accepts the cursor moves it to
        // that mention's getAnchorPosition.
        if (selectionStart > 0) {
            richFormatData?.formatPosList?.forEach { posData: RichPosData ->
                if (posData.contains(selectionStart, selectionStart)) {
                    // 光标重定位到内容末尾
                    setSelection(posData.getAnchorPosition(selectionStart))
                }
            }
        }
    }

    /**
     * 设置输入框文本内容
     * @param content 文本内容
     * */
    fun setContent(content: String?) {
        // The setText below must not be parsed again by the watcher, because richFormatData is
        // replaced as a whole here.
        isNeedFormatAt = false
        val formatData = formatData(content)
        if (formatData != null) {
            richFormatData = formatData
            this.setText(handleRichFormatData(formatData))

            // 设置光标位于内容末尾
            this.setSelection(this.text.toString().length)
        } else {
            this.setText("")
            // For null or empty content, formatData returns null. The text is emptied, but the
            // existing data object is cleared rather than replaced.
            richFormatData?.clear()
        }
    }

    /**
     *  追加文本内容
     * */
    fun appendContent(content: String?) {
        // Inserts at the cursor, not at the end. The watcher then records the insertion like typed
        // text.
        editableText.insert(selectionStart, content)
    }

    /**
     *  获取文本内容
     * */
    fun getContent(): String {
        // Returns the raw content with mention markup, not the displayed "@Name" text. It is ""
        // when no data exists.
        return richFormatData?.rawContent ?: ""
    }

    /**
     * 通知 mention 内容展示，发送 @***
     * */
    fun setMentionList(contactList: List<ContactShownInfo>, isNeedDelMention: Boolean = true) {
        if (isNeedDelMention && contactList.isNotEmpty()) {
            // With deletion requested and a non-empty list, the character before the cursor
            // (normally the typed "@") is removed. At offset 0 nothing is inserted at all.
            if (selectionStart < 1) return
            editableText.delete(selectionStart - 1, selectionStart)
        }
        val startIndex = selectionStart
        val contentBuilder = java.lang.StringBuilder()
        contactList.forEach { info ->
            contentBuilder.append("<x-at uid=\"${info.userId}\" name=\"${info.name}\" />")
        }
        // The whole list is inserted as one chunk, so the watcher's PATTERN_MENTION branch formats
        // every tag in one pass.
        editableText.insert(startIndex, contentBuilder.toString())
    }

    /**
     * Returns the first mention in list order for which contains accepts the range, or null.
     */
    fun getRangeOfClosestMentionString(selStart: Int, selEnd: Int): RichPosData? {
        richFormatData?.formatPosList?.forEach { posData ->
            if (posData.contains(selStart, selEnd)) {
                return posData
            }
        }
        return null
    }

    /**
     * Same search as above, using isWrappedBy.
     */
    private fun getRangeOfNearbyMentionString(selStart: Int, selEnd: Int): RichPosData? {
        richFormatData?.formatPosList?.forEach { posData ->
            if (posData.isWrappedBy(selStart, selEnd)) {
                return posData
            }
        }
        return null
    }

    /**
     * 对文本内容进行特殊数据的格式化
     * @param content 原始文本内容
     * @return 格式化的富信息
     * */
    private fun formatData(content: String?): RichFormatData? {
        // Any rebuild discards a pending "selected for deletion" state from HackInputConnection.
        isSelectedRichData = false

        if (content.isNullOrEmpty()) {
            return null
        }

        var lastEnd = 0 // 被过滤的字符串的末位
        val formatPosList = ArrayList<RichPosData>()
        val formatContentBuilder = StringBuilder()
        val matcher = PATTERN_MENTION.matcher(content)
        while (matcher.find()) {
            // 正则表达式前序的不相干字符串
            val substring = content.substring(lastEnd, matcher.start())
            formatContentBuilder.append(substring)

            // 被拦截替换的的过渡字符串
            val uid = matcher.group(1) ?: ""
            val matchedName = matcher.group(2) ?: ""
            // Used when no provider is set or the provider returns null for this uid.
            val info = contactShownInfoProvider?.getContactShownInfo(uid)
                ?: ContactShownInfo(uid, null, matchedName, null, null)

            // 被替换进去的字符串写入 builder
            val managerStart = formatContentBuilder.length
            // The range covers "@", the name and the trailing space. For example, the name "Ann"
            // at builder length 5 gives start 5 and end 10, the span of "@Ann ".
            val managerEnd = formatContentBuilder.length + info.shownName.length + 1 + 1
            val inputMention = "@${info.shownName} "
            formatContentBuilder.append(inputMention)

            // 抓取的 mention 字符串块的信息整理
            val posData = RichPosData(
                managerStart,
                managerEnd,
                RichDataType.MENTION,
                inputMention,
                matcher.group()
            )
            formatPosList.add(posData)
            // Text between matches is copied unchanged, because the next substring starts where
            // this match ended.
            lastEnd = matcher.end()
        }

        // 被正则过滤所有后，无关字符串的结尾加入到 builder 中
        val lastSubstring = content.substring(lastEnd, content.length)
        formatContentBuilder.append(lastSubstring)

        // 构建 rich format data 数据对象
        return RichFormatData(
            formatContentBuilder.toString(),
            formatPosList,
            content
        )

    }

    /**
     * The spans index into formatContent, so they fit only the text this method builds from the
     * same RichFormatData.
     */
    private fun handleRichFormatData(formatData: RichFormatData): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        ssb.append(formatData.formatContent)

        // 处理每一个不同的 span 对象
        formatData.formatPosList.forEach { posData ->
            formatSpan(ssb, posData)
        }

        return ssb
    }

    private fun formatSpan(ssb: SpannableStringBuilder, data: RichPosData) {
        // Exclusive on both sides, so text typed right before or after a mention does not join the
        // chip span.
        ssb.setSpan(
            ContactMentionMultiLineSpan(context, isMe = false),
            data.start,
            data.end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 控制期望选择的内容
     * */
    private fun handleSelectionChange(selStart: Int, selEnd: Int) {
        // Skips snapping when lastSelectedPosData reports isEqual for this range. This keeps the
        // whole-mention selection that the first delete press made.
        if (lastSelectedPosData?.isEqual(selStart, selEnd) == true) {
            return
        }

        val selectedData = getRangeOfClosestMentionString(selStart, selEnd)
        if (selectedData != null && selectedData.end == selEnd) {
            // A selection ending at the mention end clears the pending-delete state, so the next
            // delete press selects again before it removes.
            isSelectedRichData = false
        }

        val nearbyPosData = getRangeOfNearbyMentionString(selStart, selEnd)
        if (nearbyPosData != null) {
            if (selStart == selEnd) {
                // A plain cursor near a mention moves to the anchor that RichPosData picks for it.
                setSelection(nearbyPosData.getAnchorPosition(selStart))
            } else {
                // A range selection is widened to cover the whole mention. The end is fixed first,
                // then the start, each with a separate setSelection.
                if (selEnd < nearbyPosData.end) {
                    setSelection(selStart, nearbyPosData.end)
                }

                if (selStart > nearbyPosData.start) {
                    setSelection(nearbyPosData.start, selEnd)
                }
            }
        }
    }

    /**
     * 控制富信息的删除内容选择与整体删除
     * */
    private inner class HackInputConnection(
        target: InputConnection?, mutable: Boolean, val editText: RichEditText
    ) : InputConnectionWrapper(target, mutable) {

        /**
         * 就以下所列的场景进行处理：
         * 1. 光标位于 @Name 内末（直接按下删除键）
         * 2. 光标位于 @Name| 内部（需要先按下向左字符移位键再按删除键）
         * */
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // Only the key-down of delete is handled here. Every other event passes through
            // unchanged.
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {

                val mentionStartPos = editText.selectionStart
                val mentionEndPos = editText.selectionEnd
                val richPosData = getRangeOfClosestMentionString(mentionStartPos, mentionEndPos)
                // 没有选中 rich 内容
                if (richPosData == null) {
                    isSelectedRichData = false
                    // No mention at the cursor, so this is a normal one-character delete.
                    return super.sendKeyEvent(event)
                }

                // First press inside a mention, with the cursor not at its start: the whole
                // mention is selected and the key is consumed. The second press finds
                // isSelectedRichData true and deletes the selection.
                if (isSelectedRichData == false && mentionStartPos != richPosData.start) {
                    isSelectedRichData = true
                    lastSelectedPosData = richPosData
                    // 先整体选中 rich 内容，下一次删除再真正删除
                    setSelection(richPosData.end, richPosData.start)
                    return true
                } else {
                    isSelectedRichData = false
                    return super.sendKeyEvent(event)
                }
            }
            return super.sendKeyEvent(event)
        }

        /**
         * 特殊情况的处置：
         * 1.当光标处在 @Name 右半部分时, 按 sendKeyEvent 也无法触发删除
         * 2.光标在文本中但键盘一直按住删除键, 没法触发删除
         *
         * 相应的处理方式:
         * 1.按下删除键, beforeLength = 1, afterLength = 0
         * 2.模拟一次 KEYCODE_DEL DOWN/UP
         * */
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {

            // 单纯处理 delete 功能
            if (beforeLength == 1 && afterLength == 0) {
                // && means the key-up is sent only when the key-down returned true. This routes a
                // one-character delete through the mention logic in sendKeyEvent.
                val sendDel = sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                if (sendDel) {
                    return true
                } else {
                    return false
                }
            } else if (beforeLength < 0 && afterLength == 0) {
                // 长按删除
                val cursorStartPos = editText.selectionStart
                val cursorEndPos = editText.selectionEnd

                // 光标选中状态的长按不处理
                if (cursorStartPos == cursorEndPos) {
                    // 删除多个字符时，面对 rich 内容时先将光标放置到内容末尾进行删除
                    val cursorPos = cursorStartPos - beforeLength
                    setSelection(cursorPos, cursorPos)
                    super.deleteSurroundingText(-beforeLength, afterLength)
                }
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
