/*
 * Holds a screen's list of contact applications. On creation it loads the list and marks unread
 * entries read, and it lets the user delete an application or agree to one. Each action's reducer
 * changes applies only when the async result is non-null; otherwise the current list is kept.
 */
package com.renvitro.ime.contact

import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.common.utils.copy
import com.renvitro.ime.datasource.repository.ContactRepo
import com.renvitro.ime.function.im.domain.ContactApplicationUseCase

class NewContactViewModel(
    private val contactRepo: ContactRepo,
    private val contactApplicationUseCase: ContactApplicationUseCase
) : MarvelViewModel<NewContactState>(NewContactState()) {

    init {
        getContactApplies()
    }

    private fun getContactApplies() {
        execute({
            val list = contactRepo.getContactApplications()
            val unreadList = list.filter { !it.isRead }
            // Only unread ids are sent; the list returned below was fetched before this call.
            contactRepo.readContactApplications(unreadList.map { it.id })
            list
        }) { async ->
            val list = async()
            copy(initAsync = async, applies = list ?: this.applies)
        }
    }

    fun deleteContactApply(applyId: Long){
        execute({
            contactRepo.deleteContactApplication(applyId)
        }) { async ->
            val newList = if(async() != null) {
                // Looking up by id means a missing entry (index -1) leaves the list unchanged.
                val index = applies.indexOfFirst { it.id == applyId }
                if(index >= 0){
                    applies.toMutableList().apply { removeAt(index) }
                }else applies
            }else applies
            copy(loading = async, applies = newList)
        }
    }

    fun agreeContactApply(userId: String, applyId: Long, remark: String?){
        withState { state ->
            state.applies.firstOrNull { it.id == applyId && it.state == 0 } ?: return@withState
            execute({
                contactApplicationUseCase.agreeContactApplication(userId, applyId, remark.orEmpty())
            }) { async ->
                val newList = if(async() != null) {
                    val index = applies.indexOfFirst { it.id == applyId }
                    if(index >= 0){
                        // After agreeing, the item is set to state 1, so the check above ignores a
                        // second agree on it.
                        applies.copy(index, applies[index].copy(state = 1))
                    }else applies
                }else applies
                copy(loading = async, applies = newList)
            }
        }
    }

}
