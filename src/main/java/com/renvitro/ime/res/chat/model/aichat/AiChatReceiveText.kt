/*
 * Displays one received AI chat message with streamed text, an error or limit notice chosen by the
 * integer state, an optional daily-usage line with an upgrade link, and a copy button. Callers set
 * content, isLast and state, then call setupView and setupCopyView to refresh the view. Of the
 * fields, only usage updates the screen as soon as it is assigned. A shared Lottie drawable,
 * embedded as an ImageSpan, animates loading dots after the last message, and each animation frame
 * invalidates the text view. Taps on the content go through a gesture detector that serves
 * clickable spans first, then the single-tap and double-tap listeners.
 */
package com.renvitro.ime.res.chat.model.aichat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.GestureDetectorCompat
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.renvitro.ime.common.extensions.clickableSpan
import com.renvitro.ime.common.extensions.context
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.extensions.toClickableSpannable
import com.renvitro.ime.data.persistent.proto.AIChatUsage
import com.renvitro.ime.persistent.proto.remainCount
import com.renvitro.ime.res.chat.R
import com.renvitro.ime.res.chat.databinding.ItemAiChatTextLeftBinding

@SuppressLint("ViewConstructor")
class AiChatReceiveText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attrs, def), ValueAnimator.AnimatorUpdateListener {
    private val binding = ItemAiChatTextLeftBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is read only by setupView and setupCopyView, so assigning it does not redraw anything.
     */
    var content: CharSequence? = null
    /**
     * Only the last message shows the loading dots and redraws them on each frame.
     */
    var isLast: Boolean = false
    /**
     * A non-null value shows the remaining/maximum line plus an upgrade link, and null hides the
     * line. A non-null usage is also required for the copy button to show.
     */
    var usage: AIChatUsage? = null
        set(value) {
            if (value != null) {
                binding.tvUsage.visibility = View.VISIBLE
                // For example, remainCount 3 and maxLimit 10 put "3/10" into the string's
                // placeholder.
                binding.tvUsage.text = buildSpannedString {
                    append(
                        context.getString(
                            R.string.aichat_text_todayleft, "${value.remainCount}/${value.maxLimit}"
                        )
                    )
                    append(" ")
                    inSpans(
                        clickableSpan(context.getColor(R.color.primary_color)) {
                            // 免费额度跳转
                            unlimitedUsageClick?.onClick(binding.tvUsage)
                        }
                    ) {
                        append(context.getString(R.string.pay_text_unlimitedchat))
                    }
                }
                // LinkMovementMethod is what makes the span clickable in this TextView, and the
                // transparent highlight keeps a tapped link from being tinted.
                binding.tvUsage.highlightColor = Color.TRANSPARENT
                binding.tvUsage.movementMethod = LinkMovementMethod.getInstance()
            } else {
                binding.tvUsage.visibility = View.GONE
            }
            field = value
        }
    /**
     * Selects the setupView branch. With 1, content gets loading dots when isLast. With 2 to 5, a
     * colored notice is appended to content. With 6 to 10, content is replaced by fixed text. Any
     * other value shows content unchanged.
     */
    var state = 0
    var unlimitedUsageClick: OnClickListener? = null

    /**
     * These listeners are stored rather than set on the view because only the gesture detector in
     * init calls them.
     */
    private var clickListener: OnClickListener? = null
    private var doubleClickListener: OnClickListener? = null

    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun setDoubleClickListener(listener: OnClickListener?) {
        doubleClickListener = listener
    }

    fun setLongClickListener(listener: OnLongClickListener?) {
        binding.tvContent.setOnLongClickListener(listener)
    }

    fun setCopyClickListener(listener: OnClickListener?) {
        binding.ivCopy.singleClick(listener)
    }

