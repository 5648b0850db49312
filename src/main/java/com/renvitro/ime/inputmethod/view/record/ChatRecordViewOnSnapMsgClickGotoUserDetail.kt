/*
 * Callback that passes a contact card to the view's user detail navigation.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.data.chat.entity.ContactCard

internal class ChatRecordViewOnSnapMsgClickGotoUserDetail(
    private val view: ChatRecordView,
    private val card: ContactCard
) : () -> Unit {
    override fun invoke() {
        view.gotoUserDetailFromContact(card)
    }
}
