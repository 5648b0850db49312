package com.renvitro.ime.data.vault.remote

import com.squareup.moshi.JsonClass

/**
 * 文件实体
 *
 * @param id 文件id
 * @param pid 上级文件夹id
 * @param name 文件名称
 * @param size 文件大小
 * @param storeType 文件存储类型
 * @param url 文件在网盘的url
 */
@JsonClass(generateAdapter = true)
data class VaultFile(
    val name: String,
    val id: Long = -1,
    val pid: Long = 0,
    val size: Long = 0,
    val createTime: Long = 0,
    val storeType: Int = 0,
    val url: String = "",
    val fileCount: Int = 0,
    val dirType: Int = 0
) {
    // url为空的条目是文件夹
    val isDirectory: Boolean
        get() = url.isEmpty()
}
