/*
 * Declares the id and receipt flag that chat item views implement. It also provides a View
 * extension that picks one of four bubble drawables from the message side and whether hostApp is
 * null or empty.
 */
package com.renvitro.ime.res.chat.model

import android.view.View
import com.renvitro.ime.res.chat.R

/**
 * 消息记录中消息的唯一id, 以及是否需要发送回执 [needSendReceipt]
 */
interface IdenticalMsg {
    /**
     * 消息的id
     */
    val index: String

    /**
     * Whether showing this message should lead to a receipt being sent.
     */
    val needSendReceipt: Boolean
}

/**
 * 更新背景设置, 支持兼容输入法版本 修改背景图资源
 *
 * @param hostApp 输入法宿主应用的值
 * @param isSend 是否为发送方消息记录
 */
fun View.setBkgBaseOnHostApp(hostApp: String?, isSend: Boolean = true) {
    // For example, isSend=false with hostApp "x" picks chat_record_left_bkg_from_ime.
    if (isSend) {
        if (hostApp.isNullOrEmpty()) {
            setBackgroundResource(R.drawable.chat_record_right_bkg)
        } else {
            setBackgroundResource(R.drawable.chat_record_right_bkg_from_ime)
        }
    } else {
        if (hostApp.isNullOrEmpty()) {
            setBackgroundResource(R.drawable.chat_record_left_bkg)
        } else {
            setBackgroundResource(R.drawable.chat_record_left_bkg_from_ime)
        }
    }
}
