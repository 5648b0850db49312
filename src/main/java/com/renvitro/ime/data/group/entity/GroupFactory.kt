/*
 * Builds a GroupWithoutVersion from a Group, leaving out key, version and activeTime.
 */
package com.renvitro.ime.data.group.entity

fun Group.withoutVersion(): GroupWithoutVersion =
    GroupWithoutVersion(id, imId, teamId, name, avatar, owner, count, capacity, type, flag)
