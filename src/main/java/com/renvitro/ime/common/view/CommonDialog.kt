/*
 * Wraps a BaseDialog with a builder. The caller sets a layout with an init callback plus options
 * such as gravity, theme and cancel behaviour, then calls show(). show() creates the dialog once,
 * inflates the layout into the root's contentContainer and hands the inflated view and this
 * wrapper to the callback. When the context is a LifecycleOwner, the wrapper observes it,
 * dismisses a showing dialog on ON_DESTROY, and stops observing when the dialog is dismissed. The
 * top-level functions build on this: the showCommonDialog variants fill dialog_common with a
 * title, ViewStub content and two buttons. The showGuide variants use dialog_guide and report
 * cancellation through the dismiss listener.
 */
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
import android.graphics.Color
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.renvitro.ime.common.databinding.DialogCommonTextBinding
import com.renvitro.ime.common.databinding.DialogGuideBinding
import com.renvitro.ime.common.databinding.DialogGuidePermissionBinding
import com.renvitro.ime.common.databinding.DialogGuideTextBinding
import com.renvitro.ime.common.databinding.DialogGuideTwoPermissionsBinding
import com.renvitro.ime.common.extensions.singleClick

/**
 * inputView, when given, supplies the window token the dialog attaches to. withCommonHeader only
 * decides whether the root gets shape_dialog_bg. waterMarkEnable is passed on to BaseDialog.
 */
