/*
 * Wires a bottom-sheet chooser for password recovery once the sheet exists. Cancel only dismisses,
 * while the phone and email rows pass their LoginType to onPick before dismissing. Each view
 * lookup is null-checked, so missing rows are skipped.
 */
package com.renvitro.ime.user.login

import android.view.View
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.view.BaseBottomDialog
import com.renvitro.ime.user.R
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class PasswordForgetDialogCallback(
    private val dialog: BaseBottomDialog,
    private val onPick: (LoginType) -> Unit,
) : Function1<BottomSheetDialog, Unit> {
    override fun invoke(bottomSheetDialog: BottomSheetDialog) {
        bottomSheetDialog.findViewById<View?>(R.id.tv_cancel)?.singleClick {
            dialog.dismiss()
        }
        bottomSheetDialog.findViewById<View?>(R.id.cl_phone)?.singleClick {
            onPick(LoginType.PHONE)
            dialog.dismiss()
        }
        bottomSheetDialog.findViewById<View?>(R.id.cl_email)?.singleClick {
            onPick(LoginType.EMAIL)
            dialog.dismiss()
        }
    }
}
