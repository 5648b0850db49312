/*
 * Shows a scrollable list of outside contacts grouped under initial-letter headers, with a side
 * letter bar kept in step with the list. The view model is fetched or created once, and each state
 * change calls invalidateState, which rebuilds the list through epoxyController. The side bar and
 * the list drive each other: touching a letter scrolls to its header, and scrolling highlights the
 * header that owns the top item. A counter shared by the space and divider helpers keeps their
 * generated ids distinct.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.OuterContactsBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.StatefulExtensionArea
import com.renvitro.ime.inputmethod.view.contact.model.CompactContactItemModel_
import com.renvitro.ime.inputmethod.view.contact.model.LineDivider
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.contact.model.ContactItemModel_
import com.renvitro.ime.res.contact.model.TextSection

/**
 * 外部联系人界面
 */
class OuterContactView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StatefulExtensionArea<OuterContactsBinding, OuterContactViewModel>(context, attrs, defStyleAttr) {

    override val binding = OuterContactsBinding.inflate(LayoutInflater.from(context), this)

    // 获取或创建 ViewModel，并在状态变化时刷新界面
    override val viewModel: OuterContactViewModel by lifecycleAwareLazy(this) {
        // Keyed by the class's qualified name, so every lookup through getOrCreate with this key
        // gets the same instance.
        val viewModelClass = OuterContactViewModel::class
        val model = getOrCreate(viewModelClass, this, viewModelClass.qualifiedName!!)
        // Subscribes this view so each new state triggers invalidateState, which rebuilds the
        // list.
        model._internal(this) { invalidateState() }
        model
    }

    /**
     * The palette is read once, at construction; dividers built later keep this color even if the
     * palette changes.
     */
    private val dividerColor = SkbPool.currentPalette.dividerColor
    /**
     * Incremented by both addSpace and addLineDivider and never reset, so ids keep growing across
     * rebuilds but stay unique within one.
     */
    private var dividerIndex = 0

    init {
        initViews()
    }

    private fun initViews() {
        binding.back.singleClick {
            funcModeSwitcher.switchToPrevious()
        }
        binding.sideBar.setOnTouchingLetterChangedListener {
            // Matches the touched letter against header text; a letter with no header gives -1 and
            // is ignored.
            val index = epoxyController.adapter.copyOfModels.indexOfFirst { model ->
                model is TextSection && model.text == it
            }
            if (index >= 0) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            }
        }
        // 列表滑动监听，使侧边栏和界面滑动同步
        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisiblePos =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // NO_POSITION appears when no item is fully visible; nothing is highlighted then
                // or while the side bar is hidden.
                if (firstVisiblePos != RecyclerView.NO_POSITION && binding.sideBar.isVisible) {
                    val models = epoxyController.adapter.copyOfModels
                    // getOrNull covers a position that is past the end of the current model list.
                    when (val model = models.getOrNull(firstVisiblePos)) {
                        is TextSection -> {
                            // 当前第一个可见项是标题，则高亮该标题
                            binding.sideBar.choose(model.text)
                        }
                        is ContactItemModel_, is CompactContactItemModel_ -> {
                            // 第一个可见项是联系人，则高亮其所属标题
                            for (i in firstVisiblePos downTo 0) {
                                // Walks back from the contact to the nearest header above it,
                                // which is the group it belongs to.
                                val item = models[i]
                                if (item is TextSection) {
                                    binding.sideBar.choose(item.text)
                                    break
                                }
                            }
                        }
                        else -> {
                            // 找到下一个标题，并高亮之
                            for (i in firstVisiblePos until models.lastIndex) {
                                // Any other item, such as a space or divider, looks forward for
                                // the next header instead.
                                val item = models[i]
                                if (item is TextSection) {
                                    binding.sideBar.choose(item.text)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A null member list emits nothing, keeping the list empty. Headers are added whenever
     * initialChar changes, so members must arrive grouped by initial. For initials A, A, B the
     * output is: header A, space, contact, space, divider, space, contact, space, divider, then
     * space, header B, and so on.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        if (state.allMembers == null) return@stateController
        val titles = mutableListOf<String>()
        var currentTitle = ""
        if (state.allMembers.isEmpty()) {
            // With no members, titles stays empty, so the side bar is hidden below.
            addEmptyIndicatorItem(R.drawable.img_default_empty_contact, R.string.contacts_text_noexternalcontacts)
        } else {
            state.allMembers.forEach { member ->
                if (currentTitle != member.initialChar) {
                    // 如果不是第一个标题组，添加一个空行分隔
                    if (currentTitle.isNotEmpty()) {
                        // Extra gap before each header except the first.
                        addSpace(6)
                    }
                    currentTitle = member.initialChar
                    titles.add(currentTitle)
                    TextSection(text = currentTitle)
                        .id(currentTitle)
                        .addTo(this)
                }
                val contactable = member.contact
                addSpace(6)
                // 使用简化的联系项
                CompactContactItemModel_()
                    .id(contactable.userId, contactable.teamId)
                    .name(contactable.shownName)
                    .avatar(contactable.avatar)
                    .memberType(1024)
                    .clickListener { _ ->
                        viewModel.selectContactable(contactable)
                        // Selecting a contact also closes the extension area.
                        funcModeSwitcher.close()
                    }
                    .addTo(this)
                addSpace(6)
                addLineDivider(marginStart = 68)
            }
        }
        // Titles are in the order their groups appear in the list.
        binding.sideBar.setValues(titles)
        binding.sideBar.isVisible = titles.isNotEmpty()
    }

    /**
     * Margins are passed unchanged to LineDivider; any unit conversion is up to it.
     */
    private fun EpoxyController.addLineDivider(marginStart: Int = 16, marginEnd: Int = 16) {
        LineDivider(dividerColor, marginStart, marginEnd)
            .id("divider${dividerIndex++}")
            .addTo(this)
    }

    private fun EpoxyController.addSpace(space: Int) {
        // Converts the dp value to pixels and spans all columns so the gap takes a full row.
        SpaceItem(context.dp(space))
            .span(spanCount)
            .id("divider${dividerIndex++}")
            .addTo(this)
    }
}
