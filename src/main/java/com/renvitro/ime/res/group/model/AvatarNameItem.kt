/*
 * Epoxy row that binds an avatar image and a name into a layout whose first child is an ImageView
 * and second a TextView.
 */
package com.renvitro.ime.res.group.model

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.get

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.loadAvatar
import com.renvitro.ime.common.extensions.loadRes
import com.renvitro.ime.res.group.R

/**
 * 带有Avatar和名称的item
 */
data class AvatarNameItem(
    val avatar: String?,
    val name: String?,
    @DrawableRes val imageRes: Int = 0
) : BaseSimpleEpoxyModel(R.layout.avatar_name_item) {

    override fun bind(view: View) {
        super.bind(view)
        view as ViewGroup
        // An imageRes of 0 means no local drawable, so the avatar string is loaded; any other id
        // is loaded as a resource and avatar is ignored.
        if (imageRes == 0) {
            (view[0] as ImageView).loadAvatar(avatar)
        } else {
            (view[0] as ImageView).loadRes(imageRes)
        }
        (view[1] as TextView).text = name
    }
}
