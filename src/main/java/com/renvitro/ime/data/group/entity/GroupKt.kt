/*
 * Returns bit 0x100 of a group's flag, so 0x101 gives 256; a null group gives 0.
 */
@file:JvmName("GroupKt")

package com.renvitro.ime.data.group.entity

fun Group?.getLocalReservedFlag(): Int {
    return this?.flag?.and(0x100)?:0
}
