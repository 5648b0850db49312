/*
 * Converts group members and contacts into ContactShownInfo. A group member supplies no phone, so
 * its phone is null. Java callers see these functions on ContactShownInfoKt.
 */
@file:JvmName("ContactShownInfoKt")

package com.renvitro.ime.datasource.db.entity

import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.group.entity.GroupMember

fun GroupMember.toContactShownInfo(): ContactShownInfo {
    return ContactShownInfo(userId, null, name, remark, avatar, teamId)
}

fun Contact.toContactShownInfo(): ContactShownInfo {
    return ContactShownInfo(userId, phone, name, remark, avatar, teamId)
}
