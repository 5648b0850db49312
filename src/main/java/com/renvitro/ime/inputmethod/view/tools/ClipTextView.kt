/*
 * Shows the most recent clipboard text as one tappable candidate in the keyboard's tips area, and
 * gives the area back to the sibling with id tips_view once the text is used, dismissed or too
 * old. The view model's latest clipboard item is combined with a signal emitted on every
 * onStartInputView, so the item is checked again each time input starts. It is shown only if it is
 * newer than lastConsumeTime and under ten minutes old. Writing lastConsumeTime is the one path
 * back: it swaps sibling visibility and empties the candidate list.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.ImeTipsClipboardTextBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.viewModel
import com.renvitro.ime.inputmethod.utils.tipsAreaHeight
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.candidate.ActiveCandidate
import com.renvitro.ime.inputmethod.view.candidate.ActiveCandidateAdapter
import com.renvitro.ime.inputmethod.view.skb.OnStartInputViewListener
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit

class ClipTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr),
    OnStartInputViewListener {
    /**
     * A replay of 1 keeps the latest start signal for a collector that subscribes later; combine
     * emits nothing until this flow has emitted at least once.
     */
    private val updateSelfSignal = MutableSharedFlow<Unit>(1)
    var clipboardContent = ""
    /**
     * Ten minutes, which is 600000 ms.
     */
    private val expirationTimeInterval = TimeUnit.MINUTES.toMillis(10)
    private val binding = ImeTipsClipboardTextBinding.inflate(LayoutInflater.from(context), this)
    private val viewModel: ClipTextViewModel by viewModel()
    /**
     * Each write also makes tips_view the only visible child of the parent and clears the
     * candidates. The stored time makes any clipboard item with an equal or earlier time fail the
     * check in initViewModel.
     */
    var lastConsumeTime: Long = 0
        set(value) {
            field = value
            lifecycleScope.launch {
                (parent as ViewGroup).children.forEachIndexed { _, view ->
                    view.visibility = if (view.id == R.id.tips_view) View.VISIBLE else View.GONE
                }
                val adapter = binding.candidates.adapter as MultiTypeAdapter
                adapter.items = emptyList()
                binding.candidates.adapter?.notifyDataSetChanged()
            }
        }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            tipsAreaHeight
        )
        setClickListeners()
        initCandidatesRv()
    }

    private fun setClickListeners() {
        binding.close.singleClick {
            lastConsumeTime = System.currentTimeMillis()
        }
    }

    private fun initCandidatesRv() {
        binding.candidates.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = MultiTypeAdapter().apply {
                register(
                    ActiveCandidate::class.java,
                    ActiveCandidateAdapter(
                        getCandidateSize = { 18.getDp().toFloat() },
                        onClick = { _ ->
                            lastConsumeTime = System.currentTimeMillis()
                            EventCenter.commitText(clipboardContent)
                        },
                        100
                    )
                )
            }
        }
    }

    override fun initViewModel() {
        viewModel.latestClipboardItem.combine(updateSelfSignal) { clipboard, _ ->
            clipboard
        }.onEach {
            // Only offer clipboard text that is newer than the last dismissal and not yet expired
            if (it.time > lastConsumeTime && System.currentTimeMillis() - it.time < expirationTimeInterval) {
                (parent as ViewGroup).children.forEachIndexed { _, view ->
                    view.visibility = if (view == this) View.VISIBLE else View.GONE
                }

                clipboardContent = it.content
                Instances.keyEventManager.processKeyEvent(28)
                val adapter = binding.candidates.adapter as MultiTypeAdapter
                adapter.items = listOf(ActiveCandidate(it.content))
                post {
                    binding.candidates.adapter?.notifyDataSetChanged()
                }
            } else {
                // A stale or already consumed item triggers the close button's click, whose
                // handler stamps lastConsumeTime and restores tips_view.
                binding.close.performClick()
            }
        }.launchIn(lifecycleScope)
    }

    override fun onStartInputView() {
        // The latest clipboard item is checked again on each input start, so a clip can expire
        // between sessions without any new clipboard event.
        updateSelfSignal.tryEmit(Unit)
    }
}
