/*
 * Holds one group member and derives its display name and an owner check.
 */
package com.renvitro.ime.data.group.entity

data class GroupMember(
    val userId: String,
    val groupId: String,
    val name: String,
    val avatar: String?,
    val memberType: Int,
    val teamId: Long,
    val remark: String? = null,
    val order: Int = 0,
    val isDeleted:Boolean = false,
    val flag:Int = 0
) {
    val shownName: String? get() {
        // An empty or null remark falls back to name, so this never yields null.
        return if(remark.isNullOrEmpty()) name else remark
    }

    fun isGroupOwner(): Boolean{
        return memberType == 1
    }
}
