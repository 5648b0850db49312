/*
 * Holds one Group together with its GroupMember list as a single immutable value.
 */
package com.renvitro.ime.data.group.entity

data class GroupWithMembers(
    val group: Group,
    val members: List<GroupMember>
)
