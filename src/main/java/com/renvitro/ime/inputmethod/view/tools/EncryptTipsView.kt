/*
 * Shows the encrypt-mode tips strip of the keyboard: a chat-record button, a contact chip and an
 * expand button. The chat-record and contact clicks run the same chain of checks on the input
 * method service: login, policy agreement, then team membership. Only when every check passes do
 * they change the shared function mode through `funcModeSwitcher`. The host pushes state in
 * through the public setters: badge count, icon, contact, visibility and extra listeners.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.BadgeHelper
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.ImeEncryptModeTipsBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.Func
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.LifecycleConstraintLayout
import kotlinx.coroutines.launch

class EncryptTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with `this` as parent attaches the layout's views directly into this layout.
     */
    private val binding: ImeEncryptModeTipsBinding =
        ImeEncryptModeTipsBinding.inflate(LayoutInflater.from(context), this)
    private val badgeHelper = BadgeHelper(context)
    /**
     * Both getters read `Instances` on every access, so clicks always use the current controller
     * objects.
     */
    private val inputFeedback get() = Instances.inputFeedbackController
    private val funcModeSwitcher get() = Instances.funcModeSwitcher
    val chatRecordBtn: View get() = binding.ivChatRecord

    init {
        // Hidden from the start; `changeImeModeCallback` only sets its click listener and never
        // makes it visible.
        binding.ivChangeMode.visibility = GONE
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.ivChatRecord.singleClick {
            // Key feedback plays at once, before the coroutine starts; if the context is not a
            // `PinyinIME`, the feedback is all that happens.
            inputFeedback.onKeyPress(0)
            (context as? PinyinIME)?.lifecycleScope?.launch {
                val ime = context as? PinyinIME ?: return@launch
                // Not logged in: if the policy has not been agreed, the policy check is shown
                // first. Its callback re-reads the flag and goes to login only if the user agreed.
                if (!ime.commonPreference.isLogin) {
                    if (!ime.commonPreference.isAgreePolicy) {
                        ime.checkPolicy(ime) {
                            if (ime.commonPreference.isAgreePolicy) {
                                NavigationHelper.toLogin(ime, ime.inputView)
                            }
                        }
                    } else {
                        NavigationHelper.toLogin(ime, ime.inputView)
                    }
                } else if (ime.commonPreference.currentTeamId == 0L) {
                    (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(
                        ime, TeamInvitationAction.Login, true
                    )
                } else {
                    // Reached only when logged in and `currentTeamId` is non-zero; a team id of 0
                    // starts the team invitation instead.
                    val currentFuncMode = funcModeSwitcher.currentFuncMode
                    if (Instances.userPreference.isSelectedContactEmpty) {
                        // With no contact selected, the contact picker opens only when no other
                        // mode is showing. The toast is shown in either case.
                        if (currentFuncMode == FuncMode.EMPTY) {
                            funcModeSwitcher.switchTo(FuncMode.SELECT_CONTACTABLE)
                        }
                        EventCenter.sendToast(R.string.choose_friend_first)
                    } else {
                        // Entering the chat-record group from another group needs a PIN check
                        // first. When the current mode is already in that group, the PIN check is
                        // skipped.
                        if (currentFuncMode.groupId != FuncMode.CONTACTABLE_CHAT_RECORD.groupId) {
                            (context as? PinyinIME)?.checkPinDelegate?.checkPin(Func.ViewChatRecord) {
                                funcModeSwitcher.switchOrClose(FuncMode.CONTACTABLE_CHAT_RECORD)
                            }
                        } else {
                            funcModeSwitcher.switchOrClose(FuncMode.CONTACTABLE_CHAT_RECORD)
                        }
                    }
                }
            }
        }

        // Same login, policy and team checks as the chat-record button. The last step toggles the
        // contact-selection mode, with no contact or PIN check.
        binding.tipsContactable.singleClick {
            inputFeedback.onKeyPress(0)

            (context as? PinyinIME)?.lifecycleScope?.launch {
                val ime = context as? PinyinIME ?: return@launch

                if (!ime.commonPreference.isLogin) {
                    if (!ime.commonPreference.isAgreePolicy) {
                        ime.checkPolicy(ime) {
                            if (ime.commonPreference.isAgreePolicy) {
                                NavigationHelper.toLogin(ime, ime.inputView)
                            }
                        }
                    } else {
                        NavigationHelper.toLogin(ime, ime.inputView)
                    }
                } else if (ime.commonPreference.currentTeamId == 0L) {
                    (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(
                        ime, TeamInvitationAction.Login, true
                    )
                } else {
                    funcModeSwitcher.switchOrClose(FuncMode.SELECT_CONTACTABLE)
                }
            }
        }

        // Skips key feedback and all login checks.
        binding.ivExpandExtensionArea.singleClick {
            funcModeSwitcher.switchToExpandedState()
        }
    }

    fun unreadMessageCount(count: Int) {
        // The badge is attached to the chat-record icon.
        badgeHelper.updateBadge(count, binding.ivChatRecord)
    }

    fun chatRecordDrawable(res: Int) {
        binding.ivChatRecord.setImageResource(res)
    }

    fun showExpandBtn(isVisible: Boolean) {
        binding.ivExpandExtensionArea.visibility = if (isVisible) VISIBLE else GONE
        // The label is looked up by id rather than through `binding`; it is always shown or hidden
        // together with the button.
        findViewById<View>(R.id.iv_expand_extension_area_label).visibility = if (isVisible) VISIBLE else GONE
    }

    fun contactable(contactable: Contactable?) {
        // Null clears the chip; otherwise it shows the name, then the avatar, marked as a group
        // where the contact is one.
        if (contactable == null) {
            binding.tipsContactable.reset()
        } else {
            binding.tipsContactable.setContactableName(contactable, true)
            binding.tipsContactable.setAvatar(contactable.avatar, contactable.isGroup())
        }
    }

    fun contactableActive(isActive: Boolean) {
        binding.tipsContactable.setActive(isActive)
    }

    fun contactableVisible(isVisible: Boolean) {
        binding.tipsContactable.visibility = if (isVisible) VISIBLE else GONE
    }

    fun changeImeModeCallback(callback: OnClickListener?) {
        binding.ivChangeMode.singleClick(callback)
    }

    fun setClearContactableListener(listener: OnClickListener?) {
        binding.tipsContactable.setClearClickListener(listener)
    }

    /**
     * Replaces any earlier long-click listener on the chat-record icon; null removes it.
     */
    fun resetGuideConfig(longClickListener: OnLongClickListener?) {
        binding.ivChatRecord.setOnLongClickListener(longClickListener)
    }
}
