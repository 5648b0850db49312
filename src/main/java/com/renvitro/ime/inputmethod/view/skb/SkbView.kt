/*
 * Draws a soft keyboard's keys and turns touches into key presses, commits and balloon popups.
 * setSoftKeyboard takes a layout from SkbPool for an input mode, sizes it, sets the view
 * background and starts the matching decoder engine; onMeasure and onDraw then rely on that
 * layout. Touches go from onTouchEvent through handleMotionEvent into onKeyPress, onKeyMove and
 * onKeyRelease. These share softKeyDown, downEvent and invalidPointer to track which pointer owns
 * the pressed key, while a delayed replay of the last event opens a popup balloon after a long
 * press. Balloons are shown through BalloonChoreographer, and every text size is scaled by a ratio
 * collected from a preference flow.
 */
package com.renvitro.ime.inputmethod.view.skb

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.base.extensions.dimen
import com.renvitro.ime.base.extensions.drawable
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.controller.ViewUpdateEvent
import com.renvitro.ime.inputmethod.controller.isCnInputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.skb.SoftKey
import com.renvitro.ime.inputmethod.skb.SoftKeyboard
import com.renvitro.ime.inputmethod.utils.TypefaceUtils
import com.renvitro.ime.inputmethod.utils.getPreviewPlacer

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 软键盘视图：负责绘制按键并处理触摸事件。
 * softKeyboard 只能通过 setSoftKeyboard 赋值，赋值前使用会抛出异常。
 */
open class SkbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkbConstraintLayout(context, attrs, defStyleAttr), OnStartInputViewListener {

    /**
     * Shared by every SkbView instance, so SPACE_WIDTH and SPACE_HEIGHT are loaded once per
     * process rather than once per view.
     */
    companion object {
        /**
         * Milliseconds. It is both the postDelayed delay and the amount added to the replayed
         * event's time, so a replay of the down event always passes the >= check in
         * showOrUpdateBalloon.
         */
        private const val LONG_PRESS_THRESHOLD = 300L

        /**
         * 物理按键的像素坐标与事件坐标有正10的偏移量，在此进行修正。
         */
        private const val Y_BIAS_CORRECTION = -10

        /**
         * Zero means not loaded yet; initDimension uses that as its sentinel.
         */
        private var SPACE_WIDTH = 0
        private var SPACE_HEIGHT = 0

        /**
         * 初始模式，表示软键盘尚未初始化。
         */
        private val INIT_MODE = InputMode.SETTING

        /**
         * drawTextToCanvas tests labels against this map's keys (the names on the left), so a
         * label uses the symbol font only when it equals one of those names; this class never
         * reads the right-hand values.
         */
        val symbolsWithTypeface = mapOf(
                "double-quotation" to "\"",
                "single-quotation" to "'",
                "dot" to "·",
                "exclamation" to "!",
                "exclamation-cn" to "！",
                "sharp" to "#",
                "percent" to "%",
                "and" to "&",
                "single-quotation-cn" to "‘",
                "single-quotation-cn1" to "’",
                "parenthesis" to "(",
                "parenthesis1" to ")",
                "parenthesis-cn" to "（",
                "parenthesis-cn1" to "）",
                "plus" to "+",
                "comma" to ",",
                "comma-cn" to "，",
                "dash" to "-",
                "colon" to ":",
                "colon-cn" to "：",
                "semicolon" to ";",
                "semicolon-cn" to "；",
                "equal" to "=",
                "question" to "?",
                "question-cn" to "？",
                "at" to "@",
                "square-bracket" to "[",
                "square-bracket1" to "]",
                "xor" to "^",
                "underline" to "_",
                "curly-bracket" to "{",
                "curly-bracket1" to "}",
                "wave" to "~",
                "double-quotation-cn" to "“",
                "double-quotation-cn1" to "”",
                "cent" to "¢",
                "slight-pause" to "、",
                "period" to ".",
                "book-title" to "《",
                "book-title1" to "》",
                "square-bracket-cn" to "【",
                "square-bracket-cn1" to "】",
                "dollar" to "$",
                "pound" to "£",
                "yuan" to "￥",
                "euro" to "€",
                "slash" to "/",
                "less" to "<",
                "greater" to ">",
                "backslash" to "\\",
                "asterisk" to "*",
                "period-cn" to "。",
                "ellipsis" to "…",
                "or" to "|",
                "zero" to "0",
                "one" to "1",
                "two" to "2",
                "three" to "3",
                "four" to "4",
                "five" to "5",
                "six" to "6",
                "seven" to "7",
                "eight" to "8",
                "nine" to "9"
        )
    }

