/*
 * Team detail row pairing a string-resource label and text with an optional avatar.
 */
package com.renvitro.ime.main.team

import androidx.annotation.StringRes

data class TeamOwnerDetailItem(
    @StringRes override val name: Int,
    override val detail: String,
    val avatar: String?
) : TeamDetailItem
