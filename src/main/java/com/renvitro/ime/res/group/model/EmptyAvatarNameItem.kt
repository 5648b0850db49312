/*
 * Placeholder row using the same layout as AvatarNameItem, binding no image resource and no name.
 */
package com.renvitro.ime.res.group.model

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.get

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.loadRes
import com.renvitro.ime.res.group.R

class EmptyAvatarNameItem : BaseSimpleEpoxyModel(R.layout.avatar_name_item) {
    override fun bind(view: View) {
        super.bind(view)
        // Children are found by position, so the layout must keep the ImageView first and the
        // TextView second.
        view as ViewGroup
        (view[0] as ImageView).loadRes(0)
        (view[1] as TextView).text = null
    }
}
