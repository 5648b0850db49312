/*
 * A stateful extension-area panel that lists the user's groups. The view model is created lazily
 * and subscribes this view, so each state change calls invalidateState. epoxyController builds the
 * list from allGroups: each group gets spacing, a clickable row and a divider line. An empty list
 * hides search and shows an empty indicator. Picking a group saves it and closes the panel. Back
 * returns to the previous mode, and search switches to contact search with args set to "group".
 */
package com.renvitro.ime.inputmethod.view.contact.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx._internal
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.MyGroupsBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.inputmethod.view.contact.model.GroupItemModel_
import com.renvitro.ime.inputmethod.view.contact.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem

class MyGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulExtensionArea<MyGroupsBinding, MyGroupViewModel>(context, attrs, defStyleAttr) {

    override val binding: MyGroupsBinding = MyGroupsBinding.inflate(LayoutInflater.from(context), this)
    override val viewModel: MyGroupViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = MyGroupViewModel::class
        // The lookup is keyed by the qualified class name, so the key is tied to MyGroupViewModel.
        getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!).also {
            // Re-render this view on every state change
            it._internal(this) { invalidateState() }
        }
    }

    private val dividerColor = SkbPool.currentPalette.dividerColor

    /**
     * This counter is never reset, so ids keep counting across rebuilds. Each group takes three
     * ids; for example, two groups give divider0 to divider5 on the first build.
     */
    private var dividerIndex = 0

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel, {
            // While allGroups is null, nothing is added, and search visibility is left unchanged.
            val groups = it.allGroups ?: return@stateController
            groups.forEachIndexed { index, group ->
                SpaceItem(dp(context, if (index == 0) 16 else 6)).id("divider${dividerIndex++}").addTo(this)
                // The group id is the Epoxy item id, so two groups with the same id would collide.
                GroupItemModel_().id(group.id).group(group).clickListener {
                    setGroup(group)
                }.addTo(this)
                SpaceItem(dp(context, 6)).id("divider${dividerIndex++}").addTo(this)
                LineDivider(dividerColor, 68, 16).id("divider${dividerIndex++}").addTo(this)
            }
            binding.search.isVisible = groups.isNotEmpty()
            if (groups.isEmpty()) {
                addEmptyIndicatorItem(R.drawable.img_default_empty, R.string.no_groups)
            }
        })
    }

    private fun setGroup(group: Group) {
        viewModel.selectGroup(group)
        // The panel closes only after the selection is saved.
        funcModeSwitcher.close()
    }

    init {
        binding.back.singleClick {
            funcModeSwitcher.switchToPrevious()
        }
        binding.search.singleClick {
            FuncMode.SEARCH_CONTACTABLE.let {
                // args is written onto the shared FuncMode entry before switchTo, so the search
                // mode is entered with it already set.
                it.args = "group"
                funcModeSwitcher.switchTo(it)
            }
        }
    }
}
