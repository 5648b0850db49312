/*
 * Holds the invite link that the group QR code screen shows, and renews it on request.
 * setInviteState seeds the cached link, and refreshInviteQRCode reuses its group id to fetch a new
 * link, replaces the cached value, then signals success.
 */
package com.renvitro.ime.main.group

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.datasource.network.entity.GroupInviteLink
import com.renvitro.ime.datasource.repository.GroupRepo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GroupQRCodeViewModel(private val groupRepo: GroupRepo) : BaseViewModel() {

    /**
     * A replay of one keeps the current link readable through replayCache, and the extra slot with
     * DROP_OLDEST lets tryEmit succeed without suspending.
     */
    private val _groupInviteLink = MutableSharedFlow<GroupInviteLink>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val groupInviteLink: SharedFlow<GroupInviteLink> = _groupInviteLink.asSharedFlow()

    private val _refreshLinkSuccess = MutableSharedFlow<Unit>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val refreshLinkSuccess: SharedFlow<Unit> = _refreshLinkSuccess.asSharedFlow()


    /**
     * The audit flag defaults to the cached link's flag, or false when nothing is cached yet.
     */
    fun refreshInviteQRCode(audit: Boolean = _groupInviteLink.replayCache.getOrNull(0)?.audit ?: false) {
        launchLoading {
            // setInviteState must have run first, because an empty replay cache has no element at
            // this index.
            val groupId = _groupInviteLink.replayCache[0].groupId
            val inviteLink = groupRepo.refreshInviteLink(groupId, audit)
            _groupInviteLink.tryEmit(GroupInviteLink(
                    groupId = groupId,
                    groupName = inviteLink.groupName,
                    link = inviteLink.link,
                    expiration = inviteLink.expiration,
                    audit = audit
            ))
            _refreshLinkSuccess.tryEmit(Unit)
        }
    }

    fun setInviteState(groupInviteLink: GroupInviteLink) {
        _groupInviteLink.tryEmit(groupInviteLink)
    }
}
