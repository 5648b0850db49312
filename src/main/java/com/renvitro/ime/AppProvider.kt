/*
 * Implements the app-level router provider: it shows and tracks one upgrade dialog, drives that
 * dialog's download progress from UpgradeManager callbacks, and opens the main, guide and
 * evaluation screens. The upgradeDialog reference is the shared state. tryShowUpgradeDialog
 * replaces any earlier dialog, and the dismiss listener clears the reference and unbinds the
 * download listener. Prompts that are not forced are throttled through
 * commonPreference.showUpdateTime: skipping pushes it to tomorrow's start, and showing moves it
 * forward to now. startMain picks a single navigation branch from login state, team state and
 * which activities are already open.
 */
package com.renvitro.ime

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.LifecycleOwner
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.extensions.getColor
import com.renvitro.ime.common.extensions.getContext
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.router.TeamInvitationAction
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.ActivityContainer
import com.renvitro.ime.common.utils.CalendarUtils
import com.renvitro.ime.common.utils.FileUtils
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.databinding.DialogUpgradeBinding
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.function.call.UIState
import com.renvitro.ime.inputmethod.PinyinIME
import com.renvitro.ime.inputmethod.view.InputView
import com.renvitro.ime.manager.UpgradeManager
import java.io.File
import kotlinx.coroutines.launch

class AppProvider : IAppProvider {
    /**
     * Holds the dialog currently tracked; the dismiss listener clears it, and
     * isShowingUpgradeDialog reads it.
     */
    private var upgradeDialog: CommonDialog? = null
    /**
     * Both are custom getters, so each access reads DataSourceManager's current component instead
     * of keeping a cached value.
     */
    private val globalScope get() = DataSourceManager.dataSourceComponent.globalCoroutineScope
    private val commonPreference get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    override fun init(context: Context) {
    }

    override fun tryShowUpgradeDialog(
        context: Context,
        info: UpgradeInfo,
        outerView: View?,
        forceShow: Boolean,
        onDismiss: () -> Unit
    ) {
        // A forced upgrade or forceShow skips both throttling checks below.
        if (!info.isForceUpgrade && !forceShow) {
            // Returns while showUpdateTime is still in the future; for example, after skip sets it
            // to tomorrow's start, the prompt stays hidden until then.
            if (getCurrentTimeMills() - commonPreference.showUpdateTime < 0L) return
            if (!info.alert) return
        }

        // Anchors the dialog to the IME's input view when called from PinyinIME, otherwise to
        // outerView if it is an InputView; the result may be null.
        val inputView = (context as? PinyinIME)?.inputView ?: (outerView as? InputView)

        upgradeDialog?.apply {
            // A stale hidden dialog is simply dropped, and a visible one is dismissed, so only one
            // upgrade dialog is tracked at a time.
            if (!isShowing()) upgradeDialog = null else if (upgradeDialog?.isShowing() == true) { upgradeDialog?.dismiss(); upgradeDialog = null }
        }

        val dialog = CommonDialog(context, inputView, false, false).setResId(R.layout.dialog_upgrade) { dialogView, dialog ->
            bindUpgradeInfo(dialogView, info) { dialog.dismiss() }
        }.setOnDismissListener {
            upgradeDialog = null
            UpgradeManager.setDownloadListener(null as com.azhon.appupdate.listener.OnDownloadListener?) // 取消下载后，dialog消失，需要解绑下载监听
            onDismiss()
        }.setCancelable(!info.isForceUpgrade)
            .setOutSideCancelable(!info.isForceUpgrade)
        dialog.show()
        // Stored after show so the next call can find and replace it.
        upgradeDialog = dialog
        
        // Records the time the prompt was shown but never moves it backward, so a tomorrow value
        // set by skip is kept.
        if (commonPreference.showUpdateTime < getCurrentTimeMills()) commonPreference.showUpdateTime = getCurrentTimeMills()
    }

    override fun isShowingUpgradeDialog(): Boolean {
        return upgradeDialog?.isShowing() == true
    }

