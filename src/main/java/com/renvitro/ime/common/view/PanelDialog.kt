/*
 * Builder-style wrapper around an AlertDialog that is attached to the window of a given outer
 * view. Setters record options and return the instance for chaining, but setContentView inflates
 * its layout into a shared container right away. show creates the AlertDialog, then applies the
 * window token, type, animation, cancel rules and full-screen size, and installs the content last.
 * getWindow only works after show.
 */
package com.renvitro.ime.common.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.LayoutRes

import com.renvitro.ime.common.R
import com.renvitro.ime.common.extensions.singleClick

class PanelDialog(private val context: Context, private val outerView: View) {
    private val dialogBuilder = AlertDialog.Builder(context)
    private var anim = false
    private var contentViewId: Int? = null
    private var contentId: Int? = null
    private var dimValue: Float = 0f
    private var cancelable = true
    private var outsideCancelable = true
    private val type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
    private var alert: AlertDialog? = null
    private var dismissListener: () -> Unit = {}
    /**
     * Full-screen holder for the inflated content; its background carries the dim colour, and
     * clicks on it can dismiss the dialog.
     */
    private val container =
        LayoutInflater.from(context).inflate(R.layout.dialog_container, null) as ViewGroup

    fun getContext() = context
    fun setContentView(@LayoutRes viewId: Int, operateView: (View, panelDialog: PanelDialog) -> Unit) : PanelDialog{
        this.contentViewId = viewId
        LayoutInflater.from(context).inflate(viewId, container, false).let {
            container.findViewById<ViewGroup>(R.id.container).addView(it)
            operateView(it, this)
        }
        return this
    }

    fun setContentId(id: Int): PanelDialog {
        this.contentId = id
        return this
    }

    fun withAnimation(anim: Boolean): PanelDialog {
        this.anim = anim
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): PanelDialog {
        dismissListener = listener
        return this
    }

    fun withDim(dimValue: Float): PanelDialog {
        this.dimValue = dimValue
        // Maps the dim value to black with that alpha; for example, 0.5 gives 127.
        container.setBackgroundColor(Color.argb((dimValue * 255).toInt(), 0, 0, 0))
        return this
    }

    fun setCancelable(enable: Boolean): PanelDialog {
        this.cancelable = enable
        return this
    }

    fun setOutSideCancelable(enable: Boolean): PanelDialog {
        this.outsideCancelable = enable
        if (enable) {
            // Clicks that reach the container, outside any view that consumes them, dismiss the
            // dialog.
            container.singleClick { dismiss() }
        }
        return this
    }

    /**
     * Throws if called before show, because alert is only created there.
     */
    fun getWindow(): Window = alert!!.window!!

    fun show() {
        // Each call to show creates a new AlertDialog from the builder.
        alert = dialogBuilder.create()
        alert!!.setOnDismissListener {
            dismissListener()
        }
        alert!!.window!!.run {
            // Attach the dialog to the outer view's window
            val params = attributes.apply {
                // Using the outer view's window token makes the dialog a sub-window of that
                // window, so the view must already be attached when show runs.
                token = outerView.windowToken
                type = this@PanelDialog.type
            }
            attributes = params
            if (anim) {
                setWindowAnimations(R.style.dialog_anim)
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        alert!!.setCancelable(cancelable)
        alert!!.setCanceledOnTouchOutside(outsideCancelable)
        alert!!.show()
        // The size is set after show, so it applies to the window as shown and makes the dialog
        // cover the whole screen.
        alert!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // A layout given through setContentView takes precedence over setContentId. The container
        // is first detached from any parent so it can become this window's content again.
        if (contentViewId != null) {
            (container.parent as? ViewGroup)?.removeView(container)
            alert!!.window!!.setContentView(container)
        } else {
            contentId?.let {
                alert!!.window!!.setContentView(it)
            }
        }
        // Because the window is focusable, this flag stops it from interacting with the input
        // method.
        alert!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    fun dismiss() {
        alert?.dismiss()
    }
}
