/*
 * Shows the full text of a chat-record message, optionally as a burn-after-reading preview with a
 * countdown. onViewCreated sets the content with quote records filtered out and fixes the
 * alignment after layout. It also wires link clicks and the close button, then starts the
 * countdown in a coroutine. Every exit goes through goBack, which pops the navigation stack or
 * finishes the hosting activity.
 */
package com.renvitro.ime.chat.preview

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentFullTextBinding
import com.renvitro.ime.chat.one.ChatRecordViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.view.ExternalWebsiteTipActivity
import com.renvitro.ime.common.view.mention.OnRichClickListener
import com.renvitro.ime.common.view.mention.RichDataType
import com.renvitro.ime.common.view.mention.filterQuoteRecord
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

/**
 * 查看 聊天记录，阅后即焚 消息 详情 / 全文预览
 */
class FullTextFragment: MarvelFragment<FragmentFullTextBinding, ChatRecordViewModel>() {
    /**
     * The view model is shared with the host activity and is expected to exist already, which
     * gives access to its contact display info provider.
     */
    override val viewModel: ChatRecordViewModel by existingViewModel()
    private val args: FullTextFragmentArgs by navArgs()
    private val previewViewManager: PreviewViewManager = PreviewViewManager()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR) // 隐藏状态栏
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in a local so the posted lambda uses the same binding instance.
        val viewBinding = binding
        viewBinding.tvContent.setContactShownInfoProvider(viewModel.contactShownInfoProvider)
        // A raw_content CharSequence argument takes priority over the navigation argument content.
        viewBinding.tvContent.setContent(
            (arguments?.getCharSequence("raw_content") ?: args.content)
                .filterQuoteRecord()
        )
        // 多行时靠左，单行时居中
        viewBinding.tvContent.post {
            if (viewBinding.tvContent.lineCount > 1) {
                viewBinding.tvContent.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            } else {
                viewBinding.tvContent.gravity = Gravity.CENTER
            }
        }

        viewBinding.tvContent.setRichClickListener(object : OnRichClickListener {
            override fun singleClick(type: RichDataType, data: Any?) {
                if (type == RichDataType.LINK) {
                    // Non-string data is cast to null before being passed to openUrl.
                    ExternalWebsiteTipActivity.openUrl(context, data as? String)
                }
                // Any rich click closes the preview, and a link click first opens the URL.
                goBack()
            }
        })

        viewBinding.ivClosePreview.singleClick {
            goBack()
        }

        // A timed preview cannot be closed by tapping anywhere, only by the close button, a rich
        // click, or expiry.
        if (args.countDown <= 0) {
            viewBinding.root.singleClick { goBack() }
        }

        // The fragment's lifecycleScope cancels the countdown when the fragment is destroyed.
        lifecycleScope.launch {
            initPreviewCountDown()
        }
    }

    private suspend fun initPreviewCountDown() {
        // A countDown of zero or less shows no counter. Otherwise timeCountDown runs with that
        // value and, on completion, shows the burned toast and leaves.
        if (args.countDown > 0) {
            previewViewManager.setPreviewCountDown(binding.tvPreviewCountDown)
            previewViewManager.timeCountDown(args.countDown) {
                requireContext().toast(R.string.decrypt_description_snapchatburned)
                goBack()
            }
        }
    }

    private fun goBack() {
        val navController = findNavController()
        // navigateUp fails when this fragment is the graph's start destination, as
        // ChatRecordPreviewActivity sets it for TEXT, so the activity is finished instead.
        if (!navController.navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun epoxyController(): EpoxyController {

        // The controller is empty, so no Epoxy models are built for this screen.
        return stateController(viewModel) {

        }
    }
}
