/*
 * Works out the user's RolePermission, either from the selected team or from personal premium
 * rights. For a team, it uses the team row and the user's contact row; with no team selected, it
 * uses the selfie record's right list. rolePermissionFlow follows currentTeamIdFlow and switches
 * between these sources, and it is held eagerly in userCoroutineScope. updatePersonalRights
 * fetches rights and the first paid plan in parallel and stores them through
 * updateSelfiePremiumRights. rightsUpdateLastTime limits it to once per ten minutes unless forced
 * or reset. hasPremiumPermissionFlow reports whether any joined team or the personal plan still
 * has days left.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.base.extensions.currentTimeMills
import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.getRemainDays
import com.renvitro.ime.data.contact.local.ContactLocalDataSource
import com.renvitro.ime.data.persistent.proto.PremiumRight
import com.renvitro.ime.data.persistent.proto.premiumRight
import com.renvitro.ime.data.team.local.TeamLocalDataSource
import com.renvitro.ime.datasource.network.service.PlanRemoteDataSource
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.preference.UserMutablePreference
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.datasource.role.NoneRolePermission
import com.renvitro.ime.datasource.role.PersonalRolePermission
import com.renvitro.ime.datasource.role.RolePermission
import com.renvitro.ime.datasource.role.TeamPermission
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class RolePermissionRepo(
    private val teamLocalDataSource: TeamLocalDataSource,
    private val contactLocalDataSource: ContactLocalDataSource,
    private val planRemoteDataSource: PlanRemoteDataSource,
    private val userPreference: UserMutablePreference,
    private val commonPreference: CommonPreference,
    private val userCoroutineScope: CoroutineScope,
) {
    /**
     * Set only after a sync succeeds, so a failed fetch leaves the throttle open and the next call
     * tries again.
     */
    private var rightsUpdateLastTime = 0L

    /**
     * Makes the next updatePersonalRights call run even when it is not forced.
     */
    fun resetUpdateTime() {
        rightsUpdateLastTime = 0L
    }

    /**
     * combine emits again whenever either the team row or the contact row changes. A missing team
     * yields TeamClose with no team permission.
     */
    fun getRolePermissionFlowByTeamId(teamId: Long): Flow<RolePermission> {
        return combine(
            teamLocalDataSource.getJoinedTeamFlow(teamId),
            contactLocalDataSource.getContactFlow(commonPreference.userId, teamId),
        ) { team, contact ->
            if (team == null) {
                RolePermission(
                    functionPermission = FunctionPermission.TeamClose,
                    teamPermission = null
                )
            } else {
                // A missing contact row is treated as memberType 0, so the user gets Member and
                // never TeamOwnerClose.
                val memberType = contact?.memberType ?: 0
                // 0: closed, 1: open and not expired, 2: open but expired
                val teamState = when (team.state) {
                    // Expiration is compared with the wall clock in milliseconds. An expiration
                    // equal to the current time already counts as expired (state 2).
                    1 -> if (team.expiration > System.currentTimeMillis()) 1 else 2
                    else -> 0
                }

                // In a closed team only the owner (memberType 1) gets TeamOwnerClose; admins and
                // members get TeamClose.
                val funcPermission = when (teamState) {
                    0 -> if (memberType == 1) {
                        FunctionPermission.TeamOwnerClose
                    } else {
                        FunctionPermission.TeamClose
                    }

                    1 -> FunctionPermission.TeamOpen
                    else -> FunctionPermission.TeamExpired
                }
                // Any unknown member type falls back to Member.
                val teamPermission = when (memberType) {
                    0 -> TeamPermission.Member
                    1 -> TeamPermission.Owner
                    2 -> TeamPermission.Admin
                    else -> TeamPermission.Member
                }

                RolePermission(
                    functionPermission = funcPermission,
                    teamPermission = teamPermission
                )
            }
        }
    }

    /**
     * flatMapLatest drops the previous team's flow when the id changes. An id of 0 or below means
     * personal mode. A null selfie gives an empty right list, so only the always-on capabilities
     * are enabled. The value is NoneRolePermission until the first emission.
     */
    val rolePermissionFlow: StateFlow<RolePermission> = userPreference.currentTeamIdFlow
        .flatMapLatest { currentTeamId ->
            if (currentTeamId > 0) {
                getRolePermissionFlowByTeamId(currentTeamId)
            } else {
                userPreference.selfieFlow.map {
                    it?.rightList.orEmpty().toPersonalRolePermission()
                }
            }
        }
        .onEach {
            // If the current permission forbids snap messages, the stored toggle is cleared.
            // Nothing here ever sets it back to true.
            if (!it.functionPermission.snapMsgEnable) {
                userPreference.isSnapMsgEnable = false
            }
        }.stateIn(
            userCoroutineScope,
            SharingStarted.Eagerly,
            NoneRolePermission()
        )

    /**
     * Fetches the personal rights and paid plan again, at most once per UPDATE_RIGHTS_PERIOD unless
     * forced; a failed fetch is logged and leaves the stored rights as they were.
     */
    fun updatePersonalRights(force: Boolean = false) {
        // Example: a last update 5 minutes ago gives 300000 < 600000, so the call returns without
        // launching.
        if (!force && getCurrentTimeMills() - rightsUpdateLastTime < UPDATE_RIGHTS_PERIOD) return
        userCoroutineScope.launch {
            try {
                // The async children run in their own coroutineScope, so a failed fetch is
                // rethrown here and logged, instead of propagating to the launched job's parent.
                coroutineScope { syncPersonalRights() }
            } catch (e: Exception) {
                Timber.e(e, "update personal rights fail")
            }
        }
    }

    /**
     * A team counts only when its state is 1 and getRemainDays of its expiration is positive. A
     * missing selfie counts as 0 days.
     */
    val hasPremiumPermissionFlow: StateFlow<Boolean> = teamLocalDataSource.getAllJoinedTeamsFlow().combine(
        userPreference.selfieFlow
    ) { list, selfie ->
        val hasTeamPermission = list.any {
            it.state == 1 && getRemainDays(it.expiration) > 0
        }
        val hasSelfiePermission = (selfie?.let { getRemainDays(it.premiumExpiration) } ?: 0) > 0
        hasTeamPermission || hasSelfiePermission
    }.stateIn(userCoroutineScope, SharingStarted.Eagerly, false)


    /**
     * Both requests run concurrently. Both are awaited before anything is written, so nothing is
     * stored unless both succeed.
     */
    private suspend fun CoroutineScope.syncPersonalRights() {
        val rightsAsync = async { planRemoteDataSource.getRights() }
        val paidPlanAsync = async {
            // Only the first paid plan is used. With none, the premium name is empty and the
            // expiration is 0.
            planRemoteDataSource.getPaidPlans().firstOrNull()
        }
        val (rights, paidPlan) = rightsAsync.await() to paidPlanAsync.await()
        userPreference.updateSelfiePremiumRights(
            premium = paidPlan?.name.orEmpty(),
            premiumExpiration = paidPlan?.endTime ?: 0,
            rights = rights.map {
                premiumRight {
                    name = it.name
                    code = it.code
                    expiration = it.expiration
                }
            }
        )

        rightsUpdateLastTime = getCurrentTimeMills()
    }

    /**
     * Reads a snapshot of the state flow and does not suspend.
     */
    val currentRolePermission: RolePermission
        get() = rolePermissionFlow.value

    /** Callers read both through getters too. */
    @JvmName("currentRolePermissionOf")
    fun getCurrentRolePermission() = currentRolePermission

    /**
     * The JvmName keeps this function from clashing on the JVM with the property's own
     * getRolePermissionFlow getter.
     */
    @JvmName("rolePermissionFlowOf")
    fun getRolePermissionFlow() = rolePermissionFlow

    companion object {
        /**
         * 600000 milliseconds.
         */
        private val UPDATE_RIGHTS_PERIOD = 10.minutes.inWholeMilliseconds
    }
}

