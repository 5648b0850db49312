/*
 * Property reference to ContactRecordState.chatRecord, usable where a KProperty1 of the state is
 * expected; get casts its receiver, so any other receiver type throws ClassCastException.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import kotlin.jvm.internal.PropertyReference1Impl

object ChatRecordProperty : PropertyReference1Impl(
    ContactRecordState::class.java, "chatRecord", "getChatRecord()Lcom/renvitro/ime/data/chat/entity/ChatRecord;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ContactRecordState).chatRecord
    }
}
