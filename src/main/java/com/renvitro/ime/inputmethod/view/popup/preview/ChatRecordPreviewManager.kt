/*
 * Shows a snap preview view inside an ImePreviewDialog anchored to the given container, rather
 * than adding it to a layout. setSnapPreview, or setPreview with a ready dialog, must run before
 * any other method here, because the dialog is lateinit and any earlier access throws. The
 * inherited showPreview and closePreview overrides do nothing, so showing and closing go through
 * the dialog methods.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.DialogInterface
import android.view.View
import androidx.annotation.ColorInt
import com.renvitro.ime.inputmethod.view.popup.ImePreviewDialog

class ChatRecordPreviewManager(
    private val container: View
) : AbstractPreviewManager() {
    private lateinit var dialog: ImePreviewDialog

    fun setSnapPreview(previewView: PreviewParent, @ColorInt navigationBarColor: Int) {
        // The preview's close action dismisses this manager's dialog.
        previewView.onClose = { closeSnapPreview() }
        tvPreviewCountDown = previewView.tvPreviewCountDown()
        // Replaces any earlier dialog reference without dismissing it.
        dialog = ImePreviewDialog.showSnapPreviewDialog(container, previewView, navigationBarColor)
    }

    fun setOnShowListener(listener: DialogInterface.OnShowListener) {
        dialog.setOnShowListener(listener)
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dialog.setOnDismissListener(listener)
    }

    fun closeSnapPreview() {
        dialog.dismiss()
    }

    fun showSnapPreview() {
        dialog.show()
    }

    /**
     * Swaps in an externally built dialog and leaves the countdown label and the close action
     * unchanged.
     */
    fun setPreview(dialog: ImePreviewDialog) {
        this.dialog = dialog
    }

    fun isShowing(): Boolean = dialog.isShowing

    fun showPreview() {
        dialog.show()
    }

    override fun showPreview(previewView: PreviewParent) {}

    /**
     * Always reports true without closing anything.
     */
    override fun closePreview(): Boolean {
        return true
    }
}
