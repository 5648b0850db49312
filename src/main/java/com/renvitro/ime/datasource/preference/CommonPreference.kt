/*
 * Read-only view that combines three preference interfaces and exposes the current team id both as
 * a stream and as a snapshot.
 */
package com.renvitro.ime.datasource.preference

import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.ImePref
import com.renvitro.ime.persistent.map.OssConfigPref
import kotlinx.coroutines.flow.Flow

interface CommonPreference : CommonPref, ImePref, OssConfigPref {
    val currentTeamIdFlow: Flow<Long>

    val currentTeamId: Long

}
