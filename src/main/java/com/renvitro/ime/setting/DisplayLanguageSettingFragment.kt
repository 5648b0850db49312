/*
 * Lets the user choose an interface language from the Language values and applies it by saving the
 * locale and restarting the process. The list adapter's items are the Language constants
 * themselves, with isCheck flags set on those shared instances. Tapping a row goes through the
 * LanguageBinder callback, which marks only that language as checked. The confirm text in the
 * title bar is shown only when the checked locale differs from the stored one. Confirming calls
 * changeLanguage.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvitro.ime.base.utils.ProcessUtils
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.databinding.FragmentTitleContentBinding
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.extensions.getDp
import com.renvitro.ime.common.extensions.getString
import com.renvitro.ime.common.extensions.setMarginTop
import com.renvitro.ime.common.manager.Language
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.datasource.di.DataSourceManager
import com.drakeet.multitype.MultiTypeAdapter
import timber.log.Timber

class DisplayLanguageSettingFragment : BaseViewInitFragment<FragmentTitleContentBinding>() {

    private val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference

    private val adapter = MultiTypeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.title = binding.getString(R.string.settings_text_language)
        binding.titleBar.rightText = binding.getString(R.string.confirm)
        binding.titleBar.setRightTextClickListener {
            // Uses the first checked language; if none is checked, the tap does nothing.
            adapter.items.filterIsInstance<Language>().find { it.isCheck }?.also {
                changeLanguage(it)
            }
        }
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addSimpleLineDecoration()
        binding.recyclerView.setMarginTop(getDp(10))
        adapter.register(Language::class.java, LanguageBinder {
            // The callback argument is the tapped language, so every other value is unchecked and
            // exactly one stays checked.
            adapter.items = Language.values().onEach { lang -> lang.isCheck = it == lang }
                .toList()
            // The whole list is reassigned, so a full refresh is needed to redraw every check
            // mark.
            adapter.notifyDataSetChanged()
            updateConfirmVisible()
        })
        // Preselects the language whose locale matches the stored one; if none matches, nothing is
        // checked and confirm stays hidden.
        adapter.items = Language.values().onEach {
            it.isCheck = it.locale == commonMutablePreference.locale
        }.toList()
        binding.recyclerView.adapter = adapter
        updateConfirmVisible()
    }

    private fun updateConfirmVisible() {
        val checkLang = adapter.items.filterIsInstance<Language>().find { it.isCheck }
        binding.titleBar.rightTextVisible = checkLang != null && checkLang.locale != commonMutablePreference.locale
    }

    private fun changeLanguage(language: Language) {
        Timber.i("change lang: ${language.locale}")
        (toRoute("/app/default") as IAppProvider?)?.release()
        commonMutablePreference.locale = language.locale
        ProcessUtils.restartProcess(requireContext())
    }

}
