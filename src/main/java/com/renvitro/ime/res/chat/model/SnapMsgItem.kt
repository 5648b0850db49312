/*
 * Immutable values for one snap message row, including its click handlers. Because it is a data
 * class, equality compares every field, listeners too. The avatar long-press listener defaults to
 * null, and the other optional listeners default to no-ops.
 */
package com.renvitro.ime.res.chat.model

import android.view.View

import com.renvitro.ime.data.cross.file.FileType

data class SnapMsgItem(
    val index: String,
    val isGroup: Boolean,
    val fileType: FileType,
    val name: CharSequence?,
    val avatar: String?,
    val hostApp: String?,
    val msgState: Int?,
    val clickListener: View.OnClickListener,
    val longClickListener: View.OnLongClickListener,
    val avatarListener: View.OnClickListener = View.OnClickListener { },
    val avatarLongListener: View.OnLongClickListener? = null,
    val taskStateClickListener: View.OnClickListener = View.OnClickListener { },
)
