/*
 * Backs the fuzzy-pinyin settings screen, mirroring a master switch and twelve per-pair switches
 * into LiveData and into preferences. List index i maps to bit i of fuzzyPinyinSetting, with the
 * first seven pairs in one group and the last five in the other. When the feature is enabled, init
 * restores the rows from the bitmask. fullOpenOrOff and updateSetting then rewrite the list, the
 * master switch and the preferences together.
 */
package com.renvitro.ime.setting.vm

import androidx.lifecycle.MutableLiveData
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.utils.copy
import com.renvitro.ime.datasource.preference.CommonMutablePreference

class FuzzyToneSettingViewModel(private val commonMutablePreference: CommonMutablePreference) :
    BaseViewModel() {
    /**
     * The two counts must sum to the size of fuzzyPinyin so that take and takeLast split it with
     * no overlap or gap.
     */
    private val fuzzyPinyinVowelCount = 7
    private val fuzzyPinyinRhymeCount = 5

    private val fuzzyPinyin = listOf(
        "zh=z",
        "ch=c",
        "sh=s",
        "n=l",
        "f=h",
        "l=r",
        "k=g",
        "ang=an",
        "eng=en",
        "ing=in",
        "iang=ian",
        "uang=uan"
    )

    val listData = MutableLiveData<List<FuzzyToneSettingInfo>>()

    val openOrOffData = MutableLiveData<Boolean>(false)

    init {
        if (commonMutablePreference.isFuzzyPinyinEnable) {
            openOrOffData.value = true
            restoreFuzzyPinyinSetting()
        } else {
            listData.postValue(fuzzyPinyinSettingList(isOpen = false))
        }
    }

    /**
     * 恢复初始化设置
     */
    private fun restoreFuzzyPinyinSetting() {
        val settingValue = commonMutablePreference.fuzzyPinyinSetting
        val fuzzyPinyinSettingList = fuzzyPinyinSettingList(isOpen = false)
        // Example: a stored mask of 5 (binary 101) opens rows 0 and 2, "zh=z" and "sh=s", and
        // leaves all others closed.
        listData.postValue(fuzzyPinyinSettingList.mapIndexed { index, fuzzyToneSettingInfo ->
            fuzzyToneSettingInfo.copy(isOpen = (1 shl index and settingValue) != 0)
        })
    }

    /**
     * 全开或全关
     * @param state true全开，false全关
     */
    fun fullOpenOrOff(state: Boolean) {
        openOrOffData.postValue(state)
        listData.postValue(fuzzyPinyinSettingList(state))
        commonMutablePreference.isFuzzyPinyinEnable = state
        if (state) {
            // Twelve ones: (1 shl 12) - 1 = 4095, one bit per row.
            val allOn = (1 shl (fuzzyPinyinVowelCount + fuzzyPinyinRhymeCount)) - 1
            commonMutablePreference.fuzzyPinyinSetting = allOn
        } else {
            commonMutablePreference.fuzzyPinyinSetting = 0
        }
    }

    /**
     * 局部更新
     * @param position 位置
     * @param isOpen true打开，false关闭
     */
    fun updateSetting(position: Int, isOpen: Boolean) {
        val infos = listData.value?.let {
            // An out-of-range position leaves the list unchanged; if no list has been set yet, the
            // whole update does nothing.
            if (position >= 0 && position < it.size) it.copy(
                index = position,
                value = it[position].copy(isOpen = isOpen)
            ) else it
        }
        infos?.let {
            listData.postValue(infos)
            // The master switch follows the rows and turns off once the last open row is closed.
            openOrOffData.postValue(infos.any { it.isOpen })
            commonMutablePreference.isFuzzyPinyinEnable = infos.any { it.isOpen }
            if (isOpen) {
                commonMutablePreference.fuzzyPinyinSetting = 1 shl position or commonMutablePreference.fuzzyPinyinSetting
            } else {
                commonMutablePreference.fuzzyPinyinSetting = (1 shl position).inv() and commonMutablePreference.fuzzyPinyinSetting
            }
        }
    }

    private fun fuzzyPinyinSettingList(isOpen: Boolean): List<FuzzyToneSettingInfo> {
        val vowelsList = fuzzyPinyin.take(fuzzyPinyinVowelCount).map {
            FuzzyToneSettingInfo(it, isOpen, FuzzyToneType.Vowels)
        }
        val rhymesList = fuzzyPinyin.takeLast(fuzzyPinyinRhymeCount).map {
            FuzzyToneSettingInfo(it, isOpen, FuzzyToneType.Rhymes)
        }

        return vowelsList + rhymesList
    }
}
