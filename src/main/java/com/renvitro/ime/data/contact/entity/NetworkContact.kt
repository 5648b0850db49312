/*
 * Converts network contact responses into Contact values and packs the contact type, two-way and
 * premium bits into one flag int. Detail and outer detail responses use the setFlag overload that
 * matches the type of their nested contact, and build metadata from gender, birthday and district.
 */
package com.renvitro.ime.data.contact.entity

internal fun ContactRes.toPersonalContact(): Contact {
    // Throws IllegalArgumentException when contactUser is null, so callers must pass only
    // responses that carry a user.
    val contactUser = requireNotNull(this.contactUser)
    // The name falls back from nickname to remark to phone, then to an empty string. Premium is
    // always false here.
    return Contact(
        userId = contactUser.id,
        phone = contactUser.phone,
        name = contactUser.nickname ?: remark ?: contactUser.phone ?: "",
        avatar = contactUser.avatar,
        remark = this.remark,
        topOrder = this.topAt,
        teamId = 0L,
        isDeleted = this.isDeleted,
        flag = setFlag(this, false)
    )
}

// Contact type is stored shifted left by one; 128 marks a two-way contact, 256 a premium member.
private fun setFlag(contactRes: ContactRes?, isPremium: Boolean): Int {
    val contactFlag = when {
        contactRes == null -> 15
        else -> contactRes.type
    }
    // For example, type 3 with twoWay true and isPremium false gives 3 shl 1 = 6, then 6 or 128 =
    // 134.
    val s = contactFlag shl 1
    val sign = if (isPremium) 256 else 0
    val isTwoWay = if (contactRes?.twoWay == true) 128 else 0
    return s or sign or isTwoWay
}

// Maps the outer contact's add type to a contact type, stored shifted left by one; 256 marks a premium member.
private fun setFlag(outerContactRes: OuterContactRes?, isPremium: Boolean): Int {
    // A null response or an unlisted addType falls through to 15, which is 30 after the shift. For
    // example, addType 52 gives 16, then 32, or 288 if premium.
    val contactFlag = when (outerContactRes?.addType) {
        0 -> 13
        1 -> 11
        2 -> 15
        3 -> 17
        50 -> 14
        51 -> 12
        52 -> 16
        53 -> 18
        else -> 15
    }
    val s = contactFlag shl 1
    val sign = if (isPremium) 256 else 0
    return s or sign
}

/**
 * isDeleted is true only when the nested contact is missing and teamId is 0, so team users without
 * a contact are not marked deleted.
 */
internal fun ContactDetailRes.toContact(): Contact {
    return Contact(
        userId = this.id,
        phone = this.phone,
        name = this.nickname,
        avatar = this.avatar,
        remark = contact?.remark,
        topOrder = contact?.topAt ?: 0L,
        teamId = this.teamId,
        metadata = combineContactMetadata(
            this.gender,
            this.birthday,
            this.district
        ),
        isDeleted = this.contact == null && teamId == 0L,
        flag = setFlag(this.contact, this.isPremium)
    )
}

/**
 * Unlike toContact, topOrder is always 0 and memberType is fixed at 1024. A missing contact marks
 * the record deleted whatever the teamId.
 */
internal fun OuterContactDetailRes.toOuterContact(): Contact {
    return Contact(
        userId = this.id,
        phone = this.phone,
        name = this.nickname,
        avatar = this.avatar,
        remark = contact?.remark,
        topOrder = 0L,
        teamId = this.teamId,
        memberType = 1024,
        metadata = combineContactMetadata(
            this.gender,
            this.birthday,
            this.district
        ),
        isDeleted = this.contact == null,
        flag = setFlag(this.contact, this.isPremium)
    )
}
