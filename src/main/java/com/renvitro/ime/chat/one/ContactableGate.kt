/*
 * Decides whether an action may go ahead for the chat's contactable: it runs the action and
 * returns true only when a contactable exists and is not deleted.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.chat.R
import com.renvitro.ime.data.cross.contactable.ContactableType

internal class ContactableGate(
    private val action: () -> Unit,
    private val fragment: ChatRecordFragment,
) : (ChatRecordState) -> Boolean {
    override fun invoke(it: ChatRecordState): Boolean {
        val contactable = it.contactable

        // With no contactable in the state, it refuses without showing any toast.
        if (contactable == null) return false

        if (contactable.isDeleted) {
            val contactableType = contactable.type
            // For a deleted contactable, personal, team and outer types show a matching toast,
            // while group, system and AI types return false without one.
            val stringRes = when (contactableType) {
                ContactableType.PERSONAL_CONTACT -> R.string.contacts_toast_deletedcontact
                ContactableType.GROUP -> return false
                ContactableType.SYSTEM_MSG -> return false
                ContactableType.TEAM_CONTACT -> R.string.contacts_toast_leftteam
                ContactableType.OUTER_CONTACT -> R.string.messages_toast_notexternal
                ContactableType.AI_CHARACTER -> return false
            }
            fragment.toast(stringRes)
            return false
        }

        action()

        return true
    }
}
