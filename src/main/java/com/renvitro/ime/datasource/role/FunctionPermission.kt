/*
 * Provides fixed sets of feature switches. Each nested singleton implements FunctionPermission
 * with getters that return constants, so whichever object a caller holds answers every flag and
 * the hint the same way each time, with no shared or changing state. The five objects differ only
 * in which features are on and which string resource id disableHint returns. Holding a different
 * object is the only way the answers change. Adding a property to the interface means adding an
 * override to all five objects.
 */
package com.renvitro.ime.datasource.role

import com.renvitro.ime.datasource.R

/**
 * 功能权限
 */
interface FunctionPermission {
    // 文本加密
    val textEncryptEnable: Boolean
    // 语音加密
    val audioEncryptEnable: Boolean
    // 图片加密
    val imageEncryptEnable: Boolean
    // 文件加密
    val fileEncryptEnable: Boolean
    // 文件保险箱
    val fileVaultEnable: Boolean
    // 文件保险箱内传文件
    val fileVaultUploadEnable: Boolean
    // 加密语音加密视频
    val voipCallEnable: Boolean
    // 电话配置
    val callConfigEnable: Boolean
    // 更改图标
    val changeIconEnable: Boolean
    // 禁止转发
    val noForwardEnable: Boolean
    // 安全锁
    val securityLockEnable: Boolean
    // 阅后即焚
    val snapMsgEnable: Boolean
    // 消息撤回
    val retractMsgEnable: Boolean
    // 索引方式
    val indexStyleEnable: Boolean
    // 创建群聊
    val createGroupEnable: Boolean
    // 创建团队
    val createTeamEnable: Boolean
    // 加入团队
    val joinTeamEnable: Boolean
    //不可用提示
    val disableHint: Int

    /**
     * Baseline with every feature off and a disableHint of 0. Android never assigns resource id 0,
     * so there is no message string to resolve here, unlike the restricted team objects, which
     * return real ids.
     */
    object None : FunctionPermission {
        override val textEncryptEnable: Boolean
            get() = false
        override val audioEncryptEnable: Boolean
            get() = false
        override val imageEncryptEnable: Boolean
            get() = false
        override val fileEncryptEnable: Boolean
            get() = false
        override val fileVaultEnable: Boolean
            get() = false
        override val fileVaultUploadEnable: Boolean
            get() = false
        override val voipCallEnable: Boolean
            get() = false
        override val callConfigEnable: Boolean
            get() = false
        override val changeIconEnable: Boolean
            get() = false
        override val noForwardEnable: Boolean
            get() = false
        override val securityLockEnable: Boolean
            get() = false
        override val snapMsgEnable: Boolean
            get() = false
        override val retractMsgEnable: Boolean
            get() = false
        override val indexStyleEnable: Boolean
            get() = false
        override val createGroupEnable: Boolean
            get() = false
        override val createTeamEnable: Boolean
            get() = false
        override val joinTeamEnable: Boolean
            get() = false
        override val disableHint: Int
            get() = 0
    }

    /**
     * Everything is enabled and there is no hint. This is the only object where any encryption
     * flag, VoIP calls, message retraction, vault upload or group creation is allowed.
     */
    object TeamOpen : FunctionPermission {
        override val textEncryptEnable: Boolean
            get() = true
        override val audioEncryptEnable: Boolean
            get() = true
        override val imageEncryptEnable: Boolean
            get() = true
        override val fileEncryptEnable: Boolean
            get() = true
        override val fileVaultEnable: Boolean
            get() = true
        override val fileVaultUploadEnable: Boolean
            get() = true
        override val voipCallEnable: Boolean
            get() = true
        override val callConfigEnable: Boolean
            get() = true
        override val changeIconEnable: Boolean
            get() = true
        override val noForwardEnable: Boolean
            get() = true
        override val securityLockEnable: Boolean
            get() = true
        override val snapMsgEnable: Boolean
            get() = true
        override val retractMsgEnable: Boolean
            get() = true
        override val indexStyleEnable: Boolean
            get() = true
        override val createGroupEnable: Boolean
            get() = true
        override val createTeamEnable: Boolean
            get() = true
        override val joinTeamEnable: Boolean
            get() = true
        /**
         * Zero because nothing is disabled, the same value None returns.
         */
        override val disableHint: Int
            get() = 0
    }

