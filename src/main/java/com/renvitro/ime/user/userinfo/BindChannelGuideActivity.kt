/*
 * Lets the user enter a channel code and bind it through ChannelViewModel. Data flows from the
 * edit text, through a confirmation dialog and a network check, into bindChannel. The result
 * arrives in the success callback registered with registerCommonNetState, which returns the code
 * to the caller and closes the screen. A text watcher keeps the confirm button's enabled state in
 * step with the field, and skip closes the screen without binding.
 */
package com.renvitro.ime.user.userinfo

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.base.EmptyMavericksState
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.KoinViewModelFactory
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.ActivityBindChannelGuideBinding
import org.koin.core.component.KoinScopeComponent

class BindChannelGuideActivity : BaseViewInitActivity<ActivityBindChannelGuideBinding>() {

    // The view model is resolved through Koin, keyed by its class name, with an empty Mavericks state
    private val viewModel: ChannelViewModel by lifecycleAwareLazy(this) {
        val viewModelClass = ChannelViewModel::class
        val factory = KoinViewModelFactory(application as KoinScopeComponent)
        factory.getViewModel(
            viewModelClass.java.name,
            this,
            viewModelClass,
            EmptyMavericksState::class
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnConfirm.singleClick {
            val channelCode = binding.edtChannelCode.text.toString()
            // Blank or whitespace-only input does nothing, so the dialog appears only for a code
            // with visible characters.
            if (channelCode.isNotBlank()) {
                getString(R.string.guide_title_bindinginvitationcodewarmtips).let { title ->
                    val content = getString(R.string.guide_description_bindinginvitationcodewarmtips)
                    val confirmText = getString(R.string.guide_button_bindinginvitationcodeconfirm)
                    val cancelText = getString(R.string.guide_button_bindinginvitationcodecancel)
                    // Cancel text is passed before confirm text, and only the confirm action is
                    // handled here.
                    showCommonDialogABTitle(
                        title,
                        content,
                        cancelText,
                        confirmText,
                        onConfirm = {
                            if (checkNetwork()) {
                                // This runs only when checkNetwork() returns true, so no bind
                                // request is made from here without a network.
                                viewModel.bindChannel(channelCode)
                            }
                        }
                    )
                }
            }
        }

        // The "data" extra is read again from the edit text rather than taken from the code
        // captured at click time. It therefore carries whatever the field holds when the success
        // callback runs.
        registerCommonNetState(viewModel, success = {
            dismissLoading()
            toast(R.string.guide_toast_bindingsuccess)
            val intent = Intent()
            intent.putExtra("data", binding.edtChannelCode.text.toString())
            setResult(RESULT_OK, intent)
            finish()
        })

        binding.edtChannelCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // isNullOrBlank keeps the button disabled for input such as "   ", matching the
                // click guard.
                binding.btnConfirm.isEnabled = !editable.isNullOrBlank()
            }

        })
        binding.tvSkip.singleClick {
            // setResult is never called on this path, so the caller receives the Activity default
            // of RESULT_CANCELED.
            finish()
        }
    }
}
