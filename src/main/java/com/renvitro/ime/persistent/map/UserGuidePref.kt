/*
 * Read-only view of twelve Boolean guide flags; UserGuideMutablePref overrides each as a var, so
 * callers holding only this type can read but not change them.
 */
package com.renvitro.ime.persistent.map

interface UserGuidePref {
    val isShowedSetPasswordGuide: Boolean
    val isShowedEncryptContent: Boolean
    val isShowedSelectContact: Boolean
    val isShowedDecryptGuide: Boolean
    val isShowedDecryptCompleteGuide: Boolean
    val isShowedAskAI: Boolean
    val isShowedContactGuide: Boolean
    val isShowedAddContactGuide: Boolean
    val isShowedTeamInviteGuide: Boolean
    val isShowedSetInputMethodGuide: Boolean
    val isShowedAvatarGuide: Boolean
    val needShowSwitchAccountGuide: Boolean
}
