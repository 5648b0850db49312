/*
 * Agreement states: AI agreement, security agreement, not agreed, or none.
 */
package com.renvitro.ime.common.view

enum class Policy {
    /**
     * AI协议
     */
    AI,

    /**
     * 安全协议
     */
    Security,

    /**
     * 未同意协议
     */
    Disagree,

    NONE
}
