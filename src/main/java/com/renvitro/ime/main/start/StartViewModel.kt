/*
 * Turns a scanned invite channel into either a team result or an invite error, and also refreshes
 * the pre-login config and reads the cached SN from the cipher. getTeamByToken runs inside
 * launchLoading: it fetches the team for the channel's token, rejects it if its QR code expiry is
 * earlier than now or the team is already joined, and otherwise publishes the channel paired with
 * the team. Successes and failures go to separate flows, so observers collect each one
 * independently.
 */
package com.renvitro.ime.main.start

import android.content.Context
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.cipher.Guardian
import com.renvitro.ime.cipher.ISmCipher
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.utils.ExceptionHandler
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.datasource.Channel
import com.renvitro.ime.datasource.network.BaseCode
import com.renvitro.ime.datasource.network.entity.TeamForInviteRes
import com.renvitro.ime.datasource.repository.PreLoginRepo
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.main.team.TeamInviteError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class StartViewModel(
    private val context: Context,
    private val preLoginRepo: PreLoginRepo,
    private val teamRepo: TeamRepo,
    private val smCipher: ISmCipher
) : BaseViewModel() {
    fun getGlobalConfig() {
        preLoginRepo.updateConfig()
    }

    fun getCachedSN(): String? {
        // Returns null whenever smCipher is not a Guardian, even if another cipher holds an SN.
        return (smCipher as? Guardian)?.cachedSN
    }

    /**
     * StateFlow drops a value equal to the current one, so a repeated identical success is not
     * delivered a second time. Failures go through a SharedFlow, which delivers each one, so the
     * same expired or joined invite scanned twice is reported twice.
     */
    private val _teamForInviteSuccess = MutableStateFlow<Pair<Channel, TeamForInviteRes>?>(null)
    /**
     * With replay = 1, a collector that subscribes after the failure still receives the latest
     * error. The extra buffer with DROP_OLDEST means tryEmit never suspends and never fails; an
     * older pending error is discarded instead.
     */
    private val _teamForInviteFail = MutableSharedFlow<TeamInviteError>(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun getTeamByToken(channel: Channel) {
        launchLoading {
            try {
                val teamInfoRes = teamRepo.getTeamByInviteToken(channel.token ?: "")

                // 检查qrcode是否过期
                if (teamInfoRes.qrCodeExpire < getCurrentTimeMills()) {
                    _teamForInviteFail.tryEmit(TeamInviteError.Expired)
                    return@launchLoading
                }

                // 检查是否已经加入过了
                val isJoined = teamRepo.isJoinedTeamExists(teamInfoRes.id)
                if (isJoined) {
                    _teamForInviteFail.tryEmit(TeamInviteError.Joined)
                    return@launchLoading
                }

                _teamForInviteSuccess.tryEmit(channel to teamInfoRes)
            } catch (e: Exception) {
                // A server error code for an expired QR code maps to the same Expired error as the
                // local check. Any other exception becomes Error with its message, or an empty
                // message when none is found.
                if (e is NetworkApiException && BaseCode.qrcodeExpired(e.code)) {
                    _teamForInviteFail.tryEmit(TeamInviteError.Expired)
                } else {
                    _teamForInviteFail.tryEmit(TeamInviteError.Error(ExceptionHandler.getMsg(context, e).orEmpty()))
                }
                // Rethrows after emitting, so the exception still leaves the launched block as
                // well as being reported through the flow.
                throw e
            }
        }
    }
}