    private fun bindUpgradeInfo(dialogView: View, info: UpgradeInfo, dismissDialog: () -> Unit) {
        val binding = DialogUpgradeBinding.bind(dialogView)
        binding.apply {
            tvTitle.text = info.releaseTitle
            tvContentDigest.text = info.releaseDigest
            tvContent.text = info.releaseNote
            // A forced upgrade disables and relabels skip, which leaves download as the only
            // action.
            tvSkip.isEnabled = !info.isForceUpgrade
            tvSkip.text = getString(if (info.isForceUpgrade) R.string.mine_button_cannotskipupdate else R.string.mine_button_skipupdate)
            // The chosen string is formatted with the package size as rendered by FileUtils.
            tvUpgrade.text = getString(if (info.isForceUpgrade) R.string.mine_button_updatenow_android else R.string.mine_button_backgroundupdates, FileUtils.formatFileSize(dialogView.context, info.size))

            tvSkip.singleClick {
                // Hides non-forced prompts until tomorrow's start, through the check in
                // tryShowUpgradeDialog.
                commonPreference.showUpdateTime = CalendarUtils.getTomorrowStartTime()
                dismissDialog()
            }

            tvUpgrade.singleClick {
                // Swaps the button for the progress area and shows 0% before any download callback
                // arrives.
                flProgress.visibility = View.VISIBLE
                tvUpgrade.visibility = View.INVISIBLE
                updateUpgradeProgress(0)
                UpgradeManager.setDownloadListener(object : OnDownloadListenerAdapter() {
                    override fun downloading(max: Int, progress: Int) {
                        // Computes the percentage in floating point and then truncates it; for
                        // example, 500 of 2000 gives 25.
                        val currentValue = (progress * 100.0 / max).toInt()
                        updateUpgradeProgress(currentValue)
                    }

                    // A finished, cancelled or failed download restores the button in every case;
                    // only a failure also shows a toast.
                    override fun done(apk: File) {
                        resetUpgradeState()
                    }

                    override fun cancel() {
                        resetUpgradeState()
                    }

                    override fun error(e: Exception) {
                        it.context.toast(R.string.download_fail)
                        resetUpgradeState()
                    }
                })
                // The APK file name includes info.version.
                UpgradeManager.startDownload(getContext().applicationContext, info.packageUrl, "tguardPriDevBoya-${info.version}.apk")
            }
            // If a download is already running, this runs the click handler, which binds a fresh
            // listener so this new dialog shows the progress.
            if (DownloadManager.getInstance(getContext()).isDownloading) tvUpgrade.performClick()
        }
    }

    private fun DialogUpgradeBinding.resetUpgradeState() {
        flProgress.visibility = View.GONE
        tvUpgrade.visibility = View.VISIBLE
    }

    private fun DialogUpgradeBinding.updateUpgradeProgress(progress: Int) {
        pbProgress.progress = progress
        tvProgress.text = buildSpannedString {
            // Removes the %s placeholder from the template and then appends the percentage in the
            // primary color; for example, 42 shows as a colored 42%.
            append(getString(R.string.mine_text_downloading_update).replace("%s", ""))
            inSpans(ForegroundColorSpan(getColor(R.color.primary_color))) {
                append("$progress%")
            }
        }
    }

    override fun showAppEvaluateDialog(context: Context, lifecycle: LifecycleOwner) {
        AppEvaluateDialog(context, lifecycle).show()
    }

    override fun startMain(context: Context, clearTask: Boolean, defaultToPage: MainTab?, resetAutoLogin: Boolean) {
        // Makes the routing decision inside the global coroutine scope, and only the first
        // matching branch runs.
        globalScope.launch {
            when {
                // 登录态，但是没有设置昵称
                commonPreference.isLogin && !commonPreference.isInitName -> {
                    toRoute<Any>("/user/avatarGuideActivity")
                }

                // 登录态，没有加入企业
                commonPreference.isLogin && commonPreference.currentTeamId == 0L -> {
                    toRoute<IMainProvider>("/main/default")?.startTeamInvitation(context, TeamInvitationAction.Login, true)
                }

                ActivityContainer.getInstance().isExist(ShortcutsActivity::class.java) -> {
                    // Nothing to start while ShortcutsActivity is open
                }

                !clearTask && ActivityContainer.getInstance().isExist(MainActivity::class.java) -> {
                    // Hands off to ActivityContainer.removeToActivity for the existing
                    // MainActivity instead of starting a new one.
                    ActivityContainer.getInstance().removeToActivity(MainActivity::class.java, false)
                }

                else -> {
                    Intent().apply {
                        setClass(context, MainActivity::class.java)
                        if (context !is Activity) {
                            // Starting an activity from a context that is not an Activity requires
                            // a new task.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        putExtra("reset_auto_login", resetAutoLogin)
                        putExtra("toPageName", defaultToPage)
                        if (resetAutoLogin) {
                            // Resetting auto-login also clears the stored logout reason.
                            commonPreference.logoutReason = ""
                        }

                        if (clearTask) {
                            // This assignment replaces the earlier flags, so clearTask always
                            // gives NEW_TASK plus CLEAR_TASK, whatever the context is.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        context.startActivity(this)
                    }
                }
            }
        }
    }

    override fun startInputMethodGuide(context: Context) {
        val intent = Intent()
        intent.setClass(context, GuideActivity::class.java)
        if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Passes the string "dismiss" as the guide's argument under the mavericks:arg key.
        intent.putExtra("mavericks:arg", "dismiss")
        context.startActivity(intent)
    }

    override fun release() {
        with(DataSourceManager.userComponent.callManager) {
            // Terminates the call only when the call manager's UI state is not Idle.
            if (currentUIState != UIState.Idle) {
                term()
            }
        }
    }
}
