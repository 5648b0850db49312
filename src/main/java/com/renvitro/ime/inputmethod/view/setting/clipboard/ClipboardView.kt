/*
 * Shows the clipboard entries as a list inside the keyboard area. Tapping an entry commits its
 * text, the title button switches to the arrange keyboard, and a switch toggles an exclude-index
 * setting. The view model is fetched lazily from an ancestor view, and each of its state changes
 * calls invalidateState. The epoxy controller then builds the title count, the switch state and
 * the list rows from that state. Back events return to the previous keyboard.
 */
package com.renvitro.ime.inputmethod.view.setting.clipboard

import android.content.Context
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.ancestors
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.extensions.addLineDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.ClipboardViewBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.model.EmptyIndicator
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

class ClipboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatefulSkbArea<ClipboardViewBinding, ClipboardViewModel>(context, attrs, defStyleAttr),
    OnBackEventListener {

    override val showOverScroll: Boolean
        get() = true

    override val binding = ClipboardViewBinding.inflate(LayoutInflater.from(context), this)

    // Shares the view model of the nearest ancestor that owns a ViewModelStore
    // and re-renders this view on every state change.
    override val viewModel: ClipboardViewModel by lifecycleAwareLazy(this) {
        // Throws if no ancestor owns a ViewModelStore, so viewModel must not be read before this
        // view sits under such an owner.
        val owner = ancestors.firstOrNull { it is ViewModelStoreOwner } as? ViewModelStoreOwner
            ?: throw IllegalArgumentException(
                "NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!"
            )
        val model = getOrCreate(
            ClipboardViewModel::class,
            owner,
            ClipboardViewModel::class.qualifiedName!!
        )
        model._internal(this) {
            this@ClipboardView.invalidateState()
        }
        model
    }

    init {
        initViews()
    }

    private fun initViews() {
        // Colours are read from the palette current at construction, and this method runs only
        // once, from init.
        setBackgroundColor(SkbPool.currentPalette.bkgColor)
        binding.divider.setBackgroundColor(SkbPool.currentPalette.dividerColor)
        binding.tvExcludeIndex.setTextColor(SkbPool.currentPalette.textColor)
        binding.bottomArea.setBackgroundColor(SkbPool.currentPalette.tipAndTitleBkgColor)
        binding.titleBar.setBtnText(R.string.arrange_clipboard)
        binding.titleBar.setTextBtnClickListener {
            inputModeSwitcher.switchToSkb(InputMode.CLIPBOARD_ORDER)
        }
        binding.recyclerView.addLineDecoration(0, 16.getDp())
        // Switch changes go to the view model, and the controller below writes
        // state.excludeIndexText back into the switch, so the two stay in step.
        binding.excludeIndexSwitcher.setOnCheckedChangeListener {
            viewModel.changeExcludeIndexText(it)
        }
    }

    override fun initViewModel() {
        viewModel.resetSelect()
    }

    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        val contents = state.contents ?: return@stateController
        binding.titleBar.setTitle(buildSpannedString {
            append(resources.getString(R.string.setting_clipboard))
            inSpans(RelativeSizeSpan(0.75f)) {
                // With 12 entries the title ends in "(12/150)" at three quarters of the normal
                // size. The 150 is fixed text here and is not compared with size.
                append("(${contents.size}/150)")
            }
        })
        // The arrange button is disabled when there is nothing to arrange.
        binding.titleBar.enableBtn = contents.isNotEmpty()
        binding.excludeIndexSwitcher.setChecked(state.excludeIndexText)
        val textColor = SkbPool.currentPalette.textColor
        // Each row uses its own text as the model id, and a tap commits that same text to the
        // input.
        contents.forEach { text ->
            ClipboardContent(text, textColor)
                .onClick { _ ->
                    EventCenter.commitText(text)
                }
                .id(text)
                .addTo(this)
        }
        // The fixed id 0 is used only for this indicator, which is added only when contents has
        // loaded but is empty.
        EmptyIndicator(
            R.drawable.img_default_empty_file,
            R.string.clipboard_is_empty
        ).id(0L)
            .addIf(contents.isEmpty(), this)
    }

    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        // Returning true marks the back event as handled after switching away.
        return true
    }
}
