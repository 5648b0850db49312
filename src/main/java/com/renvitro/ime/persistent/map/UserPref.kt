/*
 * Read-side view of the per-user settings. Plain values give a snapshot. The paired Flow
 * properties let callers observe changes to team id, the private and snap message toggles, and
 * outer-contact apply time.
 */
package com.renvitro.ime.persistent.map

import kotlinx.coroutines.flow.Flow

interface UserPref {
    val firstLogin: Boolean
    val audioUseHeadPhone: Boolean
    val videoMute: Boolean
    val isPrivateMsgEnable: Boolean
    /**
     * Only five of these properties have a Flow twin, so observers can react to changes in only
     * those five.
     */
    val isPrivateMsgEnableFlow: Flow<Boolean>
    val isSnapMsgEnable: Boolean
    val isSnapMsgEnableFlow: Flow<Boolean>
    val currentTeamId: Long
    val currentTeamIdFlow: Flow<Long>
    val lastRetractRecordIndex: String

    val callSmsSendCount: Int
    val missedCallLastQueryTime: Long

    val remoteVaultListMode: Boolean
    val localVaultListMode: Boolean
    val lastInvalidOrderAlertTime: Long
    val pushAccount: String
    val appEvaluateShownTime: Long
    val enterAppTimeList: List<Long>
    val aiChatTimesForEvaluation: Int
    val locale: String
    val isSyncedChatContentFTS: Boolean
    val emojiHistory: String
    val outerContactApplyTime: Long
    val outerContactApplyTimeFlow: Flow<Long>
}
