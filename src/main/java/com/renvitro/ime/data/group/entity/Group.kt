/*
 * Holds a group and decodes its flag bits: bit 3 means deleted, bit 8 means muted, bits 0–2 give a
 * state from 0 to 7, and the group counts as owned only when bits 4–7 equal exactly 1, so flag
 * 0x18 is both deleted and owned.
 */
package com.renvitro.ime.data.group.entity

data class Group(
    val id: String,
    val imId: String?,
    val teamId: Long,
    val name: String,
    val avatar: String?,
    val key: String,
    val version: Int,
    val owner: String,
    val count: Int,
    val capacity: Int,
    val type: Int,
    val activeTime: Long = 0,
    val flag: Int = 0
) {
    // 0x00000008
    val isDeleted: Boolean get() = flag.and(0x00000008) != 0

    // 0x00000100
    val isMuteImMsg: Boolean get() = flag.and(0x00000100) != 0

    // 0x00000007
    val state: Int get() = flag.and(0x00000007)

    // 0x000000F0
    val isGroupOwner: Boolean get() = flag.and(0x000000F0).shr(4) == 1
}
