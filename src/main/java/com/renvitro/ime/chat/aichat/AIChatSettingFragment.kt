/*
 * Builds the AI chat settings screen as an Epoxy list driven by the view model's state. A
 * customization row routes to the chat provider's settings activity. A clear-history row opens a
 * confirmation dialog, and only that dialog's callback calls the view model's clearHistory.
 */
package com.renvitro.ime.chat.aichat

import android.os.Bundle
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.chat.R
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.sp
import com.renvitro.ime.common.marvel.SimpleMarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.WatermarkClearObserver
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.res.common.model.SpaceItem
import com.renvitro.ime.res.setting.model.AppSettingItem

class AIChatSettingFragment :
    SimpleMarvelFragment<AIChatSettingViewModel>() {

    /**
     * Scoped to this fragment, so the view model and its state live as long as the fragment does.
     */
    override val viewModel: AIChatSettingViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleBar.title = getString(R.string.aichat_text_tinygelfmore)
        binding.root.setBackgroundColor(requireContext().getColor(R.color.bg_color_new))

        // Added to the view lifecycle rather than the fragment's, so the observer is tied to each
        // view instance and follows it when the view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(WatermarkClearObserver(this))
    }

    /**
     * Each model id must be unique within the controller, which is why the two spacers carry
     * different ids.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->

        // Add space between height
        SpaceItem(heightDimen = 12.dp).id("space engine").addTo(this)

        // 动作定制
        AppSettingItem(
            title = getString(R.string.aichat_title_customization),
            titleTextSize = 16.sp,
            showArrow = true
        ).onClick {
            // toRoute can yield null when no provider resolves for the path, and then the click
            // does nothing.
            toRoute<IChatProvider>("/chat/default")?.startChatSettingActivity(requireContext(), IChatProvider.Action.AIChatActionSetting)
        }.id("custom action").addTo(this)

        // Add space between height
        SpaceItem(heightDimen = 12.dp).id("space custom action").addTo(this)

        // 清除历史记录
        AppSettingItem(
            title = getString(R.string.messages_button_clearmessagehistory),
            titleTextSize = 16.sp
        ).onClick {
            showClearConfirmDialog()
        }.id("clear history").addTo(this)
    }

    /**
     * 获取清除记录二次确认对话框
     */
    private fun showClearConfirmDialog() {
        // With no attached context no dialog is shown, so history is never cleared from a detached
        // fragment.
        context?.let {
            val title = getString(R.string.aichat_title_clearmessagehistory)
            val des = getString(R.string.aichat_description_clearmessagehistory)
            val confirm = getString(R.string.aichat_button_cancelclearmessagehistory)
            val cancel = getString(R.string.aichat_button_clearmessagehistory)
            it.showCommonDialogABTitle(title, des, cancel, confirm, {
                viewModel.clearHistory()
            }, cancelable = false)
        }
    }
}
