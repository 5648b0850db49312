/*
 * Base for full-screen dialogs that draw a given root view edge to edge over the keyboard, with an
 * optional dim and float-window mode. Its show() picks the window type and token the same way
 * ImeDialog does, and returns without showing when there is neither float mode nor a token. It
 * sets the system bar colors before showing and installs the content afterwards.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.renvitro.ime.common.view.BaseDialog
import com.renvitro.ime.inputmethod.R
import com.noober.background.BackgroundLibrary

@Suppress("DEPRECATION")
abstract class ImeFullscreenDialog(
    context: Context,
    private val windowToken: IBinder?,
    private val rootView: View,
    private val navigationBarColor: Int = 0,
) : BaseDialog(context, android.R.style.Theme_DeviceDefault_NoActionBar) {

    private var dimEnable = false
    private var dimValue = 0f

    private var asFloat = false

    fun withDim(dim: Boolean, dimValue: Float): ImeFullscreenDialog {
        dimEnable = dim
        this.dimValue = dimValue
        return this
    }

    fun asSystemFloat(useFloatWindow: Boolean = true): ImeFullscreenDialog {
        asFloat = useFloatWindow
        return this
    }

    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    override fun show() {
        val window = window ?: return
        val params = window.attributes

        params.gravity = Gravity.CENTER
        params.token = windowToken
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

        val decorView = window.decorView
        // These layout flags let the content lay out behind the status bar while the insets stay
        // stable.
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = uiOptions

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor and
        // navigationBarColor values below to take effect; a status bar color of zero makes it
        // transparent.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        window.statusBarColor = 0
        window.navigationBarColor = navigationBarColor

        // The content, the full-window layout and the dim are applied only after the base show()
        // has run.
        super.show()
        window.setLayout(-1, -1)
        window.setContentView(rootView)
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        if (dimEnable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(dimValue)
        }
    }

    init {
        BackgroundLibrary.inject(context)
    }
}
