package com.renvitro.ime.data.cross.contactable

/**
 * The kind of a contactable. number is what the contactable table and ContactableId.flag store:
 * the contacts stay below 9, a group is 10, the system messages 20 and the AI character 30.
 */
enum class ContactableType(val number: Int) {
    PERSONAL_CONTACT(0),
    TEAM_CONTACT(1),
    OUTER_CONTACT(2),
    GROUP(10),
    SYSTEM_MSG(20),
    AI_CHARACTER(30);

    companion object {
        fun fromNumber(number: Int): ContactableType =
            entries.firstOrNull { it.number == number }
                ?: throw IllegalArgumentException("unknown contactable type $number")
    }
}
