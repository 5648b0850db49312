/*
 * Runs a tutorial that walks the user through copying and then decrypting a sample message. Each
 * onResume may ask once for float-window permission and then highlights messageContent with a
 * guide overlay. Long-pressing that view opens a copy popup, and picking its item closes the guide
 * and popup and shows a loading dialog for 500 ms. A bottom dialog with the last login time
 * follows, and dismissing it records the guide as shown and swaps in the decrypted text. The
 * guide, the popup and the loading dialog are each built once and then kept in fields.
 */
package com.renvitro.ime.chat.guide

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import com.renvitro.ime.chat.R
import com.renvitro.ime.chat.databinding.ActivityGuideChatBinding
import com.renvitro.ime.chat.databinding.DialogGuideDecryptBinding
import com.renvitro.ime.common.GuideConfig
import com.renvitro.ime.common.base.BaseViewInitActivity
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getScreenWidth
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.CalendarUtils
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.PopupMenuHorizontal
import com.renvitro.ime.common.view.guide.Guide
import com.renvitro.ime.common.view.guide.GuideBuilder
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.extensions.getSystemLocale
import java.text.SimpleDateFormat
import java.util.Locale

class ChatGuideActivity : BaseViewInitActivity<ActivityGuideChatBinding>() {

    /**
     * Set on the first long press and never cleared, so later long presses neither rebuild nor
     * reshow the popup.
     */
    var copyPopupWindow: PopupWindow? = null

    var chatGuide: Guide? = null

    /**
     * Keeps the permission request to at most once per activity instance, even though onResume can
     * run many times.
     */
    private var isShowedPermission = false

    private var decryLoading : CommonDialog? = null

    private val popupMenus by lazy {
        listOf(
            R.drawable.ic_copy to R.string.guide_text_copycryptic,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.messageContent.apply {
            setOnLongClickListener {
                if (copyPopupWindow == null) {
                    copyPopupWindow =
                        PopupMenuHorizontal(this@ChatGuideActivity, popupMenus) {
                            chatGuide?.dismiss()
                            copyPopupWindow?.dismiss()
                            showDecryptLoading()

                        }.create()
                    // The popup is anchored at the window's top-start, and x is the view width
                    // minus getDp(50). For example, a width of 600 and a getDp(50) of 100 give x =
                    // 500.
                    copyPopupWindow?.showAtLocation(
                        binding.messageContent, Gravity.TOP or Gravity.START,
                        binding.messageContent.width - getDp(50), 0
                    )
                }
                // Returning true consumes the long press.
                true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the work until after the current frame, so messageContent has been laid
        // out before the guide measures it for highlighting.
        binding.titleBar.post {
            showFloatPermission()
        }

    }


    private fun showFloatPermission() {
        // If permission is already granted or has already been requested once, the guide shows at
        // once; otherwise it shows from the request callback.
        if (!FloatWindowManager.checkPermission(this) && !isShowedPermission) {
            isShowedPermission = true
            FloatWindowManager.applyPermission(this, true) {
                showGuide()
            }
        } else {
            showGuide()
        }
    }

    private fun showGuide() {
        // The null check stops repeated onResume calls from stacking a second overlay.
        if (chatGuide == null) {
            chatGuide = GuideBuilder().setOverlayView(window.decorView as ViewGroup)
                .setTargetView(binding.messageContent).setHighTargetCorner(getDp(12))
                .setAutoDismiss(false)
                .setOutsideTouchable(true)
                .addComponent(ChatCopyGuideComponent()).createGuide().show()
        }
    }


    internal fun showDecryptLoading(){
        // The loading dialog is built once and reused; it cannot be cancelled by back or by an
        // outside touch.
        if (decryLoading == null){
            decryLoading = CommonDialog(this@ChatGuideActivity)
                .setResId(R.layout.dialog_decrypt_loading) { _, _ ->
                }
                .setCancelable(false)
                .setOutSideCancelable(false)
        }
        decryLoading?.show()
        // After 500 ms on the root view's handler, the loading dialog is dismissed and the result
        // dialog replaces it.
        binding.root.postDelayed({
            decryLoading?.dismiss()
            showDecryptDialog()
        },500L)
    }

    private fun showDecryptDialog(){
        val dialogBinding = DialogGuideDecryptBinding.inflate(layoutInflater,null,false)
        val dialog = Dialog(this@ChatGuideActivity, R.style.bottom_dialog)
        //注简介时间为设备最后登录时间
        dialogBinding.tvTime.text =  formatTime(DataSourceManager.userComponent.commonPreference.lastLoginTime)
        dialog.setContentView(dialogBinding.root)
        dialog.show()
        dialog.window?.let {
                val wp = it.attributes
                // The dialog width is set to 80% of the screen, so a 1080 px screen gives 864 px;
                // it is applied after show(), once the window exists.
                wp?.width = (getScreenWidth(this@ChatGuideActivity) * 0.8F).toInt()
                it.attributes = wp
        }

        // This fires on every dismissal, whether from the close button or from a back press, so
        // each way of closing the dialog completes the guide.
        dialog.setOnDismissListener {
            showDecryText()
        }

        dialogBinding.ivClose.singleClick {
            dialog.dismiss()
        }

    }

    private fun showDecryText() {
        // The completion flag is stored before the message text changes to the decrypted
        // description.
        GuideConfig.setDecryptedGuideShowed(true)
        binding.messageContent.text = getString(R.string.guide_description_completedecrypt)
    }

    private fun formatTime(timeMillis:Long): String {
        //高版本采用新的语言api
        val locale =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale.getDefault(Locale.Category.FORMAT)
        } else {
            getSystemLocale()
        }
        // Times earlier than CalendarUtils.yearStartTime include the year, and later ones show
        // only month, day and time.
        return if (timeMillis < CalendarUtils.yearStartTime) {
            SimpleDateFormat("yyyy/MM/dd HH:mm", locale).format(timeMillis)
        } else {
            SimpleDateFormat("MM/dd HH:mm", locale).format(timeMillis)
        }
    }
}
