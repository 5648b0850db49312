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

class RolePermissionUseCase(
    private val teamRepository: TeamRepository,
    private val selfieRepository: SelfieRepository,
    private val userPref: UserMutablePref,
    userCoroutineScope: CoroutineScope
) {

    fun getRolePermissionFlowByTeamId(
        teamId: Long
    ): Flow<RolePermission> =
        teamRepository
            .getJoinedTeamFlow(teamId)
            .map { team ->
                val isOwner = team?.memberType == 1
                // A null team, meaning one not joined, falls through to TeamClose and Member.
                val functionPermission =
                    when {
                        // A team with state 1 takes precedence over ownership, so an owner of an
                        // expired state-1 team gets TeamExpired.
                        team?.state == 1 -> {
                            // With an expiration of 86_400_000 ms (day 1), the team stays
                            // unexpired until the clock reaches 172_800_000 ms (day 2).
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
     * flatMapLatest drops the previous team's flow when the selected id changes. Eagerly starts
     * collecting as soon as this object is built.
     */
    val rolePermissionFlow: Flow<RolePermission> = userPref.currentTeamIdFlow
        .flatMapLatest { selectedTeamId ->
            // Team id 0 selects the personal rights from the selfie
            if (selectedTeamId == 0L) {
                selfieRepository.selfieFlow.map { privateEntity ->
                    privateEntity?.rightList?.let { toPersonalRolePermission(it) }
                        ?: NoneRolePermission()
                }
            } else {
                getRolePermissionFlowByTeamId(selectedTeamId)
            }
        }.onEach { role ->
            if (!role.functionPermission.snapMsgEnable) {
                // This only ever turns snap messages off. A later role that allows them does not
                // turn them back on.
                userPref.setSnapMsgEnable(false)
            }
        }.stateIn(
            scope = userCoroutineScope,
            started = SharingStarted.Eagerly,
            initialValue = NoneRolePermission()
        )

    /**
     * A null selfie or a null premiumExpiration counts as no premium.
     */
    val hasPremiumPermissionFlow: Flow<Boolean> = combine(
        teamRepository.allJoinedTeamsFlow,
        selfieRepository.selfieFlow
    ) { teams, selfie ->
        teams.any { team ->
            team.state == 1 && team.expiration.isExpired.not()
        } || selfie?.premiumExpiration?.isExpired?.not() == true
    }

    /**
     * The cast holds only because rolePermissionFlow is built with stateIn. It reads
     * NoneRolePermission until the first role arrives.
     */
    val currentRolePermission: RolePermission
        get() = (rolePermissionFlow as StateFlow<RolePermission>).value

    // Compares whole days since the epoch, so a timestamp within today is not expired yet
    private val Long.isExpired: Boolean
        get() = toDuration(DurationUnit.MILLISECONDS).inWholeDays <
            System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeDays
}
