package com.renvitro.ime.data.permission.domain

import com.renvitro.ime.data.permission.FunctionPermission
import com.renvitro.ime.data.permission.PersonalRolePermission
import com.renvitro.ime.data.permission.RolePermission
import com.renvitro.ime.data.persistent.proto.PremiumRight

internal fun List<PremiumRight>.toPersonalRolePermission(): RolePermission {
    // Text encryption and group and team creation or joining are always granted, so an empty
    // rights list still returns these as true.
    return PersonalRolePermission(object : FunctionPermission {
        /* 個人開通之會員權限服務 */
        override val textEncryptEnable: Boolean = true
        // Each value is computed once when this object is built, so a right that expires later
        // stays enabled until the permission is rebuilt.
        override val audioEncryptEnable: Boolean = this@toPersonalRolePermission.hasRights("VoiceEncrypt")
        // Image and file encryption read the same right code, so they are always granted or denied
        // together.
        override val imageEncryptEnable: Boolean = this@toPersonalRolePermission.hasRights("FileEncrypt")
        override val fileEncryptEnable: Boolean = this@toPersonalRolePermission.hasRights("FileEncrypt")
        // Vault access and vault upload also share one right code.
        override val fileVaultEnable: Boolean = this@toPersonalRolePermission.hasRights("FileVault")
        override val fileVaultUploadEnable: Boolean = this@toPersonalRolePermission.hasRights("FileVault")
        override val voipCallEnable: Boolean = this@toPersonalRolePermission.hasRights("CallEncrypt")
        override val callConfigEnable: Boolean = this@toPersonalRolePermission.hasRights("CallConfig")
        override val changeIconEnable: Boolean = this@toPersonalRolePermission.hasRights("ChangeIcon")
        override val noForwardEnable: Boolean = this@toPersonalRolePermission.hasRights("Private")
        override val securityLockEnable: Boolean = this@toPersonalRolePermission.hasRights("SecurityLock")
        override val snapMsgEnable: Boolean = this@toPersonalRolePermission.hasRights("Snapchat")
        override val retractMsgEnable: Boolean = this@toPersonalRolePermission.hasRights("Retract")
        override val indexStyleEnable: Boolean = this@toPersonalRolePermission.hasRights("Cryptic")

        /* 個人開通之團隊服務 */
        override val createGroupEnable: Boolean = true
        override val createTeamEnable: Boolean = true
        override val joinTeamEnable: Boolean = true
    })
}

/* A right counts only while it has not expired yet. */
private fun List<PremiumRight>.hasRights(code: String): Boolean {
    // The comparison is strict, so a right whose expiration equals the current epoch millisecond
    // counts as expired. Any one matching, unexpired entry is enough, even among duplicates.
    return any { it.code == code && it.expiration > System.currentTimeMillis() }
}
