/*
 * Merges three preference stores behind one object by interface delegation, and adds a login-aware
 * team id that is read from the user-scoped preference while logged in and is 0 otherwise.
 */
package com.renvitro.ime.datasource.preference

import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.persistent.map.CommonMutablePref
import com.renvitro.ime.persistent.map.ImeMutablePref
import com.renvitro.ime.persistent.map.OssConfigMutablePref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class CommPreferenceImpl(
    commonMutablePref: CommonMutablePref,
    imeMutablePref: ImeMutablePref,
    ossConfigMutablePref: OssConfigMutablePref
) :
    CommonPreference,
    CommonMutablePreference,
    CommonMutablePref by commonMutablePref,
    ImeMutablePref by imeMutablePref,
    OssConfigMutablePref by ossConfigMutablePref {

    override val prefKeyMap: Map<String, String> = emptyMap()

    // Follows the user's team while logged in, otherwise reports team 0.
    override val currentTeamIdFlow: Flow<Long> = isLoginFlow.flatMapLatest {
        // flatMapLatest cancels the previous inner flow on each login change, so after logout the
        // old user's team stream stops being followed.
        if (it) userPreference.currentTeamIdFlow else flowOf(0L)
    }

    /**
     * The user preference is resolved from DataSourceManager on every access rather than cached.
     */
    private val userPreference: UserPreference
        get() = DataSourceManager.userComponent.userPreference

    override val currentTeamId: Long
        get() = if (!isLogin) 0 else userPreference.currentTeamId
}
