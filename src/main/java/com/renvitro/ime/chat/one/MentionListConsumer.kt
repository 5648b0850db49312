/*
 * Receives the list of contacts to mention, hands it to the message input field and then brings up
 * the keyboard on that field.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.databinding.FragmentChatRecordBinding
import com.renvitro.ime.datasource.db.entity.ContactShownInfo
import com.renvitro.ime.res.common.widget.inputview.KeyBoardUtil

internal class MentionListConsumer(
    private val binding: FragmentChatRecordBinding,
    private val fragment: ChatRecordFragment,
) : ((List<ContactShownInfo>) -> Unit) {

    override fun invoke(contactList: List<ContactShownInfo>) {
        val richEditText = binding.etContent
        richEditText.setMentionList(contactList)
        // fragment.context is nullable and is null while the fragment is not attached.
        KeyBoardUtil.showKeyboard(fragment.context, binding.etContent)
    }

}
