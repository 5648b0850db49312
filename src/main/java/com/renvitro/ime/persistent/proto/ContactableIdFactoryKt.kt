/*
 * Builds ContactableId values for system messages, groups, contacts and outer contacts, each
 * tagged with a fixed flag number that the type property maps back to a ContactableType.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.cross.contact.GroupIdConverter
import com.renvitro.ime.data.cross.contactable.ContactableType
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.data.persistent.proto.contactableId

fun SystemMsgContact(): ContactableId {
    return contactableId {
        id = "system_msg"
        id2 = ""
        teamId = -1L
        flag = 20
    }
}

/**
 * Leaves id2 unset, unlike the contact builders.
 */
fun GroupContactableId(id: String, teamId: Long): ContactableId {
    return contactableId {
        this.id = id
        this.teamId = teamId
        flag = 10
    }
}

/**
 * For example, teamId 0 gives flag 0 and teamId 5 gives flag 1, and id2 is derived from the team
 * id.
 */
fun ContactContactableId(userId: String, teamId: Long): ContactableId {
    return contactableId {
        this.id = userId
        this.teamId = teamId
        id2 = GroupIdConverter.contactGroupId(teamId)
        // the team id of personal contact is 0, not -1.
        flag = if (teamId == 0L) 0 else 1
    }
}

fun OuterContactContactableId(userId: String, myTeamId: Long): ContactableId {
    return contactableId {
        this.id = userId
        this.teamId = myTeamId
        id2 = GroupIdConverter.outerContactGroupId(myTeamId)
        flag = 2
    }
}

/**
 * Passes team id 0, so the result always has flag 0.
 */
fun PersonalContactId(userId: String): ContactableId {
    return ContactContactableId(userId, 0L)
}

val ContactableId.type: ContactableType
    get() = ContactableType.fromNumber(flag)
