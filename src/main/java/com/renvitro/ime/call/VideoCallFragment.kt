/*
 * Runs the video call screen. It wires the buttons to a shared CallViewModel, asks for camera and
 * microphone permission on each start, and turns the view model's contact, callState and
 * isCameraEnabled flows into UI. Several separate collectors read callState, and each derives one
 * thing: status text, network tip, visible button group, end-button label, duration or remote
 * video. All of them are bound to the view lifecycle with flowWithLifecycle. The shared flag
 * viewModel.isConnected is set by the remote-video collector and read by the permission handler
 * and the camera collector. Local preview fills flBigContainer before the call connects and moves
 * to flSmallContainer once it connects, while remote video goes into flBigContainer.
 */
package com.renvitro.ime.call

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.permissionsBuilder
import com.renvitro.ime.call.databinding.FragmentVideoCallBinding
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.WatermarkClearObserver
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.function.call.UIState
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoCallFragment : BaseViewInitFragment<FragmentVideoCallBinding>() {

    /**
     * The Mavericks existingViewModel delegate returns the activity-scoped CallViewModel, which
     * the host must already have created, so this fragment shares call state with the activity.
     */
    private val viewModel by existingViewModel(CallViewModel::class)

    /**
     * Holds the collector of the current permission request, so a later onStart can cancel it
     * before starting a new one and results are not handled twice.
     */
    private var permissionJob: Job? = null

    /**
     * Created lazily on first use, which is the first encrypted state in observeDuration.
     */
    private val timeFormatter by lazy {
        CallTimeFormatter()
    }

    /**
     * Lets content draw under the status bar with light icons, and pushes vTitleBar down by the
     * status bar height so it stays clear of it.
     */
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
        binding
            .ivCollapse
            .singleClick {
                requireActivity().onBackPressed()
            }
        binding
            .ivCamera
            .singleClick {
                // ivCamera.isSelected mirrors the current camera state (set in
                // observeCameraEnabled), so each click asks for the opposite state.
                viewModel.setCameraEnabled(!it.isSelected)
            }
        binding
            .ivCameraSwitch
            .singleClick {
                viewModel.switchCamera()
            }
        binding
            .ivTerm
            .singleClick {
                // The connected-call end button and the incoming-call reject button both end the
                // call the same way.
                viewModel.term()
            }
        binding
            .ivCalleeTerm
            .singleClick {
                viewModel.term()
            }
        binding
            .ivCalleeAnswer
            .singleClick {
                viewModel.answerCall()
            }
        // Called before the observers below subscribe, so any local preview they start from the
        // first isCameraEnabled value comes after this reset.
        viewModel.resetCameraDirection()
        viewLifecycleOwner.lifecycle.addObserver(WatermarkClearObserver(this))
        observeContact()
        observeStateDesc()
        observeStateTip()
        observeButtonStatus()
        observeDuration()
        observeRemoteUserState()
        observeCameraEnabled()
    }

    /**
     * Permissions are requested again on every start, so returning from settings or background
     * re-checks them.
     */
    override fun onStart() {
        super.onStart()
        permissionsBuilder(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).build().also {
            // Cancels the previous start's collector before replacing it, so earlier requests do
            // not keep delivering results.
            permissionJob?.cancel()
            permissionJob = it.flow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { r ->
                    when {
                        r.allGranted() -> {
                            // Once connected, a restart does not turn video and camera back on, so
                            // a camera the user switched off mid-call stays off.
                            if (viewModel.isConnected) return@onEach
                            viewModel.setVideoEnabled(true)
                            viewModel.setCameraEnabled(true)
                        }

                        // Any denied permission ends the call rather than continuing without
                        // camera or microphone.
                        !r.allGranted() -> {
                            viewModel.term()
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }.send()
    }

    private fun observeContact() {
        viewModel.contact
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // A null contact clears the avatar and sets an empty name.
                binding.ivAvatar.loadAvatar(it?.avatar)
                binding.tvName.text = it?.shownName ?: ""
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * distinctUntilChanged comes after map, so states that map to the same text do not rewrite
     * tvState. Callee.Answering and Callee.Encrypting share one string, and repeated Encrypted
     * emissions (for example duration updates) give the same text.
     */
    private fun observeStateDesc() {
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map {
                when (it) {
                    UIState.Idle -> ""
                    is UIState.Caller.MakingCall -> {
                        getString(R.string.call_status_making_call)
                    }

                    is UIState.Caller.Outgoing -> {
                        getString(R.string.call_text_outgoing)
                    }

                    is UIState.Caller.Encrypting -> {
                        getString(R.string.call_status_caller_connecting)
                    }

                    is UIState.Caller.Encrypted -> {
                        getString(R.string.call_text_connected_success)
                    }

                    is UIState.Caller.NoAnswer -> {
                        getString(R.string.call_status_no_answer)
                    }

                    is UIState.Caller.Termed -> {
                        ""
                    }

                    is UIState.Callee.Incoming -> {
                        getString(R.string.call_text_incoming)
                    }

                    is UIState.Callee.Answering -> {
                        getString(R.string.call_status_callee_connecting)
                    }

                    is UIState.Callee.Encrypting -> {
                        getString(R.string.call_status_callee_connecting)
                    }

                    is UIState.Callee.Encrypted -> {
                        getString(R.string.call_text_connected_success)
                    }

                    is UIState.Callee.Termed -> {
                        ""
                    }
                }
            }.distinctUntilChanged()
            .onEach {
                binding.tvState.text = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The tip shows only in encrypted states whose networkState is not NONE. SELF_BAD picks the
     * own-network text, and any other non-NONE value picks the other-party text. Every other state
     * hides it.
     */
    private fun observeStateTip() {
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach {
                if (it is UIState.IEncrypted) {
                    if (it.networkState != UIState.NetworkState.NONE) {
                        binding.tvTip.visibility = View.VISIBLE
                        val resId = if (it.networkState == UIState.NetworkState.SELF_BAD) {
                            R.string.call_tip_network_self
                        } else {
                            R.string.call_tip_network_other
                        }
                        binding.tvTip.text = getString(resId)
                    } else {
                        binding.tvTip.visibility = View.GONE
                    }
                } else {
                    binding.tvTip.visibility = View.GONE
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Maps each state to the button group to show. Idle and ended states map to null and are
     * dropped by filterNotNull, so the group last shown stays visible after the call ends. For
     * example, Incoming shows groupCalleeIncoming, then Answering switches to
     * groupButtonConnected.
     */
    private fun observeButtonStatus() {
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map {
                when (it) {
                    UIState.Idle -> null
                    is UIState.Caller.MakingCall,
                    is UIState.Caller.Outgoing,
                    is UIState.Caller.Encrypting,
                    is UIState.Caller.Encrypted,
                    is UIState.Callee.Answering,
                    is UIState.Callee.Encrypting,
                    is UIState.Callee.Encrypted -> {
                        binding.groupButtonConnected
                    }

                    is UIState.Caller.Termed,
                    is UIState.Caller.NoAnswer,
                    is UIState.Callee.Termed -> {
                        null
                    }

                    is UIState.Callee.Incoming -> {
                        binding.groupCalleeIncoming
                    }
                }
            }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                // Exactly one of the two groups becomes visible and the other is hidden.
                // return@onEach only skips the hide for the matching group.
                listOf(
                    binding.groupButtonConnected,
                    binding.groupCalleeIncoming,
                ).onEach { btnGroup ->
                    if (btnGroup == it) {
                        btnGroup.visibility = View.VISIBLE
                        return@onEach
                    }
                    btnGroup.visibility = View.GONE
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A second collector on the same flow: tvTerm reads cancel while the caller is still
        // dialing (MakingCall, Outgoing), and the end-call text in every other state.
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map {
                when (it) {
                    is UIState.Caller.MakingCall,
                    is UIState.Caller.Outgoing,
                    -> {
                        getString(R.string.cancel)
                    }

                    is UIState.Idle,
                    is UIState.Caller.Encrypting,
                    is UIState.Caller.Encrypted,
                    is UIState.Caller.NoAnswer,
                    is UIState.Caller.Termed,
                    is UIState.Callee.Incoming,
                    is UIState.Callee.Answering,
                    is UIState.Callee.Encrypting,
                    is UIState.Callee.Encrypted,
                    is UIState.Callee.Termed,
                    -> {
                        getString(R.string.call_term)
                    }
                }
            }.distinctUntilChanged()
            .onEach {
                binding.tvTerm.text = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only encrypted states produce text. Because distinctUntilChanged follows formatting,
     * tvDuration is rewritten only when the formatted string changes, not on every state emission.
     */
    private fun observeDuration() {
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map {
                if (it is UIState.IEncrypted) {
                    timeFormatter.format(
                        it.duration.inWholeMilliseconds
                    )
                } else {
                    ""
                }
            }.distinctUntilChanged()
            .onEach {
                // An empty string means the call is not encrypted, so the duration is hidden.
                if (it.isEmpty()) {
                    binding.tvDuration.visibility = View.GONE
                    return@onEach
                }
                // The first visible duration hides groupUser. Nothing in this collector shows it
                // again.
                binding.groupUser.visibility = View.GONE
                binding.tvDuration.visibility = View.VISIBLE
                binding.tvDuration.text = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Drives remote and local video from callState and keeps viewModel.isConnected in step.
     * Encrypting states set it true, Termed states set it false, and Encrypted states set it true
     * if it was still false.
     */
    private fun observeRemoteUserState() {
        viewModel.callState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach {
                when (it) {
                    is UIState.Caller.Encrypting -> {
                        viewModel.isConnected = true
                        // Remote video for the other party (toId for the caller, fromId for the
                        // callee) goes into the big container first. Local preview moves to the
                        // small container only after the 500 ms delay, and only if the camera is
                        // on.
                        startRemoteCameraPreview(
                            it.toId,
                            it.remoteVideoMute
                        )
                        // Launched on the fragment's lifecycleScope, not the view's, after a fixed
                        // 500 ms wait.
                        lifecycleScope.launch {
                            delay(500)
                            binding.flSmallContainer.visibility = View.VISIBLE
                            if (binding.ivCamera.isSelected) {
                                viewModel.startLocalCameraPreview(binding.flSmallContainer)
                            }
                        }
                    }

                    is UIState.Callee.Encrypting -> {
                        viewModel.isConnected = true
                        startRemoteCameraPreview(
                            it.fromId,
                            it.remoteVideoMute
                        )
                        lifecycleScope.launch {
                            delay(500)
                            binding.flSmallContainer.visibility = View.VISIBLE
                            if (binding.ivCamera.isSelected) {
                                viewModel.startLocalCameraPreview(binding.flSmallContainer)
                            }
                        }
                    }

                    is UIState.Caller.Termed -> {
                        viewModel.isConnected = false
                        stopRemoteCameraPreview(it.toId)
                    }

                    is UIState.Callee.Termed -> {
                        viewModel.isConnected = false
                        stopRemoteCameraPreview(it.fromId)
                    }

                    is UIState.Callee.Incoming,
                    is UIState.Callee.Answering,
                    is UIState.Caller.MakingCall,
                    is UIState.Caller.Outgoing,
                    is UIState.Caller.NoAnswer,
                    -> {
                    }

                    is UIState.Caller.Encrypted -> {
                        // Handles Encrypted being seen while isConnected is still false: the flag
                        // is set and remote video started from this state. return@onEach skips the
                        // mute checks for that emission.
                        if (!viewModel.isConnected) {
                            viewModel.isConnected = true
                            startRemoteCameraPreview(
                                it.toId,
                                it.remoteVideoMute
                            )
                            return@onEach
                        }
                        // A non-empty flBigContainer is treated as remote video being shown. If
                        // the remote side mutes while it is shown, the video is stopped. If it
                        // unmutes while the container is empty, the video is started.
                        if (it.remoteVideoMute && binding.flBigContainer.childCount > 0) {
                            stopRemoteCameraPreview(it.toId)
                        }
                        if (!it.remoteVideoMute && binding.flBigContainer.childCount == 0) {
                            startRemoteCameraPreview(
                                it.toId,
                                it.remoteVideoMute
                            )
                        }
                    }

                    is UIState.Callee.Encrypted -> {
                        // Same as the caller branch, using fromId as the remote party.
                        if (!viewModel.isConnected) {
                            viewModel.isConnected = true
                            startRemoteCameraPreview(
                                it.fromId,
                                it.remoteVideoMute
                            )
                            return@onEach
                        }
                        if (it.remoteVideoMute && binding.flBigContainer.childCount > 0) {
                            stopRemoteCameraPreview(it.fromId)
                        }
                        if (!it.remoteVideoMute && binding.flBigContainer.childCount == 0) {
                            startRemoteCameraPreview(it.fromId, it.remoteVideoMute)
                        }
                    }

                    UIState.Idle -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The id string is parsed with toInt, which throws NumberFormatException if it is not a
     * decimal Int. A muted remote side calls the view model's stop instead, so the big container
     * is not given a video stream.
     */
    private fun startRemoteCameraPreview(
        id: String,
        remoteVideoMute: Boolean
    ) {
        if (remoteVideoMute) {
            viewModel.stopRemoteCameraPreview(
                id.toInt(),
                binding.flBigContainer,
            )
        } else {
            viewModel.startRemoteCameraPreview(
                id.toInt(),
                binding.flBigContainer,
            )
        }
    }

    /**
     * Stops remote video in the big container for the given id, which is also parsed with toInt.
     */
    private fun stopRemoteCameraPreview(id: String) {
        viewModel.stopRemoteCameraPreview(
            id.toInt(),
            binding.flBigContainer,
        )
    }

    /**
     * Reflects isCameraEnabled on the toggle button and routes local preview. When connected it
     * uses the small container, shown while on and hidden while off. When not connected it uses
     * the big container and keeps the small one hidden in both cases.
     */
    private fun observeCameraEnabled() {
        viewModel
            .isCameraEnabled
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // The ivCamera click handler reads this isSelected value to choose the next camera
                // state.
                binding.ivCamera.isSelected = it
                binding.tvCamera.text = getString(
                    if (it) {
                        R.string.call_button_cameraon
                    } else {
                        R.string.call_button_cameraoff
                    }
                )
                if (it) {
                    // isConnected is read when the value arrives. So a camera enabled before
                    // connecting starts in the big container, and the Encrypting branch later
                    // starts it in the small one.
                    if (viewModel.isConnected) {
                        binding.flSmallContainer.visibility = View.VISIBLE
                        viewModel.startLocalCameraPreview(binding.flSmallContainer)
                    } else {
                        viewModel.startLocalCameraPreview(binding.flBigContainer)
                        binding.flSmallContainer.visibility = View.GONE
                    }
                } else {
                    if (viewModel.isConnected) {
                        binding.flSmallContainer.visibility = View.GONE
                        viewModel.stopLocalCameraPreview(binding.flSmallContainer)
                    } else {
                        viewModel.stopLocalCameraPreview(binding.flBigContainer)
                        binding.flSmallContainer.visibility = View.GONE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
