/*
 * Epoxy model that binds a string resource into a single TextView placeholder, showing it at
 * wrapped height only when the list it sits in is empty.
 */
package com.renvitro.ime.chat.aichat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams

import com.renvitro.ime.chat.R
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel

data class AIChatActionEmptyItem(
    @StringRes
    val textRes: Int,
    val empty: Boolean,
) : BaseSimpleEpoxyModel(R.layout.ai_chat_action_empty_item) {

    override fun bind(view: View) {
        super.bind(view)
        view as TextView
        view.setText(textRes)
        // Invisible keeps the view's space reserved, so the height change below is what actually
        // shrinks it.
        view.isInvisible = !empty
        // A non-empty list keeps the placeholder at a 1px height instead of removing it
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            height = when {
                empty -> ViewGroup.LayoutParams.WRAP_CONTENT
                else -> 1
            }
        }
    }
}
