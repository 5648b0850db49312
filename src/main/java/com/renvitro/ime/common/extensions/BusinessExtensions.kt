/*
 * Maps member type codes to role labels and badge codes for contact lists. 1 and 2 are the manager
 * types, 3 and 1024 show as external, and 0 shows no badge. The getShown functions choose a code
 * relative to the viewer's team.
 */
package com.renvitro.ime.common.extensions

import android.content.Context
import com.renvitro.ime.common.R
import com.renvitro.ime.data.chat.entity.ContactCard
import com.renvitro.ime.data.contact.entity.Contact

/**
 * 根据成员类型获取身份文字：1为群主，2为管理员，3和1024为外部，其他为空
 */
fun Int.getMemberIdentity(context: Context): String {
    return when (this) {
        1 -> context.getString(R.string.team_role_owner)
        2 -> context.getString(R.string.contacts_text_manager)
        3, 1024
        -> context.getString(R.string.messages_text_external)
        else -> ""
    }
}

/**
 * 获取要显示item用户类型：同团队显示对应的类型，否则群主正常显示，其他按团队归属显示
 */
fun Contact.getShownMemberType(teamIdOfGroup: Long, myTeamId: Long): Int {
    return if (teamIdOfGroup == myTeamId) memberType //同团队显示对应的类型
    else when (memberType) {
        0, 2 -> 1024 //统一显示为 “外部”
        1 -> 1 //群主正常显示
        3, 1024 -> {
            // Type 3 with contact team 7 and my team 7 gives 0; with contact team 9 it stays 3.
            if (teamId == myTeamId) 0 //属于当前团队则不显示标识，否则显示原类型
            else memberType
        }
        else -> 0
    }
}

/**
 * 获取要显示item的外部类型：同团队显示对应的类型，非相同的团队统一显示 "外部" 类型
 */
fun Contact.getShownOuterType(teamIdOfGroup: Long, myTeamId: Long): Int {
    return if (teamIdOfGroup == myTeamId) memberType //同团队显示对应的类型
    else when (memberType) {
        // Unlike getShownMemberType, the owner also becomes external here.
        0, 1, 2 ->
            1024 //这里统一显示为 “外部”
        3, 1024 -> {
            if (teamId == myTeamId) 0 //属于当前团队则不显示标识，否则显示 “外部”
            else 1024
        }
        else -> 0
    }
}

/**
 * 获取要显示item用户类型：相同的团队无标识，非相同的团队统一显示 "外部" 类型
 */
fun ContactCard.getShownMemberType(myTeamId: Long): Int {
    return if (teamId == myTeamId) 0 //同团队显示 无标识
    else 1024 //统一显示为 “外部”
}

/**
 * 是否是普通成员
 */
fun Int.isNormalMember(): Boolean {
    // Any code other than 1, 2, 3 and 1024, including 0 and unknown values, counts as normal.
    return this != 1 && this != 2 && this != 1024 && this != 3
}

/**
 * 是否是团队管理者：类型为1或2
 */
fun Int.isTeamManager(): Boolean {
    return this == 1 || this == 2
}
