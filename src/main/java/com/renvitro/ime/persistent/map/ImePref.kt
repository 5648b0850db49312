/*
 * Read-only view of the input method's settings: keyboard layout state, text and keyboard sizes,
 * key sound and vibration, prediction options, fuzzy pinyin and the input mode. Four values also
 * have a Flow for observers that must react to later changes. The rest are read only as current
 * values.
 */
package com.renvitro.ime.persistent.map

import kotlinx.coroutines.flow.Flow

interface ImePref {

    val lastSkbType: Int

    val cnSkbPreferType: Int

    val guideStep: Int

    val excludeIndexText: Boolean
    val excludeIndexTextFlow: Flow<Boolean>

    val candidateTextSize: Float
    val candidateTextSizeFlow: Flow<Float>

    val keyboardTextSize: Float
    val keyboardTextSizeFlow: Flow<Float>

    val skbHeightRatio: Float

    val pressAudioEnable: Boolean

    val pressVibrationEnable: Boolean

    val pressAudioVolume: Int

    val pressVibrationStrength: Int

    val pressAudioType: Int

    val associationWords: Boolean

    val spaceAssociation: Boolean

    val errorCorrection: Boolean

    val autoCapitalize: Boolean

    val showEmojiCandidates: Boolean

    val swipeUpSymbols: Boolean

    val isFuzzyPinyinEnable: Boolean

    val fuzzyPinyinSetting: Int

    val imeMode: ImeMode
    val imeModeFlow: Flow<ImeMode>
}
