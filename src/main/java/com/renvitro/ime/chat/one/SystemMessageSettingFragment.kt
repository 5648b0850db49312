/*
 * Builds a settings screen with two rows: a mute toggle for system messages and an entry that
 * clears their history. An Epoxy controller turns the view model's state into these rows. The
 * toggle reports changes to the view model. The clear row opens a confirmation dialog, whose
 * callback asks the view model to delete all system messages.
 */
package com.renvitro.ime.chat.one

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.system.SystemMessageSettingViewModel
import com.renvitro.ime.common.extensions.addSpacingItemDecoration
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.res.common.model.TitleContentItem
import com.renvitro.ime.res.common.model.ToggleItem

class SystemMessageSettingFragment : SimpleMarvelFragment<SystemMessageSettingViewModel>() {

    override val viewModel: SystemMessageSettingViewModel by fragmentViewModel()

    override fun epoxyController(): EpoxyController {
        // The lambda gets the current state and adds rows to the controller. The toggle's checked
        // value comes from state.isMute, and each row's fixed id lets Epoxy match it across
        // rebuilds.
        return stateController(viewModel) { state ->
            ToggleItem(R.string.messages_text_mutenotification, 0, state.isMute).onCheckedChange {
                viewModel.setSystemMsgMuteState(it)
            }.id("toggle mute").addTo(this)
            TitleContentItem(R.string.messages_button_clearmessagehistory, null, false).onClick {
                // Clearing is not done here directly; it waits for the dialog.
                showClearConfirmDialog()
            }.id("clear message").addTo(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addSpacingItemDecoration(12.dp)
        titleBar.title = "消息管理"
    }

    private fun showClearConfirmDialog() {
        // Context is null when the fragment is not attached, and then no dialog is shown.
        val context = context ?: return
        context.showCommonDialogABTitle(
            getString(R.string.aichat_title_clearmessagehistory),
            getString(R.string.aichat_description_clearmessagehistory),
            getString(R.string.aichat_button_clearmessagehistory),
            getString(R.string.aichat_button_cancelclearmessagehistory),
            {
                // Deletion is started only from this dialog callback.
                viewModel.deleteAllSystemMessage()
            }
        )
    }
}
