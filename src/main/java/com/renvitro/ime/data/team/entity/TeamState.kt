/*
 * Restricts annotated Int values to team states 0 closed, 1 open or 2 dissolved; checked only at
 * compile time.
 */
package com.renvitro.ime.data.team.entity

import androidx.annotation.IntDef

@IntDef(
    TeamState.STATE_CLOSED,
    TeamState.STATE_OPEN,
    TeamState.STATE_DISSOLVED
)
@Retention(AnnotationRetention.SOURCE)
annotation class TeamState {
    companion object{
        const val STATE_CLOSED = 0 //关闭

        const val STATE_OPEN = 1  //开放

        const val STATE_DISSOLVED = 2 //解散
    }
}