    /**
     * 获取实际所选键盘
     */
    protected lateinit var softKeyboard: SoftKeyboard

    /**
     * 用于ACTION_DOWN和ACTION_POINTER_DOWN来保存点中的SoftKey。
     * 在ACTION_MOVE、ACTION_POINTER_UP、ACTION_UP这几个action中，
     * 通过 downEvent.downKeyId == event.getPointerId(event.getActionIndex())
     * 来判定是否为相同事件（避免在一次down到up的过程中，滑出滑入，产生多次key事件。）
     */
    private var softKeyDown: SoftKey? = null
    /**
     * Snapshot of the press that owns softKeyDown: pointer id, corrected down coordinates and down
     * time. It is only assigned by onSoftKeyDown or replaced by copy(), and readers check
     * softKeyDown first, or isInitialized in onStartInputView, before touching it.
     */
    private lateinit var downEvent: TouchEventHolder
    /**
     * Only the most recent event is kept, so a delayed replay sees the newest position and action,
     * not necessarily the original down.
     */
    private lateinit var lastMotionEvent: MotionEvent

    /**
     * 用户设置的按键文字大小比例。
     */
    private var userSetTextSizeRatio: Float = 1f
        set(value) {
            // Redraws at once because onDraw multiplies every key's text size by this ratio.
            field = value
            invalidate()
        }
    /**
     * Ids of pointers whose key was already committed by a two-finger handoff; ACTION_MOVE skips
     * them. ACTION_UP and cancel clear it, and a pointer's own release removes its id.
     */
    private val invalidPointer = ArrayList<Int>(2)
    /**
     * Window position of this view. location[1] == 0 is the not-yet-measured sentinel in
     * initBalloonAttrs, so a view that really sits at window y 0 is measured again for every
     * balloon.
     */
    private val location = IntArray(2)
    /**
     * Set in setSoftKeyboard and passed to BalloonChoreographer before every balloon.
     */
    private var isChineseMode = false

    /**
     * 当前输入模式
     */
    @SuppressLint("WrongConstant")
    protected var mode: InputMode = INIT_MODE

    /**
     * A ViewGroup skips onDraw unless setWillNotDraw(false) is called; without it no key would be
     * drawn.
     */
    init {
        setWillNotDraw(false)
        // 增加一个占位子View。
        addView(View(context).apply { id = View.generateViewId() }, -1, -1)
    }

    /**
     * Each attach starts two collectors in lifecycleScope: view update events and the keyboard
     * text size preference.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventCenter.viewUpdateEventFlow
                .onEach {
                    // Redraws are skipped until setSoftKeyboard has moved mode away from
                    // INIT_MODE, since onDraw reads the lateinit softKeyboard.
                    if (it is ViewUpdateEvent.SkbViewUpdate && mode != INIT_MODE) {
                        invalidate()
                    }
                    // Height changes go only to the subclass hook; this class does not resize
                    // itself here.
                    if (it is ViewUpdateEvent.ChangeSkbHeight) {
                        softKeyboardSizeChange()
                    }
                }
                .launchIn(lifecycleScope)

        // Each value goes through the userSetTextSizeRatio setter, which invalidates.
        Instances.commonPreference.keyboardTextSizeFlow.onEach {
            userSetTextSizeRatio = it
        }.launchIn(lifecycleScope)
    }

    /**
     * A key still held from an earlier session is released as cancelled: nothing is committed, but
     * the pending long press and balloons are dropped. Then the engine for the current mode is set
     * up again, so a keyboard must already be set or initImeEngine throws.
     */
    override fun onStartInputView() {
        // downEvent only exists after the first key press; this check avoids the lateinit
        // exception before that.
        if (::downEvent.isInitialized) {
            onKeyRelease(downEvent.downKeyId, true)
        }
        initImeEngine()
    }

    /**
     * 设置或修改输入模式。
     */
    open fun setSoftKeyboard(inputMode: InputMode) {
        // A skbXml of 0 means no layout; the call fails before any field changes.
        if (inputMode.skbXml == 0) {
            throw IllegalArgumentException("The inputMode of SkbView must have skbXml.")
        }

        initDimension()

        isChineseMode = inputMode.isCnInputMode()
        // Same mode with a background still equal to the current template's: the layout is kept
        // and only redrawn. A new mode or a changed template background loads the layout again.
        if (inputMode == mode && background == SkbPool.currentSkbTemplate.skbBackground) {
            invalidate()
        } else {
            mode = inputMode

            // measuredWidth and measuredHeight are 0 before the first measure; onMeasure passes
            // the real size again once it is known.
            softKeyboard = SkbPool.getSoftKeyboard(inputMode.skbXml, context).also {
                it.setSkbCoreSize(measuredWidth, measuredHeight)
            }
            softKeyboardSizeChange()
            background = softKeyboard.skbBackground

            // postInvalidate schedules the redraw through the view's message queue instead of
            // invalidating inline.
            postInvalidate()
        }

        // 设置引擎
        initImeEngine()
    }

