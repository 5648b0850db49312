package com.renvitro.ime.function.im.msg

import com.squareup.moshi.JsonClass

/**
 * Both fields are required: JSON that lacks either one, or holds null for it, fails to read.
 */
@JsonClass(generateAdapter = true)
data class SystemMessageData(
    /** 数据类型 */
    val type: Int,
    /** 数据正文 */
    val data: String
) {
    /** 普通消息 */
    @JsonClass(generateAdapter = true)
    data class Normal(
        /** 内容 */
        val content: String,
        /** 消息唯一 id 撤回消息时 使用此参数来撤回该条消息 */
        val id: Long,
        /** 消息标题 */
        val title: String
    )

    /**
     * This replyId is a Long, but Feedback.replyId is a String, so a value passed between them
     * needs converting.
     */
    @JsonClass(generateAdapter = true)
    data class FeedBackRetract(
        /** 撤回的反馈回复id */
        val replyId: Long
    )

    @JsonClass(generateAdapter = true)
    data class NormalRetract(
        /** 消息唯一 id */
        val id: Long
    )

    /** 功能反馈消息  */
    @JsonClass(generateAdapter = true)
    data class Feedback(
        /** 内容 */
        val content: String,
        /** 反馈内容 */
        val reply: String,
        /** 消息唯一标识id  撤回消息时 使用此参数来撤回该条消息  */
        val replyId: String,
        /** 原始反馈id */
        val feedbackId: Long
    )
}
