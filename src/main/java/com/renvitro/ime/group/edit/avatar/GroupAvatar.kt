package com.renvitro.ime.group.edit.avatar

import android.widget.ImageView

/**
 * One colour swatch of the avatar screen (its view and hex colour) with the avatar text drawn on
 * it.
 */
data class GroupAvatar(
    val view: ImageView,
    val color: String,
    val text: String = ""
) {
    fun deepCopy(
        view: ImageView = this.view,
        color: String = this.color,
        text: String = this.text
    ): GroupAvatar = GroupAvatar(view, color, text)
}
