/*
 * Holds the group list for MyGroupView. On creation it runs the use case's allGroups source and
 * copies each result into state. It saves a chosen group's id to user preferences.
 */
package com.renvitro.ime.inputmethod.view.contact.more

import com.renvitro.ime.data.group.entity.Group
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.inputmethod.marvel.ExtensionAreaViewModel
import com.renvitro.ime.inputmethod.view.contact.domin.SelectSearchContactableUseCase

class MyGroupViewModel(
    private val userPreference: UserPreference,
    selectSearchContactableUseCase: SelectSearchContactableUseCase
) : ExtensionAreaViewModel<GroupState>(GroupState()) {

    init {
        selectSearchContactableUseCase.allGroups.execute {
            // it() is null when the Async has no value, so allGroups is null at those times and
            // the view shows no rows.
            copy(allGroups = it())
        }
    }

    fun selectGroup(group: Group) {
        // Only the id is persisted; GroupState is not changed.
        userPreference.saveSelectedGroup(group.id)
    }
}
