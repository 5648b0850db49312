/*
 * A soft-keyboard view that lays a handwriting pad over the keyboard: touches that land on no key
 * go to the pad, and key touches go to the keyboard. Each time a layout is set, the pad is rebuilt
 * in a posted step. It is sized to leave the delete key's width and the space key's height
 * uncovered. Finished strokes are turned into a point string and sent to the decoder service. A
 * debounced signal clears the pad once it has sat idle for a second, then selects the composing
 * candidate.
 */
package com.renvitro.ime.inputmethod.view.skb.writing

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.updateLayoutHeightOf
import com.renvitro.ime.inputmethod.view.skb.OnInputModeChangeListener
import com.renvitro.ime.inputmethod.view.skb.SkbView
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

class HandWritingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : SkbView(context, attributeSet, defStyle), OnInputModeChangeListener {
    private var handWritingPad: HandWritingPad? = null

    /**
     * One slot with DROP_OLDEST lets tryEmit always succeed without suspending; only the newest
     * signal matters to the debounce.
     */
    private val handWritingClearSignal =
        MutableSharedFlow<Boolean>(
            extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    init {
        // A true passes only if no new value arrives for 1000 ms; a false from a new stroke
        // replaces it and is then filtered out. The pad must also report idle.
        handWritingClearSignal.debounce(1000).filter { it && handWritingPad?.isIdle() == true }
            .onEach {
                val clearView = handWritingPad?.clearView() ?: return@onEach
                if (clearView) {
                    keyEventManager.selectComposingCandidate()
                }
            }.launchIn(lifecycleScope)
    }

    override fun setSoftKeyboard(inputMode: InputMode) {
        super.setSoftKeyboard(inputMode)
        // Posted so keys and measured sizes are ready; the old pad is removed so only one
        // hand_writing child exists. The layout must contain delete and space keys, or the !!
        // throws.
        post {
            val childView = getViewById(R.id.hand_writing)
            removeView(childView)

            val deleteKey =
                softKeyboard.getKey(KeyEvent.KEYCODE_DEL)!!
            val spaceKey =
                softKeyboard.getKey(KeyEvent.KEYCODE_SPACE)!!
            initHandWritingPad(spaceKey.getHeight(), deleteKey.getWidth())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val ex = event.getX(event.actionIndex).toInt()
        val ey = event.getY(event.actionIndex).toInt()
        var key = softKeyboard.mapToKey(ex, ey)

        // Touches on no key feed the pad, and every event is consumed by returning true.
        if (key == null) {
            handWritingPad?.onTouchEvent(event)
        } else {
            super.onTouchEvent(event)
            // On release over a key, delete clears the pad, the listed keys do nothing more, and
            // any other key commits the active handwriting candidate.
            if (event.action == MotionEvent.ACTION_UP) {
                when (key.keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        handWritingPad?.clearView()
                    }

                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_COMMA, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_ALT_LEFT, KeyEvent.KEYCODE_ALT_RIGHT -> {}
                    else -> {
                        Instances.decoderService?.selectHandWritingActiveCandidate()
                    }
                }
            }
        }
        return true
    }

    private fun initHandWritingPad(bottomMargin: Int, endMargin: Int) {
        // Detaches the previous pad's listener so its callbacks no longer fire.
        handWritingPad?.setOnSignedListener(null)

        val handWriting = HandWritingPad(context)
        handWriting.id = R.id.hand_writing
        handWritingPad = handWriting
        // Example: a 1080x600 view with a delete key 150 wide and a space key 120 high gives a
        // 930x480 pad.
        this.addView(
            handWriting,
            measuredWidth - endMargin,
            measuredHeight - bottomMargin
        )
        handWriting.setOnSignedListener(object : HandWritingPad.OnHandWritingListener {
            override fun onClear() {}

            override fun onStart() {
                handWritingClearSignal.tryEmit(false)
                // On an empty pad, the previous character's active candidate is committed before
                // the new one begins.
                if (handWriting.isEmpty()) {
                    Instances.decoderService?.selectHandWritingActiveCandidate()
                }
            }

            override fun onFinished() {
                lifecycleScope.launch {
                    // 滑动结束，手写清除定时任务发起一个清屏信号
                    handWritingClearSignal.tryEmit(true)

                    // Needs more than four points. Example: (10,20) then (30,40, ended) gives
                    // "10,20,30,40,-1,0,-1,-1".
                    if (handWriting.points.size > 4) {
                        val polyline = handWriting.points.joinToString(",", transform = {
                            val ix = it.x.toInt()
                            val iy = it.y.toInt()
                            if (it.ended) "$ix,$iy,-1,0,-1,-1" else "$ix,$iy"
                        })
                        Instances.decoderService?.recognizeHandWriting(polyline)
                    }
                }
            }
        })
    }

    override fun onInputModeChange(mode: InputMode): Boolean {
        // Consumed only for handwriting mode with the "clear" argument; anything else returns
        // false.
        if (mode == InputMode.SKB_HAND_WRITING) {
            if (mode.args == "clear") {
                handWritingPad?.clearView()
                return true
            }
        }
        return false
    }

    override fun softKeyboardSizeChange() {
        val spaceKey =
            softKeyboard.getKey(KeyEvent.KEYCODE_SPACE)!!
        val height = spaceKey.getHeight()
        // Only the height is refit, to the view height minus the space key height.
        handWritingPad?.updateLayoutHeightOf(measuredHeight - height)
    }
}
