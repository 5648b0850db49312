/*
 * Holds the team invite link shown as a QR code, lets the screen seed it or ask for a new one, and
 * derives from the current user's contact record in the current team whether the audit option is
 * visible. setInviteState must run before refreshInviteQRCode, because the refresh reads the team
 * id from the link already held.
 */
package com.renvitro.ime.main.team

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.contact.domain.ContactUseCase
import com.renvitro.ime.datasource.network.entity.TeamInviteLink
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserPref
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TeamQRCodeViewModel(
    private val teamRepo: TeamRepo,
    private val contactUseCase: ContactUseCase,
    private val commonPref: CommonPref,
    private val userPref: UserPref,
) : BaseViewModel() {

    /**
     * Replay 1 with DROP_OLDEST means tryEmit always succeeds, and a new collector immediately
     * gets the latest link.
     */
    private val _teamInviteLink =
        MutableSharedFlow<TeamInviteLink>(1, 1, BufferOverflow.DROP_OLDEST)
    val teamInviteLink: SharedFlow<TeamInviteLink> = _teamInviteLink.asSharedFlow()

    /**
     * The same buffering lets a collector that subscribes late still receive the last success
     * signal.
     */
    private val _refreshLinkSuccess =
        MutableSharedFlow<Unit>(1, 1, BufferOverflow.DROP_OLDEST)
    val refreshLinkSuccess: SharedFlow<Unit> = _refreshLinkSuccess.asSharedFlow()

    private val _isShowAudit = MutableSharedFlow<Boolean>(1, 1, BufferOverflow.DROP_OLDEST)
    val isShowAudit: SharedFlow<Boolean> = _isShowAudit.asSharedFlow()

    init {
        observeAuditState()
    }

    private fun observeAuditState() {
        // The user id and team id are read once, when the ViewModel is created, and collection
        // lasts for the lifetime of viewModelScope.
        contactUseCase.getContactFlow(commonPref.userId, userPref.currentTeamId).onEach {
            // The audit option is shown only for member type 1
            _isShowAudit.tryEmit(it != null && it.memberType == 1)
        }.launchIn(viewModelScope)
    }

    fun refreshInviteQRCode(
        audit: Boolean = _teamInviteLink.replayCache.getOrNull(0)?.audit ?: false
    ) {
        launchLoading {
            // This needs a link seeded by setInviteState, since replayCache has no element before
            // the first emit.
            val teamId = _teamInviteLink.replayCache[0].teamId
            val inviteLink = teamRepo.refreshInviteLink(teamId, audit)
            // The fresh link replaces the old one in the cache before the success signal fires, so
            // success observers already see the new link.
            _teamInviteLink.tryEmit(inviteLink)
            _refreshLinkSuccess.tryEmit(Unit)
        }

    }

    fun setInviteState(teamInviteLink: TeamInviteLink) {
        _teamInviteLink.tryEmit(teamInviteLink)
    }
}
