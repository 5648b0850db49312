/*
 * Binds one Language to a checkable row: a click passes the item to onClick, the title comes from
 * the item's string resource, and the check icon and selected state follow isCheck. The System
 * entry formats its title with the name of the concrete language that matches the device locale.
 */
package com.renvitro.ime.setting

import androidx.core.view.isVisible
import com.renvitro.ime.common.adapter.BaseViewBinder
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.manager.Language
import com.renvitro.ime.datasource.extensions.systemLocale
import com.renvitro.ime.setting.databinding.SettingCheckableItemBinding

class LanguageBinder(private val onClick: (Language) -> Unit)
    : BaseViewBinder<Language, SettingCheckableItemBinding>() {

    override fun SettingCheckableItemBinding.onBindViewHolder(item: Language) {
        root.singleClick {
            onClick.invoke(item)
        }
        // Other Language values leave tvTitle as it was, so it may show text from an earlier bind.
        when (item) {
            Language.ChineseSimplified,
            Language.ChineseTraditionalTW,
            Language.ChineseTraditionalHK,
            Language.English -> tvTitle.setText(item.titleRes)
            Language.System -> {
                // The concrete language matching the current system locale, shown after the title
                val followLanguage = Language.values().firstOrNull {
                    it != Language.System && systemLocale.toLanguageTag().contains(it.locale)
                }

                // A missing or non-positive resource id yields an empty string, so the format
                // argument is still supplied.
                val followLanguageTitle = followLanguage?.titleRes?.takeIf { it > 0 }
                    ?.let { "（${getString(it)}）" }
                    ?: ""

                tvTitle.text = getString(item.titleRes, followLanguageTitle)
            }
            else -> {}
        }
        // Set on every bind, whichever branch ran, so the check state always matches the item.
        ivCheck.isVisible = item.isCheck
        tvTitle.isSelected = item.isCheck
    }
}
