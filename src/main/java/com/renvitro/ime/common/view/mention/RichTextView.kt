/*
 * Rewrites mention tokens into "@name " runs that carry a ContactShownInfo span and a mention
 * style span, then marks URL matches with RichURLSpan, and setText can swap in emoji through
 * BoyaEmoji. Taps reach a GestureDetectorCompat that init attaches as the touch listener, but only
 * if the view is enabled at construction. A single tap is mapped to a character offset: a
 * RichURLSpan there reports LINK to richClickListener, another ClickableSpan runs its own onClick,
 * and otherwise the whole text is reported as ALL. A double tap always reports ALL.
 */
package com.renvitro.ime.common.view.mention

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.getSpans
import androidx.core.view.GestureDetectorCompat
import com.renvitro.ime.base.emoji.BoyaEmoji
import com.renvitro.ime.common.R
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonPreference

@SuppressLint("AppCompatCustomView")
open class RichTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), GestureDetector.OnDoubleTapListener,
    GestureDetector.OnGestureListener {
    /**
     * Queried once per mention in formatMentionData; when this is null or returns null, a
     * ContactShownInfo is built from the id and the name captured in the token.
     */
    var contactShownInfoProvider: ContactShownInfoProvider? = null
    var richClickListener: OnRichClickListener? = null
    /**
     * Checked in setText, so it must be set before text is assigned to take effect;
     * ScrollableRichTextView turns it on by default.
     */
    open var isEnableEmoji: Boolean = false

    /** The three setters above, for callers that call them as functions. */
    @JvmName("contactShownInfoProviderOf") fun setContactShownInfoProvider(provider: ContactShownInfoProvider?) {
        contactShownInfoProvider = provider
    }
    @JvmName("richClickListenerOf") fun setRichClickListener(listener: OnRichClickListener?) {
        richClickListener = listener
    }
    @JvmName("enableEmojiOf") fun setEnableEmoji(enable: Boolean) {
        isEnableEmoji = enable
    }
    /**
     * Read from the isShowFormatColor styleable attribute and passed to every span built here,
     * together with currentTextColor to use when it is off.
     */
    protected var isShowFormatColor: Boolean = true
    /**
     * Created on the first touch; this view serves as both the gesture and the double-tap
     * listener.
     */
    private val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, this)
    }

    /**
     * Passed to BoyaEmoji.replaceTextWithEmoji in setText.
     */
    open var emojiSize: Int = BoyaEmoji.getDp(20)

    protected val commonPref: CommonPreference
        get() = DataSourceManager.dataSourceComponent.commonPreference

    init {
        // The attribute is read before init() runs, and the TypedArray is recycled as soon as the
        // flag is taken.
        context.obtainStyledAttributes(attrs, R.styleable.RichTextView).also {
            isShowFormatColor = it.getBoolean(R.styleable.RichTextView_isShowFormatColor, true)
            it.recycle()
        }
        init()
    }

    private fun init() {
        // A zero highlight color keeps a pressed span's selection highlight from showing.
        highlightColor = 0
        // Enabled state is read only here; a view built disabled gets no touch listener, and
        // enabling it later does not attach one.
        if (!isHandleClick) return
        if (!isClickable) {
            isClickable = true
        }
        setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Null or empty content is set unchanged; otherwise mentions are expanded first, so URL
     * matching runs on the rewritten text and link offsets match it.
     */
    fun setContent(content: CharSequence?) {
        if (content.isNullOrEmpty()) {
            text = content
        } else {
            val targetContent = content.formatMentionData().formatLinkData()
            setText(targetContent)
        }
    }

    /**
     * Reads isEnabled on every call; init, the two listener setters and both tap callbacks check
     * it.
     */
    private val isHandleClick: Boolean
        get() = this@RichTextView.isEnabled

    /**
     * Each PATTERN_URL match gets a RichURLSpan over the same range, and the characters themselves
     * are left as they are.
     */
    private fun CharSequence.formatLinkData(): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder(this)

        val urlMatcher = PATTERN_URL.matcher(this)
        while (urlMatcher.find()) {
            spannableStringBuilder.setSpan(
                RichURLSpan(
                    context,
                    urlMatcher.group(),
                    isShowFormatColor,
                    currentTextColor
                ),
                urlMatcher.start(), urlMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    private fun CharSequence.formatMentionData(): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder(this)
        // sub counts the characters earlier replacements removed, mapping matcher offsets (in the
        // unchanged receiver) into the builder; e.g. a 20-character token replaced by "@Ann "
        // leaves sub at 15, so a later match at 30..40 is replaced at 15..25. It goes negative if
        // a replacement is longer.
        var sub = 0
        val userIdMatcher = PATTERN_MENTION.matcher(this)
        while (userIdMatcher.find()) {
            val userId = userIdMatcher.group(1) ?: ""
            val phoneName = userIdMatcher.group(2) ?: ""
            val contactInfo =
                (contactShownInfoProvider?.getContactShownInfo(userId)
                    ?: ContactShownInfo(userId, null, phoneName, null, null))

            // The current user is the stored userId or the literal id "0".
            val isCurrentUser =
                (contactInfo.userId == commonPref.userId || contactInfo.userId == "0")
            var mentionName = contactInfo.shownName

            // Long names of the current user are shortened
            if (isCurrentUser) {
                mentionName = mentionName.selfReplaceFirstLimit()
            }

            val insertText = "@$mentionName "
            val start = userIdMatcher.start() - sub
            val end = userIdMatcher.end() - sub
            // sub is updated only after start and end are computed, since they must use the total
            // from earlier matches only.
            sub += userIdMatcher.group().length - insertText.length
            spannableStringBuilder.replace(start, end, insertText)
            // The ContactShownInfo object itself is stored as a span so it can be read back from
            // the text, as the end-of-text check below does.
            spannableStringBuilder.setSpan(
                contactInfo,
                start,
                start + insertText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Only the current user with formatting shown gets ContactMentionSpan with isMe true;
            // every other mention, including the current user when formatting is off, gets
            // ContactMentionMultiLineSpan.
            val span = if (isCurrentUser && isShowFormatColor) {
                ContactMentionSpan(
                    context = context,
                    isMe = true,
                    isShowFormatColor = isShowFormatColor,
                    disableTextColor = currentTextColor
                )
            } else {
                ContactMentionMultiLineSpan(
                    context = context,
                    isMe = false,
                    isShowFormatColor = isShowFormatColor,
                    disableTextColor = currentTextColor
                )
            }
            spannableStringBuilder.setSpan(
                span,
                start,
                start + insertText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // A trailing mention of the current user gets an extra space after it
        spannableStringBuilder.getSpans<ContactShownInfo>(
            spannableStringBuilder.length,
            spannableStringBuilder.length
        ).getOrNull(0)?.also {
            if (it.userId == commonPref.userId || it.userId == "0") {
                spannableStringBuilder.append(" ")
            }
        }

        return spannableStringBuilder
    }

    /**
     * While disabled the listener is dropped, not stored, so it has to be set again after
     * enabling.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (!isHandleClick) return
        super.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        if (!isHandleClick) return
        super.setOnLongClickListener(l)
    }

    /**
     * Touch coordinates are moved into layout space by removing total padding and adding the
     * scroll offset, then mapped to a line and a character offset. Only the first span at that
     * offset counts. RichURLSpan is checked before other ClickableSpans, so a link goes to the
     * listener and its own onClick never runs here.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // While disabled the tap is left unhandled.
        isHandleClick || return false
        val text = text
        if (text is Spanned) {
            val x = e.x.toInt()
            val y = e.y.toInt()
            val x1 = x - totalPaddingLeft
            val y1 = y - totalPaddingTop
            val x2 = x1 + scrollX
            val y2 = y1 + scrollY
            val line = layout.getLineForVertical(y2)
            val off = layout.getOffsetForHorizontal(line, x2.toFloat())
            val link = text.getSpans(off, off, RichURLSpan::class.java)
            if (link.isNotEmpty()) {
                val down = link[0]

                richClickListener?.singleClick(
                    RichDataType.LINK, data = down.url
                )

                return true
            }
            val clickable = text.getSpans(off, off, ClickableSpan::class.java)
            if (clickable.isNotEmpty()) {
                clickable[0].onClick(this)
                return true
            }
        }
        richClickListener?.singleClick(
            RichDataType.ALL, data = text
        )
        // Returns true only when a listener received the tap.
        return richClickListener != null
    }

    /**
     * Names over 13 characters become the first 10 plus "...": a 15-character name turns into 13
     * characters, and one of 13 or fewer is kept whole.
     */
    private fun CharSequence.selfReplaceFirstLimit(): String {
        return if (length > 13) {
            substring(0, 10) + "..."
        } else {
            this.toString()
        }
    }

    /**
     * With false here, the detector usually leaves the down event unconsumed, so the view's own
     * touch handling still receives it.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    /**
     * No span lookup is made; the whole text is reported, and true is returned only if a listener
     * exists.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        isHandleClick || return false

        richClickListener?.doubleClick(RichDataType.ALL, data = text)

        return richClickListener != null
    }

    /**
     * Every text assignment, setContent included, passes through here; when emoji are on and
     * found, BoyaEmoji rebuilds the text and the buffer type is forced to SPANNABLE whatever the
     * caller asked for.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        if (isEnableEmoji && BoyaEmoji.isContainEmoji(text)) {
            super.setText(
                BoyaEmoji.replaceTextWithEmoji(context, text, emojiSize),
                BufferType.SPANNABLE
            )
        } else {
            super.setText(text, type)
        }
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }
}
