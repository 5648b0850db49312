/*
 * Holds per-user preferences on top of a PersistentMapStore that must also emit value changes. The
 * init block runs the migrations and registers the observed keys before any property below reads
 * the store or builds a flow from valueFlow. Message flags are stored per team as a set of team-id
 * strings, and each is checked against currentTeamId. Guide flags are packed as bits of one int
 * under "guide_flag". Chat backgrounds are kept as a flat list of alternating contact number and
 * background id.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.data.cross.di.KoinScopeClose
import com.renvitro.ime.persistent.store.PersistentMapStore
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class UserPrefImpl(
    override val store: PersistentMapStore,
    private val imePref: ImePref,
    private val commonPref: CommonMutablePref,
    migrations: Array<PersistentMapStore.Migration>
) : BasePref(),
    UserMutablePref,
    UserGuideMutablePref,
    UserSecurityLockMutablePref,
    KoinScopeClose {
    init {
        require(store is PersistentMapStore.OnValueChanged)
        store.initStore(migrations)
        // These literals are the keys whose flows are built below with getOrDefault, and they must
        // match the companion constants.
        store.setObserveKeySet(
            setOf(
                "team_id",
                "snap_msg_enable",
                "private_msg_enable",
                "security_lock_limit_start_time",
                "chat_bkg",
                "outer_contact_apply_time"
            )
        )
    }

    /**
     * Map.plus lets the security-lock entries win when both maps share a key.
     */
    override val prefKeyMap: Map<String, String> =
        super<UserMutablePref>.prefKeyMap + super<UserSecurityLockMutablePref>.prefKeyMap
    override val defaultValueMap: Map<String, Any> = mapOf(
        "remoteVaultListMode" to true,
        "localVaultListMode" to true,
        "securityLockScenarioEnterApp" to true,
        "securityLockScenarioViewChatRecords" to true,
        "securityLockScenarioViewVault" to true,
        "audioUseHeadPhone" to true
    )

    private val valueFlow = (store as PersistentMapStore.OnValueChanged).valueFlow

    // UserMutablePref
    override var firstLogin by booleanLocalStore

    override var locale by stringLocalStore

    override var currentTeamId by longLocalStore
    /**
     * The flow starts from the team id read at construction.
     */
    override val currentTeamIdFlow = valueFlow.getOrDefault(TEAM_ID, currentTeamId)

    /**
     * With the list ["101","3","205","7"], contact 205 matches at index 2, so 7 is emitted. A
     * contact that is not found gives null. Only even indices are compared, so a background id is
     * never taken for a contact number.
     */
    override fun chatBkgFlowOf(contactableNumber: Long): Flow<Int?> =
        chatBkgFlow.map { list ->
            val num = contactableNumber.toString()
            var index = -1
            for (i in list.indices step 2) {
                if (list[i] == num) {
                    index = i
                    break
                }
            }
            if (index >= 0) list[index + 1].toInt() else null
        }

    /**
     * Uses the same pair layout as chatBkgFlowOf. An existing pair has its id replaced in place:
     * ["101","3"] with contact 101 and id 9 becomes ["101","9"]. Otherwise the pair is appended:
     * contact 205 and id 7 give ["101","3","205","7"].
     */
    override fun updateChatBkg(contactableNumber: Long, bkgId: Int) {
        store.putStringList(
            CHAT_BKG,
            store.getStringList(CHAT_BKG).let { list ->
                val num = contactableNumber.toString()
                var index = -1
                for (i in list.indices step 2) {
                    if (list[i] == num) {
                        index = i
                        break
                    }
                }
                if (index >= 0) list.toMutableList()
                    .apply { set(index + 1, bkgId.toString()) }
                else list + listOf(num, bkgId.toString())
            }
        )
    }

    override fun closeAllEncryptModeGuide() {
        firstLogin = false
    }

    /**
     * True only when the current team's id string is in the stored set, so switching teams changes
     * the result without any write.
     */
    override var isSnapMsgEnable: Boolean
        get() = getTeamEnableFrom(store.getStringSet(SNAP_MSG_ENABLE), currentTeamId)
        set(value) = saveToTeamStringSet(SNAP_MSG_ENABLE, value)

    /**
     * combine re-evaluates when either the stored set or the team id changes, so a team switch
     * alone updates the flag.
     */
    override val isSnapMsgEnableFlow = valueFlow.getOrDefault(
        SNAP_MSG_ENABLE,
        defaultValue = store.getStringSet(SNAP_MSG_ENABLE)
    ).combine(currentTeamIdFlow) { set, teamId ->
        getTeamEnableFrom(set, teamId)
    }

    override var isPrivateMsgEnable: Boolean
        get() = getTeamEnableFrom(store.getStringSet(PRIVATE_MSG_ENABLE), currentTeamId)
        set(value) = saveToTeamStringSet(PRIVATE_MSG_ENABLE, value)

    /**
     * Writes only when the stored state differs from value. The team id is added to or removed
     * from the set, and the other teams' entries are left unchanged.
     */
    private fun saveToTeamStringSet(key: String, value: Boolean) =
        with(store) {
            val oriStringSet = getStringSet(key)
            if (getTeamEnableFrom(oriStringSet, currentTeamId) != value) {
                if (value)
                    putStringSet(key, oriStringSet.plus(currentTeamId.toString()))
                else
                    putStringSet(key, oriStringSet.minus(currentTeamId.toString()))
            }
        }

    private fun getTeamEnableFrom(stringSet: Set<String>, teamId: Long): Boolean {
        return stringSet.contains(teamId.toString())
    }

    override val isPrivateMsgEnableFlow = valueFlow.getOrDefault(
        PRIVATE_MSG_ENABLE,
        defaultValue = store.getStringSet(PRIVATE_MSG_ENABLE)
    ).combine(currentTeamIdFlow) { set, teamId ->
        getTeamEnableFrom(set, teamId)
    }

    /**
     * Checks only that the key exists, not what value it holds.
     */
    override val isTeamIdSet: Boolean
        get() = store.containsKey(TEAM_ID)

    override var lastRetractRecordIndex by stringLocalStore

    // for call
    override var audioUseHeadPhone by booleanLocalStore

    override var videoMute by booleanLocalStore

    override var missedCallLastQueryTime by longLocalStore

    override var lastInvalidOrderAlertTime by longLocalStore

    override var remoteVaultListMode by booleanLocalStore

    override var localVaultListMode by booleanLocalStore

    // emoji
    override var emojiHistory by stringLocalStore

    // apply time
    override var outerContactApplyTime by longLocalStore
    override val outerContactApplyTimeFlow =
        valueFlow.getOrDefault(key = OUTER_CONTACT_APPLY_TIME, defaultValue = outerContactApplyTime)

    // UserSecurityLockMutablePref
    override var pinLockKey by stringLocalStore

    override var securityLockFailCounter by intLocalStore

    override var securityLockLimitStartTime by longLocalStore
    override val securityLockLimitStartTimeFlow =
        valueFlow.getOrDefault(SECURITY_LOCK_LIMIT_START_TIME, securityLockLimitStartTime)

    // special scenario
    override var securityLockScenarioEnterApp by booleanLocalStore

    override var securityLockScenarioViewChatRecords by
    booleanLocalStore

    override var securityLockScenarioViewVault by
    booleanLocalStore

    override var securityLockAppLastSuccessTime by longLocalStore

    override var securityLockIMELastSuccessTime by longLocalStore

    override var pushAccount: String by stringLocalStore

    // 是否展示过各个引导页面
    override var isShowedTeamInviteGuide: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(0)
        set(value) = store.setGuideFlag(0, value)

    /**
     * This is the inverse of the other guide getters. It is true only outside AI mode, while
     * firstLogin is still set, and when bit 1 is on.
     */
    override var needShowSwitchAccountGuide: Boolean
        get() = !isAiMode() && firstLogin && store.getFromGuideFlag(1)
        set(value) = store.setGuideFlag(1, value)

    override var isShowedDecryptGuide: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(2)
        set(value) = store.setGuideFlag(2, value)

    override var isShowedContactGuide: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(3)
        set(value) = store.setGuideFlag(3, value)

    override var isShowedAddContactGuide: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(4)
        set(value) = store.setGuideFlag(4, value)

    override var isShowedAvatarGuide: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(5)
        set(value) = store.setGuideFlag(5, value)

    override var isShowedDecryptCompleteGuide: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(6)
        set(value) = store.setGuideFlag(6, value)

    override var isShowedEncryptContent: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(7)
        set(value) = store.setGuideFlag(7, value)

    override var isShowedSelectContact: Boolean
        get() = isAiMode() || !firstLogin || store.getFromGuideFlag(8)
        set(value) = store.setGuideFlag(8, value)

    /**
     * Reports the guide as shown whenever the IME is not in AI mode, so the bit matters only in AI
     * mode.
     */
    override var isShowedAskAI: Boolean
        get() = !isAiMode() || store.getFromGuideFlag(9)
        set(value) = store.setGuideFlag(9, value)

    /**
     * Bits 10 and 11 ignore the AI mode and firstLogin, unlike bits 0 to 9.
     */
    override var isShowedSetPasswordGuide: Boolean
        get() = store.getFromGuideFlag(10)
        set(value) = store.setGuideFlag(10, value)

    override var isShowedSetInputMethodGuide: Boolean
        get() = store.getFromGuideFlag(11)
        set(value) = store.setGuideFlag(11, value)
    // end

    // app评价
    override var appEvaluateShownTime by longLocalStore

    override var aiChatTimesForEvaluation by intLocalStore

    // sqlitefts同步是否完成
    override var isSyncedChatContentFTS by booleanLocalStore

    /**
     * The values are stored as strings. The setter keeps only the last 7 entries, and an empty
     * list removes the key instead of storing an empty list.
     */
    override var enterAppTimeList: List<Long>
        get() = store.getStringList("enter_app_times_list").map { it.toLong() }
        set(value) {
            if (value.isEmpty())
                store.removeValue("enter_app_times_list")
            else
                store.putStringList(
                    "enter_app_times_list",
                    value.map { it.toString() }.takeLast(7)
                )
        }

    override var callSmsSendCount: Int
        get() {
            // The stored format is "epochDay,count", with the day taken as whole days since the
            // epoch. An empty or malformed value splits into something other than two parts and
            // yields 0.
            val callSmsSendCountSplit = store.getString("call_sms_send_count", "").split(",")
            return if (callSmsSendCountSplit.size == 2) {
                val (lastDate, count) = callSmsSendCountSplit.let {
                    it[0].toLong() to it[1].toInt()
                }
                // A count from an earlier day reads as 0, so "19800,3" gives 3 only while the
                // current epoch day is 19800.
                if (System.currentTimeMillis().milliseconds.inWholeDays == lastDate)
                    count
                else
                    0
            } else 0
        }
        set(value) {
            // Each write stamps the current day, so setting 4 on day 19801 stores "19801,4".
            store.putString(
                "call_sms_send_count",
                "${System.currentTimeMillis().milliseconds.inWholeDays},$value"
            )
        }

    /**
     * Clears user-related data from the shared common preferences when the Koin scope closes.
     */
    override suspend fun onKoinScopeClose() {
        commonPref.clearUserRelatedData()
    }

    private fun isAiMode() = imePref.imeMode == ImeMode.AI_MODE

    /**
     * Tests one bit of the packed flags. With a stored value of 10 (binary 1010) and index 3, the
     * mask is 8, and 10 and 8 is 8, so the result is true. A missing key reads as 0, so every flag
     * starts false.
     */
    private fun PersistentMapStore.getFromGuideFlag(index: Int) =
        getInt("guide_flag", 0).and(1.shl(index)) != 0

    /**
     * Reads the packed int and changes one bit. Setting index 0 on 10 gives 11, and clearing index
     * 3 on 10 gives 2.
     */
    private fun PersistentMapStore.setGuideFlag(index: Int, value: Boolean) =
        putInt("guide_flag", getInt("guide_flag", 0).let {
            if (value) it or (1 shl index)
            else it and (1 shl index).inv()
        })

    /**
     * This property is declared last, so it is initialized after all others. It is read only from
     * chatBkgFlowOf, which is called after construction.
     */
    private val chatBkgFlow = valueFlow.getOrDefault(CHAT_BKG, store.getStringList(CHAT_BKG))

    /**
     * Key names shared by the setters, the flows and the observed-key set in init.
     */
    companion object {
        private const val TEAM_ID = "team_id"
        private const val SNAP_MSG_ENABLE = "snap_msg_enable"
        private const val PRIVATE_MSG_ENABLE = "private_msg_enable"
        private const val SECURITY_LOCK_LIMIT_START_TIME = "security_lock_limit_start_time"
        private const val CHAT_BKG = "chat_bkg"
        private const val OUTER_CONTACT_APPLY_TIME = "outer_contact_apply_time"
    }
}
