/*
 * Runs the soft keyboard as an input method service. onCreate loads the Koin module, binds the
 * decoder service, registers a clipboard listener and starts flow observers. The window and
 * keyboard views are built in onCreateInputView and rebuilt after configuration changes. Key
 * events go first to the input view and the key event manager; selection updates either reset the
 * decoder or ask it for association words. Instances holds this service and the decoder binder for
 * other code, and login, policy, upgrade and toast UI are shown from here, depending on login and
 * preference state.
 */
package com.renvitro.ime.inputmethod

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.inputmethodservice.InputMethodService
import android.os.IBinder
import android.os.SystemClock
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.lifecycle.coroutineScope
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.databinding.DialogPolicyBinding
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.common.utils.NavBarUtils
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.common.view.Policy
import com.renvitro.ime.common.view.getPolicySpan
import com.renvitro.ime.data.cross.di.UserKoinScopeComponent
import com.renvitro.ime.datasource.LocaleManager
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.extensions.currentLocale
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.inputmethod.controller.ClipboardChangedListener
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.controller.FuncModeSwitcher
import com.renvitro.ime.inputmethod.controller.InputModeSwitcher
import com.renvitro.ime.inputmethod.controller.KeyEventManager
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.di.imeKoinModule
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.CheckPinDelegate
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.utils.PermissionDelegate
import com.renvitro.ime.inputmethod.utils.getPreviewPlacer
import com.renvitro.ime.inputmethod.utils.updateLayoutGravityOf
import com.renvitro.ime.inputmethod.utils.updateLayoutHeightOf
import com.renvitro.ime.inputmethod.view.InputView
import com.renvitro.ime.inputmethod.view.ViewUpdater
import com.renvitro.ime.inputmethod.view.guide.GuideChoreographer
import com.renvitro.ime.inputmethod.view.plan.ActivatePersonalDialog
import com.renvitro.ime.inputmethod.view.popup.ImeDialog
import com.renvitro.ime.persistent.map.ImeMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Registers itself in Instances when constructed, and clears that in onDestroy, so other code
 * reaches the live service only between those two points.
 */
class PinyinIME:InputMethodLifecycleService(), UserKoinScopeComponent {

    /**
     * Set by startPinyinDecoderService during onCreate; onDestroy unbinds it, so onDestroy relies
     * on onCreate having run.
     */
    private lateinit var pinyinDecoderServiceConnection: PinyinDecoderServiceConnection
    /**
     * Root FrameLayout inflated in onCreateInputView; inputView is its first child. Both become
     * null on a configuration change, so every use checks for null.
     */
    var inputWindowView: FrameLayout? = null
    var inputView: InputView? = null

    /**
     * Both delegates get a lambda instead of the view, so they read whichever inputView is current
     * when they need it, even after the view is rebuilt.
     */
    val checkPinDelegate = CheckPinDelegate(this) {
        inputView
    }

    val permissionDelegate = PermissionDelegate(this) {
        inputView
    }

    private val activatePersonalDialog by lazy { ActivatePersonalDialog() }
    /**
     * Non-null while a toast is pending; showToast returns early while it is set, so a second
     * message within the 3-second window is dropped, not queued.
     */
    private var dismissToastCallback: Runnable? = null
    /**
     * Written by the combined flow in observeEvent and read only in switchScreenshot, so a change
     * takes effect on the next non-restart onStartInputView.
     */
    private var noScreenshot = false
    val commonPreference: CommonMutablePreference by inject()

    private val inputModeSwitcher:InputModeSwitcher by inject()
    private val funcModeSwitcher:FuncModeSwitcher by inject()
    private val keyEventManager: KeyEventManager by inject()
    private var clipboardChangedListener: ClipboardChangedListener? = null

    /**
     * Builds a new scope on each access, adding the Koin-provided exception handler to the
     * lifecycle scope so failures in launched jobs reach that handler.
     */
    val lifecycleScope: CoroutineScope
        get() = lifecycle.coroutineScope + get<CoroutineExceptionHandler>()

