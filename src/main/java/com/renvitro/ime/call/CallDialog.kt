/*
 * Shows a draggable floating call bubble, if the overlay permission is granted, and keeps it in
 * sync with the call manager. show builds the float and, once it is created, binds its views and
 * starts two flow collectors in this class's own main-thread scope. One collector loads the peer's
 * avatar; the other maps each UI state of the call to a smaller local State and redraws the status
 * icon and text. Drag callbacks swap the bubble's background while it moves and again when it
 * settles on a side.
 */
package com.renvitro.ime.call

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renvitro.ime.base.extensions.TAG
import com.renvitro.ime.call.databinding.DialogCallBinding
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.screenWidth
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.ICallProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.common.utils.time.CallTimeFormatter
import com.renvitro.ime.function.call.CallManager
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.CallUser
import com.renvitro.ime.function.call.UIState
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class CallDialog(
    private val context: Context,
    private val callManager: CallManager,
) : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {

    companion object {
        /**
         * The same tag is given to EasyFloat on creation and on dismissal, so both calls refer to
         * one float.
         */
        val FLOAT_DIALOG_ID: String? = CallDialog::class.qualifiedName
    }

    private val timeFormatter: CallTimeFormatter by lazy { CallTimeFormatter() }

    // Read only when a state is rendered, so changing it does not redraw the bubble until the next
    // state change arrives.
    var callType: CallType = CallType.VOICE
        set(value) {
            field = value
        }

    // The local view of a call that the bubble can draw; only Connected carries data, the elapsed
    // time.
    sealed interface State {
        object Idle : State
        object Waiting : State
        data class Connected(val duration: Duration) : State

        //呼叫沒回應
        object NoAnswer : State
        object Busy : State

        //自己掛斷 or 對方掛斷
        object Termed : State
    }

    fun show() = launch {
        // Without the permission the lambda never runs, and show does nothing.
        ensureFloatPermission {
            EasyFloat.with(context)
                .setLayout(R.layout.dialog_call)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag(FLOAT_DIALOG_ID)
                .setDragEnable(true)
                .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 200)
                .setLayoutChangedGravity(Gravity.END)
                .setAnimator(DefaultAnimator())
                .registerCallback {
                    createResult { isCreate, msg, view ->
                        if (isCreate && view != null) {
                            // Collectors start only after a successful create, because they write
                            // into views of this binding.
                            DialogCallBinding.bind(view.findViewById<View>(R.id.cl_root_call)).apply {
                                // Tapping opens the call screen through the router with the
                                // current callType; if the route gives no provider, nothing
                                // happens.
                                root.singleClick {
                                    (toRoute("/call/default") as ICallProvider?)?.toCall(context, callType)
                                }
                                observeContactState {
                                    renderAvatar(ivAvatar, it.avatar)
                                }
                                observeCallState {
                                    renderState(it, ivState, tvState)
                                }
                            }
                        } else {
                            Timber.e(TAG + " created fail: " + msg)
                        }
                    }

                    // Kept per registration, so the drag background is set once per drag, on the
                    // first move event, not on every move.
                    var isDragging = false
                    drag { v, event ->
                        if (!isDragging && event.action == MotionEvent.ACTION_MOVE) {
                            v.findViewById<View>(R.id.cl_root_call)
                                .setBackgroundResource(R.drawable.bkg_dialog_call_drag)
                            isDragging = true
                        }
                    }

                    dragEnd { v ->
                        isDragging = false
                        // width receives the x and y screen coordinates of the view; only x is
                        // used.
                        val width = IntArray(2)

                        //获取控件在屏幕上的坐标
                        v.getLocationOnScreen(width)
                        val dragViewX = width[0] + v.width / 2
                        // The bubble's horizontal centre is compared with half the screen width;
                        // e.g. screen 1080, x 700, view width 200 gives centre 800, which is not
                        // below 540, so the right background is used.
                        val isLeft = dragViewX < v.context.screenWidth / 2

                        v.findViewById<View>(R.id.cl_root_call)
                            .setBackgroundResource(if (isLeft) R.drawable.bkg_dialog_call_left else R.drawable.bkg_dialog_call_right)
                    }
                }
                .show()
        }
    }

    fun dismiss() = launch {
        try {
            cancel()
        } catch (e: Exception) {
        }
        // The float is removed by its tag after the cancel call.
        EasyFloat.dismiss(FLOAT_DIALOG_ID)
    }

    // Collected in this class's scope, so it stops when that scope is cancelled.
    private fun observeCallState(action: (state: State) -> Unit) {
        callManager.uiStateFlow
            .map {
                // Every incoming or outgoing state before encryption completes is shown as
                // waiting; both sides' Encrypted states carry the running duration.
                when (it) {
                    is UIState.Callee.Incoming,
                    is UIState.Callee.Answering,
                    is UIState.Callee.Encrypting,
                    is UIState.Caller.MakingCall,
                    is UIState.Caller.Encrypting,
                    is UIState.Caller.Outgoing,
                    -> {
                        State.Waiting
                    }

                    is UIState.Caller.Encrypted -> {
                        State.Connected(it.duration)
                    }

                    is UIState.Callee.Encrypted -> {
                        State.Connected(it.duration)
                    }

                    // no answer
                    is UIState.Caller.NoAnswer -> {
                        State.NoAnswer
                    }

                    // termed
                    is UIState.Callee.Termed -> {
                        State.Termed
                    }

                    is UIState.Caller.Termed -> {
                        // A caller-side end where the other party was busy is shown as Busy rather
                        // than as a normal hang-up.
                        if (it.otherBusy) State.Busy else State.Termed
                    }

                    is UIState.Idle -> {
                        State.Idle
                    }
                }
            }
            .distinctUntilChanged()
            .onEach { action(it) }
            .launchIn(this)
    }

    // Null users are dropped, so the avatar is loaded only for an actual user, once per emission.
    private fun observeContactState(action: (callUser: CallUser) -> Unit) {
        callManager.callUserFlow
            .filterNotNull()
            .onEach { action(it) }
            .launchIn(this)
    }

    private fun renderAvatar(
        ivAvatar: ImageView,
        avatar: String?,
    ) {
        ivAvatar.loadAvatar(context, avatar)
    }

    private fun renderState(
        state: State,
        ivState: ImageView,
        tvState: TextView,
    ) {
        // Each non-idle state picks a video or voice icon from callType, then sets text and
        // colour; Idle leaves the views as they are.
        when (state) {
            is State.Idle -> Unit
            is State.Waiting -> {
                if (callType == CallType.VIDEO) {
                    ivState.setImageResource(R.drawable.ic_video_call_state_normal)
                } else {
                    ivState.setImageResource(R.drawable.ic_call_state_normal)
                }
                tvState.text = context.getString(R.string.call_text_waiting_draw)
                tvState.setTextColor(context.getColor(R.color.primary_color))
            }

            is State.Connected -> {
                if (callType == CallType.VIDEO) {
                    ivState.setImageResource(R.drawable.ic_video_call_state_normal)
                } else {
                    ivState.setImageResource(R.drawable.ic_call_state_normal)
                }
                // The duration is passed to the formatter in whole milliseconds, so any fraction
                // of a millisecond is dropped.
                tvState.text = timeFormatter.format(state.duration.inWholeMilliseconds)
                tvState.setTextColor(context.getColor(R.color.primary_color))
            }

            is State.NoAnswer -> {
                if (callType == CallType.VIDEO) {
                    ivState.setImageResource(R.drawable.ic_video_call_state_fail)
                } else {
                    ivState.setImageResource(R.drawable.ic_call_state_fail)
                }
                tvState.text = context.getString(R.string.call_text_noanswer_draw)
                // NoAnswer and Busy share the grey failure styling and differ only in their text.
                tvState.setTextColor(Color.parseColor("#999999"))
            }

            is State.Busy -> {
                if (callType == CallType.VIDEO) {
                    ivState.setImageResource(R.drawable.ic_video_call_state_fail)
                } else {
                    ivState.setImageResource(R.drawable.ic_call_state_fail)
                }
                tvState.text = context.getString(R.string.call_text_othersbusy_draw)
                tvState.setTextColor(Color.parseColor("#999999"))
            }

            is State.Termed -> {
                if (callType == CallType.VIDEO) {
                    ivState.setImageResource(R.drawable.ic_video_call_state_termed)
                } else {
                    ivState.setImageResource(R.drawable.ic_call_state_termed)
                }
                tvState.text = context.getString(R.string.call_text_hungup_draw)
                // A hang-up by either side is drawn with the termed icon and a red colour.
                tvState.setTextColor(Color.parseColor("#FF4148"))
            }
        }
    }

    // Runs the action at once only when permission is already granted; there is no request or
    // callback path otherwise.
    private fun ensureFloatPermission(action: () -> Unit) {
        val isPermissionGranted = FloatWindowManager.checkPermission(context)
        when {
            isPermissionGranted -> {
                action()
            }
        }
    }
}
