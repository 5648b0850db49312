/*
 * Connects the keyboard to the crypto task pipeline: it listens for encrypt and decrypt events,
 * gates encryption behind login, team and policy checks, and hands tasks to CryptoTaskManager. It
 * also collects the manager's foreground task stream and turns each state into UI, such as a
 * loading dialog, a toast, editor text replacement or a decrypt dialog. The fields loading,
 * loadingToBkgRunnable, currentTaskId and loadingDialogTime are shared between showCryptLoading,
 * which sets them, and dismissCryptoLoading, which resets them. The result of dismissCryptoLoading
 * decides whether a success is acted on. Both collections run on userCoroutineScope with their
 * upstream on the main dispatcher.
 */
package com.renvitro.ime.inputmethod.task

import android.content.Context
import android.view.View
import android.view.animation.CycleInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvitro.ime.common.extensions.dp
import com.renvitro.ime.common.extensions.mainHandler
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.entity.CryptoNav
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.TextSource
import com.renvitro.ime.function.cipher.CryptoTaskManager
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.CryptoEvent
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.di.Instances
import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.InputView
import com.renvitro.ime.inputmethod.view.popup.CryptoLoadingDialog
import com.renvitro.ime.inputmethod.view.popup.ImeDialog
import com.renvitro.ime.inputmethod.view.popup.ImeSnapMsgDialog
import com.renvitro.ime.inputmethod.view.widget.ContactableView
import com.renvitro.ime.persistent.map.CommonPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Owns the loading and decrypt dialogs for the signed-in user; commonPref is not kept and is read
 * only once, during construction.
 */
