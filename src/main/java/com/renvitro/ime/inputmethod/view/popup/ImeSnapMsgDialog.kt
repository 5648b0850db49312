/*
 * Builds a fullscreen dialog around a DecryptPopupView for one contactable number and index. The
 * companion factory inflates a container layout, adds the popup view to it and creates the dialog
 * with that container as its root. It then sets the dim, blocks outside-touch cancel, applies
 * asSystemFloat and forwards back presses and close events to the popup view.
 */
package com.renvitro.ime.inputmethod.view.popup

import android.content.Context
import android.graphics.Color
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.view.popup.decrypt.DecryptPopupView

class ImeSnapMsgDialog(
    context: Context,
    windowToken: IBinder?,
    rootView: View,
    navigationBarColor: Int = Color.TRANSPARENT,
) : ImeFullscreenDialog(context, windowToken, rootView, navigationBarColor) {
    companion object {

        fun showSnapMsgDialog(
            context: Context, container: View?, contactableNumber: Long,
            index: String, onClose: (showTalk: Boolean) -> Unit,
        ): ImeSnapMsgDialog {
            val group = LayoutInflater.from(context)
                .inflate(R.layout.ime_dialog_container, null) as ViewGroup
            val decryptPopupView = DecryptPopupView(context, contactableNumber, index)
            // The -1 values are MATCH_PARENT for width and height, so the popup fills the
            // container.
            group.addView(decryptPopupView, -1, -1)
            return ImeSnapMsgDialog(context, container?.windowToken, group).apply {
                withDim(true, 0.7f)
                setCanceledOnTouchOutside(false)
                asSystemFloat()
                interceptBack = {
                    decryptPopupView.onBack()
                }
                // The caller's callback gets the showTalk flag before the dialog is dismissed.
                decryptPopupView.onClose = {
                    onClose(it)
                    dismiss()
                }
            }
        }

    }
}
