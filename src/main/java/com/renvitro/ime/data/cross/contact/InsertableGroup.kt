/*
 * Holds one group as it is stored locally: its key and version, together with owner, counts and
 * team.
 */
package com.renvitro.ime.data.cross.contact

/**
 * As a data class, its equality and copy cover every field, including key and activeTime.
 */
data class InsertableGroup(
    /**
     * 群id
     */
    val id: String,
    /**
     * 团队id
     */
    val teamId: Long,
    /**
     * 群名称
     */
    val name: String,
    /**
     * 群头像
     */
    val avatar: String?,
    /**
     * 对称密钥
     */
    val key: String,
    /**
     * 群的版本
     */
    val version: Int,
    val owner: String,
    val count: Int,
    val capacity: Int,
    val type: Int,
    /**
     * 记录更新时间
     */
    val activeTime: Long,
    val flag: Int
) {
    companion object {
        const val TABLE = "chat_group"
    }

}
