/*
 * Wraps a BaseDialog as a loading indicator and holds the host Activity only through a weak
 * reference. get must run before show, because get builds the dialog and finds the text view that
 * show fills; cancel and dismiss just forward.
 */
package com.renvitro.ime.common.view

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView

import com.renvitro.ime.common.R

import java.lang.ref.WeakReference

class LoadingDialog : DialogInterface {
    private var contextWR = WeakReference<Activity>(null)
    private var tipTv: TextView? = null
    private var dialog: BaseDialog? = null
    /**
     * Any dialog still showing is dismissed and replaced, so one instance reuses itself across
     * calls and returns itself for chaining.
     */
    fun get(context: Activity): LoadingDialog {
        contextWR = WeakReference(context)
        if (isShowing()) {
            dismiss()
            dialog = null
        }
        dialog = BaseDialog(contextWR.get()!!, R.style.bottom_dialog_transparent).apply {
            setContentView(R.layout.dialog_layout_loding)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            waterMarkEnabled = false
            tipTv = findViewById(R.id.contentTv)
        }
        return this
    }

    fun isShowing(): Boolean = dialog?.isShowing ?: false


    fun show(msg: String? = null) {
        tipTv?.text = msg
        dialog?.show()
    }

    override fun cancel() {
        dialog?.cancel()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }
}
