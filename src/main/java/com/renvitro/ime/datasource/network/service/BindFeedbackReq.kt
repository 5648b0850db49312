/*
 * Request body that links uploaded log file names to an existing feedback entry by id.
 */
package com.renvitro.ime.datasource.network.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindFeedbackReq(
    // 关联的问题反馈 id
    val id: Long,
    // 日志文件名
    val logFiles: List<String>
)
