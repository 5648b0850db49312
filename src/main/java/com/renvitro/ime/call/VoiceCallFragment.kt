/*
 * Renders a voice call screen from a view model shared with the host activity: clicks on the call
 * buttons call view-model actions, and several flows from the view model are collected in the view
 * lifecycle scope and drawn into the binding. The call state flow is read by four observers. Each
 * maps it to one part of the screen: status text, tip lines, the visible button group with the
 * terminate label, and the elapsed duration. The contact observer stores the phone number in
 * userPhone, and the tip observer later reads it. Each onStart asks again for the record-audio
 * permission and ends the call unless it is granted.
 */
package com.renvitro.ime.call

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.call.databinding.FragmentVoiceCallBinding
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.function.call.UIState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.gyf.immersionbar.ImmersionBar
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class VoiceCallFragment : BaseViewInitFragment<FragmentVoiceCallBinding>() {

    /**
     * Fetched with existingViewModel, so the instance is the one scoped to the hosting activity,
     * which must already have created it.
     */
    private val viewModel: CallViewModel by existingViewModel()
    private val timeFormatter: CallTimeFormatter by lazy { CallTimeFormatter() }

    /**
     * Written only by observeContact and read by observeStateTip; it stays null until the first
     * contact emission, so the SMS offer cannot show before then.
     */
    private var userPhone: String? = null

    /**
     * Holds the collector of the current permission request; onStart cancels the previous one
     * first so only one result collector is active at a time.
     */
    private var permissionJob: Job? = null

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarEnable(false)
            .titleBarMarginTop(binding.vTitleBar)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivCollapse.singleClick {
            // 折叠页面时，返回上一页即可。
            requireActivity().onBackPressed()
        }
        // ivMic.isSelected mirrors isMicEnabled (set in observeMicEnabled), so a click asks for
        // the opposite value; the icon changes only when the flow emits back.
        binding.ivMic.singleClick {
            viewModel.setMicEnabled(!it.isSelected)
        }
        // Same toggle loop as the mic, driven by isSpeakerEnabled in observeSpeakerEnabled.
        binding.ivSpeaker.singleClick {
            viewModel.setSpeakerEnabled(!it.isSelected)
        }
        binding.ivTerm.singleClick {
            viewModel.term()
        }
        binding.ivCallerRetry.singleClick {

        }
        binding.ivCallerClose.singleClick {

        }
        binding.ivCalleeTerm.singleClick {
            // 拒绝接听
            viewModel.term()
        }
        binding.ivCalleeAnswer.singleClick {
            viewModel.answerCall()
        }
        binding.tvTipSendSms.singleClick {
            viewModel.sendSms()
        }

        // Builds the SMS tip from two strings and bolds only the second. The span start is the
        // total length minus the appended part, e.g. a 10-char prefix and a 4-char suffix give a
        // bold range of 10 to 14.
        val sps = SpannableStringBuilder()
        sps.append(getString(R.string.call_tip_send_sms))
        val smsFree = getString(R.string.call_tip_send_sms_free)
        sps.append(smsFree)
        sps.setSpan(
            StyleSpan(Typeface.BOLD),
            sps.count() - smsFree.count(),
            sps.count(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTipSendSms.text = sps

        observeContact()
        observeStateDesc()
        observeStateTip()
        observeButtonStatus()
        observeDuration()
        observeMicEnabled()
        observeSpeakerEnabled()
    }

    override fun onStart() {
        super.onStart()
        permissionJob?.cancel()
        // The result flow is built inside also, before send() issues the request. Any result that
        // is not all-granted, whether denied or revoked, terminates the call. Collection follows
        // the view lifecycle, so it pauses while the view is below STARTED.
        permissionsBuilder(android.Manifest.permission.RECORD_AUDIO)
            .build()
            .also { request ->
                permissionJob = request.flow()
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .onEach { result ->
                        if (!result.allGranted()) {
                            // 录音权限被取消或者被拒绝，直接结束当前通话。
                            viewModel.term()
                        }
                    }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }
            .send()
    }

    private fun observeContact() {
        // The if/else is an expression yielding a Glide request builder, so the blur and the
        // into() call apply to whichever branch ran. A non-empty avatar loads with the default
        // avatar as fallback and error image; a null or empty one loads the default drawable
        // directly.
        viewModel.contact
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { contact ->
                if (!contact?.avatar.isNullOrEmpty()) {
                    Glide.with(binding.ivAvatarBackground)
                        .load(contact?.avatar)
                        .fallback(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                } else {
                    Glide.with(binding.ivAvatarBackground)
                        .load(R.drawable.ic_default_avatar)
                }.apply(RequestOptions.bitmapTransform(BlurTransformation(20, 20)))
                    .into(binding.ivAvatarBackground)
                // The foreground avatar gets the raw value, including null, and loadAvatar decides
                // how to handle it.
                binding.ivAvatar.loadAvatar(contact?.avatar)
                // A null contact clears the name to an empty string instead of leaving the
                // previous name.
                binding.tvName.text = contact?.shownName ?: ""
                userPhone = contact?.phone
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeStateDesc() {
        // The when has no else, so it must cover every UIState case; a new subtype will not
        // compile until it is mapped here. Terminal and idle states give an empty string, which
        // blanks the status. distinctUntilChanged skips the write when the text is unchanged.
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map { state ->
                when (state) {
                    is UIState.Caller.MakingCall -> getString(R.string.call_status_making_call)
                    is UIState.Caller.Outgoing -> {
                        // tipState 0, 1 and any unknown value show the plain outgoing text; 2
                        // shows the SMS-offer status and 3 the SMS-sent status.
                        when (state.tipState) {
                            0, 1 -> getString(R.string.call_text_outgoing)
                            2 -> getString(R.string.call_status_try_send_sms)
                            3 -> getString(R.string.call_status_sms_sent)
                            else -> getString(R.string.call_text_outgoing)
                        }
                    }
                    is UIState.Callee.Incoming -> {
                        getString(R.string.call_text_incoming)
                    }
                    is UIState.Callee.Answering -> {
                        getString(R.string.call_status_callee_connecting)
                    }
                    is UIState.Caller.Encrypting -> getString(R.string.call_status_caller_connecting)
                    is UIState.Callee.Encrypting -> getString(R.string.call_status_callee_connecting)
                    is UIState.Caller.Encrypted -> getString(R.string.call_text_connected_success)
                    is UIState.Callee.Encrypted -> getString(R.string.call_text_connected_success)
                    is UIState.Caller.NoAnswer -> {
                        getString(R.string.call_status_no_answer)
                    }
                    is UIState.Callee.Termed,
                    is UIState.Caller.Termed,
                    UIState.Idle -> {
                        ""
                    }
                }
            }
            .distinctUntilChanged()
            .onEach {
                binding.tvState.text = it
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeStateTip() {
        // distinctUntilChanged here compares whole states, so only a state that differs by equals
        // is redrawn. userPhone is read when a state arrives; a later contact emission alone does
        // not recheck the SMS offer.
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach { state ->
                when (state) {
                    is UIState.Caller.MakingCall -> {
                        binding.tvTip.visibility = View.GONE
                        binding.tvTipSendSms.visibility = View.GONE
                    }
                    is UIState.Caller.Outgoing -> {
                        // 2: offer sending an SMS, 3: SMS has been sent
                        when (state.tipState) {
                            0, 1 -> {
                                binding.tvTip.visibility = View.GONE
                                binding.tvTipSendSms.visibility = View.GONE
                            }
                            2 -> {
                                binding.tvTip.visibility = View.GONE
                                // Example: tipState 2 with userPhone "" or null hides the SMS
                                // offer; any non-empty number shows it.
                                binding.tvTipSendSms.visibility =
                                    if (!userPhone.isNullOrEmpty()) View.VISIBLE else View.GONE
                            }
                            3 -> {
                                binding.tvTip.visibility = View.VISIBLE
                                binding.tvTipSendSms.visibility = View.GONE
                                binding.tvTip.text = getString(R.string.call_tip_sms_sent)
                            }
                            else -> {
                                binding.tvTip.visibility = View.GONE
                                binding.tvTipSendSms.visibility = View.GONE
                            }
                        }
                    }
                    is UIState.IEncrypted -> {
                        if (state.networkState == UIState.NetworkState.NONE) {
                            binding.tvTip.visibility = View.GONE
                            binding.tvTipSendSms.visibility = View.GONE
                        } else {
                            binding.tvTip.visibility = View.VISIBLE
                            binding.tvTipSendSms.visibility = View.GONE
                            binding.tvTip.text =
                                if (state.networkState == UIState.NetworkState.SELF_BAD) {
                                    getString(R.string.call_tip_network_self)
                                } else {
                                    getString(R.string.call_tip_network_other)
                                }
                        }
                    }
                    is UIState.Caller.NoAnswer -> {

                    }
                    is UIState.Callee.Answering,
                    is UIState.Callee.Encrypting,
                    is UIState.Callee.Encrypted,
                    is UIState.Callee.Incoming,
                    is UIState.Callee.Termed,
                    is UIState.Caller.Encrypting,
                    is UIState.Caller.Encrypted,
                    is UIState.Caller.Termed,
                    UIState.Idle -> {
                        binding.tvTip.visibility = View.GONE
                        binding.tvTipSendSms.visibility = View.GONE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeButtonStatus() {
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map {
                // Maps each state to the single button group it needs. Terminal and idle states
                // map to null and are then dropped by filterNotNull. The last shown group
                // therefore stays visible after the call ends.
                when (it) {
                    is UIState.Callee.Incoming -> binding.groupCalleeIncoming
                    is UIState.Caller.Outgoing,
                    is UIState.Caller.MakingCall,
                    is UIState.Caller.Encrypting,
                    is UIState.Caller.Encrypted,
                    is UIState.Callee.Encrypting,
                    is UIState.Callee.Encrypted,
                    is UIState.Callee.Answering -> binding.groupButtonConnected
                    is UIState.Caller.NoAnswer -> binding.groupCallerRetry
                    is UIState.Callee.Termed,
                    is UIState.Caller.Termed,
                    UIState.Idle -> null
                }
            }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                // Exactly one of the three groups is visible after each emission; the others are
                // set to GONE.
                listOf(
                    binding.groupButtonConnected,
                    binding.groupCallerRetry,
                    binding.groupCalleeIncoming
                ).forEach { group ->
                    group.visibility = if (it == group) View.VISIBLE else View.GONE
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map {
                // The terminate button reads as cancel until the call moves past MakingCall or
                // Outgoing, and as the hang-up label afterwards.
                when (it) {
                    is UIState.Caller.MakingCall,
                    is UIState.Caller.Outgoing -> getString(R.string.cancel)
                    else -> getString(R.string.call_term)
                }
            }
            .distinctUntilChanged()
            .onEach { binding.tvTerm.text = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeDuration() {
        // Only IEncrypted states with a non-null duration produce text. For example, a duration of
        // 65.4 s passes 65400 to the formatter. Every other state yields an empty string.
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map {
                (it as? UIState.IEncrypted)?.duration?.inWholeMilliseconds
                    ?.let { milliseconds -> timeFormatter.format(milliseconds) } ?: ""
            }
            .distinctUntilChanged()
            .onEach {
                // An empty string hides the duration view rather than showing blank text, so it
                // appears only while the call is encrypted.
                if (it.isEmpty()) {
                    binding.tvDuration.visibility = View.GONE
                } else {
                    binding.tvDuration.visibility = View.VISIBLE
                    binding.tvDuration.text = it
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeMicEnabled() {
        // Besides checking the icon, the label switches between the enabled and disabled strings,
        // so the text always matches the selection that drives the next click.
        viewModel.isMicEnabled
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { enabled ->
                binding.ivMic.isSelected = enabled
                binding.tvMic.text = if (enabled) {
                    getString(R.string.call_mic_enabled)
                } else {
                    getString(R.string.call_mic_disabled)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeSpeakerEnabled() {
        // Same pattern as the mic observer: the selection drives both the label and the value the
        // next click requests.
        viewModel.isSpeakerEnabled
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { enabled ->
                binding.ivSpeaker.isSelected = enabled
                binding.tvSpeaker.text = if (enabled) {
                    getString(R.string.call_speaker_enabled)
                } else {
                    getString(R.string.call_speaker_disabled)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
