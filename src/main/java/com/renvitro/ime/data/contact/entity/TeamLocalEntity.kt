/*
 * Plain in-memory team record with a nested Owner. Unlike the response models, it has no JSON
 * annotation.
 */
package com.renvitro.ime.data.contact.entity

data class TeamLocalEntity(
    val id: Long,
    val name: String,
    val shortName: String?,
    val avatar: String?,
    val expiration: Long,
    val memberCapacity: Int,
    val memberCount: Int,
    val owner: Owner,
    val isJoined: Boolean,
    val groupId:String,
    val flag:Int
) {
    data class Owner(
        val userId: String,
        val avatar: String?,
        val nickname: String,
        val phone: String?
    )
}
