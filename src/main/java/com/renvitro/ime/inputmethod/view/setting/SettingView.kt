/*
 * Builds the keyboard's settings panel as a horizontally paged list whose content comes from a
 * Mavericks view model and is rendered through Epoxy. State changes from the view model rebuild
 * the models. Each entry in a fixed list of string resource ids becomes one clickable button
 * inside a single group. Button clicks switch the keyboard to another soft keyboard, open app
 * screens through routes, commit share text, or show an overlay for resizing the keyboard. Most
 * account features first check login, then team membership, then the permissions the view model
 * reports, and otherwise fall back to login, team invitation or the plan dialog.
 */
package com.renvitro.ime.inputmethod.view.setting

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.common.extensions.toReplacerString
import com.renvitro.ime.common.router.IChatProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.TemplateKey
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.InputMode
import com.renvitro.ime.inputmethod.databinding.ImeSettingHomeBinding
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.showPlanDialog
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.utils.candidatesAreaHeight
import com.renvitro.ime.inputmethod.utils.getPreviewPlacer
import com.renvitro.ime.inputmethod.utils.tipsAreaHeight
import com.renvitro.ime.inputmethod.view.skb.OnBackEventListener
import com.renvitro.ime.inputmethod.view.skb.StatefulSkbArea
import com.renvitro.ime.inputmethod.view.skb.height.ChangeSkbHeightMaskView
import kotlinx.coroutines.launch

class SettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StatefulSkbArea<ImeSettingHomeBinding, SettingViewModel>(context, attrs, defStyleAttr), OnBackEventListener {
    /**
     * The layout is inflated with this view as its parent, so its views live directly inside the
     * settings area.
     */
    override val binding = ImeSettingHomeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The view model is created or fetched under its class's qualified name, and the `_internal`
     * subscription calls invalidateState on every state emission. The lazy delegate is tied to
     * this view's lifecycle, so the view model is not built until that lifecycle allows it.
     */
    override val viewModel: SettingViewModel by lifecycleAwareLazy(this) {
        getOrCreate(SettingViewModel::class, this@SettingView, SettingViewModel::class.qualifiedName!!).apply {
            _internal(this@SettingView) { invalidateState() }
        }
    }

