/*
 * A simple model for a section header, filled by child position in a fixed layout. The first child
 * must be a TextView and the second the "more" control, otherwise the casts in bind fail.
 */
package com.renvitro.ime.inputmethod.view.contact.model

import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.view.get
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.singleClickListener
import com.renvitro.ime.inputmethod.R

/**
 * 带有title的布局
 */
data class SearchContactSection(
    val textRes: Int,
    val hasMore: Boolean,
    val marginTop: Int = 0,
) : BaseSimpleEpoxyModel(R.layout.search_contact_text_section_item) {

    /**
     * This field is not a constructor property, so the data class equals and hashCode ignore it.
     */
    private var moreClickListener: View.OnClickListener? = null

    /**
     * Wraps the listener with singleClickListener before storing it, and returns this so it can be
     * chained after construction.
     */
    fun setMoreClickListener(listener: View.OnClickListener): SearchContactSection {
        moreClickListener = listener.singleClickListener()
        return this
    }

    override fun bind(view: View) {
        super.bind(view)
        val layout = (view as ViewGroup)
        // setPadding takes pixels, so marginTop is used as a pixel top padding.
        view.setPadding(0, marginTop, 0, 0)

        val tvText = layout[0] as TextView
        tvText.setText(textRes)
        layout[1].visibility = if (!hasMore) View.GONE else View.VISIBLE
        // This runs even when the control is hidden, and a null listener clears the one left on a
        // reused view.
        layout[1].setOnClickListener(moreClickListener)
    }

}
