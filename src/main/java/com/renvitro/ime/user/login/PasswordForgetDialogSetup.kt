/*
 * Wires the bottom sheet for resetting a password: tapping phone or email passes that choice to
 * onPick and dismisses it, while cancel only dismisses.
 */
package com.renvitro.ime.user.login

import android.view.View
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.user.R
import com.google.android.material.bottomsheet.BottomSheetDialog

private class PasswordForgetDialogSetup(
    private val dialog: BaseBottomDialog,
    private val onPick: (LoginType) -> Unit) : Function1<BottomSheetDialog, Unit> {
    override fun invoke(sheetDialog: BottomSheetDialog) {
        // Views absent from the sheet's layout are skipped by the safe calls.
        sheetDialog.findViewById<View>(R.id.tv_cancel)?.singleClick {
            dialog.dismiss()
        }

        sheetDialog.findViewById<View>(R.id.cl_phone)?.singleClick {
            onPick(LoginType.PHONE)
            dialog.dismiss()
        }

        sheetDialog.findViewById<View>(R.id.cl_email)?.singleClick {
            onPick(LoginType.EMAIL)
            dialog.dismiss()
        }
    }
}
