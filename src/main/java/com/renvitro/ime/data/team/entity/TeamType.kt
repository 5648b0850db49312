/*
 * Restricts annotated Int values to team types 0 normal or 1 hosted, checked at compile time.
 */
package com.renvitro.ime.data.team.entity

import androidx.annotation.IntDef

@IntDef(
    TeamType.TYPE_NORMAL,
    TeamType.TYPE_HOSTED
)
@Retention(AnnotationRetention.SOURCE)
annotation class TeamType {
    companion object {

        const val TYPE_NORMAL = 0

        const val TYPE_HOSTED = 1
    }
}