class CommonDialog @JvmOverloads constructor(
    val context: Context,
    private val inputView: View? = null,
    /** 带公共header */
    private val withCommonHeader: Boolean = true,
    /** 是否覆盖上水印 */
    private val waterMarkEnable: Boolean = true
) : LifecycleEventObserver {

    /**
     * Guards initResource so the layout is inflated and the init callback runs only once per
     * wrapper, even across repeated show() calls.
     */
    private var isInited = false
    private var isDialogCancelable = true
    private var isDialogOutsideCancelable = false

    /**
     * Used both as the root's layout gravity and as the window gravity. Like the other builder
     * values, it is read only when the dialog is first created.
     */
    private var mGravity = Gravity.CENTER

    private var dialogView: ViewGroup? = null

    private var mDialog: BaseDialog? = null

    private var themeResId: Int = R.style.bottom_dialog

    private lateinit var contentContainer: ViewGroup
    private var resId = 0
    private var viewInit: ((resView: View, clickAdapter: CommonDialog) -> Unit)? = null

    private var dismissListener: (() -> Unit)? = null

    /**
     * Observation starts at construction and is re-added in show(). A LifecycleRegistry ignores
     * adding an observer that is already registered.
     */
    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        initRoot()
    }

    /**
     * Runs in the constructor, before any setter. This means setDialogBackgroundRes or
     * setDialogBackgroundColor always replace the shape_dialog_bg set here. contentContainer must
     * be found now because initResource adds the caller's layout into it later.
     */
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

    /**
     * Set by dismiss() and cleared by show(), so repeated dismiss() calls between two shows reach
     * the dialog only once.
     */
    private var isDismissing = false
    /**
     * Builds full-width, wrap-height layout params at mGravity with 30dp side margins, and adds
     * the caller's content through initResource. It creates the BaseDialog only if none exists
     * yet.
     */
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

       // Cancel flags, theme, gravity and inputView are applied only here. Builder calls made
       // after the first show() therefore do not reach the existing dialog, except the background
       // setters, which act on the root directly.
       if (mDialog == null) {
            mDialog = BaseDialog(context, themeResId)
            mDialog?.apply {
                this.waterMarkEnabled = waterMarkEnable
                setContentView(dialogView, params)
                setCancelable(isDialogCancelable)
                setCanceledOnTouchOutside(isDialogOutsideCancelable)

                window?.apply {
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    // 兼容键盘
                    if (inputView != null) {
                        // Attaching to inputView's window token as
                        // TYPE_APPLICATION_ATTACHED_DIALOG places the dialog over that view's
                        // window. FLAG_ALT_FOCUSABLE_IM changes how the window relates to the
                        // input method. The token is read once here, so the view has to be
                        // attached to a window by the first show().
                        attributes.token = inputView.windowToken
                        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                        addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                    }
                    setGravity(mGravity)
                    // Registered on the dialog itself. It stops lifecycle observation, so
                    // ON_DESTROY no longer reaches this wrapper until show() adds it again, then
                    // runs the caller's dismissListener.
                    setOnDismissListener {
                        (this@CommonDialog.context as? LifecycleOwner)?.lifecycle?.removeObserver(this@CommonDialog)
                        dismissListener?.invoke()
                    }
                }

            }
        }

    }

    /**
     * resId must be set before the first show(). contentContainer is passed only to supply layout
     * params, and the view is then added explicitly before the init callback sees it.
     */
    private fun initResource() {
        if (isInited) return
        LayoutInflater.from(context).let { layoutInflater ->
            val resView = layoutInflater.inflate(resId, contentContainer, false)
            contentContainer.addView(resView)
            viewInit?.invoke(resView, this)
        }
        isInited = true

    }


    /**
     * Creates the dialog and its content on the first call only. Later calls reshow the same
     * dialog without running the init callback again.
     */
    fun show() {
        if (mDialog == null) {
            createDialog()
        }
        isDismissing = false
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        mDialog?.show()
    }

    fun isShowing() = mDialog?.isShowing ?: false

    /**
     * Any exception thrown by the dialog's dismiss is discarded.
     */
    fun dismiss() {
        if (isDismissing) return
        isDismissing = true
        try {
            mDialog?.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * Stores the layout and callback that initResource uses. Calling it after the first show()
     * does not change the shown content.
     */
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

    /**
     * Defaults to false, so touches outside the dialog do not cancel it unless this enables it.
     */
    fun setOutSideCancelable(isCancelable: Boolean): CommonDialog {
        isDialogOutsideCancelable = isCancelable
        return this
    }

    /**
     * Invoked from the dialog's dismiss listener after lifecycle observation has been removed.
     */
    fun setOnDismissListener(onDismissListener: () -> Unit): CommonDialog {
        this.dismissListener = onDismissListener
        return this
    }

    /**
     * Acts on the root view right away, so it takes effect whether called before or after show().
     */
    fun setDialogBackgroundRes(@DrawableRes res: Int): CommonDialog {
        dialogView?.setBackgroundResource(res)
        return this
    }

    fun setDialogBackgroundColor(@ColorInt color: Int): CommonDialog {
        dialogView?.setBackgroundColor(color)
        return this
    }

    /**
     * Only ON_DESTROY is handled: a showing dialog is dismissed when its owner's lifecycle ends.
     */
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

/**
 * Single-button form: cancelText is null, which hides the cancel button and leaves only confirm.
 */
fun Context.showCommonDialogA(
    title: CharSequence? = getString(R.string.attention),
    content: CharSequence,
    confirmText: CharSequence? = getString(R.string.sure),
    onConfirm: () -> Unit = {}
) {
    showCommonDialogABTitle(
        title = title,
        content = content,
        cancelText = null,
        confirmText = confirmText,
        onConfirm = onConfirm
    )
}

/**
 * Two-button form without a title, since a null title hides the title view.
 */
fun Context.showCommonDialogAB(
    content: CharSequence,
    cancelText: CharSequence? = getString(R.string.cancel),
    confirmText: CharSequence? = getString(R.string.sure),
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    showCommonDialogABTitle(
        title = null,
        content = content,
        cancelText = cancelText,
        confirmText = confirmText,
        onCancel = onCancel,
        onConfirm = onConfirm
    )
}

/**
 * Text-body form. It puts content into dialog_common_text and wraps onCancel and onConfirm to
 * return true, so either button always closes the dialog after its callback.
 */
fun Context.showCommonDialogABTitle(
    title: CharSequence? = getString(R.string.attention),
    content: CharSequence,
    cancelText: CharSequence? = getString(R.string.cancel),
    confirmText: CharSequence? = getString(R.string.sure),
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    waterMarkEnable: Boolean = true,
    inputView: View? = null,
    cancelable: Boolean = true
) {
    showCommonDialogABTitle(
        title = title,
        cancelText = cancelText,
        confirmText = confirmText,
        contentRes = R.layout.dialog_common_text,
        contentInflated = { view ->
            DialogCommonTextBinding.bind(view).contentTv.text = content
        },
        onCancel = {
            onCancel()
            true
        },
        onConfirm = {
            onConfirm()
            true
        },
        waterMarkEnable = waterMarkEnable,
        inputView = inputView,
        cancelable = cancelable
    )
}

/**
 * 通过ViewStub加载contentRes，加载完成后回调contentInflated
 */
fun Context.showCommonDialogABTitle(
    title: CharSequence? = getString(R.string.attention),
    cancelText: CharSequence? = getString(R.string.cancel),
    confirmText: CharSequence? = getString(R.string.sure),
    @LayoutRes contentRes: Int = 0,
    contentInflated: (View) -> Unit,
    onCancel: () -> Boolean = { true },
    onConfirm: () -> Boolean = { true },
    waterMarkEnable: Boolean = true,
    inputView: View? = null,
    cancelable: Boolean = true
) {
    // Drops the dialog_common root view and passes only the inflated content view to
    // contentInflated.
    showCommonDialogABTitle(
        title = title,
        cancelText = cancelText,
        confirmText = confirmText,
        contentRes = contentRes,
        contentInflated = { _, view -> contentInflated(view) },
        onCancel = onCancel,
        onConfirm = onConfirm,
        waterMarkEnable = waterMarkEnable,
        inputView = inputView,
        cancelable = cancelable
    )
}

/**
 * Base of the showCommonDialog family. contentRes defaults to 0, but the stub is always inflated,
 * so callers need to pass a real layout. The result of onCancel and onConfirm decides whether that
 * button closes the dialog; returning false keeps it open, for example to reject input.
 */
fun Context.showCommonDialogABTitle(
    title: CharSequence? = getString(R.string.attention),
    cancelText: CharSequence? = getString(R.string.cancel),
    confirmText: CharSequence? = getString(R.string.sure),
    @LayoutRes contentRes: Int = 0,
    contentInflated: (View, View) -> Unit,
    onCancel: () -> Boolean = { true },
    onConfirm: () -> Boolean = { true },
    waterMarkEnable: Boolean = true,
    inputView: View? = null,
    cancelable: Boolean = true
) {
    CommonDialog(
        context = this,
        inputView = inputView,
        waterMarkEnable = waterMarkEnable
    )
        .setCancelable(cancelable)
        .setResId(R.layout.dialog_common) { view, dialog ->
            view.apply {
                // A null or blank title hides the title view.
                val titleTv: TextView = findViewById(R.id.titleTv)
                if (title.isNullOrBlank()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.text = title
                }

                // The inflate listener runs inside inflate(), before the dialog is shown.
                // contentInflated gets the dialog_common root first and the inflated content
                // second.
                val contentStubView: ViewStub = findViewById(R.id.contentStub)
                contentStubView.apply {
                    layoutResource = contentRes
                    setOnInflateListener { _, inflated ->
                        contentInflated(view, inflated)
                    }
                    inflate()
                }

                // A null or blank label hides the button. The click handler is still attached, but
                // a gone view receives no taps.
                val cancelTv: TextView = findViewById(R.id.cancelTv)
                if (cancelText.isNullOrBlank()) {
                    cancelTv.visibility = View.GONE
                } else {
                    cancelTv.text = cancelText
                }
                cancelTv.singleClick {
                    if (onCancel()) {
                        dialog.dismiss()
                    }
                }

                val confirmTv: TextView = findViewById(R.id.confirmTv)
                if (confirmText.isNullOrBlank()) {
                    confirmTv.visibility = View.GONE
                } else {
                    confirmTv.text = confirmText
                }
                confirmTv.singleClick {
                    if (onConfirm()) {
                        dialog.dismiss()
                    }
                }
            }
        }
        .show()
}

/**
 * 默认为提示弹框
 * title：弹框标题
 * confirmText：确认按钮文案，如果为空则隐藏
 * cancelText：取消按钮文案，如果为空则隐藏
 * onConfirm：点击确认按钮回调
 * onCancel：点击取消按钮回调，未点击确认而关闭弹框时也会回调
 */
fun Context.showGuideDialog(
    inputView: View? = null,
    title: CharSequence? = getString(R.string.settings_title_warmlytips),
    confirmText: CharSequence? = getString(R.string.sure),
    cancelText: CharSequence? = getString(R.string.cancel),
    @LayoutRes contentRes: Int = 0,
    contentInflated: (View) -> Unit,
    onConfirm: () -> Boolean = { true },
    onCancel: () -> Boolean = { true }
): CommonDialog {
    // Records whether the confirm button was pressed. The dismiss listener reads it to decide
    // whether the dismissal counts as a cancel. A dismissal from any other path, such as a call on
    // the returned dialog or the dialog's own closing, runs onCancel. The cancel button runs it in
    // its click handler only. The return value of onCancel is ignored in the listener.
    var confirm = false
    // Set only when the cancel button's onCancel returns true, so the dismissal that follows does
    // not call onCancel again from the listener.
    var cancelHandled = false
    // withCommonHeader false plus a transparent root leave the whole background to dialog_guide.
    // Its inflated view is clipped to its outline.
    val dialog = CommonDialog(this, inputView, false)
        .setDialogBackgroundColor(Color.TRANSPARENT)
        .setOnDismissListener {
            // Example: calling dismiss() on the returned dialog sets neither flag, so onCancel
            // runs once here and its result is not used.
            if (!confirm && !cancelHandled) {
                onCancel()
            }
        }
        .setResId(R.layout.dialog_guide) { view, dialog ->
            view.clipToOutline = true
            DialogGuideBinding.bind(view).run {
                tvTitle.run {
                    // Unlike the showCommonDialog family, empty rather than blank hides the title
                    // and buttons, so whitespace-only text stays visible.
                    visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = title
                }
                stubContent.run {
                    layoutResource = contentRes
                    setOnInflateListener { _, view -> contentInflated(view) }
                    inflate()
                }
                tvCancel.run {
                    visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = cancelText
                    singleClick {
                        if (onCancel()) {
                            cancelHandled = true
                            dialog.dismiss()
                        }
                    }
                }
                tvConfirm.run {
                    visibility = if (confirmText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = confirmText
                    singleClick {
                        // confirm is set before onConfirm runs. Even when onConfirm returns false
                        // and the dialog is later closed another way, the dismiss listener does
                        // not call onCancel.
                        confirm = true
                        if (onConfirm()) {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    // Returned after show() so callers can dismiss it or check isShowing().
    dialog.show()
    return dialog
}

/**
 * Text form: content goes into tvContent of dialog_guide_text.
 */
fun Context.showGuideTextDialog(
    inputView: View? = null,
    title: CharSequence? = getString(R.string.settings_title_warmlytips),
    content: CharSequence,
    confirmText: CharSequence? = getString(R.string.sure),
    cancelText: CharSequence? = getString(R.string.cancel),
    onConfirm: () -> Boolean = { true },
    onCancel: () -> Boolean = { true }
) = showGuideDialog(inputView,
    title,
    confirmText,
    cancelText,
    R.layout.dialog_guide_text,
    contentInflated = {
        DialogGuideTextBinding.bind(it).tvContent.text = content
    },
    onConfirm = onConfirm,
    onCancel = onCancel
)

/**
 * Single-permission form with permission-specific button labels. The three resource ids fill the
 * description, icon and tip of dialog_guide_permission.
 */
fun Context.showGuidePermissionDialog(
    inputView: View? = null,
    title: CharSequence? = getString(R.string.settings_title_warmlytips),
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable: Int,
    @StringRes permissionTip: Int,
    confirmText: CharSequence? = getString(R.string.settings_button_permissionturnon),
    cancelText: CharSequence? = getString(R.string.settings_button_permissioncancel),
    onConfirm: () -> Boolean = { true },
    onCancel: () -> Boolean = { true }
) = showGuideDialog(inputView,
    title,
    confirmText,
    cancelText,
    R.layout.dialog_guide_permission,
    contentInflated = {
        DialogGuidePermissionBinding.bind(it).run {
            tvContent.setText(permissionDesc)
            ivIcon.setImageResource(permissionDrawable)
            tvTip.setText(permissionTip)
        }
    },
    onConfirm = onConfirm,
    onCancel = onCancel
)

/**
 * Two-permission form: one description and two icon-and-tip pairs in dialog_guide_two_permissions.
 */
fun Context.showGuideTwoPermissionsDialog(
    inputView: View? = null,
    title: CharSequence? = getString(R.string.settings_title_warmlytips),
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable1: Int,
    @StringRes permissionTip1: Int,
    @DrawableRes permissionDrawable2: Int,
    @StringRes permissionTip2: Int,
    confirmText: CharSequence? = getString(R.string.settings_button_permissionturnon),
    cancelText: CharSequence? = getString(R.string.settings_button_permissioncancel),
    onConfirm: () -> Boolean = { true },
    onCancel: () -> Boolean = { true }
) = showGuideDialog(inputView,
    title,
    confirmText,
    cancelText,
    R.layout.dialog_guide_two_permissions,
    contentInflated = {
        DialogGuideTwoPermissionsBinding.bind(it).run {
            tvContent.setText(permissionDesc)
            ivIcon1.setImageResource(permissionDrawable1)
            tvTip1.setText(permissionTip1)
            ivIcon2.setImageResource(permissionDrawable2)
            tvTip2.setText(permissionTip2)
        }
    },
    onConfirm = onConfirm,
    onCancel = onCancel
)

/**
 * This overload and the ones after it take growing parameter lists and forward to the full
 * showGuidePermissionDialog. They fill every argument not given with the same title, button
 * strings and callbacks that return true.
 */
fun Context.showGuidePermissionDialog(
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable: Int,
    @StringRes permissionTip: Int
) = showGuidePermissionDialog(
    inputView = null,
    title = getString(R.string.settings_title_warmlytips),
    permissionDesc = permissionDesc,
    permissionDrawable = permissionDrawable,
    permissionTip = permissionTip,
    confirmText = getString(R.string.settings_button_permissionturnon),
    cancelText = getString(R.string.settings_button_permissioncancel),
    onConfirm = {true},
    onCancel = { true }
)

/**
 * Adds inputView, so the dialog attaches to that view's window.
 */
fun Context.showGuidePermissionDialog(
    inputView: View?,
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable: Int,
    @StringRes permissionTip: Int
) = showGuidePermissionDialog(
    inputView = inputView,
    title = getString(R.string.settings_title_warmlytips),
    permissionDesc = permissionDesc,
    permissionDrawable = permissionDrawable,
    permissionTip = permissionTip,
    confirmText = getString(R.string.settings_button_permissionturnon),
    cancelText = getString(R.string.settings_button_permissioncancel),
    onConfirm = { true },
    onCancel = { true }
)

fun Context.showGuidePermissionDialog(
    inputView: View?,
    title: CharSequence?,
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable: Int,
    @StringRes permissionTip: Int
) = showGuidePermissionDialog(
    inputView = inputView,
    title = title,
    permissionDesc = permissionDesc,
    permissionDrawable = permissionDrawable,
    permissionTip = permissionTip,
    confirmText = getString(R.string.settings_button_permissionturnon),
    cancelText = getString(R.string.settings_button_permissioncancel),
    onConfirm = { true },
    onCancel = { true }
)

/**
 * With only confirmText given, the cancel label still comes from settings_button_permissioncancel.
 */
fun Context.showGuidePermissionDialog(
    inputView: View?,
    title: CharSequence?,
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable: Int,
    @StringRes permissionTip: Int,
    confirmText: CharSequence?
) = showGuidePermissionDialog(
    inputView = inputView,
    title = title,
    permissionDesc = permissionDesc,
    permissionDrawable = permissionDrawable,
    permissionTip = permissionTip,
    confirmText = confirmText,
    cancelText = getString(R.string.settings_button_permissioncancel),
    onConfirm = { true },
    onCancel = { true }
)

fun Context.showGuidePermissionDialog(
    inputView: View?,
    title: CharSequence?,
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable: Int,
    @StringRes permissionTip: Int,
    confirmText: CharSequence?,
    cancelText: CharSequence?
) = showGuidePermissionDialog(
    inputView = inputView,
    title = title,
    permissionDesc = permissionDesc,
    permissionDrawable = permissionDrawable,
    permissionTip = permissionTip,
    confirmText = confirmText,
    cancelText = cancelText,
    onConfirm = { true },
    onCancel = { true }
)

/**
 * With onConfirm given, the cancel button only closes the dialog, since its callback returns true.
 */
fun Context.showGuidePermissionDialog(
    inputView: View?,
    title: CharSequence?,
    @StringRes permissionDesc: Int,
    @DrawableRes permissionDrawable: Int,
    @StringRes permissionTip: Int,
    confirmText: CharSequence?,
    cancelText: CharSequence?,
    onConfirm: () -> Boolean
) = showGuidePermissionDialog(
    inputView = inputView,
    title = title,
    permissionDesc = permissionDesc,
    permissionDrawable = permissionDrawable,
    permissionTip = permissionTip,
    confirmText = confirmText,
    cancelText = cancelText,
    onConfirm = onConfirm,
    onCancel = { true }
)