/**
 * Text encryption, group creation, team creation and team joining are always enabled. Every other
 * capability needs an unexpired right. FileEncrypt governs both image and file encryption, and
 * FileVault governs both vault flags.
 */
internal fun List<PremiumRight>.toPersonalRolePermission(): RolePermission {
    return PersonalRolePermission(object : FunctionPermission {
        override val textEncryptEnable: Boolean = true
        override val audioEncryptEnable: Boolean = hasRights("VoiceEncrypt")
        override val imageEncryptEnable: Boolean = hasRights("FileEncrypt")
        override val fileEncryptEnable: Boolean = hasRights("FileEncrypt")
        override val fileVaultEnable: Boolean = hasRights("FileVault")
        override val fileVaultUploadEnable: Boolean = hasRights("FileVault")
        override val voipCallEnable: Boolean = hasRights("CallEncrypt")
        override val callConfigEnable: Boolean = hasRights("CallConfig")
        override val changeIconEnable: Boolean = hasRights("ChangeIcon")
        override val noForwardEnable: Boolean = hasRights("Private")
        override val securityLockEnable: Boolean = hasRights("SecurityLock")
        override val snapMsgEnable: Boolean = hasRights("Snapchat")
        override val retractMsgEnable: Boolean = hasRights("Retract")
        override val indexStyleEnable: Boolean = hasRights("Cryptic")
        override val createGroupEnable: Boolean = true
        override val createTeamEnable: Boolean = true
        override val joinTeamEnable: Boolean = true
        override val disableHint: Int = 0
    })
}

// A right counts only while it has not expired.
private fun List<PremiumRight>.hasRights(code: String): Boolean {
    // A linear scan that stops at the first match, so one unexpired entry is enough among
    // duplicates. An expiration equal to currentTimeMills counts as expired.
    forEach {
        if (it.code == code && it.expiration > currentTimeMills) {
            return true
        }
    }
    return false
}
