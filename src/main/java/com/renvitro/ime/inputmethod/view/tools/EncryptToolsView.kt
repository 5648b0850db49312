/*
 * Builds the tool strip shown in encrypt mode: a logo button, entries for files, audio and phone
 * calls, and an encrypt-text button whose icon depends on isSnapMsgEnable. Each entry's click
 * passes through the same checks in order (login and policy, team, plan permission, selected
 * contact) before asking the input mode switcher for its keyboard. When that switch returns false,
 * the previous keyboard is restored instead. onInputModeChange then marks which button matches the
 * current mode, swapping the logo for its highlight while the settings keyboard is open.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.Manifest
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.renvitro.ime.base.extensions.drawable
import com.renvitro.ime.base.extensions.isPermissionGranted
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputFeedbackController
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.ImeEncryptModeToolsBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.skb.ToolsViewTemplate
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import com.renvitro.ime.inputmethod.view.skb.OnInputModeChangeListener
import kotlinx.coroutines.launch

/**
 * Inflates its own layout into itself and listens for input mode changes so button selection
 * follows the active keyboard.
 */
class EncryptToolsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr), OnInputModeChangeListener {
    /**
     * Each of these getters reads Instances again on every access, so the view always uses
     * whatever instance Instances currently returns.
     */
    private val userPreference: UserPreference
        get() = Instances.userPreference
    private val funcModeSwitcher: FuncModeSwitcher
        get() = Instances.funcModeSwitcher
    private val inputFeedback: InputFeedbackController
        get() = Instances.inputFeedbackController
    /**
     * Declared before the init block so the binding exists when initView and setClickListeners
     * run; Kotlin runs property initializers and init blocks in source order.
     */
    private val binding = ImeEncryptModeToolsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts as None and is read when a click happens, so callers must assign it before the plan
     * gate in each handler means anything.
     */
    var functionPermission: FunctionPermission = FunctionPermission.None

