/*
 * An Epoxy model for a section header in search results, made of a title and an optional "more"
 * arrow. Callers chain setMoreClickListener before binding so that the arrow gets a click handler.
 */
package com.renvitro.ime.main.search.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.get
import androidx.core.view.isVisible
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.singleClickListener
import com.renvitro.ime.main.R

data class SearchContactableTextSection(
        @field:StringRes @param:StringRes val textRes: Int,
        val hasMore: Boolean
) : BaseSimpleEpoxyModel(R.layout.search_contactable_text_section_item) {

        /**
         * Declared outside the constructor, so it takes no part in the data class equals or
         * hashCode, and stays null if setMoreClickListener is never called.
         */
        private var moreClickListener: View.OnClickListener? = null

        fun setMoreClickListener(listener: View.OnClickListener): SearchContactableTextSection {
                moreClickListener = listener.singleClickListener()
                return this
        }

        override fun bind(view: View) {
                super.bind(view)
                val viewGroup = view as ViewGroup

                // The layout's child order is relied on: child 0 must be the title TextView and
                // child 1 the arrow.
                val title = viewGroup[0] as TextView
                val arrow = viewGroup[1]

                title.setText(textRes)
                arrow.isVisible = hasMore
                // The listener is attached even when hasMore is false and the arrow is hidden; a
                // null listener clears any earlier one.
                arrow.setOnClickListener(moreClickListener)
        }
}
