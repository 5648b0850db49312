/*
 * Shows system notification records as an Epoxy list, with a title bar whose right icon opens the
 * settings screen. The controller rebuilds from view model state: it skips retracted records, adds
 * a time hint when needed, then a 10dp space and a message item built from the record's content
 * parts. A long press opens a delete popup, and deletion goes through the view model. Any model
 * insertion scrolls to the latest item, and leaving with back marks every message read.
 */
package com.renvitro.ime.chat.one

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.databinding.FragmentTitleContentBinding
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.SimpleListUpdateCallback
import com.renvitro.ime.data.chat.entity.ChatRecord
import com.renvitro.ime.res.chat.model.ChatRecordHint
import com.renvitro.ime.res.chat.model.SystemMessageItemModel_
import com.renvitro.ime.res.common.model.SpaceItem
import kotlin.math.abs

class SystemMessageFragment: BaseChatFragment<FragmentTitleContentBinding, SystemMessageViewModel>() {
    override val viewModel: SystemMessageViewModel by fragmentViewModel()

    override val isReverseLayout = false
    override val isStackFromEnd = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.title = getString(R.string.messages_text_systemnotification)
        binding.titleBar.rightIconRes = R.drawable.ic_title_setting
        binding.titleBar.findViewById<TextView>(R.id.iv_right_label).setText(R.string.screens_a_settings)
        binding.titleBar.setRightIconClickListener {
            findNavController().navigate(R.id.action_systemMessageFragment_to_systemMessageSettingFragment)
        }
    }

    /**
     * A null chatRecords builds no models at all.
     */
    override fun epoxyController() = stateController(viewModel) { state ->
        (state.chatRecords ?: return@stateController).let { list ->
            var systemMessageItem: SystemMessageItemModel_? = null
            // Compared against the last hint's time, not the previous record's. With
            // chatItemInterval 300000 and times 1000000, 1200000 and 1400000, the first gets a
            // hint, the second does not (diff 200000), and the third does (diff 400000 from the
            // hint).
            var latestTime = 0L
            list.forEachIndexed { index, chatRecord ->
                if(!chatRecord.isRetract) {
                    if (abs(latestTime - chatRecord.time) > chatItemInterval) {
                        ChatRecordHint(timeFormatter.format(chatRecord.time)).id("chat time ${chatRecord.time}").addTo(this@stateController)
                        latestTime = chatRecord.time
                    }

                    // The index counts retracted records too, so space ids follow each record's
                    // position in the full list.
                    SpaceItem(getDp(10)).id("space $index").addTo(this@stateController)

                    systemMessageItem = SystemMessageItemModel_().apply {
                        val contentStringBuilder = StringBuilder()
                        // Flag 1 appends raw text with no newline, flags 2 and 3 add a localized
                        // prefix and a trailing newline, and other flags are dropped.
                        chatRecord.contents.forEach {
                            when(it.flag){
                                1 -> contentStringBuilder.append(it.content)
                                2 -> contentStringBuilder.append(getString(R.string.messages_text_feedbackcontent)).append(it.content).append('\n')
                                3 -> contentStringBuilder.append(getString(R.string.messages_text_feedbackreply)).append(it.content).append('\n')
                            }
                        }
                        // Keyed on the record index so diffing tracks the same record across
                        // rebuilds.
                        id(chatRecord.index)
                        title(chatRecord.metadata)
                        content(contentStringBuilder.toString())
                        onLongClick { view ->
                            showDeletePop(view, chatRecord)
                            // Returning true consumes the long click.
                            true
                        }
                    }

                    systemMessageItem?.addTo(this@stateController)
                }
            }
        }
    }

    private fun showDeletePop(view: View, chatRecord:ChatRecord){
        // No popup while the list is scrolling or settling.
        if(rvScrollState != RecyclerView.SCROLL_STATE_IDLE) return
        mutableListOf<Pair<Int, Int>>().run {
            add(R.drawable.ic_chat_popup_delete to R.string.delete)
            this
        }.let {list->
            showPopupMenu(view, list) { index ->
                when(list[index].second){
                    R.string.delete ->{
                        viewModel.deleteMessageRecord(chatRecord.index)
                        dismissPopup()
                    }
                }
            }
        }
    }

    override fun modelBuildListener(diffResult: DiffResult) {
        // Only insertions scroll; removals and changes leave the position alone.
        diffResult.dispatchTo(object : SimpleListUpdateCallback() {
            override fun onInserted(position: Int, count: Int) {
                scrollToLatestItem()
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // Read state is updated before the default back handling runs.
        viewModel.markAllMessageAsRead()
        return super.onBackPressed()
    }
}
