/*
 * Base container for every preview popup. It holds two callbacks that the owner assigns, and
 * connects the close icon to onClose each time the view is attached. Subclasses can expose a
 * countdown label.
 */
package com.renvitro.ime.inputmethod.view.popup.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.inputmethod.R

open class PreviewParent(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both are lateinit: reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClose: () -> Unit
    lateinit var startCountDown: () -> Unit

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on each attach, so the handler is set again after a detach and reattach. The lookup
        // searches this layout's children by id.
        getViewById(R.id.iv_close_preview).singleClick {
            onClose()
        }
    }

    /**
     * 预览倒计时的 TextView，默认没有
     */
    open fun tvPreviewCountDown(): TextView? {
        return null
    }
}
