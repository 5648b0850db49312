/*
 * Makes every ImePref setting writable and pairs each property name with its storage key constant.
 * Code that holds only a property name can then find the key the value is stored under. The four
 * Flow members of ImePref are not redeclared here, so they stay read-only.
 */
package com.renvitro.ime.persistent.map

interface ImeMutablePref : ImePref, PrefKeyProvider {

    /**
     * Each var here widens a read-only ImePref val. A value set through this interface is the one
     * the ImePref view reads back.
     */
    override var lastSkbType: Int

    override var cnSkbPreferType: Int

    override var guideStep: Int

    override var excludeIndexText: Boolean

    override var candidateTextSize: Float

    override var keyboardTextSize: Float

    override var skbHeightRatio: Float

    override var pressAudioEnable: Boolean

    override var pressVibrationEnable: Boolean

    override var pressAudioVolume: Int

    override var pressVibrationStrength: Int

    override var pressAudioType: Int

    override var associationWords: Boolean

    override var spaceAssociation: Boolean

    override var errorCorrection: Boolean

    override var autoCapitalize: Boolean

    override var showEmojiCandidates: Boolean

    override var swipeUpSymbols: Boolean

    override var isFuzzyPinyinEnable: Boolean

    override var fuzzyPinyinSetting: Int

    override var imeMode: ImeMode

    /**
     * The map is built anew on each read. Its keys come from the property names, so renaming a
     * property changes its map key. A property added above without an entry here has no storage
     * key in this map. Some keys don't follow the property names: associationWords uses
     * CHI_ASSOCIATION, isFuzzyPinyinEnable uses FUZZY_TONE, and showEmojiCandidates uses
     * SHOW_EMOJI.
     */
    override val prefKeyMap: Map<String, String>
        get() = mapOf(
            ImeMutablePref::lastSkbType.name to LAST_SKB_TYPE,
            ImeMutablePref::cnSkbPreferType.name to CN_SKB_PREFER_TYPE,
            ImeMutablePref::guideStep.name to GUIDE_STEP,
            ImeMutablePref::excludeIndexText.name to EXCLUDE_INDEX_TEXT,
            ImeMutablePref::candidateTextSize.name to CANDIDATE_TEXT_SIZE,
            ImeMutablePref::keyboardTextSize.name to KEYBOARD_TEXT_SIZE,

            ImeMutablePref::skbHeightRatio.name to SKB_HEIGHT_RATIO,
            ImeMutablePref::pressAudioEnable.name to PRESS_AUDIO,
            ImeMutablePref::pressVibrationEnable.name to PRESS_VIBRATION,
            ImeMutablePref::pressAudioVolume.name to PRESS_AUDIO_VOLUME,
            ImeMutablePref::pressVibrationStrength.name to PRESS_VIBRATION_STRENGTH,
            ImeMutablePref::pressAudioType.name to PRESS_AUDIO_TYPE,

            ImeMutablePref::associationWords.name to CHI_ASSOCIATION,
            ImeMutablePref::spaceAssociation.name to SPACE_ASSOCIATION,
            ImeMutablePref::errorCorrection.name to ERROR_CORRECTION,
            ImeMutablePref::autoCapitalize.name to AUTO_CAPITALIZE,

            ImeMutablePref::showEmojiCandidates.name to SHOW_EMOJI,
            ImeMutablePref::swipeUpSymbols.name to SWIPE_UP_SYMBOLS,

            ImeMutablePref::isFuzzyPinyinEnable.name to FUZZY_TONE,
            ImeMutablePref::fuzzyPinyinSetting.name to FUZZY_PINYIN_SETTING,
            ImeMutablePref::imeMode.name to IME_MODE,
        )
}
