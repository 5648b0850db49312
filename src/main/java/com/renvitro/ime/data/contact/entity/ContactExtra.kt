/*
 * Wraps a Contact with its team and department names and two member counts, and forwards each
 * contact property through a getter so callers can read this wrapper as they would the contact.
 */
package com.renvitro.ime.data.contact.entity

data class ContactExtra(
    val contact: Contact,
    val teamName: String?,
    val departmentName: String?,
    val sameGroupCount: Int,
    val relatedMemberCount: Int
) {
    val userId
        get() = contact.userId
    val phone
        get() = contact.phone
    val name
        get() = contact.name
    val remark
        get() = contact.remark
    val avatar
        get() = contact.avatar
    val topOrder
        get() = contact.topOrder
    val teamId
        get() = contact.teamId
    val memberType
        get() = contact.memberType
    val activeTime
        get() = contact.activeTime
    val metadata
        get() = contact.metadata
    val isDeleted
        get() = contact.isDeleted
    val flag
        get() = contact.flag
    val shownName
        get() = contact.shownName
    val isMuteImMsg
        get() = contact.isMuteImMsg

    val isPremium
        get() = contact.isPremium
    val sourceType
        get() = contact.sourceType
    val isOuterContact
        get() = contact.isOuterContact

    /**
     * Gives an empty string instead of null when no team name is set, for callers that need
     * non-null text.
     */
    fun teamNameOrEmpty() = teamName ?: ""
}
