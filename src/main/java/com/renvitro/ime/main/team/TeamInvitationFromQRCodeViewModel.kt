/*
 * Looks up the team behind a QR-code invite token, sorts the result into expired, already joined,
 * failed or joinable, and lets the user join the joinable team. Results reach the screen through
 * private MutableStateFlows exposed as null-filtered Flows, plus a loading flag set around each
 * request. join needs a team already held in _teamForInviteSuccess, stored either by
 * getTeamByToken or by setTeam.
 */
package com.renvitro.ime.main.team

import android.content.Context
import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.RolePermissionRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.role.FunctionPermission
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TeamInvitationFromQRCodeViewModel constructor(
    private val context: Context,
    private val teamRepo: TeamRepo,
    rolePermissionRepo: RolePermissionRepo,
    private val commonPreference: CommonPreference,
) : BaseViewModel() {

    /**
     * Read once when the view model is built, so later role changes are not reflected here.
     */
    val functionPermission: FunctionPermission = rolePermissionRepo.currentRolePermission.functionPermission

    val isLogin get() = commonPreference.isLogin

    /**
     * Each state starts at null so the public flows emit nothing until a real result arrives; as
     * StateFlows they drop an emission equal to the current value and replay the latest value to
     * each new collector.
     */
    private val _joinTeamSuccess = MutableStateFlow<Pair<Boolean, String>?>(null)
    private val _joinTeamFail = MutableStateFlow<Pair<Boolean, Throwable>?>(null)
    private val _teamForInviteSuccess = MutableStateFlow<TeamForInviteRes?>(null)
    private val _teamForInviteFail = MutableStateFlow<TeamInviteError?>(null)
    private val _loadingState = MutableStateFlow<Boolean?>(null)

    val joinTeamSuccess: Flow<Pair<Boolean, String>> =
        _joinTeamSuccess.asStateFlow().filterNotNull()
    val joinTeamFail: Flow<Pair<Boolean, Throwable>> =
        _joinTeamFail.asStateFlow().filterNotNull()
    val teamForInviteSuccess: Flow<TeamForInviteRes> =
        _teamForInviteSuccess.filterNotNull()
    val teamForInviteFail: Flow<TeamInviteError> =
        _teamForInviteFail.filterNotNull()
    val loadingState: Flow<Boolean> = _loadingState.filterNotNull()

    /**
     * Does nothing unless a joinable team is stored; the team's audit flag is captured first so
     * success and failure both report it.
     */
    fun join(inviterId: String, token: String) {
        val teamInfo = _teamForInviteSuccess.value
        if (teamInfo != null) {
            val audit = teamInfo.audit

            // 加入团队错误回调
            val exceptionGo = object : CoroutineExceptionHandler,
                AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                // Runs when the join coroutine throws, so the loading flag is cleared here because
                // the reset at the end of the block is never reached.
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    _joinTeamFail.tryEmit(Pair(audit, exception))
                    _loadingState.tryEmit(false)
                }
            }

            launchLoading(exceptionGo) {
                _loadingState.tryEmit(true)
                val teamForInviteRes = _teamForInviteSuccess.value
                if (teamForInviteRes != null) {
                    teamRepo.joinTeamByToken(teamForInviteRes.id, inviterId, token, audit)

                    _joinTeamSuccess.tryEmit(Pair(audit, teamForInviteRes.name))
                }
                _loadingState.tryEmit(false)
            }
        }
    }

    fun setTeam(teamForInviteRes: TeamForInviteRes) {
        _teamForInviteSuccess.tryEmit(teamForInviteRes)
    }

    fun getTeamByToken(token: String) {
        // 任务发起
        launchLoading {
            _loadingState.tryEmit(true)
            try {
                val teamForInviteRes = teamRepo.getTeamByInviteToken(token)

                // Expiry is checked before membership, so an expired code for an already-joined
                // team reports Expired.
                if (teamForInviteRes.qrCodeExpire < currentTimeMills) {
                    // 已失效，显示
                    _teamForInviteFail.tryEmit(TeamInviteError.Expired)
                } else {
                    if (teamRepo.isJoinedTeamExists(teamForInviteRes.id)) { // 已经加入，显示
                        _teamForInviteFail.tryEmit(TeamInviteError.Joined)
                    } else {
                        _teamForInviteSuccess.tryEmit(teamForInviteRes)
                    }
                }

                _loadingState.tryEmit(false)
            } catch (throwable: Exception) {
                // A server error whose code BaseCode treats as an expired QR code is shown as
                // Expired, like the local check; any other failure becomes Error with
                // ExceptionHandler's message, or an empty string when there is none.
                if (throwable is NetworkApiException && BaseCode.qrcodeExpired(throwable.code)) {
                    _teamForInviteFail.tryEmit(TeamInviteError.Expired)
                } else {
                    _teamForInviteFail.tryEmit(
                        TeamInviteError.Error(
                            ExceptionHandler.getMsg(
                                context,
                                throwable
                            ).orEmpty()
                        )
                    )
                }
                _loadingState.tryEmit(false)
                // Rethrown after the failure state and loading flag are set, so the error still
                // propagates out of the launched block.
                throw throwable
            }
        }
    }
}
