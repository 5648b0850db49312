/*
 * Adds user, team and login attributes to tracking events and passes them to TrackHelper.report.
 * The work runs on the IO dispatcher of the global coroutine scope, so report returns before the
 * event is sent.
 */
package com.renvitro.ime.datasource.track

import com.renvitro.ime.base.track.TrackHelper
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.preference.UserPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object Tracker {
    val userPreference: UserPreference get() = DataSourceManager.userComponent.userPreference
    val commonPreference: CommonMutablePreference get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    /**
     * 自动填充上报需要的其他属性，请查看[TrackHelper.report]
     */
    fun report(type: String, data: Map<String, Any?>, throwable: Throwable? = null) {
        DataSourceManager.dataSourceComponent.globalCoroutineScope.launch(Dispatchers.IO) {
            // The attributes go into a copy, so the caller's map stays unchanged.
            val p = data.toMutableMap()
            p["uid"] = commonPreference.userId
            p["team_id"] = userPreference.currentTeamId
            // -1 stands in when no joined team is found for the current team id.
            p["team_role"] = getTeamRole() ?: -1

            // Login status is encoded as 1 when logged in and 2 otherwise.
            p["is_login"] = if (DataSourceManager.dataSourceComponent.commonPreference.isLogin) {
                1
            } else {
                2
            }
            TrackHelper.report(type, p, throwable)
        }
    }

    /**
     * Suspends until the joined-team flow emits its first value.
     */
    private suspend fun getTeamRole(): Int? = DataSourceManager.userComponent.teamRepo
        .getJoinedTeamFlow(userPreference.currentTeamId)
        .first()
        ?.memberType
}
