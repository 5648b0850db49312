/*
 * Backs the keyboard's tools bar with Mavericks state. At construction it subscribes to the IME
 * mode, the snap-message setting and role permissions, and it keeps the AI chat subscriptions
 * alive only while the state reports AI mode. Callers push the screen flags and the function mode
 * in through updateToolsState and onFuncModeChange. toolsPrimaryButtonAction is the button entry
 * point: it first offers the code to the editor on chat screens, then routes to AI chat or text
 * encryption after checking login, policy agreement, team, permission and contact selection,
 * running those checks in the IME's lifecycle scope.
 */
package com.renvitro.ime.inputmethod.view.tools

import android.content.Context
import android.view.View
import com.airbnb.mvrx.MavericksViewModel
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.data.ai.chat.domain.AIChatUseCase
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.EncryptTask
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputFeedbackController
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.persistent.map.ImeMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ToolsViewModel(
    private val commonPreference: CommonMutablePreference,
    private val userPreference: UserPreference,
    private val inputFeedback: InputFeedbackController,
    internal val funcModeSwitcher: FuncModeSwitcher,
    private val rolePermissionRepo: RolePermissionRepo,
    private val aiChatUseCase: AIChatUseCase,
) : MavericksViewModel<ToolsState>(ToolsState()), UserKoinScopeComponent {
    /**
     * Handle of the latest-record subscription, kept so aiState can skip re-subscribing while it
     * is active and can cancel it when AI mode ends.
     */
    private var aiLatestMessageJob: Job? = null
    /**
     * Handle of the available-actions subscription, paired with aiLatestMessageJob and started and
     * cancelled together with it.
     */
    private var aiActionsJob: Job? = null

    private fun updateImeMode() {
        // Mirrors every emitted IME mode into state; updateAIStateOnImeModeChange reacts to the
        // resulting state change.
        commonPreference.imeModeFlow.setOnEach {
            copy(imeMode = it)
        }
    }

    private fun updateAIStateOnImeModeChange() {
        // Runs on every state emission, not only on mode changes, so aiState must tolerate
        // repeated calls with the same flag.
        onEach {
            aiState(it.isInAiMode())
        }
    }

    fun onFuncModeChange(mode: FuncMode) {
        // Only AI_CHAT sets the flag; every other mode, EMPTY included, clears it.
        setState {
            copy(inAIChatFuncMode = mode == FuncMode.AI_CHAT)
        }
    }

    /**
     * Update the flags of the current screen:
     * inApp, inAIChatFragment, inChatFragment
     */
    fun updateToolsState(inApp: Boolean, inAIChatFragment: Boolean, inChatFragment: Boolean) {
        setState {
            copy(inApp = inApp, inAIChatFragment = inAIChatFragment, inChatFragment = inChatFragment)
        }
    }

    private fun aiState(isStart: Boolean) {
        if (isStart) {
            // The isActive guard keeps each state emission from starting a second collector; a
            // null or finished job counts as inactive, so a new one is started.
            if (aiLatestMessageJob?.isActive != true) {
                aiLatestMessageJob = aiChatUseCase.getLatestRecordStateFlow().setOnEach {
                    // The value 1 means loading; any other value clears the flag.
                    copy(aiMessageIsLoading = it == 1)
                }
            }

            if (aiActionsJob?.isActive != true) {
                aiActionsJob = aiChatUseCase.availableAIChatActionsFlow.setOnEach {
                    copy(actions = it)
                }
            }
        } else {
            // Leaving AI mode cancels both collectors and clears the loading flag, which a
            // cancelled collector would otherwise leave at its last value.
            aiActionsJob?.cancel()
            aiLatestMessageJob?.cancel()
            setState {
                copy(aiMessageIsLoading = false)
            }
        }
    }

    private fun updateSnapMsg() {
        userPreference.isSnapMsgEnableFlow.setOnEach {
            copy(isSnapMsgEnable = it)
        }
    }

    private fun updateFunctionPermission() {
        rolePermissionRepo.rolePermissionFlow.setOnEach {
            copy(functionPermission = it.functionPermission)
        }
    }

    /**
     * Subscriptions start when the view model is created; updateImeMode runs before the AI
     * observer, so imeMode is already being fed into state when aiState first runs.
     */
    init {
        updateImeMode()
        updateAIStateOnImeModeChange()
        updateSnapMsg()
        updateFunctionPermission()
    }

    var shownImeMode: ImeMode? = null

    fun toolsPrimaryButtonAction(context: Context, code: String) {
        //play feedback
        inputFeedback.onKeyPress(0)

        // Context is a PinyinIME only when called from the keyboard service; otherwise ime is null
        // and every later ime-dependent step is skipped.
        val ime = context as? PinyinIME
        val clipTextView = ime?.inputView?.findViewById<ClipTextView>(R.id.clip_text_view)
        // Clipboard text is used only while the clip view is visible; a hidden or missing view
        // yields null.
        val copiedText = clipTextView?.run {
            if (visibility == View.VISIBLE) clipboardContent else null
        }
        withState { state ->
            if (state.inAIChatFragment) {
                // The action id is the string's hashCode, so the editor must match on the same
                // hash. A true result means the editor handled it and no local routing follows.
                if (ime?.currentInputConnection?.performEditorAction(code.hashCode()) == true) {
                    return@withState
                }
            }

            if (state.inChatFragment) {
                if (code == "ChatCustomAction") {
                    // On chat screens only ChatCustomAction is offered to the editor; other codes
                    // fall through.
                    if (ime?.currentInputConnection?.performEditorAction(code.hashCode()) == true) {
                        return@withState
                    }
                }
            }

            // AI mode takes priority over encryption, and the branch returns even if ime is null.
            if (state.isInAiMode()) {
                askAIChatAfterLogin(ime, code, context, this, copiedText, state)
                return@withState
            }

            if (state.imeMode == ImeMode.ENCRYPT_MODE) {
                ime?.lifecycleScope?.launch {
                    //check whether user has logged in.
                    if (!ime.commonPreference.isLogin) {
                        // Without policy agreement the login screen opens only if the user agrees
                        // inside the checkPolicy callback.
                        if (!ime.commonPreference.isAgreePolicy) {
                            ime.checkPolicy(ime) {
                                if (ime.commonPreference.isAgreePolicy) {
                                    //login
                                    NavigationHelper.toLogin(ime, ime.inputView)
                                }
                            }
                        } else {
                            //login
                            NavigationHelper.toLogin(ime, ime.inputView)
                        }
                        return@launch
                    }

                    //if user is not in team, login but didn't enter team.
                    if (ime.commonPreference.currentTeamId == 0L) {
                        // A team id of 0 means the user is logged in but has no team, so the team
                        // invitation flow opens with clearTask set.
                        val router = toRoute("/main/default") as IMainProvider?
                        router?.startTeamInvitation(ime, action = TeamInvitationAction.Login, clearTask = true)
                        return@launch
                    }

                    //check whether user have permission to use text encrypt.
                    if (!state.functionPermission.textEncryptEnable) {
                        // Missing text-encrypt permission shows the plan dialog instead of
                        // encrypting.
                        showPlanDialog(context)
                        return@launch
                    }

                    // switch to choose friend screen, if user have selected no friend.
                    if (selectedContactEmpty()) return@launch

                    // Stamped just before the encrypt event is sent, and only after every earlier
                    // check has passed.
                    clipTextView?.lastConsumeTime = System.currentTimeMillis()

                    // A null clipboard falls back to an empty string, so encryption is still
                    // requested.
                    EventCenter.encrypt(EncryptTask(TextSource(copiedText ?: ""), FileType.TEXT, 0))
                }
            }
        }
    }

    /**
     * Returns true when no contact is selected; in that case it also shows a toast and, if no
     * function mode is open, switches to contact selection.
     */
    internal fun selectedContactEmpty(): Boolean {
        if (userPreference.isSelectedContactEmpty) {
            //only switch when no function mode is active.
            if (funcModeSwitcher.currentFuncMode == FuncMode.EMPTY) {
                funcModeSwitcher.switchTo(FuncMode.SELECT_CONTACTABLE)
            }
            EventCenter.sendToast(R.string.choose_friend_first)
        }
        // Reads the preference again rather than caching it, so the return value reflects the
        // stored setting at that moment.
        return userPreference.isSelectedContactEmpty
    }

    /**
     * Same login, policy and team gate as the encryption branch, but it ends in AI chat routing
     * instead of encryption.
     */
    private fun askAIChatAfterLogin(
        ime: PinyinIME?,
        code: String,
        context: Context,
        viewModel: ToolsViewModel,
        copiedText: String?,
        state: ToolsState,
    ) {
        // Nothing runs when ime is null, because there is then no lifecycle scope to launch in.
        ime?.lifecycleScope?.launch {
            //check whether user has logged in.
            if (!ime.commonPreference.isLogin) {
                if (!ime.commonPreference.isAgreePolicy) {
                    ime.checkPolicy(ime) {
                        if (ime.commonPreference.isAgreePolicy) {
                            //login
                            NavigationHelper.toLogin(ime, ime.inputView)
                        }
                    }
                } else {
                    //login
                    NavigationHelper.toLogin(ime, ime.inputView)
                }
                return@launch
            }

            //if user is not in team, login but didn't enter team.
            if (ime.commonPreference.currentTeamId == 0L) {
                val router = toRoute("/main/default") as IMainProvider?
                router?.startTeamInvitation(ime, action = TeamInvitationAction.Login, clearTask = true)


            } else {
                // ChatCustomAction opens the AI action settings screen; clearTask is set when the
                // keyboard is not inside the app.
                if (code == "ChatCustomAction") {
                    val router = toRoute("/chat/default") as IChatProvider?
                    router?.startChatSettingActivity(context, IChatProvider.Action.AIChatActionSetting, clearTask = !state.inApp)
                } else {
                    val mode = FuncMode.AI_CHAT
                    // The mode carries the pressed code and the clipboard text (possibly null) as
                    // args; force makes the switch happen even if AI_CHAT is already the current
                    // mode.
                    mode.args = code to copiedText
                    viewModel.funcModeSwitcher.switchTo(mode, force = true)
                }
            }
        }
    }
}
