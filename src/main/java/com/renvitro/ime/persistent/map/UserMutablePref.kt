/*
 * Storage contract for per-user settings. It takes the read-only properties of UserPref and
 * redeclares them as var, so an implementation must supply setters. Through PrefKeyProvider it
 * also maps each property name to the string key it is stored under. The Flow properties and
 * isTeamIdSet stay read-only.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.persistent.proto.ChatBkgDataStore

interface UserMutablePref : UserPref, PrefKeyProvider, ChatBkgDataStore {
    /**
     * Maps the Kotlin property name (for example "currentTeamId", taken from the property
     * reference) to its key constant in UserPrefKt. The getter has no backing field, so every read
     * builds a new map. A class that also implements UserSecurityLockMutablePref inherits two
     * defaults for this property, so Kotlin makes it override prefKeyMap and choose or merge them.
     */
    override val prefKeyMap: Map<String, String>
        get() = mapOf(
            ::firstLogin.name to USER_FIRST_LOGIN,
            ::currentTeamId.name to TEAM_ID,
            ::isSnapMsgEnable.name to SNAP_MSG_ENABLE,
            ::isPrivateMsgEnable.name to PRIVATE_MSG_ENABLE,
            ::lastRetractRecordIndex.name to LAST_RETRACT_RECORD_INDEX,
            ::audioUseHeadPhone.name to AUDIO_USE_HEAD_PHONE,
            ::videoMute.name to VIDEO_MUTE,
            ::callSmsSendCount.name to CALL_SMS_SEND_COUNT,
            ::missedCallLastQueryTime.name to MISSED_CALL_LAST_QUERY_TIME,
            ::remoteVaultListMode.name to REMOTE_VAULT_LIST_MODE,
            ::localVaultListMode.name to LOCAL_VAULT_LIST_MODE,
            ::lastInvalidOrderAlertTime.name to INVALID_ORDER_ALERT_LAST_TIME,
            ::pushAccount.name to PUSH_ACCOUNT,
            ::appEvaluateShownTime.name to APP_EVALUATE_SHOWN_TIME,
            ::enterAppTimeList.name to ENTER_APP_TIME_LIST,
            ::aiChatTimesForEvaluation.name to AI_CHAT_TIMES_FOR_EVALUATION,
            ::locale.name to USER_LOCALE,
            ::isSyncedChatContentFTS.name to SYNC_CHAT_CONTENT_FTS,
            ::emojiHistory.name to EMOJI_HISTORY,
            ::outerContactApplyTime.name to OUTER_CONTACT_APPLY_TIME
        )
    override var firstLogin: Boolean
    override var audioUseHeadPhone: Boolean
    override var videoMute: Boolean
    override var isPrivateMsgEnable: Boolean
    override var isSnapMsgEnable: Boolean
    override var currentTeamId: Long
    override var lastRetractRecordIndex: String

    override var callSmsSendCount: Int
    override var missedCallLastQueryTime: Long

    override var remoteVaultListMode: Boolean
    override var localVaultListMode: Boolean
    override var lastInvalidOrderAlertTime: Long
    override var pushAccount: String
    override var appEvaluateShownTime: Long
    override var enterAppTimeList: List<Long>
    override var aiChatTimesForEvaluation: Int
    override var locale: String
    override var isSyncedChatContentFTS: Boolean
    override var emojiHistory: String
    override var outerContactApplyTime: Long

    /**
     * Read-only, with no entry in prefKeyMap, so this map ties it to no stored key.
     */
    val isTeamIdSet: Boolean
}
