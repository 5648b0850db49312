/*
 * Wraps a BaseDialog so a view can be shown as a window over the keyboard, set up through chained
 * setters. The setters only store values in fields. show() reads them, sets the window type and
 * token, shows the dialog, and then installs rootView along with the dim and status bar settings.
 * Content goes in through setContentView, either straight into rootView or into its inner
 * container. setHorizontalMargin must be called before it, because the margins are read when the
 * content is added.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseDialog
import com.renvitro.ime.inputmethod.R
import com.noober.background.BackgroundLibrary

class ImeDialog(
    val context: Context,
    private val inputView: View?,
) {

    private val dialog = BaseDialog(context, R.style.ime_empty_dialog)

    /**
     * Shared frame that every setContentView call adds into and that show() sets as the window
     * content; repeated calls add more children rather than replacing earlier ones.
     */
    val rootView = LayoutInflater.from(context).inflate(R.layout.ime_dialog_container, null) as ViewGroup

    private var windowStatusBarColor = 0
    private var dimEnable = false
    private var dimValue = 0f
    private var horizontalMargin = 0

    private var cancelable = true
    private var outsideCancelable = false
    private var waterMarkEnabled = true

    private var asFloat = false

    /**
     * Invoked at the end of a show() call that gets past the window-type check.
     */
    private var showListener = null as ((Dialog) -> Unit)?
    private var dismissListener = null as ((Dialog) -> Unit)?

    @SuppressLint("InflateParams")
    fun setContentView(
        viewId: Int,
        fullScreen: Boolean = false,
        operateView: ((View, ImeDialog) -> Unit)? = null,
    ): ImeDialog {
        // Inflated with rootView as parent only to get its layout params; it is not attached here,
        // because the overload below adds it.
        val rootView = LayoutInflater.from(context).inflate(viewId, rootView, false)
        return setContentView(rootView, fullScreen, null, operateView)
    }

    fun setContentView(
        contentView: View,
        fullScreen: Boolean = false,
        lp: FrameLayout.LayoutParams? = null,
        operateView: ((View, ImeDialog) -> Unit)? = null
    ): ImeDialog {
        // A caller-supplied lp wins. Otherwise full screen uses MATCH_PARENT (-1) in both
        // directions, and the default is MATCH_PARENT width and WRAP_CONTENT (-2) height,
        // centered, with horizontalMargin on each side, so a margin of 40 leaves the full width
        // minus 80.
        val lp = lp ?: if (fullScreen) {
            FrameLayout.LayoutParams(-1, -1)
        } else {
            FrameLayout.LayoutParams(
                -1,
                -2,
                Gravity.CENTER
            ).apply {
                leftMargin = horizontalMargin
                rightMargin = horizontalMargin
            }
        }
        if (fullScreen) {
            rootView.addView(contentView, lp)
        } else {
            rootView.findViewById<ViewGroup>(R.id.container)
                .addView(contentView, lp)
            // The handler reads outsideCancelable on every click, so setOutSideCancelable can
            // still be called after this; full-screen content gets no such handler.
            rootView.singleClick {
                if (outsideCancelable) {
                    dismiss()
                }
            }
        }
        operateView?.invoke(contentView, this)
        return this
    }

    fun setHorizontalMargin(margin: Int): ImeDialog {
        horizontalMargin = margin
        return this
    }

    fun setInterceptBack(interceptor: () -> Boolean): ImeDialog {
        dialog.interceptBack = interceptor
        return this
    }

    fun setStatusBarColor(@ColorInt color: Int): ImeDialog {
        windowStatusBarColor = color
        return this
    }

    fun withDim(dim: Boolean, dimValue: Float): ImeDialog {
        dimEnable = dim
        this.dimValue = dimValue
        return this
    }

    fun setCancelable(enable: Boolean): ImeDialog {
        cancelable = enable
        return this
    }

    fun setOutSideCancelable(enable: Boolean): ImeDialog {
        outsideCancelable = enable
        return this
    }

    fun asSystemFloat(useFloatWindow: Boolean = true): ImeDialog {
        asFloat = useFloatWindow
        return this
    }

    fun setWaterMarkEnabled(enable: Boolean): ImeDialog {
        waterMarkEnabled = enable
        return this
    }

    fun setShowListener(listener: (Dialog) -> Unit): ImeDialog {
        showListener = listener
        return this
    }

    fun setDismissListener(listener: (Dialog) -> Unit): ImeDialog {
        dismissListener = listener
        return this
    }

    /**
     * Throws NullPointerException when the dialog has no window.
     */
    fun getWindow(): Window = dialog.window!!

    fun isShowing(): Boolean = dialog.isShowing

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun show() {
        val window = getWindow()
        val params = window.attributes

        params.gravity = Gravity.CENTER
        params.token = inputView?.windowToken
        // A float window gets an overlay type, with TYPE_APPLICATION_OVERLAY from Android O
        // onward. Otherwise the dialog attaches to the input view's token, and with no token
        // show() returns without showing anything or calling the show listener.
        params.type = if (asFloat) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
        } else if (params.token != null) {
            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        } else {
            return
        }
        window.attributes = params
        window.setWindowAnimations(R.style.ime_dialog_anim)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.waterMarkEnabled = waterMarkEnabled
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(outsideCancelable)
        // The listener field is read at dismiss time, so a later setDismissListener call still
        // applies.
        dialog.setOnDismissListener { dismissListener?.invoke(dialog) }
        dialog.show()

        // Layout, content and flags are applied after dialog.show(). rootView fills the whole
        // window, and FLAG_ALT_FOCUSABLE_IM lets it sit above the input method without interacting
        // with it.
        window.setLayout(-1, -1)
        window.setContentView(rootView)
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Zero means unset, so a fully transparent color cannot be applied this way.
        if (windowStatusBarColor != 0) {
            window.statusBarColor = windowStatusBarColor
        }
        if (dimEnable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(dimValue)
        }
        showListener?.invoke(dialog)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    init {
        // Kotlin runs initializers in declaration order, so this runs only after dialog and
        // rootView above have been created.
        BackgroundLibrary.inject(context)
    }
}
