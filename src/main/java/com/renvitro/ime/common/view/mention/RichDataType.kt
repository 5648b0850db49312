package com.renvitro.ime.common.view.mention

/**
 * 需要处理点击事件，格式化文本的数据类型
 */
enum class RichDataType {
    MENTION, // @
    LINK, // 链接
    /**
     * Meant for click handling, where mentions and links are both handled.
     */
    ALL // 两个都处理（点击事件）
}
