/*
 * Defines masks and shift counts that split a team flag into four-bit fields: state in bits 0–3,
 * type in bits 4–7, index type in bits 8–11 and member type in bits 12–15.
 */
package com.renvitro.ime.data.team.entity

object TeamConstant {
    const val TEAM_STATE_MASK = 0x00000000_0000000F
    const val TEAM_TYPE_BIT_SHIFT_COUNT = 4
    const val TEAM_TYPE_MASK = 0b11110000
    const val INDEX_TYPE_BIT_SHIFT_COUNT = 8
    const val INDEX_TYPE_MASK = 0b111100000000
    const val MEMBER_TYPE_BIT_SHIFT_COUNT = 12
    const val MEMBER_TYPE_MASK = 0b1111000000000000

    const val TEAM_PENDING_MEMBER_DELETE_MASK = 0x00000001
    const val TEAM_PENDING_MEMBER_READ_MASK = 0x00000002
}
