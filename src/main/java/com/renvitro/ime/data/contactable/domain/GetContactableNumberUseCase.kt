/*
 * Resolves a per-contactable message number by first working out whether that contactable mutes IM
 * messages and then handing that flag to ContactableLocalDataSource.getContactableNumber. The two
 * public methods share that path and differ only in the last argument: false for the plain read
 * and true for the variant named AndUpdate. The mute check picks a contact or group lookup by the
 * id's type. A missing record counts as not muted, and AI character and system message ids give
 * null.
 */
package com.renvitro.ime.data.contactable.domain

import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.contactable.local.ContactableLocalDataSource
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.group.local.GroupLocalDataSource
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.persistent.proto.type

/**
 * 获取通讯号消息编号UseCase
 *
 * @param contactLocalDataSource 联系人LocalDataSource
 * @param groupLocalDataSource 群LocalDataSource
 * @param contactableLocalDataSource 通讯号消息编号LocalDataSource
 */
class GetContactableNumberUseCase(
    private val contactLocalDataSource: ContactLocalDataSource,
    private val groupLocalDataSource: GroupLocalDataSource,
    private val contactableLocalDataSource: ContactableLocalDataSource
) {

    /**
     * 获取通讯号消息编号
     *
     * @param contactableId 通讯号idProto
     */
    suspend fun getContactableNumber(contactableId: ContactableId): Long {
        val isContactableMuteImMsg = isContactableMuteImMsg(contactableId)
        // False here is the only difference from getContactableNumberAndUpdate, which passes true.
        return contactableLocalDataSource.getContactableNumber(
            contactableId,
            isContactableMuteImMsg,
            false
        )
    }

    /**
     * 获取通讯号消息编号并更新
     *
     * @param contactableId 通讯号idProto
     */
    suspend fun getContactableNumberAndUpdate(contactableId: ContactableId): Long {
        val isContactableMuteImMsg = isContactableMuteImMsg(contactableId)
        return contactableLocalDataSource.getContactableNumber(
            contactableId,
            isContactableMuteImMsg,
            true
        )
    }

    /**
     * 通讯号(联系人/群)是否静音消息，false：非静音消息，true：静音消息，其余类型为null
     *
     * @param contactableId 通讯号idProto
     */
    private suspend fun isContactableMuteImMsg(contactableId: ContactableId): Boolean? {
        // With no else branch, this when compiles only while it covers every ContactableType, so a
        // new type needs its own branch here.
        return when (contactableId.type) {
            // The ?. with == true turns a missing contact into false rather than null, so null
            // comes only from the last branch.
            ContactableType.PERSONAL_CONTACT, ContactableType.TEAM_CONTACT ->
                //组织或个人联系人
                contactLocalDataSource.getContact(contactableId.id, contactableId.teamId)?.isMuteImMsg == true
            // This is the same lookup as above with an extra third argument of true.
            ContactableType.OUTER_CONTACT ->
                //外部联系人
                contactLocalDataSource.getContact(contactableId.id, contactableId.teamId, true)?.isMuteImMsg == true
            // Groups are looked up by id alone, without teamId.
            ContactableType.GROUP ->
                //群
                groupLocalDataSource.getGroup(contactableId.id)?.isMuteImMsg == true
            // Null rather than false goes on to the data source, so these types are reported as
            // neither muted nor unmuted.
            ContactableType.AI_CHARACTER, ContactableType.SYSTEM_MSG -> null
        }
    }
}
