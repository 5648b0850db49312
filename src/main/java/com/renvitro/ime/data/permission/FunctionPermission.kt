/*
 * Describes which app features are switched on, with one boolean flag per feature, and supplies
 * five fixed sets of values as singleton objects. None turns every feature off and TeamOpen turns
 * every feature on. TeamClose, TeamExpired and TeamOwnerClose are mixed sets. They keep snap
 * messages, no-forward, icon change, index style, call config, joining and creating a team and the
 * security lock. They drop vault upload, the four encryption flags, calls, group creation and
 * message retraction. TeamExpired and TeamOwnerClose also keep the file vault, which TeamClose
 * drops.
 */
package com.renvitro.ime.data.permission

/**
 * Every implementation below answers through getters that return constants, so each read gives the
 * same value and no state is stored.
 */
interface FunctionPermission {

    // 文件保险箱
    val fileVaultEnable: Boolean

    // 上传文件到保险箱
    val fileVaultUploadEnable: Boolean

    /**
     * These four encryption flags take the same value within each object below, so in the shown
     * sets they always switch on and off together.
     */
    val fileEncryptEnable: Boolean
    val imageEncryptEnable: Boolean
    val audioEncryptEnable: Boolean
    val textEncryptEnable: Boolean

    // 阅后即焚
    val snapMsgEnable: Boolean

    // 禁止转发
    val noForwardEnable: Boolean

    val changeIconEnable: Boolean
    val indexStyleEnable: Boolean

    // 音视频通话
    val voipCallEnable: Boolean

    /**
     * callConfigEnable is true in every object except None, even where voipCallEnable is false.
     * The call settings therefore stay reachable while calls themselves are off.
     */
    val callConfigEnable: Boolean   // 通话配置
    /**
     * Of the five objects, createGroupEnable and retractMsgEnable are true only in TeamOpen.
     */
    val createGroupEnable: Boolean
    val joinTeamEnable: Boolean
    val createTeamEnable: Boolean   // 创建企业
    val retractMsgEnable: Boolean   // 消息撤回
    val securityLockEnable: Boolean

    /**
     * None denies joining a team, creating a team and the security lock, which all three mixed
     * sets allow. It therefore cannot stand in for TeamClose.
     */
    object None : FunctionPermission {
        override val fileVaultEnable: Boolean get() = false
        override val fileVaultUploadEnable: Boolean get() = false
        override val fileEncryptEnable: Boolean get() = false
        override val imageEncryptEnable: Boolean get() = false
        override val audioEncryptEnable: Boolean get() = false
        override val textEncryptEnable: Boolean get() = false
        override val snapMsgEnable: Boolean get() = false
        override val noForwardEnable: Boolean get() = false
        override val changeIconEnable: Boolean get() = false
        override val indexStyleEnable: Boolean get() = false
        override val voipCallEnable: Boolean get() = false
        override val callConfigEnable: Boolean get() = false
        override val createGroupEnable: Boolean get() = false
        override val joinTeamEnable: Boolean get() = false
        override val createTeamEnable: Boolean get() = false
        override val retractMsgEnable: Boolean get() = false
        override val securityLockEnable: Boolean get() = false

    }

    /**
     * The only object in which vault upload, encryption, calls, group creation and retraction are
     * enabled.
     */
    object TeamOpen : FunctionPermission {
        override val fileVaultEnable: Boolean get() = true
        override val fileVaultUploadEnable: Boolean get() = true
        override val fileEncryptEnable: Boolean get() = true
        override val imageEncryptEnable: Boolean get() = true
        override val audioEncryptEnable: Boolean get() = true
        override val textEncryptEnable: Boolean get() = true
        override val snapMsgEnable: Boolean get() = true
        override val noForwardEnable: Boolean get() = true
        override val changeIconEnable: Boolean get() = true
        override val indexStyleEnable: Boolean get() = true
        override val voipCallEnable: Boolean get() = true
        override val callConfigEnable: Boolean get() = true
        override val createGroupEnable: Boolean get() = true
        override val joinTeamEnable: Boolean get() = true
        override val createTeamEnable: Boolean get() = true
        override val retractMsgEnable: Boolean get() = true
        override val securityLockEnable: Boolean get() = true
    }

    /**
     * Of the three mixed sets, only this one sets fileVaultEnable to false. Every other value
     * matches TeamExpired and TeamOwnerClose.
     */
    object TeamClose : FunctionPermission {
        override val fileVaultEnable: Boolean get() = false
        override val fileVaultUploadEnable: Boolean get() = false
        override val fileEncryptEnable: Boolean get() = false
        override val imageEncryptEnable: Boolean get() = false
        override val audioEncryptEnable: Boolean get() = false
        override val textEncryptEnable: Boolean get() = false
        override val snapMsgEnable: Boolean get() = true
        override val noForwardEnable: Boolean get() = true
        override val changeIconEnable: Boolean get() = true
        override val indexStyleEnable: Boolean get() = true
        override val voipCallEnable: Boolean get() = false
        override val callConfigEnable: Boolean get() = true
        override val createGroupEnable: Boolean get() = false
        override val joinTeamEnable: Boolean get() = true
        override val createTeamEnable: Boolean get() = true
        override val retractMsgEnable: Boolean get() = false
        override val securityLockEnable: Boolean get() = true
    }

    /**
     * fileVaultEnable is true while fileVaultUploadEnable is false, so checks against these flags
     * must treat vault access and vault upload separately.
     */
    object TeamExpired : FunctionPermission {
        override val fileVaultEnable: Boolean get() = true
        override val fileVaultUploadEnable: Boolean get() = false
        override val fileEncryptEnable: Boolean get() = false
        override val imageEncryptEnable: Boolean get() = false
        override val audioEncryptEnable: Boolean get() = false
        override val textEncryptEnable: Boolean get() = false
        override val snapMsgEnable: Boolean get() = true
        override val noForwardEnable: Boolean get() = true
        override val changeIconEnable: Boolean get() = true
        override val indexStyleEnable: Boolean get() = true
        override val voipCallEnable: Boolean get() = false
        override val callConfigEnable: Boolean get() = true
        override val createGroupEnable: Boolean get() = false
        override val joinTeamEnable: Boolean get() = true
        override val createTeamEnable: Boolean get() = true
        override val retractMsgEnable: Boolean get() = false
        override val securityLockEnable: Boolean get() = true
    }

    /**
     * Holds exactly the same values as TeamExpired. The two objects are independent, so editing
     * one does not change the other.
     */
    object TeamOwnerClose : FunctionPermission {
        override val fileVaultEnable: Boolean get() = true
        override val fileVaultUploadEnable: Boolean get() = false
        override val fileEncryptEnable: Boolean get() = false
        override val imageEncryptEnable: Boolean get() = false
        override val audioEncryptEnable: Boolean get() = false
        override val textEncryptEnable: Boolean get() = false
        override val snapMsgEnable: Boolean get() = true
        override val noForwardEnable: Boolean get() = true
        override val changeIconEnable: Boolean get() = true
        override val indexStyleEnable: Boolean get() = true
        override val voipCallEnable: Boolean get() = false
        override val callConfigEnable: Boolean get() = true
        override val createGroupEnable: Boolean get() = false
        override val joinTeamEnable: Boolean get() = true
        override val createTeamEnable: Boolean get() = true
        override val retractMsgEnable: Boolean get() = false
        override val securityLockEnable: Boolean get() = true
    }

}
