/*
 * Lists the allowed join method codes as an Int annotation, 0 for invite and 1 for QR code,
 * checked only at build time.
 */
package com.renvitro.ime.data.team.entity

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 加入方式
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
        TeamMemberJoinType.Invite,
        TeamMemberJoinType.Qrcode
)
annotation class TeamMemberJoinType {

    companion object {
        const val Invite = 0 // 邀请
        const val Qrcode = 1 // 二维码
    }
}
