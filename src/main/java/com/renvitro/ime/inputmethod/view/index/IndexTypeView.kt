/*
 * Shows six index-type images in a keyboard panel, marks the one matching the view model's
 * indexType and lets the user pick another. A tap calls updateIndexType on the view model. The
 * init block watches indexAsync: on success it shows a toast and returns to the previous keyboard,
 * and on failure it shows the error as a toast. Every state change calls invalidateState, which
 * rebuilds the Epoxy items.
 */
package com.renvitro.ime.inputmethod.view.index

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.IndexStyleBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.addSpacingDecorator
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea

class IndexTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulSkbArea<IndexStyleBinding, IndexTypeViewModel>(context, attrs, defStyleAttr),
    OnBackEventListener {

    override val showOverScroll = true

    override val binding: IndexStyleBinding = IndexStyleBinding.inflate(LayoutInflater.from(context), this)
    override val viewModel: IndexTypeViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = IndexTypeViewModel::class
        val model = getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!)
        // Redraw the view whenever the state changes
        model._internal(this) { invalidateState() }
        model
    }

    /**
     * The position in this array is the index type value. Tapping the third image sends 2, and the
     * item whose position equals state.indexType is drawn as selected.
     */
    private val indexTypes = intArrayOf(
        R.drawable.img_ime_index_type_news,
        R.drawable.img_ime_index_type_poem,
        R.drawable.img_ime_index_type_idiom,
        R.drawable.img_ime_index_type_motto,
        R.drawable.img_ime_index_type_mystery,
        R.drawable.img_ime_index_type_emoticon,
    )

    init {
        setBackgroundColor(SkbPool.currentPalette.bkgColor)

        binding.titleBar.setTitle(R.string.keyboard_button_crypticstyle)

        val recyclerView = binding.recyclerView
        recyclerView.addSpacingDecorator(6.dp)

        // These callbacks fire only when indexAsync finishes. onFail gets the error, and the
        // success branch confirms the change and leaves this keyboard.
        viewModel.onAsync(IndexTypeState::indexAsync, onFail = {
            EventCenter.sendToast(it)
        }) {
            EventCenter.sendToast(R.string.set_success)
            inputModeSwitcher.switchToPreviousSkb()
        }
    }

    /**
     * The array index is also the Epoxy id, so the six ids stay unique and stable across rebuilds.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        indexTypes.forEachIndexed { index, resId ->
            ConcreteIndexStyle(resId, index == state.indexType)
                .onClick { _ ->
                    viewModel.updateIndexType(index)
                }
                .id(index)
                .addTo(this)
        }
    }

    /**
     * Returning true marks the back event as handled after switching to the previous keyboard.
     */
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }
}
