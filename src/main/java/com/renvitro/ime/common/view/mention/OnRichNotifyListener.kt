/*
 * A single callback through which mention changes are announced.
 */
package com.renvitro.ime.common.view.mention

/**
 * 通知监听
 */
interface OnRichNotifyListener {
    fun notifyMention()
}
