/*
 * Divider entry whose name defaults to 0 and detail to a bare Any.
 */
package com.renvitro.ime.main.team

data class TeamDetailDividerItem(
    override val name: Int = 0,
    override val detail: Any = Any()
) : TeamDetailItem
