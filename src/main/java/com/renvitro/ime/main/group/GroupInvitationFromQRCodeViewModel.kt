/*
 * Resolves a QR-code invite token to a group, then either reports that the user already belongs to
 * it or exposes the invite so the user can join. getGroupByToken (or setGroup) fills
 * _groupForInviteSuccess, and join reads that cached response. Results go out through nullable
 * StateFlows filtered to non-null, so collectors see only values that were actually set, and a
 * late collector still gets the latest one. _loadingState is set to true at the start of each call
 * and back to false on every exit. changeTeam is shared by both paths: it switches the current
 * team and resyncs contacts.
 */
package com.renvitro.ime.main.group

import android.content.Context
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.entity.GroupForInviteRes
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.ContactableRepo
import com.renvitro.ime.datasource.repository.GroupRepo
import com.renvitro.ime.main.R
import com.renvitro.ime.persistent.proto.GroupContactableId
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

class GroupInvitationFromQRCodeViewModel(
    private val context: Context,
    private val groupRepo: GroupRepo,
    private val contactableRepo: ContactableRepo,
    private val commonPreference: CommonPreference,
) : BaseViewModel() {

    /**
     * A success pair holds whether the current team changed and the group id as text; a failure
     * pair holds the audit flag and the error. Because these are StateFlows, emitting a value
     * equal to the current one is not delivered again.
     */
    private val _joinGroupSuccess: MutableStateFlow<Pair<Boolean, String>?> = MutableStateFlow(null)
    private val _joinGroupFail: MutableStateFlow<Pair<Boolean, Throwable>?> = MutableStateFlow(null)
    private val _groupForInviteSuccess = MutableStateFlow<GroupForInviteRes?>(null)
    private val _groupForInviteFail = MutableStateFlow<GroupInviteError?>(null)
    private val _loadingState = MutableStateFlow<Boolean?>(null)

    val joinGroupSuccess: Flow<Pair<Boolean, String>> = _joinGroupSuccess.asStateFlow().filterNotNull()
    val joinGroupFail: Flow<Pair<Boolean, Throwable>> = _joinGroupFail.asStateFlow().filterNotNull()
    val groupForInviteSuccess: Flow<GroupForInviteRes> = _groupForInviteSuccess.filterNotNull()
    val groupForInviteFail: Flow<GroupInviteError> = _groupForInviteFail.filterNotNull()
    val loadingState: Flow<Boolean> = _loadingState.filterNotNull()

    fun isLogin() = commonPreference.isLogin

    fun join(token: String) {
        // Precondition: an invite response must already be loaded. Without one, join returns at
        // once and emits nothing, not even a loading state.
        val groupForInviteRes = _groupForInviteSuccess.value ?: return
        val audit = groupForInviteRes.audit
        // The handler covers exceptions from joinGroupByToken and changeTeam. It has to reset
        // loading itself, because a throw skips the final tryEmit(false).
        launchLoading(CoroutineExceptionHandler { _, throwable ->
            _joinGroupFail.tryEmit(audit to throwable)
            _loadingState.tryEmit(false)
        }) {
            _loadingState.tryEmit(true)
            // Re-read inside the coroutine, while audit was captured before launch, so a setGroup
            // call in between could mix values from two responses.
            val groupForInvite = _groupForInviteSuccess.value
            if (groupForInvite != null) {
                val team = groupForInvite.team
                if (team != null) {
                    // team state: 1 open, 0 closed, anything else dissolved
                    if (team.state == 1) {
                        // expiration is compared with epoch milliseconds. An invite whose
                        // expiration is at or before now only shows a toast, and neither success
                        // nor fail is emitted.
                        if (team.expiration > System.currentTimeMillis()) {
                            groupRepo.joinGroupByToken(groupForInvite.id.toString(), team.id, token, audit)
                            val changeTeam = changeTeam(team.id)
                            _joinGroupSuccess.tryEmit(changeTeam to groupForInvite.id.toString())
                        } else context.toast(R.string.team_expired)
                    } else if (team.state == 0) context.toast(R.string.team_closed)
                    else context.toast(R.string.team_dissolved)
                } else {
                    // An invite without a team joins with team id 0, and changeTeam(0) switches to
                    // personal contacts.
                    groupRepo.joinGroupByToken(groupForInvite.id.toString(), 0L, token, audit)
                    val changeTeam = changeTeam(0L)
                    _joinGroupSuccess.tryEmit(changeTeam to groupForInvite.id.toString())
                }
            }
            _loadingState.tryEmit(false)
        }
    }

    fun setGroup(groupForInviteRes: GroupForInviteRes) {
        _groupForInviteSuccess.tryEmit(groupForInviteRes)
    }


    fun getGroupByToken(
        token: String,
    ) {
        launchLoading {
            _loadingState.tryEmit(true)
            try {
                val resp = groupRepo.getGroupByInviteToken(token)
                // An expired QR code is reported before membership is checked, so even an existing
                // member sees Expired.
                if (resp.qrCodeExpire < currentTimeMills) {
                    _groupForInviteFail.tryEmit(GroupInviteError.Expired)
                    _loadingState.tryEmit(false)
                    return@launchLoading
                }
                // Looks in the local repo first and otherwise syncs from the server. A failed sync
                // becomes null, which counts as "not a member".
                val group = if (groupRepo.getGroup(resp.id.toString()) != null) groupRepo.getGroup(resp.id.toString()) else runCatching {
                    groupRepo.syncGroup(resp.id.toString()).group
                }.getOrNull()
                // Only a group that exists and is not deleted counts as already joined. A null
                // group makes the comparison false, so the join page is shown.
                if (group?.isDeleted == false) {
                    // For type 3, Joined is emitted with false and the team is not switched.
                    if (resp.type == 3) {
                        _groupForInviteFail.tryEmit(GroupInviteError.Joined((false to resp.id.toString())))
                        _loadingState.tryEmit(false)
                        return@launchLoading
                    }
                    // Otherwise the user is moved to the invite's team (0 when there is none), and
                    // Joined carries whether that changed anything.
                    val teamId = resp.team?.id ?: 0L
                    val changeTeam = changeTeam(teamId)
                    _groupForInviteFail.tryEmit(GroupInviteError.Joined(changeTeam to resp.id.toString()))
                    _loadingState.tryEmit(false)
                    return@launchLoading
                }
                //处于被删除状态，强制显示加入页面
                _groupForInviteSuccess.tryEmit(resp)
                _loadingState.tryEmit(false)
            } catch (throwable: Exception) {
                // Known API codes become specific errors; any other failure becomes a generic
                // message from ExceptionHandler.
                when (throwable) {
                    is NetworkApiException -> {
                        when (throwable.code) {
                            // 群组已过期
                            BaseCode.GROUP_QRCODE_EXPIRED -> _groupForInviteFail.tryEmit(GroupInviteError.Expired)
                            // 团队已解散
                            BaseCode.TEAM_DISSOLVED -> _groupForInviteFail.tryEmit(GroupInviteError.DISSOLVED(context.getString(R.string.team_dissolved)))
                            // 群组已被删除
                            BaseCode.GROUP_DISSOLVED -> _groupForInviteFail.tryEmit(GroupInviteError.DISSOLVED(context.getString(R.string.messages_text_groupdissolved)))

                            else -> _groupForInviteFail.tryEmit(GroupInviteError.Error(ExceptionHandler.getMsg(context, throwable)))
                        }
                    }
                    else            -> {
                        _groupForInviteFail.tryEmit(GroupInviteError.Error(ExceptionHandler.getMsg(context, throwable)))
                    }
                }
                _loadingState.tryEmit(false)
                // The error is rethrown after the UI state is emitted, so it still reaches the
                // coroutine's handling.
                throw throwable
            }
        }
    }

    suspend fun getGroupContactableNumber(groupId: String): Long {
        // The lookup key pairs the group id with the team id currently stored in commonPreference.
        val teamId = commonPreference.currentTeamId
        return contactableRepo.getContactableNumber(
            GroupContactableId(
                groupId,
                teamId
            )
        )
    }

    /**
     * Returns true only when the team actually changes. The new id is stored before syncing, so a
     * failed sync leaves it switched. Example: with current team 5 and teamId 0, it stores 0,
     * syncs personal contacts and returns true; with current team 0 and teamId 0, it returns false
     * without syncing.
     */
    private suspend fun changeTeam(teamId: Long): Boolean {
        val teamRepo = DataSourceManager.userComponent.teamRepo
        val contactRepo = DataSourceManager.userComponent.contactRepo
        val preference = DataSourceManager.userComponent.userMutablePreference
        if (preference.currentTeamId != teamId) {
            preference.currentTeamId = teamId
            if (teamId > 0) {
                teamRepo.syncTeamMembers(teamId)
            } else {
                contactRepo.syncPersonalContacts()
            }
            return true
        }
        return false
    }
}
