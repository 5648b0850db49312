/*
 * Epoxy list row showing a title string, a group avatar and an optional arrow. bind fills each one
 * by its position among the root layout's children.
 */
package com.renvitro.ime.group.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.get
import androidx.core.view.isGone

import com.renvitro.ime.common.base.BaseSimpleEpoxyModel
import com.renvitro.ime.common.extensions.loadGroupAvatar
import com.renvitro.ime.group.R

data class TitleAvatarItem(
    @StringRes val titleRes: Int,
    val avatar: String?,
    val showMoreArrow: Boolean = true
) : BaseSimpleEpoxyModel(R.layout.title_avatar_item) {
    override fun bind(view: View) {
        super.bind(view)
        // The cast throws ClassCastException if the layout root is not a ViewGroup, and view[i]
        // throws if the root has fewer than three children.
        view as ViewGroup

        // children: 0 = title, 1 = avatar, 2 = more arrow
        (view[0] as TextView).setText(titleRes)
        (view[1] as AppCompatImageView).loadGroupAvatar(avatar)
        (view[2] as AppCompatImageView).isGone = !showMoreArrow
    }
}
