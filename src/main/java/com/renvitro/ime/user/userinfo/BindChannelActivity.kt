/*
 * Lets the user enter a channel or invitation code, asks for confirmation in a dialog, and then
 * asks the view model to bind it. The right-hand title button sends the code and is enabled only
 * while the field holds non-blank text. When the view model's network state reports success, the
 * screen hides the loading indicator and shows a toast. It then returns the field's text to the
 * caller as the "data" extra with RESULT_OK and finishes.
 */
package com.renvitro.ime.user.userinfo

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.ActivityBindChannelBinding
import org.koin.core.component.KoinScopeComponent

class BindChannelActivity : BaseViewInitActivity<ActivityBindChannelBinding>() {

    override fun waterMarkEnabled() = false

    /**
     * Built through the Koin factory with an empty state.
     */
    val viewModel: ChannelViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = ChannelViewModel::class
        KoinViewModelFactory(application as KoinScopeComponent).getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.tvRight.singleClick {
            val channelCode = binding.edtChannelCode.text.toString()
            // An empty or whitespace-only code is ignored, so no dialog is shown.
            if (channelCode.isBlank()) {
                return@singleClick
            }

            val title = getString(R.string.guide_title_bindinginvitationcodewarmtips)
            val message =
                getString(R.string.guide_description_bindinginvitationcodewarmtips)
            val positiveText =
                getString(R.string.guide_button_bindinginvitationcodeconfirm)
            val negativeText =
                getString(R.string.guide_button_bindinginvitationcodecancel)
            showCommonDialogABTitle(
                title = title,
                content = message,
                cancelText = negativeText,
                confirmText = positiveText,
                onConfirm = {
                    if (checkNetwork()) {
                        // The bind request runs only after the user confirms and checkNetwork
                        // returns true. The code sent is the one read when the button was clicked.
                        viewModel.bindChannel(channelCode)
                    }
                }
            )
        }

        // Only the success case is handled here; any other states are left to
        // registerCommonNetState's defaults.
        registerCommonNetState(
            viewModel,
            success = {
                dismissLoading()
                toast(R.string.guide_toast_bindingsuccess)
                val intent = Intent().apply {
                    // The text is read again when success arrives, not taken from the code that
                    // was sent.
                    putExtra("data", binding.edtChannelCode.text.toString())
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        )

        binding.edtChannelCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                // Keeps the send button disabled while the field is blank, in step with the check
                // in the click handler.
                binding.titleBar.rightTextEnable = !text.isNullOrBlank()
            }
        })

    }
}
