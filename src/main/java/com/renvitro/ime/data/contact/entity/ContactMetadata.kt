/*
 * Packs gender, an optional birthday and an optional district into one metadata string of prefixed
 * fields separated by a form-feed character, and reads each field back from a Contact's metadata
 * with a regex. combineContactMetadata writes the format, and the extension properties parse it
 * through getDataFromMetadata.
 */
package com.renvitro.ime.data.contact.entity

import java.util.regex.Pattern

private const val CONTACT_METADATA_DIVIDER = "\u000C"

private const val CONTACT_METADATA_GENDER = "GENDER:"

private const val CONTACT_METADATA_BIRTHDAY = "BIRTHDAY:"

private const val CONTACT_METADATA_DISTRICT = "DISTRICT:"

/**
 * Gender is always written first; each other field is appended only when non-null.
 */
fun combineContactMetadata(gender: Int, birthday: Long?, district: String?): String {
    return StringBuilder().apply {
        append(CONTACT_METADATA_GENDER).append(gender)
        birthday?.let {
            append(CONTACT_METADATA_DIVIDER).append(CONTACT_METADATA_BIRTHDAY).append(birthday)
        }
        district?.let {
            append(CONTACT_METADATA_DIVIDER).append(CONTACT_METADATA_DISTRICT).append(district)
        }
    }.toString()
}

private fun Contact.getDataFromMetadata(prefix: String): String? {
    // Captures the run of non-divider characters after the first match of prefix, so with metadata
    // of GENDER:1, a divider, then BIRTHDAY:5, the prefix GENDER: yields "1". Null metadata is
    // searched as empty and gives null.
    return Pattern.compile("$prefix([^$CONTACT_METADATA_DIVIDER]+)").run {
        matcher(metadata ?: "").run {
            if (find())
                group(1)
            else null
        }
    }
}

val Contact.gender: Int
    get() {
        // Falls back to 0 both when the field is absent and when its text is not an integer.
        return getDataFromMetadata(CONTACT_METADATA_GENDER)?.let {
            it.toIntOrNull() ?: 0
        } ?: 0
    }

val Contact.birthday: Long?
    get() {
        return getDataFromMetadata(CONTACT_METADATA_BIRTHDAY)?.toLongOrNull()
    }

val Contact.district: String?
    get() = getDataFromMetadata(CONTACT_METADATA_DISTRICT)
