/*
 * Works out which permissions apply to the user's selected team or personal account, and whether
 * any premium access is still active. The selected team id in user preferences chooses the source:
 * a joined team's flow for a non-zero id, or the selfie's personal rights for id 0. That result is
 * kept as a state flow, started eagerly in the user scope, and it switches the snap message
 * preference off whenever the current permission forbids it. A separate combined flow reports
 * premium access from all joined teams together with the selfie. Team expiry is judged in whole
 * days, while personal rights compare exact milliseconds.
 */
package com.renvitro.ime.data.permission.domain

import com.renvitro.ime.data.permission.FunctionPermission
import com.renvitro.ime.data.permission.NoneRolePermission
import com.renvitro.ime.data.permission.RolePermission
import com.renvitro.ime.data.permission.TeamPermission
import com.renvitro.ime.data.selfie.repository.SelfieRepository
import com.renvitro.ime.data.team.repository.TeamRepository
import com.renvitro.ime.persistent.map.UserMutablePref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import com.renvitro.ime.data.permission.PersonalRolePermission
import com.renvitro.ime.data.persistent.proto.PremiumRight

class RolePermissionUseCase(
    private val teamRepository: TeamRepository,
    private val selfieRepository: SelfieRepository,
    private val userPref: UserMutablePref,
    userCoroutineScope: CoroutineScope
) {

    /**
     * Maps each emission of the joined team into a role; a null team has no state 1 and no owner
     * type, so it yields TeamClose with Member.
     */
    fun getRolePermissionFlowByTeamId(
        teamId: Long
    ): Flow<RolePermission> =
        teamRepository
            .getJoinedTeamFlow(teamId)
            .map { team ->
                val isOwner = team?.memberType == 1
                val functionPermission =
                    when {
                        // State 1 is checked before ownership, so an open team gets TeamOpen or
                        // TeamExpired for owners and members alike; only teams that are not open
                        // tell owner and member apart.
                        team?.state == 1 -> {
                            if (team.expiration.isExpired)
                                FunctionPermission.TeamExpired
                            else
                                FunctionPermission.TeamOpen
                        }

                        isOwner -> FunctionPermission.TeamOwnerClose
                        else -> FunctionPermission.TeamClose
                    }
                RolePermission(
                    functionPermission =functionPermission,
                    teamPermission =
                    if (isOwner) {
                        TeamPermission.Owner
                    } else {
                        TeamPermission.Member
                    }
                )
            }

    /**
     * flatMapLatest drops the previous team or selfie subscription each time the selected id
     * changes, so a stale team can never overwrite the newer selection.
     */
    val rolePermissionFlow: Flow<RolePermission> = userPref.currentTeamIdFlow
        .flatMapLatest { selectedTeamId ->
            // Team id 0 selects the personal rights from the selfie
            if (selectedTeamId == 0L) {
                // A missing selfie or a null rights list falls back to NoneRolePermission.
                selfieRepository.selfieFlow.map { privateEntity ->
                    privateEntity?.rightList?.toPersonalRolePermission()
                        ?: NoneRolePermission()
                }
            } else {
                getRolePermissionFlowByTeamId(selectedTeamId)
            }
        }.onEach { role ->
            if (!role.functionPermission.snapMsgEnable) {
                userPref.isSnapMsgEnable = false
            }
        }.stateIn(
            scope = userCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = NoneRolePermission()
        )

    /**
     * combine emits only after both sources have emitted once; for example, a single open team
     * that expired yesterday plus a selfie with a null premium expiration gives false.
     */
    val hasPremiumPermissionFlow: Flow<Boolean> = combine(
        teamRepository.getAllJoinedTeamsFlow(),
        selfieRepository.selfieFlow
    ) { teams, selfie ->
        teams.any { team ->
            team.state == 1 && team.expiration.isExpired.not()
        } || selfie?.premiumExpiration?.isExpired?.not() == true
    }

    /**
     * The cast holds because stateIn produces a StateFlow even though the property is typed Flow;
     * until the first upstream value arrives it returns NoneRolePermission.
     */
    val currentRolePermission: RolePermission
        get() = (rolePermissionFlow as StateFlow<RolePermission>).value

    // Compares whole days since the epoch, so a timestamp within today is not expired yet
    private val Long.isExpired: Boolean
        get() = toDuration(DurationUnit.MILLISECONDS).inWholeDays <
            System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeDays
}

/**
 * Text encryption, group creation, team creation and team joining are always on; each other flag
 * needs a matching unexpired code, and image and file encryption share one code, as do the vault
 * and vault upload.
 */
internal fun List<PremiumRight>.toPersonalRolePermission(): RolePermission {
    // Flags are evaluated once when the object is built, so a right that lapses later stays
    // enabled until the selfie emits again.
    return PersonalRolePermission(object : FunctionPermission {
        /* 個人開通之會員權限服務 */
        override val textEncryptEnable: Boolean = true
        override val audioEncryptEnable: Boolean = this@toPersonalRolePermission.hasRights("VoiceEncrypt")
        override val imageEncryptEnable: Boolean = this@toPersonalRolePermission.hasRights("FileEncrypt")
        override val fileEncryptEnable: Boolean = this@toPersonalRolePermission.hasRights("FileEncrypt")
        override val fileVaultEnable: Boolean = this@toPersonalRolePermission.hasRights("FileVault")
        override val fileVaultUploadEnable: Boolean = this@toPersonalRolePermission.hasRights("FileVault")
        override val voipCallEnable: Boolean = this@toPersonalRolePermission.hasRights("CallEncrypt")
        override val callConfigEnable: Boolean = this@toPersonalRolePermission.hasRights("CallConfig")
        override val changeIconEnable: Boolean = this@toPersonalRolePermission.hasRights("ChangeIcon")
        override val noForwardEnable: Boolean = this@toPersonalRolePermission.hasRights("Private")
        override val securityLockEnable: Boolean = this@toPersonalRolePermission.hasRights("SecurityLock")
        override val snapMsgEnable: Boolean = this@toPersonalRolePermission.hasRights("Snapchat")
        override val retractMsgEnable: Boolean = this@toPersonalRolePermission.hasRights("Retract")
        override val indexStyleEnable: Boolean = this@toPersonalRolePermission.hasRights("Cryptic")

        /* 個人開通之團隊服務 */
        override val createGroupEnable: Boolean = true
        override val createTeamEnable: Boolean = true
        override val joinTeamEnable: Boolean = true
    })
}

/* A right counts only while it has not expired yet. */
private fun List<PremiumRight>.hasRights(code: String): Boolean {
    // The comparison is in exact milliseconds, unlike the whole-day team rule, and if several
    // entries share a code, one valid entry is enough.
    return any { it.code == code && it.expiration > System.currentTimeMillis() }
}