    /**
     * Setting this rebuilds the encrypt-text icon every time, even when the value has not changed.
     */
    public var isSnapMsgEnable = false
        set(value) {
            // A StateListDrawable uses the first state set that matches, so the pressed entry is
            // added before the empty set, which matches any state.
            val state = if (value) {
                StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_pressed), context.drawable(
                            R.drawable.ic_encrypt_text_snap_pressed
                        )
                    )
                    addState(
                        intArrayOf(), context.drawable(
                            R.drawable.ic_encrypt_text_snap
                        )
                    )
                }
            } else {
                StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_pressed), context.drawable(
                            R.drawable.ic_encrypt_text_pressed
                        )
                    )
                    addState(
                        intArrayOf(), context.drawable(
                            R.drawable.ic_encrypt_text
                        )
                    )
                }
            }
            // The icon is swapped before the backing field is written, so a reader inside
            // setImageDrawable would still see the old value.
            binding.encryptText.setImageDrawable(state)
            field = value
        }
    /**
     * Read from SkbPool on each access, so initView uses the template current at construction
     * while onInputModeChange picks up whichever template is current at the time of the change.
     */
    private val toolsViewTemplate: ToolsViewTemplate
        get() = SkbPool.currentToolsViewTemplate

    init {
        initView()
        setClickListeners()
    }

    /**
     * Wraps the listener with singleClick, the same helper the internal buttons use; a null
     * listener is handed to singleClick unchanged.
     */
    fun setEncryptTextClickListener(clickListener: OnClickListener?) =
        binding.encryptText.singleClick(clickListener)

    /**
     * Gives the logo and the three entry buttons pressed or selected highlights from the template;
     * encryptText is styled separately by isSnapMsgEnable.
     */
    private fun initView() {
        setBtnStyle(
            Triple(binding.logo, toolsViewTemplate.logo, toolsViewTemplate.logoHighlight),
            Triple(
                binding.encryptPhoneCall,
                toolsViewTemplate.encryptPhoneCall, toolsViewTemplate.encryptPhoneCallHighlight
            ),
            Triple(
                binding.encryptAudio,
                toolsViewTemplate.encryptAudio, toolsViewTemplate.encryptAudioHighlight
            ),
            Triple(
                binding.fileEntry,
                toolsViewTemplate.fileEntry, toolsViewTemplate.fileEntryHighlight
            ),
        )
    }

    // The highlight drawable is shown while a button is pressed or selected.
    private fun setBtnStyle(vararg btnWithDrawables: Triple<ImageView, Drawable, Drawable>) {
        // Each Triple is (button, normal drawable, highlight drawable); the same highlight serves
        // both the pressed and selected states.
        btnWithDrawables.forEach {
            val (button, normal, highlight) = it
            button.setImageDrawable(StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    highlight
                )
                addState(
                    intArrayOf(android.R.attr.state_selected),
                    highlight
                )
                // The empty state set is added last because it matches every state and would hide
                // the highlights if it came first.
                addState(intArrayOf(), normal)
            })
            // Replaces any background from the layout with a drawable whose single state has no
            // drawable, so only the icon shows.
            button.background = StateListDrawable().apply {
                addState(intArrayOf(), null)
            }
        }
    }

    /**
     * All four handlers play key feedback first, so feedback still happens when a later check
     * stops the action.
     */
    private fun setClickListeners() {
        val inputModeSwitcher = Instances.inputModeSwitcher
        binding.logo.singleClick {
            inputFeedback.onKeyPress(0)
            // If the switch to the settings keyboard returns false, the previous keyboard is
            // brought back instead.
            if (!inputModeSwitcher.switchToSkb(InputMode.SETTING)) {
                inputModeSwitcher.switchToPreviousSkb()
            }
        }
        // The whole check chain runs only when the context is a PinyinIME; for any other context
        // only the key feedback plays.
        binding.fileEntry.singleClick {
            inputFeedback.onKeyPress(0)
            (context as? PinyinIME)?.let { ime ->
                ime.lifecycleScope.launch {
                    // Gate order: not logged in, then no team (currentTeamId 0), then the plan
                    // flag, then an empty contact. Only the first failing check acts.
                    if (!(ime.commonPreference).isLogin) {
                        // When the policy is not yet agreed, checkPolicy runs first and its
                        // callback checks the flag again, so login opens only if the user agreed
                        // during that check.
                        if (!((ime as? PinyinIME)?.commonPreference?.isAgreePolicy ?: false)) {
                            (ime as? PinyinIME)?.checkPolicy(ime) {
                                if (((ime as? PinyinIME)?.commonPreference?.isAgreePolicy ?: false)) {
                                    NavigationHelper.toLogin(ime, ime.inputView)
                                }
                            }
                        } else {
                            NavigationHelper.toLogin(ime, ime.inputView)
                        }

                    } else if (ime.commonPreference.currentTeamId == 0L) {
                        (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(
                            ime,
                            TeamInvitationAction.Login,
                            true,
                        )
                    } else if (!functionPermission.fileEncryptEnable) {
                        // Shown when the logged-in team member's permission lacks file encryption.
                        context.showPlanDialog()
                    } else if (!selectedContactEmpty() && !inputModeSwitcher.switchToSkb(
                            InputMode.FILE_ENTRY
                        )
                    ) {
                        // Reached only when a contact is selected and switchToSkb returned false;
                        // the && short-circuit means selectedContactEmpty runs, and can show its
                        // toast, before any switch is attempted.
                        inputModeSwitcher.switchToPreviousSkb()
                    }
                }
            }
        }

        // Same chain as the file entry, plus a microphone permission check before opening the
        // audio-record keyboard.
        binding.encryptAudio.singleClick {
            inputFeedback.onKeyPress(0)
            (context as? PinyinIME)?.let { ime ->
                ime.lifecycleScope.launch {
                    if (!(ime.commonPreference).isLogin) {
                        if (!((ime as? PinyinIME)?.commonPreference?.isAgreePolicy ?: false)) {
                            (ime as? PinyinIME)?.checkPolicy(ime) {
                                if (((ime as? PinyinIME)?.commonPreference?.isAgreePolicy ?: false)) {
                                    NavigationHelper.toLogin(ime, ime.inputView)
                                }
                            }
                        } else {
                            NavigationHelper.toLogin(ime, ime.inputView)
                        }

                    } else if (ime.commonPreference.currentTeamId == 0L) {
                        (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(
                            ime,
                            TeamInvitationAction.Login,
                            true,
                        )
                    } else if (!functionPermission.audioEncryptEnable) {
                        context.showPlanDialog()
                    } else if (!selectedContactEmpty()) {
                        // With RECORD_AUDIO granted, it switches to the audio keyboard or falls
                        // back to the previous one; otherwise it asks the IME's permission
                        // delegate to show a dialog.
                        if (isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                            if (!inputModeSwitcher.switchToSkb(InputMode.AUDIO_RECORD)) {
                                inputModeSwitcher.switchToPreviousSkb()
                            }
                        } else {
                            // The code 100 is passed through unchanged to the IME's permission
                            // delegate.
                            showPermissionDialog(
                                100
                            )
                        }
                    }
                }
            }
        }
        // Same chain as the file entry, gated on voipCallEnable and opening the VOIP keyboard.
        binding.encryptPhoneCall.singleClick {
            inputFeedback.onKeyPress(0)
            (context as? PinyinIME)?.let { ime ->
                ime.lifecycleScope.launch {
                    if (!(ime.commonPreference).isLogin) {
                        if (!((ime as? PinyinIME)?.commonPreference?.isAgreePolicy ?: false)) {
                            (ime as? PinyinIME)?.checkPolicy(ime) {
                                if (((ime as? PinyinIME)?.commonPreference?.isAgreePolicy ?: false)) {
                                    NavigationHelper.toLogin(ime, ime.inputView)
                                }
                            }
                        } else {
                            NavigationHelper.toLogin(ime, ime.inputView)
                        }

                    } else if (ime.commonPreference.currentTeamId == 0L) {
                        (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(
                            ime,
                            TeamInvitationAction.Login,
                            true,
                        )
                    } else if (!functionPermission.voipCallEnable) {
                        context.showPlanDialog()
                    } else if (!selectedContactEmpty() && !inputModeSwitcher.switchToSkb(
                            InputMode.VOIP
                        )
                    ) {
                        inputModeSwitcher.switchToPreviousSkb()
                    }
                }
            }
        }
    }

    /**
     * Returns true when no contact is selected. As a side effect it also shows a toast and, only
     * when no function mode is active (EMPTY), switches to contact selection. The preference is
     * read twice, so the return value reflects the state after the mode switch.
     */
    private fun selectedContactEmpty(): Boolean {
        if (userPreference.isSelectedContactEmpty) {
            if (funcModeSwitcher.currentFuncMode == FuncMode.EMPTY) {
                funcModeSwitcher.switchTo(FuncMode.SELECT_CONTACTABLE)
            }
            EventCenter.sendToast(R.string.choose_friend_first)
        }
        return userPreference.isSelectedContactEmpty
    }

    /**
     * Does nothing when the context is not a PinyinIME or it has no permission delegate.
     */
    private fun showPermissionDialog(permissionCode: Int) {
        (context as? PinyinIME)?.permissionDelegate?.showPermissionDialog(permissionCode)
    }

    /**
     * Always returns false whatever the mode.
     */
    override fun onInputModeChange(mode: InputMode): Boolean {
        binding.apply {
            // In SETTING mode the logo gets the plain highlight drawable, so it stays highlighted
            // whatever its pressed state, and the open indicator appears.
            if (mode == InputMode.SETTING) {
                logo.setImageDrawable(toolsViewTemplate.logoHighlight)
                settingOpenIndicator.visibility = VISIBLE
                settingOpenIndicator.setImageDrawable(toolsViewTemplate.settingOpenIndicator)
            } else {
                // Other modes rebuild the same pressed, selected and default list that initView
                // set, undoing the fixed highlight from SETTING.
                logo.setImageDrawable(StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_pressed),
                        toolsViewTemplate.logoHighlight
                    )
                    addState(
                        intArrayOf(android.R.attr.state_selected),
                        toolsViewTemplate.logoHighlight
                    )
                    addState(intArrayOf(), toolsViewTemplate.logo)
                })
                settingOpenIndicator.visibility = GONE
            }
            // Exactly one entry is selected when the mode matches it, and none for any other mode.
            // The selected state shows the highlight set up in setBtnStyle.
            fileEntry.isSelected = mode == InputMode.FILE_ENTRY
            encryptAudio.isSelected = mode == InputMode.AUDIO_RECORD
            encryptPhoneCall.isSelected = mode == InputMode.VOIP
        }
        return false
    }
}
