/*
 * Shows a horizontal, paged strip of conversion candidates in which one entry is marked as active,
 * next to buttons for more candidates, clearing, closing and a mode-dependent action. The init
 * block wires click handlers and flows that are collected in the view's lifecycleScope. Pages come
 * from EventCenter.candidatesWithPaging and either replace the list, resetting the active index to
 * 0, or are appended to it. Scroll-idle and D-pad events move activeCandidate, and
 * notifyActiveCandidateChanged then moves the ActiveCandidate wrapper in the adapter list and
 * reports the index to keyEventManager. onStartInputView reapplies the current theme.
 */
package com.renvitro.ime.inputmethod.view.candidate

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.base.extensions.drawable
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.FirstItemVisibleSnapHelper
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputEvent
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.ImeCandidatesBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.parentViewModel
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.candidatesAreaHeight
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.OnStartInputViewListener
import com.renvitro.ime.inputmethod.view.tools.ToolsState
import com.renvitro.ime.inputmethod.view.tools.ToolsViewModel
import com.renvitro.ime.persistent.map.ImeMode
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CandidatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LifecycleConstraintLayout(context, attrs, defStyleAttr),
    OnStartInputViewListener {
    private val keyEventManager = Instances.keyEventManager
    private val inputModeSwitcher = Instances.inputModeSwitcher
    private val inputFeedback = Instances.inputFeedbackController
    private val defaultCandidateSize = 19.dp

    private val viewModel: ToolsViewModel by parentViewModel()

    /**
     * Inflating with this view as the parent attaches the candidate layout directly to it.
     */
    private val binding = ImeCandidatesBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned in initCandidatesRv during init. The scroll listener and
     * notifyActiveCandidateChanged read it, so they must not run before init finishes.
     */
    private lateinit var candidateAdapter: MultiTypeAdapter

    /**
     * Index into candidateAdapter.items. D-pad handling can push it out of range, and it is only
     * clamped inside notifyActiveCandidateChanged.
     */
    private var activeCandidate = 0

    init {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, candidatesAreaHeight)

        // Starting background only; onStartInputView sets it again from whichever template is
        // current at that time.
        background = SkbPool.currentToolsViewTemplate.background

        setClickListeners()
        initCandidatesRv()
    }

    private fun setClickListeners() {
        with(binding) {
            more.singleClick {
                inputFeedback.onKeyPress(0)
                // The tag holds the drawable id last set by showMoreOrGuessWordButtons. If no tag
                // has been set yet, neither branch matches and a tap only gives key feedback.
                when (more.tag) {
                    R.drawable.ic_more_candidates -> {
                        inputModeSwitcher.switchToFullCandidates()
                    }
                    R.drawable.ic_close_candidates -> {
                        keyEventManager.processKeyEvent(KeyEvent.KEYCODE_CLEAR)
                    }
                }
            }
            close.singleClick {
                inputFeedback.onKeyPress(0)
                keyEventManager.processKeyEvent(KeyEvent.KEYCODE_CLEAR)
            }
            encryptText.singleClick {
                viewModel.toolsPrimaryButtonAction(context, "chat")
            }

            // Changes to either the composing text or the pinyin candidates can change which
            // buttons should be visible, so both flows re-run the same check.
            EventCenter.composingText
                .onEach { showMoreOrGuessWordButtons() }
                .launchIn(lifecycleScope)
            EventCenter.pyCandidates
                .onEach { showMoreOrGuessWordButtons() }
                .launchIn(lifecycleScope)

            Instances.commonPreference
                .candidateTextSizeFlow
                .onEach { alpha ->
                    candidates.forEach {
                        // forEach walks only the child views the RecyclerView currently holds. The
                        // adapters get a lambda that reads the same preference, so they can work
                        // out the size when they bind rows.
                        if (it is TextView) {
                            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultCandidateSize * alpha)
                        }
                    }
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun initCandidatesRv() {
        val candidatesScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling has stopped, so the active item is chosen from where
                // the strip comes to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // With 50 items and position 32 here, 50 - 32 = 18 is at most 20, so the next page
                // is requested at offset 50. If no item is fully visible, the result is -1, which
                // is later clamped to 0.
                activeCandidate = lm.findFirstCompletelyVisibleItemPosition()
                // Request the next page when the list is close to its end.
                if (candidateAdapter.itemCount - activeCandidate <= 20) {
                    // When decoderService is null, no page is requested and the strip stays as it
                    // is.
                    Instances.decoderService
                        ?.getNextPageCandidate(candidateAdapter.itemCount)
                }
                notifyActiveCandidateChanged()
            }
        }
        binding.candidates.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            // Two binders are registered, one for plain candidate items and one for items wrapped
            // as ActiveCandidate, and MultiTypeAdapter picks between them by the item's class.
            candidateAdapter = MultiTypeAdapter().apply {
                register(
                    CandidateAdapter(
                        { Instances.commonPreference.candidateTextSize * defaultCandidateSize },
                        ::onCandidateClick,
                    ),
                )
                register(
                    ActiveCandidateAdapter(
                        { Instances.commonPreference.candidateTextSize * defaultCandidateSize },
                        ::onCandidateClick,
                    ),
                )
            }
            FirstItemVisibleSnapHelper().attachToRecyclerView(rv)
            rv.adapter = candidateAdapter
            rv.addOnScrollListener(candidatesScrollListener)
        }

        EventCenter.candidatesWithPaging
            .onEach { pair ->
                val (candidates, isAppend) = pair ?: return@onEach
                if (candidates.isNotEmpty()) {
                    if (isAppend.not()) {
                        binding.candidates.let {
                            // The listener is detached first because stopScroll can switch the
                            // state to idle. That would fire the listener against the old list and
                            // overwrite activeCandidate or request a page for it.
                            it.removeOnScrollListener(candidatesScrollListener)
                            it.stopScroll()
                        }
                        activeCandidate = 0
                        // A fresh list always has its first element wrapped as the active one.
                        candidateAdapter.items =
                            candidates.updateAt(activeCandidate) { candidate ->
                                ActiveCandidate(
                                    candidate,
                                )
                            }
                        candidateAdapter.notifyDataSetChanged()
                        binding.candidates.scrollToPosition(activeCandidate)
                        // The listener is added back only after the list has been replaced and
                        // scrolled to the start.
                        binding.candidates.addOnScrollListener(candidatesScrollListener)
                    } else {
                        candidateAdapter.appendList(
                            candidates.updateAt(activeCandidate) { candidate ->
                                ActiveCandidate(
                                    candidate,
                                )
                            },
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)

        EventCenter.inputEventFlow
            .filterIsInstance<InputEvent.FunctionalKey>()
            .onEach {
                // Up and down move the strip a whole view width back or forward. Left and right
                // move the active item by one, and the bounds are enforced in
                // notifyActiveCandidateChanged.
                when (it.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        binding.candidates.smoothScrollBy(-binding.candidates.width, 0)
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        activeCandidate -= 1
                        notifyActiveCandidateChanged()
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        activeCandidate += 1
                        notifyActiveCandidateChanged()
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        binding.candidates.smoothScrollBy(binding.candidates.width, 0)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun initViewModel() {
        // Each new ToolsState restyles the action button.
        viewModel.onEach { setEncryptTextBtnStyle(it) }
    }

    private fun setEncryptTextBtnStyle(state: ToolsState) {
        // The pressed state is added before the empty state set because StateListDrawable uses the
        // first state set that matches, and an empty set matches every state.
        fun drawable(
            @DrawableRes pressed: Int,
            @DrawableRes default: Int,
        ) = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), context.drawable(pressed))
            addState(intArrayOf(), context.drawable(default))
        }

        binding.encryptText.setImageDrawable(
            when (viewModel.shownImeMode) {
                // A null mode clears the image. showMoreOrGuessWordButtons treats a missing
                // drawable as meaning the action button is absent.
                null -> null
                ImeMode.AI_MODE ->
                    if (state.aiMessageIsLoading) {
                        drawable(R.drawable.ic_stop_ask_gpt_pressed, R.drawable.ic_stop_ask_gpt)
                    } else {
                        drawable(R.drawable.ic_ask_ai_pressed, R.drawable.ic_ask_ai)
                    }
                ImeMode.ENCRYPT_MODE ->
                    if (state.isSnapMsgEnable) {
                        drawable(
                            R.drawable.ic_encrypt_text_snap_pressed,
                            R.drawable.ic_encrypt_text_snap,
                        )
                    } else {
                        drawable(R.drawable.ic_encrypt_text_pressed, R.drawable.ic_encrypt_text)
                    }
            },
        )
        // the word follows the image: Encrypt, or the AI ask button's Send and Stop (AIPromptActionView)
        findViewById<TextView>(R.id.encrypt_text_label).setText(when {
            viewModel.shownImeMode != ImeMode.AI_MODE -> R.string.encrypt
            state.aiMessageIsLoading -> R.string.aichat_button_stop
            else -> R.string.aichat_button_start
        })
    }

    private fun showMoreOrGuessWordButtons() {
        binding.apply {
            // The English, QWERTY and both handwriting layouts all count as the English group
            // here.
            val englishKeyboard = when (inputModeSwitcher.currentInputMode) {
                InputMode.SKB_ENGLISH,
                InputMode.SKB_EN_QWERTY,
                InputMode.SKB_HAND_WRITING,
                InputMode.SKB_FULL_HAND_WRITING,
                -> true
                else -> false
            }
            // Example: in the English group with the action button showing no image, more shows
            // the clear icon and label, and a tap sends KEYCODE_CLEAR. In the same group with an
            // image, the guess-word buttons replace more. Any other case shows the more-candidates
            // icon.
            if (englishKeyboard || EventCenter.isAssociatedWord()) {
                if (encryptText.drawable == null) {
                    more.visibility = View.VISIBLE
                    guessWordButtons.visibility = View.GONE
                    more.tag = R.drawable.ic_close_candidates
                    more.setImageResource(R.drawable.ic_close_candidates)
                    findViewById<TextView>(R.id.more_label).setText(R.string.screens_a_clear)
                } else {
                    more.visibility = View.GONE
                    guessWordButtons.visibility = View.VISIBLE
                }
            } else {
                more.visibility = View.VISIBLE
                guessWordButtons.visibility = View.GONE
                more.tag = R.drawable.ic_more_candidates
                more.setImageResource(R.drawable.ic_more_candidates)
                findViewById<TextView>(R.id.more_label).setText(R.string.ime_more)
            }
        }
    }

    private fun notifyActiveCandidateChanged() {
        // While hidden, the index is neither clamped nor reported, so it can stay out of range
        // until the next call made while visible.
        if (visibility != View.VISIBLE) {
            return
        }
        val oldAt = candidateAdapter.items.indexOfFirst { it is ActiveCandidate }
        if (oldAt < 0) {
            return
        }
        // With 10 items, -1 becomes 0 and 10 becomes 9.
        activeCandidate = activeCandidate.coerceIn(candidateAdapter.items.indices)
        keyEventManager.setActiveCandidate(activeCandidate)
        candidateAdapter.items =
            candidateAdapter.items
                .updateAt(oldAt) { it.toString() }
                .updateAt(activeCandidate) { ActiveCandidate(it.toString()) }
        // Only the two affected rows are rebound, rather than the whole list.
        candidateAdapter.notifyItemChanged(oldAt)
        candidateAdapter.notifyItemChanged(activeCandidate)
    }

    fun onCandidateClick(index: Int) {
        inputFeedback.onKeyPress(0)
        // The index is the candidate's adapter position, and it is passed to keyEventManager as it
        // stands.
        keyEventManager.selectCandidate(index)
        when (val inputMode = inputModeSwitcher.currentInputMode) {
            InputMode.SKB_HAND_WRITING,
            InputMode.SKB_FULL_HAND_WRITING,
            -> {
                // In handwriting modes the keyboard is switched again to the same mode, carrying
                // the "clear" argument.
                inputMode.args = "clear"
                inputModeSwitcher.switchToSkb(inputMode, true)
            }
            else -> {
            }
        }
    }

    // Returns a copy of the list with the element at index replaced by updater's result.
    private fun <T : R, R> List<T>.updateAt(
        index: Int,
        updater: (T) -> R,
    ): List<R> = mapIndexed { i, curr -> if (i == index) updater(curr) else curr }

    /**
     * Runs each time input starts, so theme changes in SkbPool reach the background, button
     * backing, divider and button tint.
     */
    override fun onStartInputView() {
        with(SkbPool.currentToolsViewTemplate) {
            this@CandidatesView.background = background
            binding.btnBkg.background = candidatesBtnBkg
            binding.divider.setBackgroundColor(SkbPool.currentPalette.dividerColor)
            binding.more.setColorFilter(candidatesBtnColor)
            binding.close.setColorFilter(candidatesBtnColor)
        }
    }
}
