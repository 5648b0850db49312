package com.renvitro.ime.chat.one

import android.Manifest
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent

class ChatRecordFragment :
    BaseChatFragment<FragmentChatRecordBinding, ChatRecordViewModel>(),
    KoinComponent, TriggerViewClickInterceptor {

    private var mPanelHelper: PanelSwitchHelper? = null

    /**
     * Returning true stops the panel switch for this trigger and false lets it proceed. Only the
     * voice, emoji and more-action triggers are handled.
     */
    override fun intercept(triggerId: Int): Boolean {
        // Without a valid contact, every trigger is blocked.
        if (!ensureValidContactable()) {
            return true
        }
        when (triggerId) {
            R.id.iv_voice -> {
                // Both the feature flag and the RECORD_AUDIO grant are needed to open the voice
                // panel straight away.
                val didPermissionGranted = viewModel.functionPermission.audioEncryptEnable &&
                    isPermissionGranted(Manifest.permission.RECORD_AUDIO)
                if (!didPermissionGranted) {
                    ensureBizPermission(FunctionPermission::audioEncryptEnable) {
                        if (isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                            mPanelHelper?.toPanelState(triggerId)
                        } else {
                            // The result flow is collected before send() so that the grant result
                            // is not missed.
                            val request = permissionsBuilder(Manifest.permission.RECORD_AUDIO).build()
                            // Open the panel once the system permission has been granted
                            request.flow()
                                .onEach { result ->
                                    if (result.allGranted()) {
                                        mPanelHelper?.toPanelState(triggerId)
                                    }
                                }
                                .launchIn(lifecycleScope)
                            request.send()
                        }
                    }
                }
                // When permission is lacking, block this switch. The callbacks above open the
                // panel later via toPanelState.
                return !didPermissionGranted
            }

            R.id.iv_emoji -> {
                // Listeners and history are reset on each emoji tap, so the panel shows the latest
                // history from viewModel.
                with(binding.panelEmoji) {
                    setUpdateHistoryListener { viewModel.emojiHistory = it }
                    setOnEmojiClickListener {
                        val content = getString(it.label)
                        binding.etContent.appendContent(content)
                    }
                    setOnDeleteClickListener {
                        // Simulate a backspace key press in the input
                        binding.etContent.dispatchKeyEvent(
                            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                        )
                    }
                    setHistory(viewModel.emojiHistory)
                }
                return false
            }

            R.id.iv_more_action -> return false
        }
        // Any other trigger is blocked.
        return true
    }
}
