/*
 * Pairs an Int name with an arbitrary detail value as a TeamDetailItem.
 */
package com.renvitro.ime.main.team

data class CommonTeamDetailItem(
    override val name: Int,
    override val detail: Any
) : TeamDetailItem
