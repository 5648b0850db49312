/*
 * Eight yes/no group abilities, each answered by one of several constant singleton profiles, so a
 * caller picks one object for a role and reads its flags with no state or computation involved.
 * Owner grants every flag except quitEnable, Member may only rename itself and quit, and None
 * grants nothing.
 */
package com.renvitro.ime.data.permission

interface GroupPermission {
    val changeGroupNameEnable: Boolean      // 修改群名称
    val changeSelfNameEnable: Boolean       // 修改本人名称
    val changeGroupStateEnable: Boolean     // 修改群的开启/关闭状态
    val quitEnable: Boolean                 // 退出群
    val dismissEnable: Boolean              // 解散群/删除群
    val addMemberEnable: Boolean            // 添加群成员
    val removeMemberEnable: Boolean         // 删除群成员
    val retractAllMsgEnable: Boolean        // 撤回全部用户的消息

    object Owner : GroupPermission {
        override val changeGroupNameEnable = true
        override val changeSelfNameEnable = true
        override val changeGroupStateEnable = true
        /**
         * Owner cannot quit the group, though dismissEnable lets it delete the group instead.
         */
        override val quitEnable = false
        override val dismissEnable = true
        override val addMemberEnable = true
        override val removeMemberEnable = true
        override val retractAllMsgEnable = true
    }
    object Member : GroupPermission {
        override val changeGroupNameEnable = false
        override val changeSelfNameEnable = true
        override val changeGroupStateEnable = false
        override val quitEnable = true
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = false
    }
    /**
     * Compared with Owner, this profile loses group renaming, dismissal and adding or removing
     * members, but keeps state toggling and retracting every user's messages.
     */
    object DefaultGroupOwner : GroupPermission {
        override val changeGroupNameEnable = false
        override val changeSelfNameEnable = true
        override val changeGroupStateEnable = true
        override val quitEnable = false
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = true
    }
    /**
     * Identical to Member except quitEnable is false, leaving changeSelfNameEnable as its only
     * granted flag.
     */
    object DefaultGroupMember : GroupPermission {
        override val changeGroupNameEnable = false
        override val changeSelfNameEnable = true
        override val changeGroupStateEnable = false
        override val quitEnable = false
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = false
    }
    /**
     * All flags are false, including changeSelfNameEnable, which every other profile here grants.
     */
    object None : GroupPermission {
        override val changeGroupNameEnable = false
        override val changeSelfNameEnable = false
        override val changeGroupStateEnable = false
        override val quitEnable = false
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = false
    }
}
