/*
 * Declares the writable side of the user guide flags: every read-only flag of UserGuidePref
 * becomes a var, and closeAllEncryptModeGuide is added. Its prefKeyMap defaults to empty, so no
 * property names are mapped to storage keys here.
 */
package com.renvitro.ime.persistent.map

interface UserGuideMutablePref : UserGuidePref, PrefKeyProvider {
    override val prefKeyMap: Map<String, String>
        get() = emptyMap()
    override var isShowedSetPasswordGuide: Boolean
    override var isShowedEncryptContent: Boolean
    override var isShowedSelectContact: Boolean
    override var isShowedDecryptGuide: Boolean
    override var isShowedDecryptCompleteGuide: Boolean
    override var isShowedAskAI: Boolean
    override var isShowedContactGuide: Boolean
    override var isShowedAddContactGuide: Boolean
    override var isShowedTeamInviteGuide: Boolean
    override var isShowedSetInputMethodGuide: Boolean
    override var isShowedAvatarGuide: Boolean
    override var needShowSwitchAccountGuide: Boolean
    fun closeAllEncryptModeGuide()
}
