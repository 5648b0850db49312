/*
 * Shows a dialog built around ActivatePersonalView on top of the input view, and wires the view's
 * close and go-to-plan callbacks back to this wrapper. It holds at most one dialog reference,
 * which show replaces and dismiss closes.
 */
package com.renvitro.ime.inputmethod.view.plan

import android.content.Context
import android.view.View

import com.renvitro.ime.inputmethod.utils.NavigationHelper
import com.renvitro.ime.inputmethod.view.popup.ImeDialog

class ActivatePersonalDialog {

    private var dialog: ImeDialog? = null

    fun show(context: Context, inputView: View) {
        // Any dialog already shown by this instance is closed first, so repeated show calls do not
        // stack dialogs.
        dialog?.dismiss()

        val view = ActivatePersonalView(context)
        view.dismissCallback = {
            dismiss()
        }
        view.gotoPlanCallback = {
            gotoPlan(context, inputView)
        }

        dialog = ImeDialog(context, inputView)
            .setContentView(view, true)
            .setWaterMarkEnabled(false)
            .setCancelable(true)
            .setOutSideCancelable(true)
            .withDim(true, 0.5f)
        dialog?.show()
    }

    /**
     * Navigates to the plan screen with argument 0, then closes the dialog.
     */
    private fun gotoPlan(context: Context, inputView: View) {
        NavigationHelper.toPlan(context, inputView, 0)
        dismiss()
    }


    fun dismiss() {
        dialog?.dismiss()
    }
}