class CryptoTaskReactor(
    commonPref: CommonPref,
    private val context: Context,
    private val cryptoTaskManager: CryptoTaskManager,
    private val userCoroutineScope: CoroutineScope,

    ) {
    /**
     * Currently shown loading dialog, or null; cleared both by its own dismiss listener and by
     * dismissCryptoLoading.
     */
    private var loading: CryptoLoadingDialog? = null
    /**
     * Pending timeout posted on mainHandler, kept so it can be removed before a new one is posted
     * or when the loading closes.
     */
    private var loadingToBkgRunnable: Runnable? = null
    /**
     * Id of the task whose loading was last shown, 0 at start; dismissCryptoLoading overwrites it
     * with the id it is given.
     */
    private var currentTaskId: Long = 0

    /**
     * Wall-clock milliseconds when the loading was last shown; subscribeCryptoTask uses it to keep
     * an encrypt loading visible for at least 1000 ms.
     */
    internal var loadingDialogTime: Long = 0
    private var decryptDialog: ImeSnapMsgDialog? = null

    /**
     * Custom getters are evaluated on every access, so the current IME instance is always read and
     * may be null.
     */
    private val pinyinIME: PinyinIME? get() = Instances.pinyinIME
    private val inputView: InputView? get() = pinyinIME?.inputView


    /**
     * With an empty userId neither flow is collected, and the reactor does nothing.
     */
    init {
        if (commonPref.userId.isNotEmpty()) {
            observeCryptEvent()
            subscribeCryptoTask()
        }
    }

    /**
     * 事件监听
     */
    private fun observeCryptEvent() {
        // catch only logs; after an exception the flow completes, and later events are not
        // handled.
        EventCenter.cryptoEventFlow
            .onEach { event ->
                when (event) {
                    is CryptoEvent.EncryptTask -> {
                        // Encryption needs an IME instance and runs in its lifecycleScope. Logged
                        // in with team 0 starts a team invitation, and logged in with a team
                        // commits the task. Not logged in without policy consent asks for consent
                        // first; otherwise it goes straight to login.
                        pinyinIME?.let { ime ->
                            ime.lifecycleScope.launch {
                                ime.apply {
                                    if (commonPreference.isLogin) {
                                        if (commonPreference.currentTeamId == 0L) {
                                            // If the route yields no IMainProvider, the safe call
                                            // below makes this branch do nothing.
                                            val service = "/main/default".toRoute() as IMainProvider?
                                            service?.startTeamInvitation(
                                                this@apply,
                                                TeamInvitationAction.Login,
                                                true
                                            )
                                        }else{
                                            encryptTask(event.task)
                                        }
                                    } else if (!commonPreference.isAgreePolicy) {
                                        // The callback re-reads the consent flag, so login opens
                                        // only if the user actually agreed.
                                        checkPolicy(this@apply) {
                                            if (commonPreference.isAgreePolicy) {
                                                NavigationHelper.toLogin(
                                                    this@apply,
                                                    inputView
                                                )
                                            }
                                        }
                                    } else {
                                        NavigationHelper.toLogin(this@apply, inputView)
                                    }
                                }

                            }
                        }
                    }

                    is CryptoEvent.DecryptTask -> {
                        // Decrypt requests skip the login and team checks and go straight to the
                        // manager.
                        cryptoTaskManager.decrypt(event.indexTexts)
                    }

                }
            }.flowOn(Dispatchers.Main).catch { Timber.e(it) }
            .launchIn(userCoroutineScope)
    }


    /**
     * For a TEXT task with empty text, the single source is the editor's current text, or an empty
     * string without an IME. Validation reads the first source, so task.sources must be non-empty
     * otherwise. Examples: "" gives the empty warning, "   " matches \s+ and gives the space
     * warning, and " a " is committed.
     */
    internal fun encryptTask(task: CryptoTask) {
        val sources: List<CryptoNav> = if (task.text.isEmpty() && task.type == FileType.TEXT) {
            listOf(TextSource(pinyinIME?.currentText ?: ""))
        } else {
            task.sources
        }
        val text = sources.first().sourceUri.name
        if (task.type == FileType.TEXT && text.isEmpty()) {
            EventCenter.sendToast(R.string.empty_text_warning)
            return
        }
        if (task.type == FileType.TEXT && text.matches("\\s+".toRegex())) {
            EventCenter.sendToast(R.string.space_text_warning)
            return
        }
        // The host package name may be null when there is no editor info.
        cryptoTaskManager.commitTask(task.addToMetadata("HOST_APP:", pinyinIME?.currentInputEditorInfo?.packageName), sources)

    }


    /**
     * Example of the hold: the loading is shown at t=0 and encrypt success arrives at t=300, so it
     * is emitted at t=1000. transformLatest drops that pending emission if a newer task arrives
     * first. The debounce holds decrypt tasks at or below ONGOING for 100 ms, so a newer update
     * inside that window replaces them and no loading flashes. Every other task passes with 0
     * delay.
     */
    private fun subscribeCryptoTask() {
        cryptoTaskManager.foregroundCryptoTask
            .transformLatest { cryptoTask: CryptoTask ->
                val flow = if (
                    cryptoTask.isEncrypt
                    && cryptoTask.state == CryptoTaskState.CRYPT_SUCCESS
                    && System.currentTimeMillis() - loadingDialogTime < ENCRYPT_LOADING_MINIMUM_SHOWN_TIME
                ) {
                    flow<CryptoTask> {
                        delay(
                            ENCRYPT_LOADING_MINIMUM_SHOWN_TIME - System.currentTimeMillis() + loadingDialogTime
                        )
                        emit(cryptoTask)
                    }
                } else {
                    flowOf(cryptoTask)
                }
                emitAll(flow)
            }.debounce { cryptoTask: CryptoTask ->
                if (cryptoTask.isDecrypt && cryptoTask.state <= CryptoTaskState.ONGOING) {
                    CRYPTO_LOADING_SHOWN_DELAY
                } else {
                    0
                }
            }
            .onEach(::reactToForegroundTask)
            .flowOn(Dispatchers.Main)
            .catch { Timber.e(it) }
            .launchIn(userCoroutineScope)
    }


    /**
     * Maps each foreground task state to UI; every branch except TRANSMIT_SUCCESS closes the
     * loading or shows it.
     */
    private fun reactToForegroundTask(task: CryptoTask) {
        when (task.state) {
            CryptoTaskState.WAITING, CryptoTaskState.ONGOING -> {
                showCryptLoading(task)
            }

            CryptoTaskState.USER_CANCEL -> {
                dismissCryptoLoading()
                EventCenter.sendToast(R.string.crypto_task_cancelled)
            }

            // Unlike USER_CANCEL, the toast text comes from the task's own errorMsg.
            CryptoTaskState.CANCEL -> {
                dismissCryptoLoading()
                EventCenter.sendToast(task.errorMsg)
            }

            CryptoTaskState.CRYPT_SUCCESS -> {
                // dismissCryptoLoading always runs first and adopts task.id. It returns true if a
                // loading was open or the id differs from currentTaskId. A repeated success for
                // the same task with no loading open is ignored unless forceToShow is set.
                if (dismissCryptoLoading(newTaskId = task.id) || task.forceToShow) {
                    cryptoTaskManager.resetForegroundTaskId()
                    if (task.isEncrypt) {
                        // IM tasks stop after the foreground id is reset; no editor text is
                        // written.
                        if (task.isImTask) return
                        // Runs 100 ms later on the main handler, using whatever input connection
                        // is current then.
                        mainHandler.postDelayed(
                            {
                                pinyinIME?.currentInputConnection?.apply {
                                    pinyinIME?.currentText?.let { currentText ->
                                        // 将光标置于编辑框末端并新增一个零宽字符，再选中全部内容替换为加密后的文本
                                        setSelection(currentText.length, currentText.length)
                                        commitText("\u200e", 1)
                                        // Example: currentText "hello" (5) puts the cursor at 5,
                                        // and the marker makes 6 characters. Range 0..6 is then
                                        // selected and replaced with task.text.
                                        setSelection(0, currentText.length + 1)
                                        commitText(task.text, 1)
                                        // 编辑框内容与加密文本一致时才删除任务
                                        if (task.text == pinyinIME?.currentText) {
                                            cryptoTaskManager.deleteTask(task)
                                        }
                                    }
                                }
                            }, 100
                        )
                    } else {
                        // Decrypted UNKNOWN files only produce a toast.
                        if (task.type == FileType.UNKNOWN) {
                            EventCenter.sendToast(R.string.unknown_file_type)
                        } else {
                            // The decrypt dialog is a floating window. Without permission a toast
                            // shows, and the permission request opens 1000 ms later.
                            val hasPermission = FloatWindowManager.checkPermission(context)
                            if (hasPermission) {
                                showDecryptDialog(task)
                            } else {
                                EventCenter.sendToast(R.string.tips_open_float_window)
                                mainHandler.postDelayed(
                                    {
                                        FloatWindowManager.applyPermission(context, false, null)
                                    }, 1000
                                )
                            }
                        }

                    }
                }
            }

            // Failures close the loading without a toast.
            CryptoTaskState.CRYPT_FAIL, CryptoTaskState.TRANSMIT_FAIL, is CryptoTaskState.FailError -> {
                dismissCryptoLoading()
            }

            // No UI change for this state.
            CryptoTaskState.TRANSMIT_SUCCESS -> {
            }
        }

    }


    /**
     * Only one decrypt dialog at a time, and the IME is preferred as context over the app context.
     * task.index must be non-null. The close callback shows the keyboard hint only when stillTop
     * is set, the editor belongs to another app, and the keyboard is hidden. A missing IME counts
     * as shown.
     */
    private fun showDecryptDialog(task: CryptoTask) {
        if (decryptDialog?.isShowing == true) return

        decryptDialog = ImeSnapMsgDialog.showSnapMsgDialog(
            pinyinIME ?: context, inputView,
            task.to, task.index!!
        ) { stillTop ->
            decryptDialog?.dismiss()
            val packageName = pinyinIME?.currentInputEditorInfo?.packageName
            val isImeShown = pinyinIME == null || pinyinIME?.isInputViewShown() == true
            if (stillTop && packageName != context.packageName && !isImeShown) {
                showOpenKeyboardHint()
            }
        }
        decryptDialog?.show()
    }

    /**
     * 提示用户打开键盘
     */
    private fun showOpenKeyboardHint() {
        // The hint needs the IME as context and is skipped without one.
        val context = pinyinIME ?: return

        ImeDialog(context, inputView)
            .setContentView(
                R.layout.decrypt_popup_open_keyboard,
                true
            ) { view, contentDialog ->
                val popupView = view as ConstraintLayout
                view.singleClick { contentDialog.dismiss() }
                val iv = popupView.getViewById(R.id.iv)
                // The icon bobs up by 8 dp for 3 cycles over 1500 ms, then the dialog closes
                // itself; a tap also closes it.
                iv.animate()
                    .translationY(-8.dp.toFloat())
                    .setInterpolator(CycleInterpolator(3f))
                    .setDuration(1500)
                    .withEndAction { contentDialog.dismiss() }
                    .start()
            }
            .asSystemFloat()
            .setDismissListener {
                // Clearing the animation on dismiss stops it if the dialog closes early.
                it.findViewById<View>(R.id.iv).clearAnimation()
            }
            .show()
    }


    /**
     * 非IM任务时，弹出加解密中的loading
     */
    private fun showCryptLoading(task: CryptoTask) {
        if (task.isImTask) return

        // && binds tighter, so the loading restarts only on forceToShow or for a new, non-retry
        // task. WAITING followed by ONGOING for the same task does not reset the timer.
        if (task.forceToShow || currentTaskId != task.id && !task.isRetry) {
            currentTaskId = task.id
            loadingDialogTime = System.currentTimeMillis()
            // Time and timeout are refreshed even when no dialog can be created here.
            if (loading == null && inputView != null)
                showEncryptOrDecryptLoading(task, inputView!!)
            cryptoLoadingDismissAfterTimeout()
        }
    }

    /**
     * Background closes the loading toward the chat record button; Abort cancels this task id,
     * then closes. Decrypt loading needs float-window permission; without it, loading stays null
     * and no listener is attached.
     */
    private fun showEncryptOrDecryptLoading(task: CryptoTask, inputMethodView: View) {
        val taskId = task.id
        val onClickBkgText: () -> Unit = {
            dismissCryptoLoading(true)
        }
        val onClickAbort: () -> Unit = {
            cryptoTaskManager.cancelTask(taskId)
            dismissCryptoLoading()
        }
        if (task.isEncrypt) {
            val contactableView: ContactableView? =
                inputView?.findViewById(R.id.tips_contactable)
            loading = CryptoLoadingDialog().also {
                it.showEncryptLoading(
                    contactableView?.currentName,
                    contactableView?.currentAvatarPath,
                    inputMethodView, onClickBkgText, onClickAbort
                )
            }
        } else if (FloatWindowManager.checkPermission(context)) {
            loading = CryptoLoadingDialog().also {
                it.showDecryptLoading(inputMethodView, onClickBkgText, onClickAbort)
            }
        }
        // Handles dismissals that bypass dismissCryptoLoading, keeping the timer and the reference
        // in step.
        loading?.setDismissListener {
            removeDelayRunnable(loadingToBkgRunnable)
            loading = null
        }
    }

    /**
     * Only one timeout is pending; after 15000 ms the loading is sent toward the target view.
     */
    private fun cryptoLoadingDismissAfterTimeout() {
        removeDelayRunnable(loadingToBkgRunnable)
        loadingToBkgRunnable = Runnable { dismissCryptoLoading(true) }
        mainHandler.postDelayed(loadingToBkgRunnable!!, CRYPTO_LOADING_TO_BACKGROUND_TIME)
    }

    /**
     * 关闭加解密进度条
     */
    private fun dismissCryptoLoading(
        toTargetView: Boolean = false,
        newTaskId: Long = currentTaskId,
    ): Boolean {
        // Both facts are captured before the fields are reset below. The result is true if a
        // dialog was open or the task id changed.
        val toDismiss = loading != null
        val diffTask = newTaskId != currentTaskId
        // 清除计时通知
        removeDelayRunnable(loadingToBkgRunnable)

        if (toTargetView) {
            loading?.dismiss(inputView?.chatRecordBtn)
        } else {
            loading?.dismiss(null)
        }

        // 以下为成员变量赋新值
        loading = null
        loadingToBkgRunnable = null
        // With the default argument currentTaskId stays unchanged.
        currentTaskId = newTaskId

        return toDismiss || diffTask
    }


    /**
     * Returns true only when a runnable was given and removed; the callers shown here ignore the
     * result.
     */
    private fun removeDelayRunnable(runnable: Runnable?) =
        runnable?.let {
            mainHandler.removeCallbacks(it)
            true
        } ?: false


    companion object {
        /**
         * All three values are milliseconds.
         */
        private const val CRYPTO_LOADING_TO_BACKGROUND_TIME = 15000L
        private const val CRYPTO_LOADING_SHOWN_DELAY = 100L
        private const val ENCRYPT_LOADING_MINIMUM_SHOWN_TIME = 1000L

    }
}