    /**
     * The background comes from the palette current when the view is built, so a palette change
     * after construction does not recolour this view.
     */
    init {
        setBackgroundColor(SkbPool.currentPalette.bkgColor)

        // Full width with content-driven height; the parent is expected to be a ConstraintLayout.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Horizontal layout plus PagerSnapHelper makes the list scroll one page at a time and
        // settle on a single page.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        // Only the idle state is handled, so the selected group is reported once per fling or drag
        // after snapping finishes. If no view is snapped or its position cannot be read, nothing
        // is reported.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapView = snapHelper.findSnapView(recyclerView.layoutManager) ?: return
                    val position = recyclerView.layoutManager?.getPosition(snapView) ?: return
                    viewModel.setSelectedGroup(index = position)
                }
            }
        })
    }

    // True when the keyboard is typing into this app itself
    val inApp: Boolean
        get() = (context as? PinyinIME)?.currentInputEditorInfo?.packageName == context.packageName

    /**
     * Until imeMode is set in state, the controller builds no models and the list stays empty. The
     * order of settingItems is the order of the buttons on screen. Every id in it must have a
     * branch in toModel; otherwise building the models throws.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { state ->
        state.imeMode ?: return@stateController
        val settingItems = listOf(
            R.string.keyboard_button_keyboards,
            R.string.keyboard_button_crypticstyle,
            R.string.keyboard_button_snapchat,
            R.string.keyboard_button_clipboard,
            R.string.keyboard_button_supernotes,
            R.string.keyboard_button_keyboardheight,
            R.string.ime_more
        )
        // All buttons go into one model group, so the whole list is a single item of the recycler
        // view.
        SettingModelGroup(settingItems.map { it.toModel(state) }).addTo(this)
    }

    /**
     * Registers the view model subscriptions once, after the base class has set up its own.
     */
    override fun initViewModel() {
        super.initViewModel()

        // Runs only when shareAsync succeeds, and the UniqueOnly key "share" stops the same value
        // from being delivered again, so re-subscribing after a lifecycle restart does not commit
        // the text twice. Template keys are replaced as follows: nickname with the user name read
        // from current state at that moment, download URL with a fixed constant, and team name
        // with an empty string.
        viewModel.onAsync(SettingState::shareAsync, deliveryMode = UniqueOnly("share")) { text ->
            val subText = text.toReplacerString { key: TemplateKey ->
                when(key) {
                    TemplateKey.UserNickname -> withState(viewModel) { it.userName }
                    TemplateKey.DownloadUrl -> H5Url.APP_DOWNLOAD_USER
                    TemplateKey.TeamName -> ""
                }
            }
            // The resolved text is typed into whatever field the keyboard is currently editing.
            EventCenter.commitText(subText)
        }

        // Loading shows the spinner, and Success or Fail hides it. Uninitialized does neither, so
        // a spinner already on screen stays until a complete value arrives.
        viewModel.onEach(SettingState::loading) { async ->
            if (async is Loading) {
                showLoading()
            } else if (async.complete) {
                dismissLoading()
            }
        }
    }

    /**
     * Always consumes the back event and returns to the soft keyboard shown before the settings
     * panel.
     */
    override fun onBackEvent(): Boolean {
        inputModeSwitcher.switchToPreviousSkb()
        return true
    }

    /**
     * In portrait, it places a resize mask over the keyboard area and hands control of the height
     * to EventCenter through three callbacks. In landscape, it only shows a toast and opens
     * nothing.
     */
    private fun changeSkbHeight() {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏屏状态下改变键盘高度
            EventCenter.sendToast(R.string.settings_toast_landscapeexpand)
        } else {
            // The mask covers the keys plus the candidates and tips strips. For example, 600 + 120
            // + 40 gives a 760 px mask anchored to the bottom.
            val height = inputModeSwitcher.skbHeight + candidatesAreaHeight + tipsAreaHeight

            val changeSkbHeightMaskView = ChangeSkbHeightMaskView(context)
            changeSkbHeightMaskView.setDoneClickListener {
                // The mask is taken down by clearing every view in the placer of the clicked view,
                // not just the mask itself. The "done" event is then sent.
                it.getPreviewPlacer()?.removeAllViews()
                EventCenter.changeSkbHeight("done")
            }
            // The literal strings "done" and "reset" are commands, while the height listener
            // passes the new height value to the same changeSkbHeight entry point.
            changeSkbHeightMaskView.setResetClickListener {
                EventCenter.changeSkbHeight("reset")
            }
            changeSkbHeightMaskView.setHeightChangedListener {
                EventCenter.changeSkbHeight(it)
            }
            // The mask is added only if a preview placer is found; if not, the callbacks are never
            // wired to anything visible.
            this.getPreviewPlacer()?.addView( changeSkbHeightMaskView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))

            // Leaves the settings panel for the previous input while the mask stays in the preview
            // placer.
            inputModeSwitcher.switchToPreviousInput()
        }
    }

    /**
     * Maps a string resource id to its button model. The same id is used as the title, and the id
     * chooses icon, colour and click action. Colours are read from the current tools template on
     * every rebuild, so a template change shows up on the next state emission. Any id without a
     * branch reaches the final error and crashes the model build.
     */
    private fun Int.toModel(state: SettingState): EpoxyModel<*> {
        val textColor = SkbPool.currentToolsViewTemplate.btnColor
        val selectTextColor = SkbPool.currentToolsViewTemplate.btnHighlightColor

        return when(this) {
            R.string.keyboard_button_keyboards -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_select_skb
            ).onClick {
                inputModeSwitcher.switchToSkb(InputMode.SELECT_SKB)
            }
            R.string.keyboard_button_clipboard -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_clipboard
            ).onClick {
                inputModeSwitcher.switchToSkb(InputMode.CLIPBOARD)
            }
            R.string.keyboard_button_supernotes -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_note
            ).onClick {
                inputModeSwitcher.switchToSkb(InputMode.SUPER_NOTE)
            }
            R.string.keyboard_button_crypticstyle -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_cryptic_style
            ).onClick {
                // This feature is gated only by the view model's permission flag, with no login
                // check. Without the permission, the plan dialog is shown.
                if (viewModel.functionPermission.indexStyleEnable) {
                    inputModeSwitcher.switchToSkb(InputMode.INDEX_STYLE)
                } else {
                    context.showPlanDialog()
                }
            }
            // The enabled state changes both the icon and the text colour, which uses the
            // highlight colour. Both variants share the click handler below.
            R.string.keyboard_button_snapchat -> if (state.isSnapMsgEnable) {
                SettingLevel2Item(
                    title = this,
                    textColor = selectTextColor,
                    res = R.drawable.ic_setting_snap_msg_enable
                )
            } else {
                SettingLevel2Item(
                    title = this,
                    textColor = textColor,
                    res = R.drawable.ic_setting_snap_msg_disable
                )
            }.onClick {
                (context as? PinyinIME)?.let { ime ->
                    ime.lifecycleScope.launch {
                        // The click does nothing unless the context is the IME service. The work
                        // runs in the service's lifecycle scope, so it is cancelled with that
                        // scope. When logged in, a team id of 0 means no team: the user is sent to
                        // team invitation, and the toggle is not touched.
                        if (ime.commonPreference.isLogin) {
                            val teamId = ime.commonPreference.currentTeamId
                            if (teamId == 0L) {
                                (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(ime, action = TeamInvitationAction.Login, clearTask = true)
                            } else if (viewModel.functionPermission.snapMsgEnable) {
                                // Toggling goes through the view model, and the button's colour
                                // and icon update on the next state emission.
                                viewModel.toggleSnapMsgEnable()
                            } else {
                                context.showPlanDialog()
                            }
                        } else {
                            // A user who has not accepted the policy must do so first. The
                            // callback checks the flag again, so login opens only if the policy
                            // dialog ended in agreement.
                            if (!ime.commonPreference.isAgreePolicy) {
                                ime.checkPolicy(ime) {
                                    if (ime.commonPreference.isAgreePolicy) {
                                        NavigationHelper.toLogin(ime, ime.inputView)
                                    }
                                }
                            } else {
                                NavigationHelper.toLogin(ime, ime.inputView)
                            }
                        }
                    }
                }
            }
            // This branch and the ones after it down to the volume item are not in settingItems,
            // so they are reached only if their ids are added to that list. This one follows the
            // same login, team and permission order, gated by changeIconEnable.
            R.string.keyboard_button_changeappicon -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_change_launcher
            ).onClick {
                (context as? PinyinIME)?.let { ime ->
                    ime.lifecycleScope.launch {
                        if (ime.commonPreference.isLogin) {
                            val teamId = ime.commonPreference.currentTeamId
                            if (teamId == 0L) {
                                (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(ime, action = TeamInvitationAction.Login, clearTask = true)
                            } else if (viewModel.functionPermission.changeIconEnable) {
                                NavigationHelper.navigate(context, this@SettingView) {
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes
                                    // from the input method service, not from an activity. The
                                    // "mavericks:arg" string chooses which settings screen the
                                    // activity shows.
                                    withRoute("/setting/settingActivity").withString("mavericks:arg", "changeLauncherSetting").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                                }
                            } else {
                                context.showPlanDialog()
                            }
                        } else {
                            if (!ime.commonPreference.isAgreePolicy) {
                                ime.checkPolicy(ime) {
                                    if (ime.commonPreference.isAgreePolicy) {
                                        NavigationHelper.toLogin(ime, ime.inputView)
                                    }
                                }
                            } else {
                                NavigationHelper.toLogin(ime, ime.inputView)
                            }
                        }
                    }
                }
            }
            R.string.keyboard_button_permissions -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_permission_setting
            ).onClick {
                // The task is cleared only when the keyboard is typing in another app. When inApp
                // is true, the existing task is kept.
                NavigationHelper.navigate(context, this@SettingView) {
                    (toRoute("/setting/default") as ISettingProvider?)?.gotoKeepAliveSetting(context, clearTask = !inApp)
                }
            }
            R.string.keyboard_button_startguide -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_start_guide
            ).onClick {
                NavigationHelper.navigate(context, this@SettingView) {
                    // Opens the onboarding web page, with a localised title and a fixed H5 path.
                    withRoute("/main/webViewActivity").withString("title", context.getString(R.string.mine_text_onboarding)).withString("pathUrl", H5Url.ON_BOARDING).navigation()
                }
            }
            R.string.keyboard_button_inputsettings -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_input_setting
            ).onClick {
                NavigationHelper.navigate(context, this@SettingView) {
                    withRoute("/setting/settingActivity").withString("mavericks:arg", "inputSetting").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                }
            }
            R.string.keyboard_button_settings -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_keyboard_setting
            ).onClick {
                NavigationHelper.navigate(context, this@SettingView) {
                    withRoute("/setting/settingActivity").withString("mavericks:arg", "keyboardSetting").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                }
            }
            // Uses the same gate order as the snap item, with callConfigEnable as the permission
            // flag.
            R.string.keyboard_button_callsettings -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_call_mute
            ).onClick {
                (context as? PinyinIME)?.let { ime ->
                    ime.lifecycleScope.launch {
                        if (ime.commonPreference.isLogin) {
                            val teamId = ime.commonPreference.currentTeamId
                            if (teamId == 0L) {
                                (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(ime, action = TeamInvitationAction.Login, clearTask = true)
                            } else if (viewModel.functionPermission.callConfigEnable) {
                                NavigationHelper.navigate(context, this@SettingView) {
                                    withRoute("/setting/settingActivity").withString("mavericks:arg", "settingFragment").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                                }
                            } else {
                                context.showPlanDialog()
                            }
                        } else {
                            if (!ime.commonPreference.isAgreePolicy) {
                                ime.checkPolicy(ime) {
                                    if (ime.commonPreference.isAgreePolicy) {
                                        NavigationHelper.toLogin(ime, ime.inputView)
                                    }
                                }
                            } else {
                                NavigationHelper.toLogin(ime, ime.inputView)
                            }
                        }
                    }
                }
            }
            // Needs login and a team but no permission flag. The chat settings screen clears the
            // task under the same inApp rule as the permissions item.
            R.string.keyboard_button_shortcutsettings -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_shortcut_settings
            ).onClick {
                (context as? PinyinIME)?.let { ime ->
                    ime.lifecycleScope.launch {
                        if (ime.commonPreference.isLogin) {
                            val teamId = ime.commonPreference.currentTeamId
                            if (teamId == 0L) {
                                (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(ime, action = TeamInvitationAction.Login, clearTask = true)
                            } else {
                                (toRoute("/chat/default") as IChatProvider?)?.startChatSettingActivity(
                                    context,
                                    IChatProvider.Action.AIChatActionSetting,
                                    clearTask = !inApp)
                            }
                        } else {
                            if (!ime.commonPreference.isAgreePolicy) {
                                ime.checkPolicy(ime) {
                                    if (ime.commonPreference.isAgreePolicy) {
                                        NavigationHelper.toLogin(ime, ime.inputView)
                                    }
                                }
                            } else {
                                NavigationHelper.toLogin(ime, ime.inputView)
                            }
                        }
                    }
                }
            }
            // Needs login and a team but no permission flag, then switches to the AI engine
            // keyboard inside the IME instead of opening an activity.
            R.string.keyboard_button_switchmodel -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_switch_model
            ).onClick {
                (context as? PinyinIME)?.let { ime ->
                    ime.lifecycleScope.launch {
                        if (ime.commonPreference.isLogin) {
                            val teamId = ime.commonPreference.currentTeamId
                            if (teamId == 0L) {
                                (toRoute("/main/default") as IMainProvider?)?.startTeamInvitation(ime, action = TeamInvitationAction.Login, clearTask = true)
                            } else {
                                inputModeSwitcher.switchToSkb(InputMode.AI_ENGINE)
                            }
                        } else {
                            if (!ime.commonPreference.isAgreePolicy) {
                                ime.checkPolicy(ime) {
                                    if (ime.commonPreference.isAgreePolicy) {
                                        NavigationHelper.toLogin(ime, ime.inputView)
                                    }
                                }
                            } else {
                                NavigationHelper.toLogin(ime, ime.inputView)
                            }

                        }
                    }
                }
            }
            R.string.keyboard_button_shareapp -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_share
            ).onClick {
                // Only asks the view model for share text. The text is committed later by the
                // shareAsync subscription in initViewModel.
                viewModel.getShareText()
            }
            R.string.keyboard_button_volumecandidate -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_keyboard_vibration
            ).onClick {
                // Opens the sound and vibration screen through the shared settings activity.
                NavigationHelper.navigate(context, this@SettingView) {
                    withRoute("/setting/settingActivity").withString("mavericks:arg", "soundVibrateSetting").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                }
            }
            R.string.keyboard_button_keyclickfont -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_keyboard_font
            ).onClick {
                // Opens the key font screen through the shared settings activity.
                NavigationHelper.navigate(context, this@SettingView) {
                    withRoute("/setting/settingActivity").withString("mavericks:arg", "keyFontSetting").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                }
            }
            R.string.keyboard_button_keyboardheight -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_keyboard_height
            ).onClick {
                // The check uses the last soft keyboard type saved in preferences, not the panel
                // now on screen. A full-screen handwriting keyboard cannot be resized, so the user
                // gets a toast.
                val lastSkbType = Instances.commonPreference.lastSkbType
                val inputMode = InputMode.fromSkbValue(lastSkbType)
                if (inputMode == InputMode.SKB_FULL_HAND_WRITING) {
                    EventCenter.sendToast(R.string.keyboard_toast_donotsupportkeyboardheight)
                } else {
                    changeSkbHeight()
                }
            }
            R.string.ime_more -> SettingLevel2Item(
                title = this,
                textColor = textColor,
                res = R.drawable.ic_setting_keyboard_more
            ).onClick {
                // Opens the broader IME settings screen, the last entry in settingItems.
                NavigationHelper.navigate(context, this@SettingView) {
                    withRoute("/setting/settingActivity").withString("mavericks:arg", "imeSettingFragment").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
                }
            }
            else -> error("Setting item ${context.getString(this)} missing epoxy model.")
        }
    }


}
