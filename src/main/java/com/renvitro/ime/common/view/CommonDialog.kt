package com.renvitro.ime.common.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.dp2px

/**
 * Setters only store values until the first show() builds the BaseDialog. After that, gravity,
 * theme, cancel flags and window settings no longer apply. The background setters act on
 * dialogView directly, so they work at any time.
 */
class CommonDialog @JvmOverloads constructor(
    val context: Context,
    private val inputView: View? = null,
    /** 带公共header */
    private val withCommonHeader: Boolean = true,
    /** 是否覆盖上水印 */
    private val waterMarkEnable: Boolean = true
) : LifecycleEventObserver {

    private var isInited = false
    private var isDialogCancelable = true
    private var isDialogOutsideCancelable = false

    private var mGravity = Gravity.CENTER

    private var dialogView: ViewGroup? = null

    private var mDialog: BaseDialog? = null

    private var themeResId: Int = R.style.bottom_dialog

    private lateinit var contentContainer: ViewGroup
    private var resId = 0
    private var viewInit: ((resView: View, clickAdapter: CommonDialog) -> Unit)? = null

    private var dismissListener: (() -> Unit)? = null

    /**
     * When the context is a LifecycleOwner, a showing dialog is dismissed on ON_DESTROY.
     */
    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        initRoot()
    }

    private fun initRoot() {
        dialogView =
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_root_layout, null, false) as ViewGroup
        if (withCommonHeader) {
            dialogView?.setBackgroundResource(R.drawable.shape_dialog_bg)
        }
        dialogView?.isClickable = true
        dialogView?.isFocusable = true
        contentContainer = dialogView!!.findViewById(R.id.contentContainer)
    }

    private var isDismissing = false
    private fun createDialog() {
        val dialogView = dialogView ?: return
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            mGravity
        ).apply {
            leftMargin = context.dp2px(30)
            rightMargin = context.dp2px(30)
        }

         // 内嵌布局

        initResource()

       if (mDialog == null) {
            mDialog = BaseDialog(context, themeResId)
            mDialog?.apply {
                this.setWaterMarkEnabled(waterMarkEnable)
                setContentView(dialogView, params)
                setCancelable(isDialogCancelable)
                setCanceledOnTouchOutside(isDialogOutsideCancelable)

                window?.apply {
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    // 兼容键盘
                    if (inputView != null) {
                        // The dialog window attaches to inputView's window token.
                        // FLAG_ALT_FOCUSABLE_IM keeps this focusable window from interacting with
                        // the input method.
                        attributes.token = inputView.windowToken
                        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                        addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                    }
                    setGravity(mGravity)
                    // This is the dialog's listener, so it fires for every dismissal, including
                    // back presses and outside taps, not only dismiss().
                    setOnDismissListener {
                        dismissListener?.invoke()
                    }
                }

            }
        }

    }

    private fun initResource() {
        // The content layout is inflated and the init callback runs once. setResId must therefore
        // be called before the first show().
        if (isInited) return
        LayoutInflater.from(context).let { layoutInflater ->
            val resView = layoutInflater.inflate(resId, contentContainer, false)
            contentContainer.addView(resView)
            viewInit?.invoke(resView, this)
        }
        isInited = true

    }


    fun show() {
        if (mDialog == null) {
            createDialog()
        }
        // This resets the guard so dismiss() works again after a re-show.
        isDismissing = false
        mDialog?.show()
    }

    fun isShowing() = mDialog?.isShowing ?: false

    fun dismiss() {
        // Repeat calls are ignored until the next show(). Any exception thrown while dismissing is
        // swallowed.
        if (isDismissing) return
        isDismissing = true
        try {
            mDialog?.dismiss()
        } catch (_: Exception) {
        }
    }

    fun setResId(
        resID: Int,
        init: (resView: View, clickAdapter: CommonDialog) -> Unit
    ): CommonDialog {

        this.resId = resID
        viewInit = init
        return this
    }

    fun setGravity(gravity: Int): CommonDialog {
        mGravity = gravity
        return this
    }

    fun setThemeResId(resId: Int): CommonDialog {
        themeResId = resId
        return this
    }

    fun setCancelable(isCancelable: Boolean): CommonDialog {
        isDialogCancelable = isCancelable

        return this
    }

    fun setOutSideCancelable(isCancelable: Boolean): CommonDialog {
        isDialogOutsideCancelable = isCancelable
        return this
    }

    fun setOnDismissListener(onDismissListener: () -> Unit): CommonDialog {
        this.dismissListener = onDismissListener
        return this
    }

    fun setDialogBackgroundRes(@DrawableRes res: Int): CommonDialog {
        dialogView?.setBackgroundResource(res)
        return this
    }

    fun setDialogBackgroundColor(@ColorInt color: Int): CommonDialog {
        dialogView?.setBackgroundColor(color)
        return this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                if (isShowing()) {
                    dismiss()
                }
            }
            else -> Unit
        }
    }
}
