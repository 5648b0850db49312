/*
 * Seven team abilities answered by two constant singletons, one per role, with no shared state.
 * Owner grants every flag except quitEnable, while Member may only quit and renew.
 */
package com.renvitro.ime.data.permission

/**
 * 团队权限
 */
interface TeamPermission {
    val quitEnable: Boolean         // 退出团队
    val dismissEnable: Boolean      // 解散团队
    val renewEnable: Boolean        // 续费
    val openEnable: Boolean         // 开通
    val closeEnable: Boolean        // 关闭
    val changeNameEnable: Boolean   // 修改团队名称
    val editLabelEnable: Boolean    // 编辑团队标签

    object Owner : TeamPermission {
        override val quitEnable = false
        override val dismissEnable = true
        override val renewEnable = true
        override val openEnable = true
        override val closeEnable = true
        override val changeNameEnable = true
        override val editLabelEnable = true
    }
    object Member : TeamPermission {
        override val quitEnable = true
        override val dismissEnable = false
        /**
         * Renewal is the only ability Member shares with Owner; opening, closing, renaming,
         * labelling and dismissal stay owner-only.
         */
        override val renewEnable = true
        override val openEnable = false
        override val closeEnable = false
        override val changeNameEnable = false
        override val editLabelEnable = false
    }
}
