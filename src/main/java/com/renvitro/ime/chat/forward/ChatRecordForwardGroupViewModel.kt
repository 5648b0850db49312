/*
 * Subscribes to the repository's group flow and turns each emission into a sectioned list: owned
 * groups first, then joined groups, each section headed by a string resource id. It also launches
 * syncAllGroups separately from that subscription.
 */
package com.renvitro.ime.chat.forward

import com.renvitro.ime.chat.R
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.datasource.repository.GroupRepo

import kotlinx.coroutines.launch

class ChatRecordForwardGroupViewModel(
    groupRepo: GroupRepo,
) : MarvelViewModel<ChatRecordForwardGroupState>(ChatRecordForwardGroupState()) {

    init {
        execute(groupRepo.getAllGroupsFlow()) { async ->
            val groups = async() ?: return@execute this

            val myManagedGroups = mutableListOf<Group>()
            groups.forEach { group ->
                if (group.isGroupOwner) myManagedGroups.add(group)
            }
            val myJoinedGroups = mutableListOf<Group>()
            groups.forEach { group ->
                if (!group.isGroupOwner) myJoinedGroups.add(group)
            }
            // For example, owned [A] and joined [B, C] give [my_managed_groups, A,
            // my_joined_groups, B, C]. A section with no groups gets no header.
            val viewItems = mutableListOf<Any>()
            if (myManagedGroups.isNotEmpty()) {
                viewItems.add(R.string.my_managed_groups)
                viewItems.addAll(myManagedGroups)
            }
            if (myJoinedGroups.isNotEmpty()) {
                viewItems.add(R.string.my_joined_groups)
                viewItems.addAll(myJoinedGroups)
            }

            copy(groups = viewItems)
        }
        // This runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            groupRepo.syncAllGroups()
        }
    }
}
