/*
 * Shows every ChatRecordBkg entry as a tile in a three-column grid and marks the one whose number
 * equals the state's checkedBkgId. Tapping a tile passes its number to the view model's
 * setChecked. When the view model's setBkgAsync request succeeds, the fragment calls
 * ActivityContainer's removeToActivity with ChatActivity.
 */
package com.renvitro.ime.chat.one

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.ChatActivity
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.ActivityContainer

// 聊天记录背景设置界面
class ChatRecordBkgSettingFragment :
    SimpleMarvelFragment<ChatRecordBkgSettingViewModel>() {
    override val viewModel: ChatRecordBkgSettingViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.title = getString(R.string.messages_title_background)

        // Three columns, so the six entries fill two rows in declaration order.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.setPadding(
            16.dp,
            0,
            16.dp,
            12.dp,
            )
        binding.recyclerView.setItemSpacingDp(6)

        // Only onSuccess is handled here; loading and failure of setBkgAsync get no reaction in
        // this fragment.
        viewModel.onAsync(ChatRecordBkgSettingState::setBkgAsync, onSuccess = {
            ActivityContainer.getInstance().removeToActivity(ChatActivity::class.java,false)
        })
    }

    override fun epoxyController(): EpoxyController= stateController(
        viewModel,
        buildModels = { state ->
            ChatRecordBkg.values().forEach{ bkg ->
                chatRecordBkgItem {
                    // The id includes the entry's unique number, so each of the six models keeps a
                    // distinct id that stays the same across rebuilds.
                    id("chat bkg ${bkg.number}")
                    name(getString(bkg.titleRes))
                    background(bkg.bkgThumbRes)
                    check(state.checkedBkgId == bkg.number)
                    clickListener{ _ ->
                        viewModel.setChecked(bkg.number)
                    }
                }
            }
        }
    )
}