    /**
     * Resolved once at construction and may be null, in which case checkAppUpgrade never shows a
     * dialog.
     */
    private val appProvider =
        toRoute("/app/default") as IAppProvider?

    init {
        Instances.pinyinIME = this
    }
    /**
     * Looked up on every access, not cached in this class.
     */
    private val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager

    override fun onCreate() {
        super.onCreate()
        // The injected properties resolve lazily on first read, and the first such read happens
        // below, after this module is loaded.
        getKoin().loadModules(listOf(imeKoinModule))
        LocaleManager.setLocale(this, currentLocale)
        // Binding is asynchronous, so Instances.decoderService stays null until
        // onServiceConnected; each later use goes through a safe call.
        startPinyinDecoderService()
        clipboardChangedListener = ClipboardChangedListener(this,commonPreference).also {
            it.addListener()
        }
        InputLogic(this,inputModeSwitcher)
        ViewUpdater(this,inputModeSwitcher)
        observeEvent()
        initOtherLogic()
    }

    private fun observeEvent() {
        // Checked in priority order: text, then throwable, then string resource. A toast event
        // with none of these (textRes of zero or less) shows nothing.
        EventCenter.toastEventFlow.onEach { toast ->
            when {
                toast.text != null -> {
                    showToast(msg = toast.text)
                }

                toast.throwable != null -> {
                    showToast(msg = ExceptionHandler.getMsg(this,toast.throwable))
                }

                toast.textRes > 0 -> {
                    showToast(msg = getString(toast.textRes))
                }
            }
        }.launchIn(lifecycleScope)

        // True only when all three hold. For example, logged in plus ENCRYPT_MODE but with the
        // no-screenshot preference off gives false. distinctUntilChanged skips repeated equal
        // values.
        combine(
            commonPreference.isLoginFlow,
            commonPreference.imeModeFlow,
            commonPreference.noScreenshotFlow
        ) { isLogin,mode,isNoScreenshot ->
            isLogin && mode == ImeMode.ENCRYPT_MODE && isNoScreenshot
        }.distinctUntilChanged().onEach {
            noScreenshot = it
        }.launchIn(lifecycleScope)
    }
    private fun initOtherLogic() {
        appUpgradeInfoManager.updateUpgradeInfo()

        if (NavBarUtils.isSupportNavBar(applicationContext)) {
            // The soft input window may not have a platform window yet; if so, the nav bar color
            // is left unchanged.
            val window = window.window ?: return
            NavBarUtils.setNavBarColor(window, getColor(R.color.platte_bkg))
        }
    }

