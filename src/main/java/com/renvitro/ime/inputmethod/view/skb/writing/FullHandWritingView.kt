/*
 * Provides a handwriting keyboard that lays a translucent HandWritingPad over the input window,
 * from the top of the window down to the tips container. Strokes on the pad are turned into a
 * comma-separated point string and sent to the decoder service for recognition. A debounced clear
 * signal wipes the idle pad and selects the composing candidate. Keys, input-mode arguments and
 * function-mode changes clear, rebuild or remove the pad, which is held in one shared field that
 * removal sets to null.
 */
package com.renvitro.ime.inputmethod.view.skb.writing

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.view.skb.OnInputModeChangeListener
import com.renvitro.ime.inputmethod.view.skb.SkbView

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class FullHandWritingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : SkbView(context, attributeSet, defStyle), OnInputModeChangeListener {

    override val exactHeight = HEIGHT

    private var handWritingPad: HandWritingPad? = null

    /**
     * With capacity 1 and DROP_OLDEST, tryEmit never fails, and only the newest value reaches the
     * debounce.
     */
    private val handWritingClearSignal = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val inputWindowView by lazy(LazyThreadSafetyMode.NONE) { (context as PinyinIME).inputWindowView!! }

    init {
        // debounce(1000) passes a value only after a second with no further emission, so a false
        // emitted by a new stroke cancels a pending clear. A true then passes only if the pad is
        // still idle.
        handWritingClearSignal.debounce(1000).filter { f -> f && handWritingPad?.isIdle() == true }.onEach {
            if (handWritingPad?.clearView() == true) {
                keyEventManager.selectComposingCandidate()
            }
        }.launchIn(lifecycleScope)
    }


    override fun setSoftKeyboard(inputMode: InputMode) {
        super.setSoftKeyboard(inputMode)
        // Posted so the pad is built after the current layout pass, when the input view and tips
        // container positions can be read.
        this.post { initHandWritingPad() }
    }

    /**
     * Touches that hit no key skip the base handler but are still consumed by returning true.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val key = softKeyboard.mapToKey(
            event.getX(event.actionIndex).toInt(), event.getY(event.actionIndex).toInt()
        )
        if (null != key) {
            super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_UP && null != key) {
            when (key.keyCode) {
                -10 -> {
                    // Key code -10 clears the pad, or recreates it if it was removed earlier by a
                    // tap or a mode change.
                    if (null != handWritingPad) {
                        handWritingPad?.clearView()
                    } else {
                        initHandWritingPad()
                    }
                }

                KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER -> {}
                KeyEvent.KEYCODE_DEL -> {
                    handWritingPad?.clearView()
                }

                KeyEvent.KEYCODE_COMMA,
                KeyEvent.KEYCODE_PERIOD,
                KeyEvent.KEYCODE_ALT_LEFT,
                KeyEvent.KEYCODE_ALT_RIGHT,
                -> {}

                else -> {
                    // Every other key selects the active handwriting candidate.
                    Instances.decoderService?.selectHandWritingActiveCandidate()
                }
            }
        }
        return true
    }

    private fun initHandWritingPad() {
        handWritingPad?.setOnSignedListener(null)
        // The old pad is detached and its listener cleared, so at most one pad overlays the
        // window.
        handWritingPad?.let { inputWindowView.removeView(it) }
        val handWriting = HandWritingPad(context)
        handWriting.id = R.id.hand_writing
        handWritingPad = handWriting
        // Without an input view the new pad is stored but never added to the window.
        val inputView = (context as PinyinIME).inputView ?: return
        val tipsContainer = inputView.findViewById<View>(R.id.tips_container)
        // Width -1 matches the parent. The height ends at the tips container, for example
        // inputView.top 300 plus tipsContainer.top 40 gives 340 px.
        inputWindowView.addView(handWriting, -1, inputView.top + tipsContainer.top)
        handWriting.setBackgroundResource(R.color.b00_20)
        handWriting.singleClick { removeHandWritingPad() }
        handWriting.setOnSignedListener(object : HandWritingPad.OnHandWritingListener {
            override fun onStart() {
                handWritingClearSignal.tryEmit(false)
                // A stroke starting on an empty pad first selects the active candidate from the
                // previous recognition.
                if (handWriting.isEmpty()) {
                    Instances.decoderService?.selectHandWritingActiveCandidate()
                }
            }

            override fun onFinished() {
                lifecycleScope.launch {
                    handWritingClearSignal.tryEmit(true)
                    // Paths of four points or fewer are not sent for recognition.
                    if (handWriting.points.size > 4) {
                        val handWritingPath = handWriting.points.joinToString(",") { it ->
                            val x = it.x.toInt()
                            val y = it.y.toInt()
                            // A point that ends a stroke gets the suffix "-1,0,-1,-1". For
                            // example, (10,20) then (12,25, ended) gives "10,20,12,25,-1,0,-1,-1".
                            if (it.ended) "$x,$y,-1,0,-1,-1" else "$x,$y"
                        }
                        Instances.decoderService?.recognizeHandWriting(handWritingPath)
                    }
                }
            }

            override fun onClear() {}
        })
    }

    private fun removeHandWritingPad() {
        inputWindowView.removeView(handWritingPad)
        this.handWritingPad = null
    }

    /**
     * Any handwriting mode is consumed, even when its argument matches neither case. Other modes
     * return false.
     */
    override fun onInputModeChange(mode: InputMode): Boolean {
        if (InputMode.SKB_FULL_HAND_WRITING == mode) {
            when (mode.args) {
                "clear" -> {
                    handWritingPad?.clearView()
                }

                "active candidate" -> {
                    handWritingPad?.clearView()
                    Instances.decoderService?.selectHandWritingActiveCandidate()
                }
            }
            return true
        }
        return false
    }

    override fun onFuncModeChange(mode: FuncMode): Boolean {
        // Returns false, so the function-mode change is not consumed here.
        removeHandWritingPad()
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeHandWritingPad()
    }

    companion object {
        internal val HEIGHT = 100.dp
    }
}
