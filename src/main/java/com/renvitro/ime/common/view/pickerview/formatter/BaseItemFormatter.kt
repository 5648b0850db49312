/*
 * Base for picker item formatters that gives each subclass a check of whether the stored locale
 * preference equals the English locale.
 */
package com.renvitro.ime.common.view.pickerview.formatter

import com.renvitro.ime.common.manager.Language
import com.renvitro.ime.common.view.wheelview.interfaces.ItemFormatter
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference

abstract class BaseItemFormatter : ItemFormatter {

    private val commonMutablePreference: CommonMutablePreference =
        DataSourceManager.dataSourceComponent.commonMutablePreference

    /**
     * A getter, so each format call compares against the locale the preference returns at that
     * moment.
     */
    val isEnglish
        get() = commonMutablePreference.locale ==
                Language.English.locale
}