    /**
     * Ends the dots first, so a row that is no longer loading stops animating; only state 1 with
     * isLast starts them again.
     */
    fun setupView() {
        binding.run {
            loadingDrawable.endAnimation()
            when (state) {
                1 -> {
                    if (isLast) {
                        tvContent.text = buildSpannedString {
                            append(content)
                            // Animated loading dots after the text
                            inSpans(ImageSpan(loadingDrawable)) {
                                append(" ")
                            }
                        }
                        loadingDrawable.playAnimation()
                    } else {
                        tvContent.text = content
                    }
                }

                // Empty content gets the standalone notice, and non-empty content gets the variant
                // appended after the partial reply. A string resource that resolves to empty text
                // adds nothing, so the result is content alone.
                2 -> {
                    tvContent.text = buildSpannedString {
                        append(content)
                        (if (content.isNullOrEmpty()) {
                            // LLM出错，消息内容为空
                            R.string.aichat_text_networkabnormality
                        } else {
                            // LLM出错，消息内容不为空
                            R.string.aichat_text_notnullnetworkabnormality
                        }).let {
                            val content = context.getString(it)
                            if (content.isNotEmpty()) {
                                inSpans(ForegroundColorSpan(Color.parseColor("#FF6F6B"))) {
                                    append(content)
                                }
                            }
                        }
                    }
                }

                // Follows the same empty versus non-empty pattern as state 2, with the
                // stop-generation strings.
                3 -> {
                    tvContent.text = buildSpannedString {
                        append(content)
                        (if (content.isNullOrEmpty()) {
                            // 用户主动取消，消息内容为空
                            R.string.aichat_text_contentgenerationstop
                        } else {
                            // 用户主动取消，消息内容不为空
                            R.string.aichat_text_notnullcontentgenerationstop
                        }).let {
                            val content = context.getString(it)
                            if (content.isNotEmpty()) {
                                inSpans(ForegroundColorSpan(Color.parseColor("#FF6F6B"))) {
                                    append(content)
                                }
                            }
                        }
                    }
                }

                // Follows the same pattern as state 2, with the too-long strings.
                4 -> {
                    tvContent.text = buildSpannedString {
                        append(content)
                        (if (content.isNullOrEmpty()) {
                            // 超过最大字符限制，消息内容为空
                            R.string.aichat_text_contenttoolong
                        } else {
                            // 超过最大字符限制，消息内容不为空
                            R.string.aichat_text_notnullcontenttoolong
                        })
                            .let {
                                val content = context.getString(it)
                                if (content.isNotEmpty()) {
                                    inSpans(ForegroundColorSpan(Color.parseColor("#FF6F6B"))) {
                                        append(content)
                                    }
                                }
                            }
                    }
                }

                // Follows the same pattern as state 2, with the not-convenient-to-answer strings.
                5 -> {
                    tvContent.text = buildSpannedString {
                        append(content)
                        (if (content.isNullOrEmpty()) {
                            // 不便回答，消息内容为空
                            R.string.aichat_text_notconvenientanswer
                        } else {
                            // 不便回答，消息内容不为空
                            R.string.aichat_text_notnullnotconvenientanswer
                        })
                            .let {
                                val content = context.getString(it)
                                if (content.isNotEmpty()) {
                                    inSpans(ForegroundColorSpan(Color.parseColor("#FF6F6B"))) {
                                        append(content)
                                    }
                                }
                            }
                    }
                }

                // The whole message becomes a link that calls unlimitedUsageClick with tvUsage,
                // the same call the usage line's link makes.
                6 -> {
                    // 免费额度跳转
                    binding.tvContent.text = context.getString(R.string.aichat_description_freeusagelimit)
                        .toClickableSpannable(context.getColor(R.color.primary_color)) {
                            unlimitedUsageClick?.onClick(binding.tvUsage)
                        }
                }

                // States 7, 9 and 10 show fixed text and ignore content.
                7 -> {
                    binding.tvContent.setText(R.string.aichat_description_usagelimit)
                }

                8 -> {
                    tvContent.text = context.getString(R.string.aichat_description_payprompt)
                        .toClickableSpannable(context.getColor(R.color.primary_color)) {
                            unlimitedUsageClick?.onClick(binding.tvUsage)
                        }
                }

                9 -> {
                    tvContent.setText(R.string.aichat_description_prompoffline)
                }

                10 -> {
                    binding.tvContent.setText(R.string.aichat_text_currentmodelofflineswitchmodel)
                }

                else -> {
                    tvContent.text = content
                }
            }
        }
    }

    /**
     * The button shows only when content is non-empty and usage is set, so a row whose usage is
     * null never shows it.
     */
    fun setupCopyView() {
        binding.ivCopy.visibility =
            if (!(content.isNullOrEmpty() || usage == null)) View.VISIBLE else View.GONE
    }

    /**
     * Clears only the tap and double-tap listeners; the long-click, copy and unlimitedUsageClick
     * listeners stay attached.
     */
    fun clear() {
        clickListener = null
        doubleClickListener = null
    }

    /**
     * Loaded synchronously from assets during construction and reused by every setupView call. It
     * repeats forever at double speed and starts playing here, so setupView must end it for rows
     * that should not animate.
     */
    private val loadingDrawable: LottieDrawable = LottieDrawable().apply {
        setComposition(
            LottieCompositionFactory.fromAssetSync(
                context, "anim/loading_dots.json"
            ).value
        )
        repeatCount = ValueAnimator.INFINITE
        speed = 2f
        setBounds(0, 0, 16.dp, 8.dp)
        // Every frame calls onAnimationUpdate, which invalidates the text so the ImageSpan
        // redraws.
        addAnimatorUpdateListener(this@AiChatReceiveText)
        playAnimation()
    }

    /**
     * Rows that are not last skip the invalidate, so their frames cause no redraw.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (isLast) {
            binding.tvContent.invalidate()
        }
    }

    /**
     * Detaching ends the animation, so a still-loading last row that returns to the window
     * restarts it here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (state == 1 && isLast && !loadingDrawable.isAnimating) {
            loadingDrawable.playAnimation()
        }
    }

    /**
     * Stops the infinite animation while the view is off the window.
     */
    override fun onDetachedFromWindow() {
        loadingDrawable.endAnimation()
        super.onDetachedFromWindow()
    }

    init {
        val gestureDetector = GestureDetectorCompat(
            context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    binding.tvContent.text.let { text ->
                        if (text is Spanned) {
                            // Forward taps on a ClickableSpan to that span
                            val offset = binding.tvContent.let {
                                it.layout.getOffsetForHorizontal(
                                    it.layout.getLineForVertical(
                                        e.y.toInt() - it.totalPaddingTop + scrollY
                                    ),
                                    (e.x.toInt() - it.totalPaddingLeft + scrollX).toFloat()
                                )
                            }
                            // The first ClickableSpan at that offset handles the tap and consumes
                            // it, so a span click never also reaches clickListener.
                            val clickSpans = text.getSpans(offset, offset, ClickableSpan::class.java)
                            if (clickSpans.isNotEmpty()) {
                                clickSpans[0].onClick(binding.tvContent)
                                return true
                            }
                        }
                    }
                    clickListener?.onClick(binding.tvContent)
                    // Reports the tap as consumed only when a listener exists.
                    return clickListener != null
                }

                // A double tap fires this instead of onSingleTapConfirmed, so one gesture never
                // triggers both listeners.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    doubleClickListener?.onClick(binding.tvContent)
                    return doubleClickListener != null
                }
            })
        // Every touch on tvContent goes to the detector, and the detector's return value decides
        // whether the event counts as consumed.
        binding.tvContent.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }
}
