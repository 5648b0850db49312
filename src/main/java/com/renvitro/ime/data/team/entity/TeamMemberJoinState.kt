package com.renvitro.ime.data.team.entity

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  // 加入状态
 *  UnderAudit  =0 // 审核中
 *  Approved    =1 // 已通过
 *  Refused     =2 // 被拒绝
 *  Joined      =3 // 已加入
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
        TeamMemberJoinState.UnderAudit,
        TeamMemberJoinState.Approved,
        TeamMemberJoinState.Refused,
        TeamMemberJoinState.Joined
)
/**
 * Source retention: lint checks these values at compile time, but at runtime they are plain Ints
 * and any value passes.
 */
annotation class TeamMemberJoinState {
    companion object {
        const val UnderAudit = 0 // 审核中
        const val Approved = 1 // 已通过
        const val Refused = 2 // 被拒绝
        const val Joined = 3 // 已加入
    }
}
