/*
 * Shows a top-aligned CommonDialog using the permission tips layout and writes the given text into
 * its resetTv label. The dialog is built lazily on first use, and show makes it cancelable both by
 * the back key and by an outside touch.
 */
package com.renvitro.ime.common.view

import android.content.Context
import android.view.Gravity

import com.renvitro.ime.common.R
import com.renvitro.ime.common.databinding.DialogPermissionTipsBinding

class PermisstionTipsDialog(private val context: Context, content: String = "") {
    private val dialog by lazy {
        CommonDialog(context).setGravity(Gravity.TOP).setResId(R.layout.dialog_permission_tips) { view, commonDialog ->
            val binding = DialogPermissionTipsBinding.bind(view)
            binding.resetTv.text = content
        }
    }

    fun show() {
        dialog.setCancelable(true)
        dialog.setOutSideCancelable(true)
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
