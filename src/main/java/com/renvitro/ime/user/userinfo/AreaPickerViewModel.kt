/*
 * Keeps the current depth of an area drill-down, the area names already chosen at each depth, and
 * the last concrete area picked. Each loaded list of areas goes into the state map under the
 * current depth, so callers raise the depth with plusLevel before loading the next list and lower
 * it with minusLevel when going back. A previously saved area string can be split into per-depth
 * names to preselect entries. getFinalArea hands back the chosen code and resets the depth and the
 * choices.
 */
package com.renvitro.ime.user.userinfo

import android.content.Context
import com.renvitro.ime.common.marvel.MarvelViewModel
import com.renvitro.ime.datasource.network.entity.response.AreasRes
import com.renvitro.ime.datasource.preference.CommonPreference
import com.renvitro.ime.datasource.repository.UserRepo
import com.renvitro.ime.user.R
import java.util.Locale

class AreaPickerViewModel(
    context: Context,
    private val userRepo: UserRepo,
    private val commonPreference: CommonPreference,
) : MarvelViewModel<CountryCityPickerState>(
    CountryCityPickerState()
) {

    /**
     * Starts at -1 so the first plusLevel call brings it to depth 0.
     */
    private var areaLevel = -1
    private val areaCheckList = mutableListOf<String>()
    private var areaCheckBean: AreasRes? = null
    val noLimitBean = AreasRes("", context.getString(R.string.mine_text_selectareanolimit), true)

    fun getAreasByCode(code: String? = null) {
        suspend {
            if(commonPreference.locale != Locale.ENGLISH.toLanguageTag()){
                userRepo.getAreasByCode(code)
            }else{
                // Only English lists are sorted by name; other locales keep the order the
                // repository returns.
                userRepo.getAreasByCode(code).sortedBy { it.name }
            }
        }.execute {
            val areas = it()
            if (areas == null) {
                this
            } else {
                // The depth is read when this reducer runs, and a list at an existing depth
                // replaces the old one.
                copy(areasMap = areasMap + (areaLevel to areas))
            }
        }
    }

    fun plusLevel() {
        areaLevel++
    }

    fun minusLevel() {
        areaLevel--
    }

    fun setOldAreas(areas: String) {
        areaCheckList.clear()
        if (areas.isEmpty()) {
            return
        }

        // English and traditional Chinese list the area from the smallest unit up, so reverse them
        val curLocale = commonPreference.locale
        if (curLocale == Locale.ENGLISH.toLanguageTag()) {
            // For example, "Beijing, China" becomes ["China", "Beijing"], so index 0 matches depth
            // 0.
            areaCheckList.addAll(areas.split(", ").reversed())
        } else if (curLocale == Locale.TAIWAN.toLanguageTag() || curLocale == Locale("zh", "HK")
                .toLanguageTag()
        ) {
            areaCheckList.addAll(areas.split("-").reversed())
        } else {
            areaCheckList.addAll(areas.split("-").toMutableList())
        }
    }

    fun getCheckedArea(): String? = areaCheckList.getOrNull(areaLevel)

    fun getFinalArea(): String {
        areaCheckList.clear()
        areaLevel = -1
        // Falls back to "-1" when nothing was picked or the picked area has an empty code.
        val code = if (areaCheckBean?.code.isNullOrEmpty()) "-1" else areaCheckBean!!.code
        areaCheckBean = null
        return code
    }

    fun saveSubArea(area: String) {
        if (areaCheckList.getOrNull(areaLevel) == null) {
            // The "no limit" entry is stored as "" so getCheckedArea matches no real area name at
            // that depth.
            areaCheckList.add(if (area == noLimitBean.name) "" else area)
        } else {
            areaCheckList[areaLevel] = if (area == noLimitBean.name) "" else area
        }
    }

    fun getAreaLevel(): Int = areaLevel

    fun saveLatestArea(area: AreasRes) {
        // An empty code, such as that of noLimitBean, keeps the earlier concrete choice as the
        // final answer.
        if (area.code == "") {
            return
        }
        areaCheckBean = area
    }
}
