/*
 * Turns the current team's outer contacts into a sorted member list in the state, redoing the
 * mapping and sort on each emission of the contact flow.
 */
package com.renvitro.ime.chat.forward

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.data.contact.entity.ContactExtra
import com.renvitro.ime.datasource.search.GroupMemberWithSearchInfo
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.flow.map

class ChatRecordForwardOuterContactViewModel(
    contactUseCase: ContactUseCase,
    userPref: UserPref
) :
    MarvelViewModel<ChatRecordForwardOuterContactState>(ChatRecordForwardOuterContactState()) {

    /**
     * Read once at construction, so it keeps the team id from that moment.
     */
    val currentTeamId: Long = userPref.currentTeamId

    init {
        // Each contact is paired with the initial of its shown name and ordered by the natural
        // order of GroupMemberWithSearchInfo.
        contactUseCase.getOuterContactsFlow(userPref.currentTeamId)
            .map { extras ->
                extras.map { p: ContactExtra ->
                    GroupMemberWithSearchInfo(p.contact, p.shownName.getInitialChar())
                }
                    .sorted()
            }
            .execute { copy(allMembers = it()) }
    }
}
