/*
 * Implements CommonMutablePref, OssConfigMutablePref and ImeMutablePref on one PersistentMapStore,
 * backing each property with a BasePref delegate. Construction runs in declaration order. The init
 * block requires a change-notifying store, runs migrations and sets the observed keys; then the
 * key and default maps are built; then each flow field reads its property once as its fallback.
 * Those reads go through the delegates, so prefKeyMap, defaultValueMap and each delegated property
 * must be declared above any flow that reads them.
 */
package com.renvitro.ime.persistent.map

import com.renvitro.ime.persistent.store.PersistentMapStore
import kotlinx.coroutines.flow.map

// Stored keys that belong to the signed-in user
private val userRelatedKeys = arrayOf(
    "is_login",
    "isInitName",
    "user_id",
    "token",
    "refresh_token",
    "release_channel"
)

class CommonPrefImpl(
    override val store: PersistentMapStore,
    migrations: Array<PersistentMapStore.Migration>
) : BasePref(), CommonMutablePref, OssConfigMutablePref, ImeMutablePref {

    init {
        // Guarantees that the cast for valueFlow below cannot fail; any other store type throws
        // IllegalArgumentException.
        require(store is PersistentMapStore.OnValueChanged)
        store.initStore(migrations)
        // Every key that a flow below reads from valueFlow is listed in this set.
        store.setObserveKeySet(
            setOf(
                "logout_reason",
                "is_login",
                "isInitName",
                "ime_mode",
                "no_screenshot",
                "agree_protocol_v2",
                "keyboard_text_size_float",
                "candidate_text_size_float",
                "exclude_index_text",
            )
        )
    }

    // The super maps are joined with +, where a later map wins on a duplicate name. The two
    // private backing fields are added here because no interface declares them; without these
    // entries, requireKey would throw for guideStep or imeMode.
    override val prefKeyMap: Map<String, String> =
        super<CommonMutablePref>.prefKeyMap + super<OssConfigMutablePref>.prefKeyMap + super<ImeMutablePref>.prefKeyMap +
                mapOf(::guideStepField.name to "guide_step",
                    ::imeModeValue.name to "ime_mode",
                )

    // Values must match each delegate's type exactly: 20 is an Int and 1.0f a Float, since a
    // mismatched entry fails the safe cast and reads as zero. Names absent here read as 0, false
    // or the empty string.
    override val defaultValueMap: Map<String, Any> = mapOf(
        ::excludeIndexText.name to true,
        ::noScreenshot.name to true,
        ::associationWords.name to true,
        ::errorCorrection.name to true,
        ::showEmojiCandidates.name to true,
        ::swipeUpSymbols.name to true,
        ::countryCode.name to "+86",
        ::keyboardTextSize.name to 1.0f,
        ::candidateTextSize.name to 1.0f,
        ::pressVibrationEnable.name to true,
        ::pressVibrationStrength.name to 20,
        ::imeModeValue.name to ImeMode.ENCRYPT_MODE.number,
        ::isInitName.name to true,
    )

    private val valueFlow = (store as PersistentMapStore.OnValueChanged).valueFlow

    override var token by stringLocalStore
    override var refreshToken by stringLocalStore
    override var userId by stringLocalStore
    override var isLogin by booleanLocalStore
    // isLogin is read once here. The flow falls back to the value stored at construction whenever
    // a later map lacks is_login or holds null for it.
    override val isLoginFlow = valueFlow.getOrDefault("is_login", isLogin)
    override var isInitName by booleanLocalStore
    override var logoutReason by stringLocalStore
    override val logoutReasonFlow = valueFlow.getOrDefault("logout_reason", logoutReason)
    override var fortOssBaseUrl by stringLocalStore
    override var ossEndPoint by stringLocalStore
    override var ossBucket by stringLocalStore

    // Falls back to the public bucket when no private bucket is stored
    override var privateOssBucket by StringLocalStore { ossBucket }
    override var ossDomain by stringLocalStore
    override var imPrefix by stringLocalStore
    override var singleFilePath by stringLocalStore
    override var groupFilePath by stringLocalStore
    override var teamVaultFilePath by stringLocalStore
    override var personalVaultFilePath by stringLocalStore
    override var avatarPath by stringLocalStore
    override var lastSkbType by intLocalStore
    override var cnSkbPreferType by intLocalStore
    override var excludeIndexText by booleanLocalStore
    override val excludeIndexTextFlow = valueFlow.getOrDefault(
        "exclude_index_text", excludeIndexText
    )
    override var noScreenshot by booleanLocalStore
    override val noScreenshotFlow = valueFlow.getOrDefault(
        "no_screenshot", noScreenshot
    )
    private var guideStepField by intLocalStore
    override var showUpdateTime by longLocalStore
    override var pressAudioEnable by booleanLocalStore
    override var pressAudioVolume by intLocalStore
    override var pressAudioType by intLocalStore
    override var pressVibrationEnable by booleanLocalStore
    override var pressVibrationStrength by intLocalStore
    override var candidateTextSize by floatLocalStore
    override val candidateTextSizeFlow = valueFlow.getOrDefault(
        "candidate_text_size_float", candidateTextSize
    )
    override var keyboardTextSize by floatLocalStore
    override val keyboardTextSizeFlow = valueFlow.getOrDefault("keyboard_text_size_float", keyboardTextSize)
    override var countryCode by stringLocalStore
    override var locale by stringLocalStore
    override var associationWords by booleanLocalStore
    override var spaceAssociation by booleanLocalStore
    override var errorCorrection by booleanLocalStore
    override var autoCapitalize by booleanLocalStore
    override var showEmojiCandidates by booleanLocalStore
    override var swipeUpSymbols by booleanLocalStore
    override var isFuzzyPinyinEnable by booleanLocalStore
    override var fuzzyPinyinSetting by intLocalStore
    override var autoStartup by booleanLocalStore
    override var startFromBackground by booleanLocalStore
    override var batterySave by booleanLocalStore
    override var ignoreBatteryOptimization by booleanLocalStore
    override var isShowPolicy by booleanLocalStore
    override var isAgreePolicy by booleanLocalStore
    override val isAgreePolicyFlow = valueFlow.getOrDefault("agree_protocol_v2", isAgreePolicy)
    override var lastDisagreePolicyTime by longLocalStore
    override var feedbackImagePath by stringLocalStore
    override var feedbackLogPath by stringLocalStore
    private var imeModeValue by intLocalStore
    // The raw Int flow is deduplicated before fromNumber runs, so each emission reflects a change
    // in the stored number. Its fallback is the number read at construction, which is
    // ENCRYPT_MODE's number when nothing was stored.
    override val imeModeFlow = valueFlow.getOrDefault("ime_mode", imeModeValue).map(ImeMode::fromNumber)
    override var skbHeightRatio by floatLocalStore
    override var lastLoginTime by longLocalStore
    override var lastPayMethod by intLocalStore
    override var channelCode by stringLocalStore
    override var shareUid by stringLocalStore
    override var appBadgeCount by intLocalStore
    override var isPubKeyUploaded by booleanLocalStore
    override var isFirstStartup by intLocalStore
    override var isSealOfficeInit by booleanLocalStore
    override var customBusinessServer by stringLocalStore
    override var customBSServerDisplay by stringLocalStore
    override var h5Server by stringLocalStore
    override var imServer by stringLocalStore
    override var turnServer by stringLocalStore
    override var lastLoginPhone by stringLocalStore
    override var isSMSEnable by booleanLocalStore
    override var isTguardPrivate by booleanLocalStore
    override var isChangePassword by booleanLocalStore

    // The guide is treated as finished in AI mode
    override var guideStep: Int
        get() = if (imeMode == ImeMode.AI_MODE) {
            // For example, with imeMode AI_MODE and guideStepField 2, reads give Int.MAX_VALUE.
            // The setter still writes guideStepField, so 2, or any newer value, returns once the
            // mode changes.
            Int.MAX_VALUE
        } else {
            guideStepField
        }
        set(value) { guideStepField = value }

    override var imeMode: ImeMode
        get() = ImeMode.fromNumber(imeModeValue)
        set(value) {
            // Only the number is stored, so imeModeFlow sees a mode change as a change to
            // ime_mode.
            imeModeValue = value.number
        }

    override fun clearUserRelatedData() {
        // Removes by store key, not property name. Afterwards isLogin reads false, isInitName
        // reads true from defaultValueMap, and token, userId, refreshToken and channelCode read
        // the empty string.
        store.removeValues(userRelatedKeys)
    }
}
