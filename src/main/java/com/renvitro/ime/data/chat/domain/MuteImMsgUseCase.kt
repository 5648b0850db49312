/*
 * Keeps the IM mute flag of groups and contacts consistent between the server and two local
 * stores. The mute methods write the flag to the remote source first and then mirror it locally,
 * while the sync methods read the flag from the remote source and mirror that value. Both paths
 * end in a private helper that updates the entity's own local store and then its contactable
 * record. Because the remote call comes first, an exception from it leaves local state unchanged.
 */
package com.renvitro.ime.data.chat.domain

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contact.remote.ContactRemoteDataSource
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.group.remote.GroupRemoteDataSource
import com.renvitro.ime.persistent.map.UserPref

class MuteImMsgUseCase(
    private val userPref: UserPref,
    private val contactLocalDataSource: ContactLocalDataSource,
    private val contactRemoteDataSource: ContactRemoteDataSource,
    private val groupLocalDataSource: GroupLocalDataSource,
    private val groupRemoteDataSource: GroupRemoteDataSource,
    private val contactableLocalDataSource: ContactableLocalDataSource
) {
    suspend fun muteGroupImMsg(group: Group, isMuteImMsg: Boolean) {
        groupRemoteDataSource.muteIM(group.id, userPref.currentTeamId, isMuteImMsg)
        updateLocalGroupMuteState(group.id, isMuteImMsg)
    }

    suspend fun syncGroupMuteImState(group: Group) {
        val isMuteIm = groupRemoteDataSource.isMuteIM(group.id, userPref.currentTeamId)
        updateLocalGroupMuteState(group.id, isMuteIm)
    }

    /**
     * Unlike the contact path, the contactable update here passes an empty string as its second
     * key.
     */
    private suspend fun updateLocalGroupMuteState(groupId: String, isMuteImMsg: Boolean) {
        groupLocalDataSource.muteGroupImMsg(groupId, isMuteImMsg)
        contactableLocalDataSource.updateContactableMuteImMsgState(groupId, "", isMuteImMsg)
    }

    suspend fun muteContactImMsg(contact: Contact, isMuteImMsg: Boolean) {
        // Both the contact's own team and the user's current team are sent, so the mute setting is
        // scoped to the pair.
        contactRemoteDataSource.muteIM(
            contact.userId,
            contact.teamId,
            isMuteImMsg,
            userPref.currentTeamId
        )
        updateLocalContactMuteState(contact, isMuteImMsg)
    }

    suspend fun syncContactMuteImState(contact: Contact) {
        val isMuteIm = contactRemoteDataSource.isMuteIM(
            contact.userId,
            contact.teamId,
            userPref.currentTeamId
        )
        updateLocalContactMuteState(contact, isMuteIm)
    }

    private suspend fun updateLocalContactMuteState(contact: Contact, isMuteIm: Boolean) {
        contactLocalDataSource.muteContactImMsg(contact, isMuteIm)
        // The contactable row is matched by both user id and eagerlyRequireGroupId.
        contactableLocalDataSource.updateContactableMuteImMsgState(
            contact.userId, contact.eagerlyRequireGroupId, isMuteIm
        )
    }
}
