package com.renvitro.ime.datasource.role

/**
 * Sealed like GroupPermission, so a new role needs every exhaustive `when` updated.
 */
sealed interface TeamPermission {
    val openEnable: Boolean // 创建团队 开启团队【注册】
    val renewEnable: Boolean // 重新注册团队账允许
    val closeEnable: Boolean // 关闭团队【注销】
    val quitEnable: Boolean // 退出团队把自己注销
    val dismissEnable: Boolean // 解散团队 注销全部成员包括自己
    val changeNameEnable: Boolean // 更换团队名称
    val editLabelEnable: Boolean // 编辑团队标签

    /**
     * Only the owner may open, close, dismiss, rename or edit labels, and only the owner cannot
     * quit.
     */
    object Owner : TeamPermission {
        override val openEnable: Boolean = true
        override val renewEnable: Boolean = true
        override val closeEnable: Boolean = true
        override val quitEnable: Boolean = false
        override val dismissEnable: Boolean = true
        override val changeNameEnable: Boolean = true
        override val editLabelEnable: Boolean = true
    }

    /**
     * The flags are identical to Member, so nothing here tells an admin from a member.
     */
    object Admin : TeamPermission {
        override val openEnable: Boolean = false
        override val renewEnable: Boolean = true
        override val closeEnable: Boolean = false
        override val quitEnable: Boolean = true
        override val dismissEnable: Boolean = false
        override val changeNameEnable: Boolean = false
        override val editLabelEnable: Boolean = false
    }

    object Member : TeamPermission {
        override val openEnable: Boolean = false
        override val renewEnable: Boolean = true
        override val closeEnable: Boolean = false
        override val quitEnable: Boolean = true
        override val dismissEnable: Boolean = false
        override val changeNameEnable: Boolean = false
        override val editLabelEnable: Boolean = false
    }
}
