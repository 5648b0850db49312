/*
 * Gathers user settings, guide flags, security-lock state, key material and several proto data
 * stores behind one UserMutablePreference object, and holds no state of its own. Kotlin interface
 * delegation forwards every member of the eight store interfaces to the matching constructor
 * argument. The explicit overrides below send chosen members to a named store, and an explicit
 * override wins over the delegated member of the same signature. Reads and writes pass straight
 * through on each call, so values, flows and persistence all come from the stores, and this class
 * imposes no call order.
 */
package com.renvitro.ime.datasource.preference

import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.data.persistent.proto.AIChatUsage
import com.renvitro.ime.data.persistent.proto.ContactableId
import com.renvitro.ime.data.persistent.proto.PremiumRight
import com.renvitro.ime.data.persistent.proto.Selfie
import com.renvitro.ime.persistent.map.UserGuideMutablePref
import com.renvitro.ime.persistent.map.UserKeyMutablePref
import com.renvitro.ime.persistent.map.UserMutablePref
import com.renvitro.ime.persistent.map.UserSecurityLockMutablePref
import com.renvitro.ime.persistent.proto.AIChatSelfieDataStore
import com.renvitro.ime.persistent.proto.ChatDraftDataStore
import com.renvitro.ime.persistent.proto.ContactableDataStore
import com.renvitro.ime.persistent.proto.SelfieDataStore
import kotlinx.coroutines.flow.Flow

/**
 * The eight collaborators are kept only as forwarding targets. Swapping one changes where every
 * member it backs is read and written, both through the by-clauses and through the overrides below
 * that name it.
 */
