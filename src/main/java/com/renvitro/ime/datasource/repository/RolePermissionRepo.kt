package com.renvitro.ime.datasource.repository

import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.data.persistent.proto.PremiumRight
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.datasource.role.PersonalRolePermission
import com.renvitro.ime.datasource.role.RolePermission

/**
 * Text, group and team flags are always on, so an empty list enables only those. Image and file
 * encryption share the FileEncrypt right, and vault and vault upload share FileVault. Each flag
 * reads the clock separately.
 */
internal fun List<PremiumRight>.toPersonalRolePermission(): RolePermission {
    return PersonalRolePermission(object : FunctionPermission {
        override val textEncryptEnable: Boolean = true
        override val audioEncryptEnable: Boolean = hasRights("VoiceEncrypt")
        override val imageEncryptEnable: Boolean = hasRights("FileEncrypt")
        override val fileEncryptEnable: Boolean = hasRights("FileEncrypt")
        override val fileVaultEnable: Boolean = hasRights("FileVault")
        override val fileVaultUploadEnable: Boolean = hasRights("FileVault")
        override val voipCallEnable: Boolean = hasRights("CallEncrypt")
        override val callConfigEnable: Boolean = hasRights("CallConfig")
        override val changeIconEnable: Boolean = hasRights("ChangeIcon")
        override val noForwardEnable: Boolean = hasRights("Private")
        override val securityLockEnable: Boolean = hasRights("SecurityLock")
        override val snapMsgEnable: Boolean = hasRights("Snapchat")
        override val retractMsgEnable: Boolean = hasRights("Retract")
        override val indexStyleEnable: Boolean = hasRights("Cryptic")
        override val createGroupEnable: Boolean = true
        override val createTeamEnable: Boolean = true
        override val joinTeamEnable: Boolean = true
        override val disableHint: Int = 0
    })
}

// A right counts only while it has not expired.
private fun List<PremiumRight>.hasRights(code: String): Boolean {
    forEach {
        // An expiration equal to the current time counts as expired. One unexpired entry wins over
        // expired duplicates of the same code.
        if (it.code == code && it.expiration > currentTimeMills) {
            return true
        }
    }
    return false
}
