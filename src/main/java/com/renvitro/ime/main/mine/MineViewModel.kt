/*
 * Builds the state of the personal "mine" screen by feeding several preference and repository
 * flows into MineState through the base class's execute reducer. The init block subscribes to each
 * flow once. Most flows restart on every login change through transformLatest, so their inner
 * subscriptions are cancelled and rebuilt. headerStateFlow also re-runs inject and triggers
 * refreshData. Public calls such as refreshData, getPartnerUrl and changeTeam run one-off suspend
 * work whose result is reduced into the same state.
 */
package com.renvitro.ime.main.mine

import com.renvitro.ime.base.extensions.getCurrentTimeMills
import com.renvitro.ime.base.extensions.getRemainDays
import com.renvitro.ime.common.manager.KeepAliveManager
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.data.config.remote.UpgradeInfo
import com.renvitro.ime.data.cross.utils.ControlledRunner
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.UserPreference
import com.renvitro.ime.datasource.repository.TeamRepo
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.main.mine.model.MineEditionItem.Edition
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class MineViewModel :
    MarvelViewModel<MineState>(MineState()) {

    /**
     * These three fields are reassigned by inject on every login change, so they always come from
     * the current userComponent.
     */
    lateinit var userRepo: UserRepo
    lateinit var teamRepo: TeamRepo
    lateinit var userPreference: UserPreference
    val commonPreference = DataSourceManager.dataSourceComponent.commonMutablePreference
    private val appUpgradeInfoManager = DataSourceManager.dataSourceComponent.appUpgradeInfoManager
    private val controlledRunner = ControlledRunner<Unit>()

    fun inject() {
        userRepo = DataSourceManager.userComponent.userRepo
        teamRepo = DataSourceManager.userComponent.teamRepo
        userPreference = DataSourceManager.userComponent.userPreference
    }



    /**
     * inject must run first, because the flow setup below reads teamRepo and userPreference.
     */
    init {
        inject()
        headerStateFlow()
        permissionFlow()
        unreadCountFlow()
        teamListFlow()
        appUpgradeInfoFlow()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun headerStateFlow() {
        // When login changes, transformLatest cancels the previous inner flow and re-injects, so
        // the header never keeps streaming from a stale user component.
        commonPreference.isLoginFlow.transformLatest {
            inject()
            emitAll(if (!it) flowOf(
                Triple(
                    false,
                    null,
                    null
                )
            ) else combine(
                userPreference.selfieFlow,
                commonPreference.currentTeamIdFlow.transformLatest {
                    emitAll(teamRepo.getJoinedTeamFlow(it))
                }
            ) { user, team ->
                Triple(true, user, team)
            }.also {
                // This runs each time a logged-in flow is built, so every switch to logged in
                // starts a data refresh.
                refreshData()   // 登录后去获取最新数据
            })
        }.execute {
            // A null result from it() returns the current state unchanged.
            val (login, user, team) = it() ?: return@execute this
            val premiumExp = user?.premiumExpiration ?: 0L
            val isTeamOwner = team?.memberType == 1
            // A team takes priority over a personal premium plan. A team owner whose team has 5
            // remaining days gets TeamOwnerRefund. A teamless user whose premium has 30 days left
            // gets Personal.
            val edition = when {
                !login -> Edition.NoLogin
                team != null -> {
                    if (isTeamOwner) {
                        if (team.expiration.getRemainDays() <= 7) Edition.TeamOwnerRefund
                        else Edition.TeamOwner
                    } else Edition.TeamMember
                }
                premiumExp > getCurrentTimeMills() -> {
                    if (premiumExp.getRemainDays() <= 7) Edition.PersonalRefund
                    else Edition.Personal
                }
                else -> Edition.Free
            }
            // Role follows the same precedence as edition, but splits team roles by team.type
            // instead of by remaining days.
            val role = when {
                !login -> Role.NoLogin
                team != null -> {
                    // team type 1 is a self-hosted team
                    if (isTeamOwner) {
                        if (team.type == 1) Role.TeamSelfHostedOwner
                        else Role.TeamOwner
                    } else {
                        if (team.type == 1) Role.TeamSelfHostedMember
                        else Role.TeamMember
                    }
                }
                premiumExp > getCurrentTimeMills() -> Role.Personal
                else -> Role.Free
            }
            copy(
                personalPlanName = user?.premium ?: "",
                expiration = when (edition) {
                    Edition.NoLogin, Edition.Free -> 0L
                    Edition.Personal, Edition.PersonalRefund -> user?.premiumExpiration ?: 0L
                    Edition.TeamMember, Edition.TeamOwner, Edition.TeamOwnerRefund -> team?.expiration
                        ?: 0L
                },
                role = role,
                user = user,
                team = team,
                isTeamOwner = isTeamOwner,
                isLogin = login,
                edition = edition,
                isChannelManager = user?.isChannelManager ?: false
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun permissionFlow() {
        commonPreference.isLoginFlow.transformLatest {
            // This subscribes again on every login change, whichever way login changed.
            emitAll(DataSourceManager.userComponent.rolePermissionRepo.rolePermissionFlow)
        }.execute {
            val permission = it() ?: return@execute this
            copy(
                functionPermission = permission.functionPermission,
                teamPermission = permission.teamPermission,
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun unreadCountFlow() {
        commonPreference.isLoginFlow.transformLatest {
            emitAll(
                if (!it) flowOf(emptyMap())
                else commonPreference.currentTeamIdFlow.transformLatest {
                    emitAll(
                        teamRepo.invitationUnreadCountFlow.map {
                            mapOf(Function.TeamInvitation to it)
                        }
                    )
                }
            )
        }.execute {
            val boxesBadges = it() ?: return@execute this
            copy(
                unreadCounts = boxesBadges
            )
        }
    }

    fun refreshData() {
        viewModelScope.launch {
            controlledRunner.joinPreviousOrRun {
                // When logged out, the runner block ends without any network calls.
                if (!commonPreference.isLogin) return@joinPreviousOrRun
                // The three requests start concurrently; awaiting each in turn finishes only after
                // all three complete.
                listOf(
                    async { teamRepo.getLatestJoinedTeams() },
                    async { teamRepo.getInvitedTeams() },
                    async { userRepo.updateUser() }
                ).forEach { it.await() }
            }
        }
        // keepAliveInit is true only when every item is finished, which includes an empty list.
        suspend {
            KeepAliveManager.getItems(DataSourceManager.dataSourceComponent.context, commonPreference)
        }.execute { asyncPropagate ->
            val list = asyncPropagate() ?: return@execute this
            copy(keepAliveInit = list.all { it.finish })
        }
    }

    fun getPartnerUrl() {
        suspend {
            userRepo.getPartnerUrl()
        }.execute {
            // Both URLs receive the same async result.
            copy(
                partnerUrl = it,
                invitationUrl = it
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun teamListFlow() {
        commonPreference.isLoginFlow.transformLatest {
            // While logged out, emptyFlow emits nothing, so teamList keeps its last value; a null
            // result also keeps it.
            emitAll(if (it) DataSourceManager.userComponent.teamRepo.allJoinedTeamsFlow else emptyFlow())
        }.execute {
            copy(teamList = it() ?: teamList)
        }
    }

    private fun appUpgradeInfoFlow() {
        appUpgradeInfoManager.upgradeInfo.execute {
            copy(
                appUpgradeInfo = it() ?: Unit
            )
        }
    }

    fun changeTeam(teamId: Long) {
        val teamRepo = DataSourceManager.userComponent.teamRepo
        val contactRepo = DataSourceManager.userComponent.contactRepo
        val preference = DataSourceManager.userComponent.userMutablePreference
        // Selecting the current team again returns early, with no preference write and no sync.
        if(preference.currentTeamId == teamId) return
        preference.currentTeamId = teamId
        suspend {
            // A positive id syncs that team's members; zero or a negative id syncs personal
            // contacts.
            if (teamId > 0) {
                teamRepo.syncTeamMembers(teamId)
            } else {
                contactRepo.syncPersonalContacts()
            }
        }.execute {
            // The whole async result is stored, so the UI can tell loading from done or failed.
            copy(switchAccountLoading = it)
        }
    }

    fun needShowSettingGuide(state: MineState) =
        state.appUpgradeInfo is UpgradeInfo

    fun needShowAccountGuide(state: MineState): Boolean {
        // The guide shows only when hasPwd is exactly false and has not been shown yet. A null
        // user or null hasPwd gives false.
        if (state.user?.hasPwd == false) {
            return !userPreference.isShowedSetPasswordGuide
        }
        return false
    }

    fun isLogin() = commonPreference.isLogin
}
