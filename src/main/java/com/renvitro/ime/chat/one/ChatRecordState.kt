/*
 * Holds the state of one chat screen as an immutable data class: the contact and its records, the
 * input draft, background, quoted and retracted selections, message-mode toggles, and Async fields
 * that track retract, file send, contact apply, call preparation and vault save requests.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.contactable.entity.Contactable

/**
 * Every field has a default, so a bare constructor gives a not-yet-loaded screen; chatRecords and
 * contactable stay null, not empty, until set, and saveToVaultAsync is the only request typed to
 * carry a String result.
 */
data class ChatRecordState(
    override val initAsync: Async<Any> = Uninitialized,
    override val loading: Async<Any> = Uninitialized,
    /**
     * 聊天输入框草稿
     */
    val draft: String? = null,
    /**
     * 当前会话界面背景ID
     */
    val chatBkgId: Int = ChatRecordBkg.DEFAULT.number,
    /**
     * 当前选中要引用的消息内容
     */
    val curQuoteRecord: ChatRecordExtra? = null,
    /**
     * 当前选中要撤回的消息内容
     */
    val curRetractRecord: ChatRecordExtra? = null,
    /**
     * 当前聊天对象
     */
    val contactable: Contactable? = null,
    /**
     * 当前会话的聊天记录
     */
    val chatRecords: List<ChatRecordExtra>? = null,
    val retractAsync: Async<Any> = Uninitialized,
    /**
     * 是否开启闪信
     */
    val isSnapMsgEnable: Boolean = false,
    /**
     * 是否开启私密消息
     */
    val isPrivateMsgEnable: Boolean = false,
    val isShowedSetInputMethodGuide: Boolean = false,
    val sendFileAsync: Async<Any> = Uninitialized,
    val sendContactApplyAsync: Async<Any> = Uninitialized,
    val prepareCallAsync: Async<Any> = Uninitialized,
    /**
     * 存入保险柜
     */
    val saveToVaultAsync: Async<String> = Uninitialized,
    /**
     * 会话群聊状态
     */
    val groupState: Int? = null,
    val isKeyboardOpen: Boolean = false
) : MarvelState
