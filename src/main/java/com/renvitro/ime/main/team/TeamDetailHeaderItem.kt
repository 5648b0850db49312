/*
 * Models a header row of the team detail list, with placeholder detail.
 */
package com.renvitro.ime.main.team

data class TeamDetailHeaderItem(
    override val name: Int,
    override val detail: Any = Any()
) : TeamDetailItem
