package com.renvitro.ime.datasource.role

/**
 * Each role is a fixed set of flags. The interface is sealed, so adding a role means updating
 * every exhaustive `when` over it.
 */
sealed interface GroupPermission {
    val changeGroupAvatarEnable: Boolean // 修改群头像
    val changeGroupNameEnable: Boolean // 修改群名称
    val changeGroupStateEnable: Boolean // 修改群全体状态
    val changeSelfNameEnable: Boolean // 修改群昵称
    val quitEnable: Boolean // 退出群
    val dismissEnable: Boolean // 解散群
    val addMemberEnable: Boolean // 向群中添加群成员
    val removeMemberEnable: Boolean // 将群成员移除群
    val retractAllMsgEnable: Boolean // 撤回全部普通群消息

    /**
     * Denies everything, even quitting and renaming oneself.
     */
    object None : GroupPermission {
        override val changeGroupAvatarEnable: Boolean = false
        override val changeGroupNameEnable: Boolean = false
        override val changeGroupStateEnable: Boolean = false
        override val changeSelfNameEnable = false
        override val quitEnable = false
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = false
    }

    object Member : GroupPermission {
        override val changeGroupAvatarEnable: Boolean = false
        override val changeGroupNameEnable: Boolean = false
        override val changeGroupStateEnable: Boolean = false
        override val changeSelfNameEnable = true
        override val quitEnable = true
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = false
    }

    /**
     * Every flag is true except quitEnable: an owner may dismiss the group but not leave it.
     */
    object Owner : GroupPermission {
        override val changeGroupAvatarEnable: Boolean = true
        override val changeGroupNameEnable: Boolean = true
        override val changeGroupStateEnable: Boolean = true
        override val changeSelfNameEnable = true
        override val quitEnable = false
        override val dismissEnable = true
        override val addMemberEnable = true
        override val removeMemberEnable = true
        override val retractAllMsgEnable = true
    }

    /**
     * Same as Member except quitEnable is false, so a default group cannot be left.
     */
    object DefaultGroupMember : GroupPermission {
        override val changeGroupAvatarEnable: Boolean = false
        override val changeGroupNameEnable: Boolean = false
        override val changeGroupStateEnable: Boolean = false
        override val changeSelfNameEnable = true
        override val quitEnable = false
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = false
    }

    /**
     * Unlike Owner, cannot rename, dismiss, quit, or add or remove members.
     */
    object DefaultGroupOwner : GroupPermission {
        override val changeGroupAvatarEnable: Boolean = true
        override val changeGroupNameEnable: Boolean = false
        override val changeGroupStateEnable: Boolean = true
        override val changeSelfNameEnable = true
        override val quitEnable = false
        override val dismissEnable = false
        override val addMemberEnable = false
        override val removeMemberEnable = false
        override val retractAllMsgEnable = true
    }
}
