/*
 * Opens the contact detail screen through the router with the card's user id, its team id and a
 * user_source of "card", then navigates.
 */
package com.renvitro.ime.inputmethod.view.record

import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.data.chat.entity.ContactCard

internal class ChatRecordViewGotoUserDetailFromContact(
    private val contactCard: ContactCard
) : () -> Unit {
    override fun invoke() {
        withRoute("/contact/contactDetailActivity")
            .withString("user_id", contactCard.userId)
            .withLong("user_team_id", contactCard.teamId)
            .withString("user_source", "card")
            .navigation()
    }
}