class UserPreferenceImpl(
    private val userMutablePref: UserMutablePref,
    private val userGuideMutablePref: UserGuideMutablePref,
    private val userSecurityLockMutablePref: UserSecurityLockMutablePref,
    private val userKeyMutablePref: UserKeyMutablePref,
    private val contactableDataStore: ContactableDataStore,
    private val selfieDataStore: SelfieDataStore,
    private val chatDraftDataStore: ChatDraftDataStore,
    private val aiChatSelfieDataStore: AIChatSelfieDataStore,
) : UserMutablePreference,
    UserMutablePref by userMutablePref,
    UserGuideMutablePref by userGuideMutablePref,
    UserSecurityLockMutablePref by userSecurityLockMutablePref,
    UserKeyMutablePref by userKeyMutablePref,
    ContactableDataStore by contactableDataStore,
    SelfieDataStore by selfieDataStore,
    ChatDraftDataStore by chatDraftDataStore,
    AIChatSelfieDataStore by aiChatSelfieDataStore {

    /**
     * The getter returns emptyMap() on every read and consults no store, so callers never see any
     * key entries through this object.
     */
    override val prefKeyMap: Map<String, String>
        get() = emptyMap()

    /**
     * A property delegated to a property reference calls the referenced property of
     * userSecurityLockMutablePref on each get and set. Nothing is copied or cached here, and the
     * same holds for every other property written as "by store::name" below.
     */
    override var pinLockKey: String by userSecurityLockMutablePref::pinLockKey

    override var pushAccount: String by userMutablePref::pushAccount

    override var outerContactApplyTime: Long by userMutablePref::outerContactApplyTime

    /**
     * This is a getter rather than a stored val, so each access asks userMutablePref for its flow
     * again; whether that yields the same flow instance is up to the store.
     */
    override val outerContactApplyTimeFlow: Flow<Long>
        get() = userMutablePref.outerContactApplyTimeFlow

    override var appEvaluateShownTime: Long by userMutablePref::appEvaluateShownTime

    override var aiChatTimesForEvaluation: Int by userMutablePref::aiChatTimesForEvaluation

    /**
     * The list goes to and from userMutablePref as is. Because the type is a read-only List,
     * adding an entry means assigning a whole new list.
     */
    override var enterAppTimeList: List<Long> by userMutablePref::enterAppTimeList

    override var isShowedSelectContact: Boolean by userGuideMutablePref::isShowedSelectContact

    override var isShowedAvatarGuide: Boolean by userGuideMutablePref::isShowedAvatarGuide

    override var isShowedAddContactGuide: Boolean by userGuideMutablePref::isShowedAddContactGuide

    override var isShowedEncryptContent: Boolean by userGuideMutablePref::isShowedEncryptContent

    override var isShowedDecryptGuide: Boolean by userGuideMutablePref::isShowedDecryptGuide

    override var isShowedDecryptCompleteGuide: Boolean by userGuideMutablePref::isShowedDecryptCompleteGuide

    override var isShowedContactGuide: Boolean by userGuideMutablePref::isShowedContactGuide

    override var needShowSwitchAccountGuide: Boolean by userGuideMutablePref::needShowSwitchAccountGuide

    override var isShowedSetInputMethodGuide: Boolean by userGuideMutablePref::isShowedSetInputMethodGuide

    override var isShowedSetPasswordGuide: Boolean by userGuideMutablePref::isShowedSetPasswordGuide

    override var isShowedTeamInviteGuide: Boolean by userGuideMutablePref::isShowedTeamInviteGuide

    override var isShowedAskAI: Boolean by userGuideMutablePref::isShowedAskAI

    /**
     * Versions and private keys here are single values held by userKeyMutablePref; the team
     * variants further down are looked up by teamIbcId instead.
     */
    override var ibcVersion: Int by userKeyMutablePref::ibcVersion

    override var pkcVersion: Int by userKeyMutablePref::pkcVersion

    override var ibcEncryptPriKey: String by userKeyMutablePref::ibcEncryptPriKey

    override var ibcSignPriKey: String by userKeyMutablePref::ibcSignPriKey

    /**
     * Team values are looked up per teamIbcId by userKeyMutablePref; this class keeps no per-team
     * state.
     */
    override fun getTeamIbcVersion(teamIbcId: String): Int {
        return userKeyMutablePref.getTeamIbcVersion(teamIbcId)
    }

    /**
     * Returning the Unit result of the forwarded call keeps the body a single delegation; the
     * other team key setters follow the same pattern.
     */
    override fun setTeamIbcVersion(teamIbcId: String, version: Int) {
        return userKeyMutablePref.setTeamIbcVersion(teamIbcId, version)
    }

    override fun getTeamIbcEncryptPriKey(teamIbcId: String): ByteArray? {
        return userKeyMutablePref.getTeamIbcEncryptPriKey(teamIbcId)
    }

    /**
     * The key is passed in as a String but read back as a ByteArray by getTeamIbcEncryptPriKey.
     * The conversion between the two belongs to userKeyMutablePref, not to this class.
     */
    override fun setTeamIbcEncryptPriKey(teamIbcId: String, key: String) {
        return userKeyMutablePref.setTeamIbcEncryptPriKey(teamIbcId, key)
    }

    override fun getTeamIbcSignPriKey(teamIbcId: String): ByteArray? {
        return userKeyMutablePref.getTeamIbcSignPriKey(teamIbcId)
    }

    override fun setTeamIbcSignPriKey(teamIbcId: String, key: String) {
        return userKeyMutablePref.setTeamIbcSignPriKey(teamIbcId, key)
    }

    override var lastRetractRecordIndex: String by userMutablePref::lastRetractRecordIndex

    override var isIbcPrivateKeyEncrypted: Boolean by userKeyMutablePref::isIbcPrivateKeyEncrypted

    override var ibcCenterEncryptPubKey: String by userKeyMutablePref::ibcCenterEncryptPubKey

    override var ibcCenterSignPubKey: String by userKeyMutablePref::ibcCenterSignPubKey

    override var ibcGs: String by userKeyMutablePref::ibcGs

    override var ibcGe: String by userKeyMutablePref::ibcGe

    override var idPkcPubKeyUploaded: Boolean by userKeyMutablePref::idPkcPubKeyUploaded

    override var currentTeamId: Long by userMutablePref::currentTeamId

    /**
     * Declared as val, so only the getter is forwarded and this object offers no way to set the
     * flag directly.
     */
    override val isTeamIdSet: Boolean by userMutablePref::isTeamIdSet

    /**
     * The action receives the encrypt key first and the sign key second and returns a pair.
     * Whether it runs at all, and what is done with the returned pair, is decided by
     * userKeyMutablePref.
     */
    override fun decryptIbcPrivateKeyIfNecessary(action: (ibsEncryptPriKey: ByteArray, ibsSignPriKey: ByteArray) -> Pair<ByteArray, ByteArray>) {
        userKeyMutablePref.decryptIbcPrivateKeyIfNecessary(action)
    }

    override var emojiHistory: String by userMutablePref::emojiHistory

    override var isSnapMsgEnable: Boolean by userMutablePref::isSnapMsgEnable

    override val isSnapMsgEnableFlow: Flow<Boolean>
        get() = userMutablePref.isSnapMsgEnableFlow

    override var isPrivateMsgEnable: Boolean by userMutablePref::isPrivateMsgEnable

    override val isPrivateMsgEnableFlow: Flow<Boolean>
        get() = userMutablePref.isPrivateMsgEnableFlow

    override var locale: String by userMutablePref::locale

    override var firstLogin: Boolean by userMutablePref::firstLogin

    override var isSyncedChatContentFTS: Boolean by userMutablePref::isSyncedChatContentFTS

    override var lastInvalidOrderAlertTime: Long by userMutablePref::lastInvalidOrderAlertTime

    /**
     * Expression bodies here and below take their return type from the forwarded call, so that
     * type must match what the interface declares for the override.
     */
    override fun chatBkgFlowOf(contactableNumber: Long) =
        userMutablePref.chatBkgFlowOf(contactableNumber)

    override fun updateChatBkg(contactableNumber: Long, bkgId: Int) =
        userMutablePref.updateChatBkg(contactableNumber, bkgId)

    override var audioUseHeadPhone: Boolean by userMutablePref::audioUseHeadPhone

    override var videoMute: Boolean by userMutablePref::videoMute

    override var callSmsSendCount: Int by userMutablePref::callSmsSendCount

    override var missedCallLastQueryTime: Long by userMutablePref::missedCallLastQueryTime

    override var localVaultListMode: Boolean by userMutablePref::localVaultListMode

    override var remoteVaultListMode: Boolean by userMutablePref::remoteVaultListMode

    /**
     * Resets the guide state in one call on userGuideMutablePref; which of the isShowed flags
     * above it touches is decided there.
     */
    override fun closeAllEncryptModeGuide() {
        userGuideMutablePref.closeAllEncryptModeGuide()
    }

    override var securityLockFailCounter: Int by userSecurityLockMutablePref::securityLockFailCounter

    override var securityLockAppLastSuccessTime: Long by userSecurityLockMutablePref::securityLockAppLastSuccessTime

    override var securityLockIMELastSuccessTime: Long by userSecurityLockMutablePref::securityLockIMELastSuccessTime

    override var securityLockScenarioEnterApp: Boolean by userSecurityLockMutablePref::securityLockScenarioEnterApp

    override var securityLockScenarioViewVault: Boolean by userSecurityLockMutablePref::securityLockScenarioViewVault

    override var securityLockScenarioViewChatRecords: Boolean by userSecurityLockMutablePref::securityLockScenarioViewChatRecords

    override var securityLockLimitStartTime: Long by userSecurityLockMutablePref::securityLockLimitStartTime

    override val securityLockLimitStartTimeFlow: Flow<Long>
        get() = userSecurityLockMutablePref.securityLockLimitStartTimeFlow

    /**
     * Drafts are keyed by contactableNumber, the same key chatBkgFlowOf takes, but they live in
     * chatDraftDataStore rather than in userMutablePref.
     */
    override fun chatDraftFlowOf(contactableNumber: Long): Flow<String> =
        chatDraftDataStore.chatDraftFlowOf(contactableNumber)

    override suspend fun updateChatDraft(contactableNumber: Long, content: String) =
        chatDraftDataStore.updateChatDraft(contactableNumber, content)

    /**
     * Takes a list so that several drafts can be dropped in one suspend call; the list, even an
     * empty one, is passed on unchanged.
     */
    override suspend fun removeChatDraft(contactableNumbers: List<Long>) =
        chatDraftDataStore.removeChatDraft(contactableNumbers)

    /**
     * A selection is either a user, marked as outer contact or not, or a group. Both save paths
     * and clearSelectedContact write to contactableDataStore, which also backs the selection flow
     * and the emptiness check below.
     */
    override fun saveSelectedContact(userId: String, isOuterContact: Boolean) =
        contactableDataStore.saveSelectedContact(userId, isOuterContact)

    override fun saveSelectedGroup(groupId: String) =
        contactableDataStore.saveSelectedGroup(groupId)

    override fun clearSelectedContact() = contactableDataStore.clearSelectedContact()

    override val selectedContactableIdFlow get() = contactableDataStore.selectedContactableIdFlow

    override val isSelectedContactEmpty get() = contactableDataStore.isSelectedContactEmpty

    override fun saveSelectedContactable(contactableId: ContactableId) =
        contactableDataStore.saveSelectedContactable(contactableId)

    override suspend fun selectedContactableId() = contactableDataStore.selectedContactableId()

    /**
     * Converts the entity with toContactableId and calls the ContactableId overload above, which
     * overload resolution picks by argument type, so both overloads end in
     * contactableDataStore.saveSelectedContactable.
     */
    override fun saveSelectedContactable(contactable: Contactable) {
        saveSelectedContactable(contactable.toContactableId())
    }

    override suspend fun getSelfie() = selfieDataStore.getSelfie()

    override val selfieFlow get() = selfieDataStore.selfieFlow

    override suspend fun bindChannel(channelCode: String) {
        selfieDataStore.bindChannel(channelCode)
    }

    override suspend fun updateIndexType(indexType: Int) {
        selfieDataStore.updateIndexType(indexType)
    }

    /**
     * transform receives the current Selfie and returns its replacement; when and how it is
     * applied is left to selfieDataStore.
     */
    override suspend fun updateSelfie(transform: (Selfie) -> Selfie) =
        selfieDataStore.updateSelfie(transform)

    override val selfiePremiumRightsFlow get() = selfieDataStore.selfiePremiumRightsFlow

    /**
     * Profile fields and premium rights are written by separate calls, so a caller changing both
     * issues two writes.
     */
    override suspend fun updateSelfieWithoutPremiumRights(selfie: Selfie) =
        selfieDataStore.updateSelfieWithoutPremiumRights(selfie)

    /**
     * premium, premiumExpiration and rights are passed through as given; nothing here compares the
     * expiration against the clock.
     */
    override suspend fun updateSelfiePremiumRights(
        premium: String,
        premiumExpiration: Long,
        rights: List<PremiumRight>
    ) = selfieDataStore.updateSelfiePremiumRights(premium, premiumExpiration, rights)

    /**
     * Character, engine, usage and actions each have a suspend getter, a flow and an update
     * method, and aiChatSelfieDataStore serves all of them.
     */
    override val aiChatSelfieFlow get() = aiChatSelfieDataStore.aiChatSelfieFlow

    override val aiCharacterFlow get() = aiChatSelfieDataStore.aiCharacterFlow

    override suspend fun getAICharacterCode() = aiChatSelfieDataStore.getAICharacterCode()

    override suspend fun updateAICharacter(aiCharacterCode: String) =
        aiChatSelfieDataStore.updateAICharacter(aiCharacterCode)

    override suspend fun getAIChatEngine() = aiChatSelfieDataStore.getAIChatEngine()

    override val aiChatEngineFlow get() = aiChatSelfieDataStore.aiChatEngineFlow

    override suspend fun updateAIChatEngine(id: Int, name: String, icon: String) =
        aiChatSelfieDataStore.updateAIChatEngine(id, name, icon)

    override suspend fun getAIChatUsage() = aiChatSelfieDataStore.getAIChatUsage()

    override val aiChatUsageFlow get() = aiChatSelfieDataStore.aiChatUsageFlow

    override suspend fun updateAIChatUsage(usage: AIChatUsage) =
        aiChatSelfieDataStore.updateAIChatUsage(usage)

    override suspend fun getAIChatActions() = aiChatSelfieDataStore.getAIChatActions()

    override val aiChatActionsFlow get() = aiChatSelfieDataStore.aiChatActionsFlow

    override suspend fun updateAIChatActions(actions: List<AIChatAction>) =
        aiChatSelfieDataStore.updateAIChatActions(actions)

    override suspend fun getAIChatTimes() = aiChatSelfieDataStore.getAIChatTimes()

    /**
     * Leaves the counting to the store instead of reading getAIChatTimes and writing the result
     * back here.
     */
    override suspend fun accumulateAIChatTimes() = aiChatSelfieDataStore.accumulateAIChatTimes()

    override val aiChatTimesFlow get() = aiChatSelfieDataStore.aiChatTimesFlow

    /**
     * Switches one action by its code; availableAIChatActionsFlow below is read from the same
     * store.
     */
    override suspend fun enableAIChatAction(code: String, enable: Boolean) =
        aiChatSelfieDataStore.enableAIChatAction(code, enable)

    override val availableAIChatActionsFlow get() = aiChatSelfieDataStore.availableAIChatActionsFlow
}
