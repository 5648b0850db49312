/*
 * Models a team detail row with text detail and an editable flag.
 */
package com.renvitro.ime.main.team

data class TeamDetailTitleItem(
    override val name: Int,
    override val detail: String,
    val canEdit: Boolean
) : TeamDetailItem