    /**
     * Maps mode to the id passed to decoderService.initEngine; when decoderService is null no
     * engine starts. The number and 26-key symbol layouts need no engine. Any other mode,
     * INIT_MODE included, reaches error() and throws IllegalStateException.
     */
    private fun initImeEngine() {
        when (mode) {
            InputMode.SKB_ZH_T9 -> {
                Instances.decoderService?.initEngine(0)
            }
            InputMode.SKB_ZH_QWERTY -> {
                Instances.decoderService?.initEngine(1)
            }
            InputMode.SKB_ENGLISH, InputMode.SKB_EN_QWERTY -> {
                Instances.decoderService?.initEngine(114)
            }
            InputMode.SKB_HAND_WRITING, InputMode.SKB_FULL_HAND_WRITING -> {
                Instances.decoderService?.initEngine(5)
            }
            InputMode.SKB_CANGJIE -> {
                Instances.decoderService?.initEngine(12)
            }
            InputMode.SKB_WUBI -> {
                Instances.decoderService?.initEngine(8)
            }
            InputMode.SKB_DOUBLE_FLY -> {
                Instances.decoderService?.initEngine(65520)
            }
            InputMode.SKB_DOUBLE_NATURE -> {
                Instances.decoderService?.initEngine(65521)
            }
            InputMode.SKB_NUMBER, InputMode.SKB_NUMBER_26, InputMode.SKB_SYMBOLS_26, InputMode.SKB_ZH_NUMBER_26, InputMode.SKB_ZH_SYMBOLS_26 -> {
                // Nothing.
            }
            else -> {
                error("Illegal InputMode in SkbView.")
            }
        }
    }

    /**
     * Runs on every setSoftKeyboard, but reads resources only while SPACE_WIDTH is still 0.
     */
    private fun initDimension() {
        if (SPACE_WIDTH == 0) {
            SPACE_WIDTH = dimen(context, R.dimen.space_key_indicator_width)
            SPACE_HEIGHT = dimen(context, R.dimen.space_key_indicator_height)
        }
    }