    /**
     * Builds the toast text view and its bottom-centered layout params. The tag stores the
     * creation time from elapsedRealtime, which the floating toast's click handler uses to ignore
     * early taps.
     */
    private fun createToastView(msg:String): Pair<TextView, FrameLayout.LayoutParams> {
        val toastView = TextView(this)
        toastView.id = R.id.toast_view
        toastView.text = msg
        toastView.tag = SystemClock.elapsedRealtime()
        toastView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toastView.context.dp(14).toFloat())
        toastView.setTextColor(Color.WHITE)
        toastView.setPadding(
            toastView.context.dp(12),
            toastView.context.dp(6),
            toastView.context.dp(12),
            toastView.context.dp(6)
        )
        toastView.setBackgroundResource(R.drawable.ime_toast_bkg)
        toastView.gravity = Gravity.CENTER
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        lp.setMargins(dp(50), 0, dp(50), dp(185))
        return Pair(toastView,lp)
    }
    /**
     * Shows a message in one of three ways: as an overlay inside the keyboard window when the
     * input view is shown; as a system floating dialog when overlay permission is granted;
     * otherwise as a plain toast.
     */
    private fun showToast(msg: String?) {
        if (msg == null) return
        if (dismissToastCallback != null) return
        if (isInputViewShown && inputView != null){
            // The toast is added to the content root of the keyboard's own window, not to the
            // InputView.
            val root = inputView!!.rootView.findViewById<ViewGroup>(android.R.id.content)
            // Reuses a toast view already attached under this id; otherwise it creates and adds
            // one.
            val toastView = root.findViewById<TextView>(R.id.toast_view) ?: run {
                val (toastView,lp) = createToastView(msg)
                root.addView(toastView, lp)
                toastView
            }
            toastView.text = msg
            root.removeCallbacks(dismissToastCallback)
            // Looks the view up again by id when it runs, so removal still works if the view was
            // replaced, and it reopens the gate for new messages.
            dismissToastCallback = Runnable {
                root.findViewById<TextView>(R.id.toast_view)?.let {
                    root.removeView(it)
                }
                dismissToastCallback = null
            }
            root.postDelayed(dismissToastCallback, 3000)
        } else {
            // Overlay permission is needed for the floating dialog; without it the message falls
            // back to the plain toast.
            if (FloatWindowManager.checkPermission(this)) {
                val (toastView,lp) = createToastView(msg)
                val toastDialog = ImeDialog(this, inputView)
                    .asSystemFloat(true)
                    .setContentView(toastView, true, lp) { tv, dialog ->
                        (tv.parent as? View)?.setOnClickListener {
                            // Parses the creation time from the tag; a missing tag gives 0, so any
                            // tap dismisses. With a tag of 10000, a tap at 11500 is ignored and a
                            // tap at 13000 dismisses.
                            val time = tv.tag?.toString()?.toLongOrNull() ?: 0L
                            if (SystemClock.elapsedRealtime() - time >= 3000) {
                                dialog.dismiss()
                                dismissToastCallback = null
                            }
                        }
                    }
                toastDialog.show()

                dismissToastCallback?.let { mainHandler.removeCallbacks(it) }
                dismissToastCallback = Runnable {
                    toastDialog.dismiss()
                    dismissToastCallback = null
                }
                // After 3000 ms on the main handler, the dialog is dismissed and the gate cleared,
                // whether or not it was tapped.
                dismissToastCallback?.let { mainHandler.postDelayed(it, 3000) }
            } else {
                toast(this, msg)
            }
        }
    }

    /**
     * Keyboard templates are loaded before inflation. The layout's first child must be an
     * InputView, or the cast fails.
     */
    override fun onCreateInputView(): View {
        SkbPool.loadSkbTemplate(this)
        inputWindowView = layoutInflater.inflate(R.layout.input_view, null) as FrameLayout
        inputView = inputWindowView!![0] as InputView
        return inputWindowView!!
    }

    /**
     * A null EditorInfo does nothing. A fresh start reloads templates, prepares the input mode,
     * refreshes the view and reapplies the screenshot and upgrade checks. A restart in the same
     * editor skips all of that and only forwards a single code to the key event manager.
     */
    override fun onStartInputView(attribute: EditorInfo?, restarting: Boolean) {
        attribute ?: return

        // Runs on both fresh starts and restarts, so a permission dialog never survives into a new
        // input session.
        permissionDelegate.dismissPermissionDialog()

        if (!restarting) {
            SkbPool.loadSkbTemplate(this)
            inputModeSwitcher.prepareInputMode(attribute)
            inputView?.onStartInputView()
            switchScreenshot()
            checkAppUpgrade()
        } else {
            keyEventManager.processKeyEvent(28)
        }
    }

    /**
     * FLAG_SECURE marks the keyboard window secure, which keeps its content out of screenshots and
     * non-secure displays. Clearing it restores normal capture.
     */
    private fun switchScreenshot() {
        if (noScreenshot) {
            window.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * With no cached upgrade info, nothing happens. A forced upgrade always goes on to the dialog.
     * Otherwise the dialog is shown only when alert is set and showUpdateTime has been reached;
     * for example, a showUpdateTime one hour ahead makes the difference negative, so it returns.
     */
    private fun checkAppUpgrade() {
        appUpgradeInfoManager.cacheUpgradeInfo?.let { upgradeInfo ->
            if (
                !upgradeInfo.isForceUpgrade &&
                (
                    (currentTimeMills - commonPreference.showUpdateTime) < 0 ||
                    !upgradeInfo.alert
                )
            ) {
                return
            }
            // The provider needs an attached view to show the dialog, so nothing is shown before
            // the input view exists.
            if (inputView != null) {
                appProvider?.tryShowUpgradeDialog(applicationContext,upgradeInfo,inputView!!,false)
            }
        }
    }

    /**
     * Checks are made in order: not logged in leads to the policy then login; a stored team id of
     * 0 opens team invitation; a teamId argument of 0 opens the personal activation dialog; any
     * other teamId shows the role's disable hint as a toast.
     */
    internal fun showPlanDialog(teamId: Long) {
        lifecycleScope.launch {
            lifecycleScope.launch {
                when {
                    !commonPreference.isLogin -> {
                        if (!commonPreference.isAgreePolicy) {
                            // Login opens only if the user agreed in the policy dialog; refusing
                            // ends the flow.
                            checkPolicy(this@PinyinIME) {
                                if (commonPreference.isAgreePolicy) {
                                    NavigationHelper.toLogin(this@PinyinIME,inputView)
                                }
                            }
                        } else {
                            NavigationHelper.toLogin(this@PinyinIME,inputView)
                        }
                    }

                    commonPreference.currentTeamId == 0L -> {
                        val mainProvider = toRoute("/main/default") as IMainProvider?
                        mainProvider?.startTeamInvitation(this@PinyinIME, TeamInvitationAction.Login,true)
                    }
                    teamId == 0L -> {
                        // A null windowToken means the view is not attached to a window, and the
                        // dialog needs one to show.
                        if (inputView != null && inputView?.windowToken != null) {
                            activatePersonalDialog.show(this@PinyinIME, inputView!!)
                        }
                    }
                    else -> {
                        val rolePermissionRepo: RolePermissionRepo = get()
                        toast(this@PinyinIME, rolePermissionRepo.currentRolePermission.functionPermission.disableHint)
                    }
                }
            }
        }
    }

    /**
     * Runs action only when the user is logged in and has a non-zero team id. In the other cases
     * it starts login or team invitation, and action is not run afterwards.
     */
    internal fun ensureLogin(action:() -> Unit) {
        lifecycleScope.launch {
            when {
                !commonPreference.isLogin -> {
                    if (!commonPreference.isAgreePolicy) {
                        checkPolicy(this@PinyinIME) {
                            if (commonPreference.isAgreePolicy) {
                                NavigationHelper.toLogin(this@PinyinIME,inputView)
                            }
                        }
                    } else {
                        NavigationHelper.toLogin(this@PinyinIME,inputView)
                    }
                }

                commonPreference.currentTeamId == 0L -> {
                    val mainProvider = toRoute("/main/default") as IMainProvider?
                    mainProvider?.startTeamInvitation(this@PinyinIME, TeamInvitationAction.Login,true)
                }
                else -> {
                    action()
                }
            }
        }
    }

    /**
     * Runs action at once if the policy was already accepted; otherwise only after the dialog
     * closes with the policy accepted.
     */
    private fun ensurePolicy(action:() -> Unit) {
        if (!commonPreference.isAgreePolicy) {
            checkPolicy(this) {
                if (commonPreference.isAgreePolicy) {
                    action()
                }
            }
        } else {
            action()
        }
    }

    /**
     * Does nothing when the input view is missing or unattached, and then onDismiss is never
     * called. The dialog can't be cancelled by back or an outside tap, so only the agree and
     * refuse buttons close it.
     */
    fun checkPolicy(context:Context, onDismiss: () -> Unit = {}) {
        if (inputView == null || inputView?.windowToken == null) return
        ImeDialog(context, inputView)
            .setHorizontalMargin(30.dp)
            .setContentView(R.layout.dialog_policy) { v, imeDialog ->
                val bd = DialogPolicyBinding.bind(v)
                bd.root.clipToOutline = true
                bd.clAgreeAi.singleClick {
                    updatePolicyState(bd, Policy.AI)
                }
                bd.clAgreeSecurity.singleClick {
                    updatePolicyState(bd, Policy.Security)
                }
                bd.tvViewMore.singleClick {
                    bd.tvViewMore.visibility = View.GONE
                    bd.clAgreeSecurity.visibility = View.VISIBLE
                }
                // LinkMovementMethod makes the spans in the policy text clickable; the transparent
                // highlight hides the tap highlight.
                bd.tvPolicy.text = getPolicySpan(context)
                bd.tvPolicy.highlightColor = Color.TRANSPARENT
                bd.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
                bd.tvAgree.singleClick {
                    // updatePolicyState always leaves exactly one row selected, so the chosen mode
                    // follows that row; a null result would leave the stored mode unchanged.
                    val agreeMode = when {
                        bd.clAgreeAi.isSelected -> ImeMode.AI_MODE
                        bd.clAgreeSecurity.isSelected -> ImeMode.ENCRYPT_MODE
                        else -> null
                    }
                    if (agreeMode != null) {
                        commonPreference.imeMode = agreeMode
                    }
                    commonPreference.isAgreePolicy = true
                    imeDialog.dismiss()
                }
                bd.tvRefuse.singleClick {
                    // Refusing records the time but leaves isAgreePolicy false, so callers waiting
                    // on onDismiss skip their follow-up action.
                    commonPreference.lastDisagreePolicyTime = currentTimeMills
                    imeDialog.dismiss()
                }

                // The AI option starts out selected, so agreeing without a choice stores AI_MODE.
                updatePolicyState(bd, Policy.AI)
            }
            .setDismissListener {
                onDismiss()
            }
            .setCancelable(false)
            .setOutSideCancelable(false)
            .withDim(true, 0.5f)
            .show()
    }

    /**
     * Keeps the two options mutually exclusive: the chosen row is selected and its check icon
     * shown, while the other row is cleared and its icon hidden.
     */
    private fun updatePolicyState(bd: DialogPolicyBinding, policy: Policy) {
        bd.clAgreeAi.isSelected = policy == Policy.AI
        bd.ivAgreeCheckAi.visibility = if (policy == Policy.AI) View.VISIBLE else View.GONE
        bd.clAgreeSecurity.isSelected = policy == Policy.Security
        bd.ivAgreeCheckSecurity.visibility =
            if (policy == Policy.Security) View.VISIBLE else View.GONE
    }

    /**
     * Both setInputView and fullscreen changes reapply the window layout, since either can leave
     * the input area sized wrongly.
     */
    override fun setInputView(view: View) {
        super.setInputView(view)
        updateSoftInputWindowLayoutParameters()
    }

    override fun updateFullscreenMode() {
        super.updateFullscreenMode()
        updateSoftInputWindowLayoutParameters()
    }

    /**
     * Hiding the keyboard closes any function panel, restores the previous input mode, and cancels
     * the PIN check, activation dialog and any running guide.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()

        funcModeSwitcher.close()
        inputModeSwitcher.switchToPreviousInput()
        checkPinDelegate.cancel()
        activatePersonalDialog.dismiss()
        GuideChoreographer.finishGuiding(inputView?.getPreviewPlacer())
    }

    /**
     * Makes the whole window match the parent. When a view exists, the input area and root view
     * use WRAP_CONTENT in fullscreen mode and MATCH_PARENT otherwise, with the input area anchored
     * to the bottom.
     */
    private fun updateSoftInputWindowLayoutParameters() {
        val window = window.window ?: return
        window.updateLayoutHeightOf(ViewGroup.LayoutParams.MATCH_PARENT)
        if (inputView != null) {
            val height = if (isFullscreenMode) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            val inputArea = window.findViewById<View>(android.R.id.inputArea)
            inputArea?.updateLayoutHeightOf(height)
            inputArea?.updateLayoutGravityOf(Gravity.BOTTOM)
            inputWindowView?.updateLayoutHeightOf(height)
        }
    }

    /**
     * Back is offered to the input view first; any other key, or a Back it does not use, goes to
     * the key event manager and then to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (inputView?.onBackEvent() == true) return true
        }
        if (keyEventManager.processKeyEvent(event)) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns null only when there is no input connection. It commits composing text first, then
     * prefers the extracted text. Otherwise it joins up to 9999 characters before the cursor, the
     * selection and up to 9999 after, using empty strings for missing parts. Each read also resets
     * the decoder.
     */
    val currentText: String? get() {
        val inputConnection = currentInputConnection ?: return null
        inputConnection.finishComposingText()
        val etxt = inputConnection.getExtractedText(ExtractedTextRequest(), 0)
        var result = etxt?.text?.toString()
        if (null == result) {
            val cs: CharSequence? = inputConnection.getTextBeforeCursor(9999, 0)
            result = cs?.toString() ?: ""
            val css: CharSequence? = inputConnection.getSelectedText(0)
            result += css?.toString() ?: ""
            val csa: CharSequence? = inputConnection.getTextAfterCursor(9999, 0)
            result += csa?.toString() ?: ""
        }

        Instances.decoderService?.reset()
        return result
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd
        )
        // candidatesStart is -1 when the editor has no composing region.
        val composingCandidates = candidatesStart >= 0

        // Reset current candidates if cursor moved.
        if (composingCandidates && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            // For example, with composing text at 3..7 and the cursor moved to 5, 5 differs from
            // 7, so composing is committed. The decoder is reset only if that commit succeeds.
            getCurrentInputConnection()?.let { ic ->
                if (ic.finishComposingText()) {
                    Instances.decoderService?.reset()
                }
            }
        }
        // Association lookup runs only with no composing text, a collapsed cursor and the
        // preference enabled. It sends up to five characters before the cursor; if they can't be
        // read, the method returns.
        if (!composingCandidates &&
            newSelStart == newSelEnd &&
            commonPreference.associationWords) {
            val ic = currentInputConnection
            val cs = ic?.getTextBeforeCursor(5, 0)
            val str = cs?.toString()
            Instances.decoderService?.getAssociationWords(str ?: return)
        }

    }

    /**
     * Drops the views and keyboard templates so they are rebuilt for the new configuration; code
     * that reads inputView must handle its being null until then.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        inputWindowView?.removeAllViews()
        inputView = null
        inputWindowView = null
        SkbPool.clear()
        inputModeSwitcher.onConfigurationChanged()
        funcModeSwitcher.onConfigurationChanged(newConfig)
        Instances.decoderService?.reset()
    }

    /**
     * hl is the window height minus the input view height, the space above the keyboard. The
     * visible top is lowered to any child starting higher; for example, with a 2000 window, an 800
     * view and a child at top 1100, content inset is 1200 and visible inset 1100.
     */
    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        super.onComputeInsets(outInsets)
        inputView ?: return
        val hl = inputWindowView!!.getHeight() - inputView!!.getHeight()
        var visibleTopY = hl
        with(inputWindowView!!) {
            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.top < visibleTopY) {
                    visibleTopY = child.top
                }
            }
        }
        outInsets.contentTopInsets = hl
        outInsets.visibleTopInsets = visibleTopY
    }


    /**
     * Unbinds the decoder and clears both global references, so later users of Instances see null.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbindService(pinyinDecoderServiceConnection)
        Instances.pinyinIME = null
        Instances.decoderService = null

        clipboardChangedListener?.removeListener()

    }

    /**
     * On connection, the binder is wrapped with IPinyinDecoderService.Stub.asInterface and stored
     * for use elsewhere. A disconnect changes nothing, so the stored proxy stays until onDestroy.
     */
    private inner class PinyinDecoderServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Instances.decoderService = IPinyinDecoderService.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * BIND_AUTO_CREATE starts the decoder service if it isn't running and keeps it alive while
     * bound.
     */
    private fun startPinyinDecoderService() {
        pinyinDecoderServiceConnection = PinyinDecoderServiceConnection()
        val intent = Intent(this, PinyinDecoderService::class.java)
        bindService(intent, pinyinDecoderServiceConnection, Context.BIND_AUTO_CREATE)
    }
}
