/*
 * Keeps a paged list of invite records in InviteRecordState. Page one is requested at
 * construction, and loadMore appends later pages. A page shorter than PAGE_SIZE sets paging to
 * Success(Unit). The loadingMore flag blocks a second loadMore until the running request
 * completes.
 */
package com.renvitro.ime.main.mine

import com.airbnb.mvrx.Success
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.repository.UserRepo

private const val PAGE_SIZE = 20

class InviteRecordViewModel(
    private val userRepo: UserRepo,
) : MarvelViewModel<InviteRecordState>(InviteRecordState()) {

    private var loadingMore = false

    init {
        getInviteRecords()
    }

    private fun getInviteRecords() {
        suspend {
            userRepo.getInviteRecords(1, PAGE_SIZE)
        }.execute {
            // While the request is loading or after it fails, it() yields null and the state stays
            // unchanged.
            val list = it() ?: return@execute this
            if (list.size < PAGE_SIZE) {
                this.copy(paging = Success(Unit), inviteRecordList = list)
            } else {
                this.copy(inviteRecordList = list)
            }
        }
    }

    fun loadMore() = withState { state ->
        if (state.inviteRecordList == null || loadingMore) return@withState
        loadingMore = true
        suspend {
            // Next page number follows from the count of records already loaded
            val pageNum = state.inviteRecordList.size / PAGE_SIZE + 1
            // With 40 records loaded, pageNum is 40 / 20 + 1 = 3.
            userRepo.getInviteRecords(pageNum, PAGE_SIZE)
        }.execute {
            // The flag is cleared once the request completes, whether it succeeded or failed, so a
            // failed page does not block later calls.
            if (it.complete) loadingMore = false
            val list = it() ?: return@execute this
            if (list.size < PAGE_SIZE) {
                this.copy(paging = Success(Unit), inviteRecordList = state.inviteRecordList.plus(list))
            } else {
                this.copy(inviteRecordList = state.inviteRecordList.plus(list))
            }
        }
    }
}
