/*
 * Lets a collector of searchable contacts take group member lists. Each member becomes a Contact
 * wrapped with its group id, an initial character and name search info, and the whole mapped list
 * goes out in one emit.
 */
package com.renvitro.ime.inputmethod.view.contact.domin

import com.renvitro.ime.base.utils.getInitialChar
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.data.group.entity.GroupMember
import com.renvitro.ime.datasource.search.ContactWithSearchInfo
import kotlinx.coroutines.flow.FlowCollector

class SearchableGroupMembersCollector
    (
    private val collector: FlowCollector<List<ContactWithSearchInfo>>,
    private val useCase: SelectSearchContactableUseCase
) : FlowCollector<List<GroupMember>> {
    override suspend fun emit(value: List<GroupMember>) {
        collector.emit(value.map {
            // The initial comes from shownName, or from an empty string when it is null, while the
            // search info comes from name.
            ContactWithSearchInfo(
                contact = Contact(
                    it.userId,
                    null,
                    it.name,
                    null,
                    it.avatar,
                    0L,
                    it.teamId,
                    flag = it.flag
                ),
                initialChar = getInitialChar(it.shownName.orEmpty()),
                groupId = it.groupId,
                nameSearchInfo = useCase.getSearchInfo(it.name)
            )
        })
    }

}
