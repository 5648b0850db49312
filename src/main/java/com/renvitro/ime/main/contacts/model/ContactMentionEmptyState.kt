/*
 * An Epoxy model for an empty mention list that sets an image resource and a message taken from a
 * string resource, a literal text, or both.
 */
package com.renvitro.ime.main.contacts.model

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.main.R

data class ContactMentionEmptyState(
    val imageRes: Int,
    val textRes: Int = 0,
    val msg: CharSequence? = null
) :
    BaseSimpleEpoxyModel(R.layout.contact_empty_mention) {
    override fun bind(view: View) {
        super.bind(view)
        (view as ViewGroup).apply {
            // view is cast to ViewGroup so the image and text children can be found by id.
            findViewById<ImageView>(R.id.iv).setImageResource(imageRes)
            findViewById<TextView>(R.id.tv).apply {
                // A textRes of 0 means no resource. When both textRes and msg are given, msg is
                // applied last and wins. When neither is given, the text is not touched.
                if (textRes != 0) {
                    setText(textRes)
                }
                if (msg != null) {
                    text = msg
                }
            }
        }
    }
}