    /**
     * Turns off all four encryption flags, the file vault, vault upload, VoIP calls, retraction
     * and group creation. Call configuration, icon change, no-forward, security lock,
     * snapMsgEnable, index style, and team creation and joining stay on.
     */
    object TeamClose : FunctionPermission {
        override val textEncryptEnable: Boolean
            get() = false
        override val audioEncryptEnable: Boolean
            get() = false
        override val imageEncryptEnable: Boolean
            get() = false
        override val fileEncryptEnable: Boolean
            get() = false
        /**
         * The vault is fully off here. This is the one flag where TeamClose is stricter than
         * TeamExpired and TeamOwnerClose.
         */
        override val fileVaultEnable: Boolean
            get() = false
        override val fileVaultUploadEnable: Boolean
            get() = false
        override val voipCallEnable: Boolean
            get() = false
        override val callConfigEnable: Boolean
            get() = true
        override val changeIconEnable: Boolean
            get() = true
        override val noForwardEnable: Boolean
            get() = true
        override val securityLockEnable: Boolean
            get() = true
        override val snapMsgEnable: Boolean
            get() = true
        override val retractMsgEnable: Boolean
            get() = false
        override val indexStyleEnable: Boolean
            get() = true
        override val createGroupEnable: Boolean
            get() = false
        /**
         * Creating and joining teams stays allowed in all three restricted objects, unlike None.
         */
        override val createTeamEnable: Boolean
            get() = true
        override val joinTeamEnable: Boolean
            get() = true
        /**
         * Shares team_closed with TeamOwnerClose, so a caller that shows only disableHint cannot
         * tell the two apart, even though their fileVaultEnable values differ.
         */
        override val disableHint: Int
            get() = R.string.team_closed
    }

    /**
     * Same switches as TeamClose, except that fileVaultEnable is true while fileVaultUploadEnable
     * stays false.
     */
    object TeamExpired : FunctionPermission {
        override val textEncryptEnable: Boolean
            get() = false
        override val audioEncryptEnable: Boolean
            get() = false
        override val imageEncryptEnable: Boolean
            get() = false
        override val fileEncryptEnable: Boolean
            get() = false
        /**
         * With the vault on and upload off, a caller that checks only fileVaultEnable would still
         * let the user in. Upload rights must be checked through fileVaultUploadEnable separately.
         */
        override val fileVaultEnable: Boolean
            get() = true
        override val fileVaultUploadEnable: Boolean
            get() = false
        override val voipCallEnable: Boolean
            get() = false
        override val callConfigEnable: Boolean
            get() = true
        override val changeIconEnable: Boolean
            get() = true
        override val noForwardEnable: Boolean
            get() = true
        override val securityLockEnable: Boolean
            get() = true
        override val snapMsgEnable: Boolean
            get() = true
        override val retractMsgEnable: Boolean
            get() = false
        override val indexStyleEnable: Boolean
            get() = true
        override val createGroupEnable: Boolean
            get() = false
        override val createTeamEnable: Boolean
            get() = true
        override val joinTeamEnable: Boolean
            get() = true
        /**
         * The only object that returns team_expired rather than team_closed.
         */
        override val disableHint: Int
            get() = R.string.team_expired
    }

    /**
     * Every Boolean matches TeamExpired exactly. Only disableHint differs, returning team_closed
     * as TeamClose does. Comparing flags therefore cannot separate this object from TeamExpired;
     * the object itself or its hint is needed.
     */
    object TeamOwnerClose : FunctionPermission {
        override val textEncryptEnable: Boolean
            get() = false
        override val audioEncryptEnable: Boolean
            get() = false
        override val imageEncryptEnable: Boolean
            get() = false
        override val fileEncryptEnable: Boolean
            get() = false
        /**
         * True here, as in TeamExpired, whereas TeamClose returns false even though it shares this
         * object's hint.
         */
        override val fileVaultEnable: Boolean
            get() = true
        override val fileVaultUploadEnable: Boolean
            get() = false
        override val voipCallEnable: Boolean
            get() = false
        override val callConfigEnable: Boolean
            get() = true
        override val changeIconEnable: Boolean
            get() = true
        override val noForwardEnable: Boolean
            get() = true
        override val securityLockEnable: Boolean
            get() = true
        override val snapMsgEnable: Boolean
            get() = true
        override val retractMsgEnable: Boolean
            get() = false
        override val indexStyleEnable: Boolean
            get() = true
        override val createGroupEnable: Boolean
            get() = false
        override val createTeamEnable: Boolean
            get() = true
        override val joinTeamEnable: Boolean
            get() = true
        override val disableHint: Int
            get() = R.string.team_closed
    }
}
