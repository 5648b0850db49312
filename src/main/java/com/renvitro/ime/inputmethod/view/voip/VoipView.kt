/*
 * Shows a keyboard panel that starts voice or video calls to the currently selected contactable.
 * The view model's selected-contactable flow feeds the stored contactable and decides whether the
 * two call buttons are enabled or greyed out. Tapping a button runs a chain of checks before
 * storing the call type and asking the view model to prepare the call. The prepare result,
 * observed in initViewModel, places the call, forces a logout or shows a toast. Neither flow is
 * observed until initViewModel has been called.
 */
package com.renvitro.ime.inputmethod.view.voip

import android.Manifest
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.function.call.CallType
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.ImeVoipBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.SkbConstraintLayout
import com.renvitro.ime.inputmethod.showPlanDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VoipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SkbConstraintLayout(context, attrs, defStyle), OnBackEventListener {

    // Obtains the view model for this view and redraws the view on every state change
    @OptIn(InternalMavericksApi::class)
    private val viewModel: VoipViewModel by lifecycleAwareLazy(this) {
        // The qualified name is the lookup key; the `!!` cannot fail because a named class always
        // has one.
        val model = getOrCreate(VoipViewModel::class, this, VoipViewModel::class.qualifiedName!!)
        model._internal(this) { invalidateState() }
        model
    }

    /**
     * Read once at construction, so the colours below come from the palette that was current then.
     */
    private val palette = SkbPool.currentPalette

    /**
     * Set only after every check in makeCall passes and the call state is Idle. While it stays
     * null, a prepare success places no call.
     */
    private var callType: CallType? = null
    /**
     * Holds the last non-null selection; makeCall does nothing until one arrives.
     */
    private var contactable: Contactable? = null

    /**
     * Kotlin runs initializers in declaration order, so the layout params are set before inflation
     * and the next init block runs after binding exists.
     */
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    private val binding = ImeVoipBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        binding.root.setBackgroundColor(
            ContextCompat.getColor(context, R.color.f5)
        )
        binding.ivEncryptCall.singleClick(800) {
            makeCall(CallType.VOICE)
        }
        binding.ivEncryptVideoCall.singleClick(800) {
            makeCall(CallType.VIDEO)
        }
        binding.tvEncryptCall.setTextColor(palette.textColor)
    }

    override fun initViewModel() {
        observeCurrentContactable()
        // UniqueOnly stops an already delivered async value from being replayed when the lifecycle
        // restarts, so one Success does not place a second call.
        viewModel.onEach(VoipState::prepareCallAsync, UniqueOnly("prepare call")) {
            when (it) {
                is Loading -> showLoading()
                is Success -> {
                    dismissLoading()
                    // The `!!` holds because makeCall only sets callType after contactable was
                    // non-null.
                    callType?.let { type ->
                        Instances.callManager.call(type, contactable!!)
                    }
                }

                is Fail -> {
                    dismissLoading()
                    val ex = it.error
                    if (ex is GuardianException) {
                        // 守护设备不可用或序列号变更，直接走注销流程
                        DataSourceManager.userLogout("guardian is unavailable or sn is changed")
                        // NEW_TASK together with CLEAR_TASK starts the guardian screen in a fresh
                        // task and drops the existing one.
                        withRoute("/guardian/guardianActivity")
                            .withString("mavericks:arg", "logout")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                    } else {
                        // Every non-guardian failure is shown only as a toast; the panel stays as
                        // it is.
                        EventCenter.sendToast(it.error)
                    }
                }
                Uninitialized -> {}
            }
        }
    }

    private fun observeCurrentContactable() {
        viewModel.selectedContactable
            .onEach {
                // Null selections are skipped, keeping the previous contactable and button state.
                it ?: return@onEach
                contactable = it
                // Enablement follows isContact() alone, while the group branch below only changes
                // icons, colours and the notice.
                binding.ivEncryptCall.isEnabled = it.isContact()
                binding.ivEncryptVideoCall.isEnabled = it.isContact()
                if (it.isGroup()) {
                    binding.ivEncryptCall.setImageResource(R.drawable.ic_encrypt_call_voip_disable)
                    binding.tvEncryptCall.setTextColor(palette.textDisableColor)
                    binding.ivEncryptVideoCall.setImageResource(R.drawable.ic_encrypt_call_video_disable)
                    binding.tvEncryptVideoCall.setTextColor(palette.textDisableColor)
                    binding.tvGroupNotSupport.visibility = VISIBLE
                } else {
                    binding.ivEncryptCall.setImageResource(R.drawable.ic_encrypt_call_voip)
                    binding.tvEncryptCall.setTextColor(palette.textColor)
                    binding.ivEncryptVideoCall.setImageResource(R.drawable.ic_encrypt_call_video)
                    binding.tvEncryptVideoCall.setTextColor(palette.textColor)
                    binding.tvGroupNotSupport.visibility = GONE
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun makeCall(type: CallType) {
        // The checks run in a fixed order: plan permission, group, self, microphone, then call
        // state. The first one that fails ends the attempt with its own dialog or toast.
        contactable ?: return
        if (!viewModel.functionPermission.voipCallEnable) {
            showPlanDialog(context)
            return
        }
        if (contactable!!.isGroup()) {
            EventCenter.sendToast(R.string.call_text_groupnotsupport)
            return
        }
        // Blocks calling the account's own id.
        if (contactable!!.id == Instances.commonPreference.userId) {
            EventCenter.sendToast(R.string.cannot_call_self)
            return
        }
        if (isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            // getCallState is called inside a coroutine, so the Idle check and the prepare call
            // happen asynchronously after the tap.
            lifecycleScope.launch {
                when (viewModel.getCallState()) {
                    UIState.Idle -> {
                        callType = type
                        viewModel.prepareCall()
                    }
                    else -> {
                        EventCenter.sendToast(com.renvitro.ime.function.call.R.string.call_toast_notavailableduringcalls)
                    }
                }
            }
        } else {
            showPermissionDialog()
        }
    }

    /**
     * If the context is not a PinyinIME, no dialog is shown and the tap has no visible effect.
     */
    private fun showPermissionDialog() {
        (context as? PinyinIME)?.permissionDelegate
            ?.showPermissionDialog(100)
    }

    override fun onBackEvent(): Boolean {
        // Returning true marks the back event as handled after switching to the previous keyboard.
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }
}