    /**
     * 处理触摸事件，并保存一份事件副本供长按延迟处理使用。
     *
     * 此处须注意，按下事件可能来自firstDown或者secondDown。
     * 故应该提供一个用于保存当前按下按键的变量，以便在up的时候判断哪个按键。
     */
    @SuppressLint("WrongConstant")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 不可直接传递原MotionEvent。因为原event会被系统回收，传递一份拷贝。
        lastMotionEvent = MotionEvent.obtain(event)
        // Live touches and the delayed replay share handleMotionEvent.
        handleMotionEvent(event)
        // Returning true claims the whole gesture, so MOVE, POINTER_UP and UP events keep arriving
        // here.
        return true
    }

    /**
     * Also called by postponeMotionEvent with postpone = true, replaying lastMotionEvent as if
     * LONG_PRESS_THRESHOLD later.
     */
    private fun handleMotionEvent(event: MotionEvent, postpone: Boolean = false) {
        // 延迟处理时，事件时间加上长按阈值。
        val eventTime = event.eventTime.let {
            // Example: a replayed down with eventTime 1000 becomes 1300, and 1300 - 1000 = 300
            // meets the long press check.
            if (postpone) {
                it + LONG_PRESS_THRESHOLD
            } else {
                it
            }
        }

        // 此处注意：当有ActionPointerDown发生时，event坐标运用的是getX(actionIndex)，
        // 但在那些获取坐标的地方需要用到另一个坐标，那么就应该注意这个坐标是否对照着actionIndex。
        // 更一般的情况，event getX的位置应该考虑到actionIndex。
        val keyDown = softKeyDown
        // actionIndex selects the pointer that went down or up. For ACTION_MOVE it is 0, so the
        // MOVE branch reads each pointer itself.
        val x = event.getX(event.actionIndex).toInt()
        // With the -10 correction a touch at y 110 is looked up as y 100.
        val y = event.getY(event.actionIndex).toInt() + Y_BIAS_CORRECTION
        val pointerId = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            // 因为有多触摸点的问题，DOWN做基本操作，而UP才是真正记录的点。
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                onKeyPress(pointerId, x, y, eventTime)
            }
            MotionEvent.ACTION_MOVE -> {
                // ACTION_MOVE事件包含所有触摸点，此时应逐个响应。
                for (i in 0 until event.pointerCount) {
                    val id = event.getPointerId(i)
                    // 筛选有效触摸点
                    if (id !in invalidPointer) {
                        onKeyMove(id, event.getX(i).toInt(), event.getY(i).toInt() + Y_BIAS_CORRECTION, eventTime)
                    }
                }
            }
            // Last finger up: the owner's key commits, and no pointer stays marked invalid.
            MotionEvent.ACTION_UP -> {
                onKeyRelease(pointerId)
                invalidPointer.clear()
            }
            // A finger other than the last lifts; it commits only if it owns softKeyDown.
            MotionEvent.ACTION_POINTER_UP -> {
                onKeyRelease(pointerId)
            }
            // Cancel releases without committing and forgets every invalid pointer.
            MotionEvent.ACTION_CANCEL -> {
                onKeyRelease(pointerId, true)
            }
        }
        // Only the pressed key's look depends on softKeyDown, so a redraw is needed only when it
        // changed.
        if (softKeyDown != keyDown) {
            invalidate()
        }
    }

    /**
     * 处理ACTION_DOWN与ACTION_POINTER_DOWN时的逻辑
     * 按是否为相同pointerID区分下列状态:
     * 若是相同Pointer ID:
     *      则为单纯的滑动或抖动误操作，不再进行其他操作。
     * 若不是相同Pointer ID:
     *      则为快速在两个SoftKey之间滑动的行为，此行为应触发对上一个SoftKey的输入，
     *      且产生单次触摸后KeyEvent的实现。
     */
    private fun onKeyPress(pointerId: Int, x: Int, y: Int, eventTime: Long) {
        // null means the point lies outside every key. With no key found and nothing pressed, no
        // branch runs.
        val key = softKeyboard.mapToKey(x, y)

        if (key == null && softKeyDown != null) {
            // 滑出按键范围的情况。仅处理首个按下点。
            if (pointerId == downEvent.downKeyId) {
                // TouchEventHolder is immutable, so flags change by copy().
                downEvent = downEvent.copy(hasMovedOutOfDownKeyArea = true)
                keyEventManager.stopRepeatableKeyEventIfMoveOut(key)
                // 若气泡可处理当前按键，则不重置softKeyDown
                if (!showOrUpdateBalloon(key, x, y, eventTime)) {
                    // With softKeyDown cleared the highlight goes away and the later release
                    // commits nothing.
                    softKeyDown = null
                }

            }
        } else if (key != null && softKeyDown == null) {
            // RUN - NULL | 由普通状态到按下状态
            onSoftKeyDown(key, pointerId, x, y, eventTime)
        } else if (key != null && softKeyDown != null) {
            // RUN - RUN | 按下Soft Key时，又按下新的Soft Key，进行处理
            if (pointerId == downEvent.downKeyId) {
                // 是否有移动到其他按键上
                if (!downEvent.hasMovedOutOfDownKeyArea) {
                    // The flag only ever turns true. This branch also runs when the replayed
                    // ACTION_DOWN arrives: key equals softKeyDown, showOrUpdateBalloon opens the
                    // popup and returns true, so the key is not pressed again.
                    downEvent = downEvent.copy(hasMovedOutOfDownKeyArea = key != softKeyDown)
                }
                // 是否离开点击按键
                keyEventManager.stopRepeatableKeyEventIfMoveOut(key)
                // 若气泡可处理当前按键，则不重新按下
                if (!showOrUpdateBalloon(key, x, y, eventTime)) {
                    // Sliding onto another key with no balloon in use makes that key the pressed
                    // one, resetting downEvent (down point, time, moved flag) and key repeat,
                    // without a preview balloon.
                    onSoftKeyDown(key, pointerId, x, y, eventTime, false)
                }
            } else {
                /**
                 * 状态： 单滑 && 单抖
                 * 当“点”产生滑动时，应摒弃旧“点”，重新执行新的“点”操作。
                 * 前提是，旧点并不是功能键（此时不允许快速位移操作）
                 */
                if (key != softKeyDown && softKeyDown?.isFunctionalKey == false) {
                    // A second finger on a different key while a non-functional key is held: the
                    // first pointer's key commits now and its id is marked invalid, so its later
                    // moves are skipped. The new press replaces downEvent, so the old pointer's
                    // release commits nothing. A held functional key makes the second finger do
                    // nothing.
                    invalidPointer.add(downEvent.downKeyId)
                    commitSoftKey(softKeyDown)
                    onSoftKeyDown(key, pointerId, x, y, eventTime)
                }
            }
        }
    }

    /**
     * 处理ACTION_MOVE时的逻辑
     * 按是否为相同pointerID区分下列状态:
     * 若是相同Pointer ID:
     *      则为单纯的滑动或抖动误操作，只更新气泡状态。
     * 若不是相同Pointer ID:
     *      则为快速在两个SoftKey之间滑动的行为，此行为应触发对上一个SoftKey的输入。
     */
    private fun onKeyMove(pointerId: Int, x: Int, y: Int, eventTime: Long) {
        // Unlike onKeyPress there is no case for a pointer entering a key with nothing pressed, so
        // sliding in from empty space presses nothing.
        val key = softKeyboard.mapToKey(x, y)

        if (key == null && softKeyDown != null) {
            // 滑出按键范围的情况。仅处理首个按下点。
            if (pointerId == downEvent.downKeyId) {
                // Same handling as the slide-off case in onKeyPress.
                downEvent = downEvent.copy(hasMovedOutOfDownKeyArea = true)
                keyEventManager.stopRepeatableKeyEventIfMoveOut(key)
                // 若气泡可处理当前按键，则不重置softKeyDown
                if (!showOrUpdateBalloon(key, x, y, eventTime)) {
                    softKeyDown = null
                }

            }
        } else if (key != null && softKeyDown != null) {
            // RUN - RUN | 按下Soft Key时，又按下新的Soft Key，进行处理
            if (pointerId == downEvent.downKeyId) {
                // 是否有移动到其他按键上
                if (!downEvent.hasMovedOutOfDownKeyArea) {
                    // Once the owner pointer leaves its key the flag stays true, which blocks the
                    // popup balloon for the rest of this press.
                    downEvent = downEvent.copy(hasMovedOutOfDownKeyArea = key != softKeyDown)
                }
                // 是否离开点击按键
                keyEventManager.stopRepeatableKeyEventIfMoveOut(key)
                // 更新气泡状态
                showOrUpdateBalloon(key, x, y, eventTime)

            } else {
                /**
                 * 状态： 单滑 && 单抖
                 * 当“点”产生滑动时，应提交旧“点”。
                 * 前提是，旧点并不是功能键（此时不允许快速位移操作）
                 */
                if (key != softKeyDown && softKeyDown?.isFunctionalKey == false) {
                    // Unlike onKeyPress, this commits the old key without pressing a new one.
                    // softKeyDown is cleared and its balloon dismissed, so the old pointer, now
                    // skipped in ACTION_MOVE, commits nothing on release.
                    invalidPointer.add(downEvent.downKeyId)
                    commitSoftKey(softKeyDown)
                    softKeyDown = null
                    dismissBalloon()
                }
            }
        }
    }

    /**
     * @param [showPreview] 是否显示预览气泡
     */
    private fun onSoftKeyDown(softKey: SoftKey, pointerId: Int, x: Int, y: Int, eventTime: Long, showPreview: Boolean = true) {
        // Takes ownership of the press: highlight, haptic or sound feedback, a fresh downEvent and
        // key repeat all start here.
        softKeyDown = softKey
        inputFeedback.onKeyPress(softKey.keyCode)
        downEvent = TouchEventHolder(pointerId, x, y, softKey, eventTime)

        keyEventManager.startRepeatableKeyEvent(softKey)

        // showPreview is false only when a held pointer slides onto a new key.
        if (showPreview && softKey.needPreviewBalloon) {
            showPreviewBalloon()
        }
        // 避免上次未执行的postponeMotionEvent被执行，所以先调用removeCallbacks。
        removeCallbacks(postponeMotionEvent)
        // Only popup keys get a long press timer; the call above already removed any timer from an
        // earlier key.
        if (softKey.needPopupBalloon) {
            postDelayed(postponeMotionEvent, LONG_PRESS_THRESHOLD)
        }
    }

    /**
     * Replays the latest touch copy, which then drives showOrUpdateBalloon to open the popup
     * balloon.
     */
    private val postponeMotionEvent = Runnable {
        handleMotionEvent(lastMotionEvent, postpone = true)
    }

    /**
     * Only the pointer that owns softKeyDown commits or clears it; other pointers only update
     * invalidPointer.
     */
    private fun onKeyRelease(pointerId: Int, isCancelled: Boolean = false) {
        softKeyDown?.also {
            if (downEvent.downKeyId == pointerId) {
                if (!isCancelled) {
                    commitSoftKey(softKeyDown)
                }

                softKeyDown = null
                // Removing the timer stops a popup from opening after the finger has lifted.
                removeCallbacks(postponeMotionEvent)
                dismissBalloon()
            }
        }
        if (isCancelled) {
            invalidPointer.clear()
        } else {
            invalidPointer.remove(pointerId)
        }
    }

    /**
     * A null key commits nothing. When a balloon shows a text, that text is committed instead of
     * the key.
     */
    private fun commitSoftKey(key: SoftKey?) {
        key ?: return
        // 当有popup balloon时的逻辑：
        val balloonText = BalloonChoreographer.getShownBalloonText(previewPlacer)
        if (balloonText != null) {
            dismissBalloon()
            keyEventManager.commitTextWithSymbol(balloonText)
        } else {
            // 若停止了重复按键事件，则不再响应该按键
            if (keyEventManager.stopRepeatableKeyEvent()) return
            keyEventManager.responseSoftKeyEvent(key)
        }
    }

    /**
     * SoftKey按下时，将会在气泡展示逻辑更新。
     *
     * When a SoftKey is pressed, this method will handle the logic of
     * Balloon shown or updated.
     *
     * @param softKey 若已滑出按键范围，该Key应为null。
     *                When the pointer moves out of the key range, the
     *                softKey should be null.
     * (x,y): pointer相对于当前键盘坐标系统的坐标。 The pointer coordinates in the keyboard coordinates system.
     *
     * @return [Boolean]
     *           True：当前SoftKeyDown可被弹窗处理
     *           False：不需要额外处理
     */
    private fun showOrUpdateBalloon(softKey: SoftKey?, x: Int, y: Int, eventTime: Long): Boolean {
        // With nothing pressed there is no balloon to drive.
        val sk = softKeyDown ?: return false
        // In label state the upward distance is measured against key height. Example: down y 300,
        // height 80: y 215 gives 85 and shows the label; y 230 gives 70 and dismisses only the
        // label balloon.
        if (BalloonChoreographer.isLabelBalloonState()) {
            /// 当向上移动的距离不小于按键高度时，显示标签气泡，否则需要消失气泡
            if (downEvent.y - y >= sk.getHeight()) {
                showLabelBalloon(x, y)
            } else {
                dismissBalloon(true)
            }
        } else if (BalloonChoreographer.isPopupBalloonShown()) {
            // The popup follows the horizontal offset from the down point, e.g. x 140 against down
            // x 100 passes 40.
            BalloonChoreographer.updatePopupBalloon(sk, previewPlacer, x - downEvent.x)
        } else if (sk == softKey) {
            if (sk.needPopupBalloon && !downEvent.hasMovedOutOfDownKeyArea) {
                // Live moves on the same key can open the popup too, once 300 ms have passed since
                // the down.
                if (eventTime - downEvent.downKeyTime >= LONG_PRESS_THRESHOLD) {
                    showPopupBalloon()
                }
            }
        } else if (sk.needLabelBalloon && Instances.commonPreference.swipeUpSymbols) {
            // 只对需要弹窗键值的有效（多符号）
            if (downEvent.y - y >= sk.getHeight() * 6 / 5) {
                showLabelBalloon(x, y)
            }
        } else if (BalloonChoreographer.isPreviewBalloonShown()) {
            /// 不需要预览气泡时，之前显示的需要消失
            dismissBalloon()
            // Only here does a preview-only key report false after dismissing its balloon.
            return false
        }
        // && binds tighter than ||. The result depends only on the key's balloon kinds and the
        // swipe preference, not on whether a balloon is actually shown.
        return sk.needPopupBalloon || sk.needLabelBalloon && Instances.commonPreference.swipeUpSymbols
    }

    /**
     * @param [x] [y] 已修正纵向偏移的触摸坐标
     */
    private fun showLabelBalloon(x: Int, y: Int) {
        // The softKeyDown ?: return inside the argument list leaves before showing anything, but
        // initBalloonAttrs has already run.
        initBalloonAttrs()
        BalloonChoreographer.showLabelBalloon(softKeyDown ?: return, previewPlacer, x, y)
    }

    private fun showPreviewBalloon() {
        initBalloonAttrs()
        BalloonChoreographer.showPreviewBalloon(softKeyDown ?: return, previewPlacer)
    }

    private fun showPopupBalloon() {
        initBalloonAttrs()
        BalloonChoreographer.showPopupBalloon(softKeyDown ?: return, previewPlacer)
    }

    /**
     * @param [isLabel] 是否只消失标签气泡
     */
    private fun dismissBalloon(isLabel: Boolean = false) {
        if (isLabel) {
            BalloonChoreographer.dismissLabelBalloon(previewPlacer)
        } else {
            BalloonChoreographer.dismissBalloon(previewPlacer)
        }
    }

    private fun initBalloonAttrs() {
        // Size and window position are passed only while location still holds the 0 sentinel; the
        // mode flag below is sent every time.
        if (location[1] == 0) {
            BalloonChoreographer.setLabelSize(dimen(context, R.dimen.balloon_text_width), dimen(context, R.dimen.balloon_text_height))
            getLocationInWindow(location)
            BalloonChoreographer.setGeometry(location)
        }
        BalloonChoreographer.setChineseMode(isChineseMode)
    }

    /**
     * SkbCoreSize初始化时机：在SkbView大小确定，就可确定。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // softKeyboard must already be set here. When setSkbCoreSize returns true, the subclass
        // hook runs in a later message via post instead of inside the measure pass.
        if (softKeyboard.setSkbCoreSize(measuredWidth, measuredHeight)) {
            post {
                softKeyboardSizeChange()
            }
        }
    }

    /**
     * One rect reused for every key: drawSoftKey narrows it to the content area, and the label and
     * icon helpers read it afterwards.
     */
    private val keyContentRect = Rect()

    /**
     * One paint for all keys. onDraw sets its textSize for each key before drawSoftKey, so the
     * symbol scaling and tiny-label size set later do not carry over to the next key.
     */
    private val paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = dimen(context, R.dimen.space_key_line_width).toFloat()
        }
    }
    private val paintDivider by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#B8BCC5")
        }
    }
    /**
     * Loaded from assets the first time a symbol label is drawn.
     */
    private val symbolTypeface: Typeface by lazy(LazyThreadSafetyMode.NONE) {
        Typeface.createFromAsset(context.assets, "fonts/symbols.ttf")
    }

    private val spaceIcon by lazy(LazyThreadSafetyMode.NONE) {
        drawable(context, R.drawable.ic_skb_space)
    }

    /**
     * Fetched once and passed to every BalloonChoreographer call.
     */
    private val previewPlacer by lazy(LazyThreadSafetyMode.NONE) {
        getPreviewPlacer()
    }

    override fun onDraw(canvas: Canvas) {
        softKeyboard.forEachKey {
            val keyCode = it.keyCode
            // The digit keys 0 to 9 (codes 7 to 16) are drawn 1.2 times larger. A textSize of 20
            // with ratio 1 becomes 24.
            if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                paint.textSize = it.textSize * 1.2f * userSetTextSizeRatio
            } else {
                paint.textSize = it.textSize * userSetTextSizeRatio
            }
            drawSoftKey(canvas, it)
        }
    }

    /**
     * 将SoftKey绘制到Canvas中。
     */
    private fun drawSoftKey(canvas: Canvas, softKey: SoftKey) {
        val keyLabel = softKey.keyLabel
        val bg: Drawable?
        val icon: Drawable?
        val fgColor: Int
        val tinyLabelColor: Int

        // Only the pressed key uses the highlight background, icon and colors.
        if (softKey == softKeyDown) {
            bg = softKey.keyHlBg
            icon = softKey.pressedKeyIcon
            fgColor = softKey.colorHl
            tinyLabelColor = softKey.tinyLabelColorHl
        } else {
            bg = softKey.keyBg
            icon = softKey.keyIcon
            fgColor = softKey.color
            tinyLabelColor = softKey.tinyLabelColor
        }

        keyContentRect.set(softKey.left, softKey.top, softKey.right, softKey.bottom)

        // 绘制背景
        bg?.also {
            it.bounds = keyContentRect
            it.draw(canvas)
            // getPadding writes the background's padding into the rect, which is then rebuilt as
            // the key bounds minus that padding. Example: left 0, right 100, padding 8 on each
            // side gives 8 to 92.
            it.getPadding(keyContentRect)
            keyContentRect.set(
                    softKey.left + keyContentRect.left,
                    softKey.top + keyContentRect.top,
                    softKey.right - keyContentRect.right,
                    softKey.bottom - keyContentRect.bottom
            )
        }

        if (icon != null) {
            // 优先绘制图标
            val iconRatio = icon.intrinsicHeight.toFloat() / icon.intrinsicWidth
            var iconWidth = keyContentRect.width() * softKey.iconWidthRatio
            var iconHeight = iconWidth * iconRatio
            if (iconHeight > keyContentRect.height() * softKey.iconHeightRatio) {
                iconHeight = keyContentRect.height() * softKey.iconHeightRatio
                iconWidth = iconHeight / iconRatio
            }
            val offsetX = ((keyContentRect.width() - iconWidth) / 2).toInt()
            val offsetY = ((keyContentRect.height() - iconHeight) / 2).toInt()
            // Bounds shrink both sides by a truncated offset, so an odd gap makes the icon up to
            // one pixel larger than computed.
            icon.setBounds(keyContentRect.left + offsetX, keyContentRect.top + offsetY, keyContentRect.right - offsetX, keyContentRect.bottom - offsetY)
            icon.draw(canvas)
        } else if (keyLabel != null) {
            paint.color = fgColor
            // 其次才是绘制文本
            val tinyLabel = softKey.tinyLabel

            // labelSpec.third is the main label's reference height, 0 for a blank label.
            val labelSpec = drawKeyLabel(canvas, paint, keyLabel)
            paint.apply {
                tinyLabel?.also {
                    color = tinyLabelColor
                    textSize = softKey.tinyTextSize * userSetTextSizeRatio
                    val labelX = keyContentRect.left + (keyContentRect.width() - this.measureText(it)) / 2f
                    // The tiny label's baseline sits in the band above the main label. Example:
                    // content height 100, label height 40, tiny char height 12: ((100 - 40) / 2 +
                    // 12) / 2 = 21 below the top, while the main label starts at 30.
                    val labelY = keyContentRect.top + ((keyContentRect.height() - labelSpec.third) / 2 + TypefaceUtils.getReferenceCharHeight(this)) / 2
                    canvas.drawText(it, labelX, labelY, this)
                }
            }
        }

        drawHandWriteRightFunBtnLine(softKey, canvas)
    }

    // 手写模式下，在右侧功能键底部绘制分割线
    private fun drawHandWriteRightFunBtnLine(softKey: SoftKey, canvas: Canvas) {
        // Only SKB_HAND_WRITING draws this divider, not SKB_FULL_HAND_WRITING, and only under the
        // delete, comma and period keys.
        if (mode == InputMode.SKB_HAND_WRITING && arrayOf(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD).contains(softKey.keyCode)) {
            canvas.drawLine(softKey.left.toFloat(), softKey.bottom.toFloat() - 0.5f.dp, softKey.right.toFloat(),
                softKey.bottom.toFloat(), paintDivider)
        }
    }

    /**
     * A blank label draws the space icon centered at its intrinsic size and returns zeros, so no
     * text height feeds the tiny label position.
     */
    private fun drawKeyLabel(canvas: Canvas, paint: Paint, keyLabel: String): Triple<Float, Float, Float> {
        return if (keyLabel.isBlank()) {
            // 空白标签绘制空格图标
            val offsetX = ((keyContentRect.width() - spaceIcon.intrinsicWidth) / 2)
            val offsetY = ((keyContentRect.height() - spaceIcon.intrinsicHeight) / 2)
            spaceIcon.setBounds(
                    keyContentRect.left + offsetX,
                    keyContentRect.top + offsetY,
                    keyContentRect.right - offsetX,
                    keyContentRect.bottom - offsetY
            )
            spaceIcon.draw(canvas)
            Triple(0f, 0f, 0f)
        } else {
            drawTextToCanvas(canvas, keyLabel, paint)
        }
    }


    private fun drawTextToCanvas(canvas: Canvas, keyLabel: String, paint: Paint): Triple<Float, Float, Float> {
        return if (keyLabel in symbolsWithTypeface) {
            paint.typeface = symbolTypeface
            // textSize already includes userSetTextSizeRatio, so only the symbol scale is applied
            // here. With a base of 20 and ratio 1.1: 22, then 22 * 1.2 = 26.4.
            paint.textSize = paint.textSize * 1.2f
            val pair = calculateTextPosition(keyLabel)
            canvas.drawText(keyLabel, pair.first, pair.second, paint)
            // Restores the default typeface so the next key's label is not drawn in the symbol
            // font.
            paint.typeface = null
            pair
        } else {
            val pair = calculateTextPosition(keyLabel)
            canvas.drawText(keyLabel, pair.first, pair.second, paint)
            pair
        }
    }

    /**
     * Returns x, baseline y and reference height. Example: top 0, height 100, char height 40 gives
     * a baseline of 70, so the glyph spans 30 to 70, centered.
     */
    private fun calculateTextPosition(keyLabel: String): Triple<Float, Float, Float> {
        val textWidth = paint.measureText(keyLabel)
        val labelX = keyContentRect.left + (keyContentRect.width() - textWidth) / 2f
        val height = TypefaceUtils.getReferenceCharHeight(paint)
        val labelY = keyContentRect.top + (keyContentRect.height() + height) / 2
        return Triple(labelX, labelY, height)
    }

    /**
     * 键盘尺寸变化时回调，供子类处理
     */
    protected open fun softKeyboardSizeChange() {}

    /**
     * x and y are the corrected down point, used for the upward swipe distance and the popup's
     * horizontal offset; downKeyTime is compared with later event times for the long press.
     */
    private data class TouchEventHolder(val downKeyId: Int, val x: Int, val y: Int, val downKey: SoftKey, val downKeyTime: Long, val hasMovedOutOfDownKeyArea: Boolean = false)
}
