/*
 * Lets the user scale the candidate text size and the keyboard key text size, each within 0.75 to
 * 1.25. Both sliders start from the stored preference values. Every progress change writes
 * straight back to the shared preferences, with no save step. A test input field is tagged through
 * privateImeOptions and gets the keyboard shortly after the view is created, and the keyboard is
 * hidden again on back.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.res.common.widget.inputview.KeyBoardUtil
import com.renvitro.ime.setting.databinding.FragmentKeyFontSettingBinding

/**
 * Description 字号设置
 *
 */
class KeyFontSettingFragment : BaseFragment<FragmentKeyFontSettingBinding>() {

    /**
     * Assigned in onCreateView and read in onViewCreated and onBackPressed, so it must not be
     * touched before the view is created.
     */
    private lateinit var viewBinding: FragmentKeyFontSettingBinding

    private val maxProgress = 1.25f
    private val minProgress = 0.75f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentKeyFontSettingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commonMutablePreference = DataSourceManager.dataSourceComponent.commonMutablePreference
        // This local shadows the lateinit property, so the listeners and the delayed task below
        // capture this binding.
        val viewBinding = this.viewBinding

        viewBinding.candidateSizeSeekView.maxProgress = maxProgress
        viewBinding.candidateSizeSeekView.minProgress = minProgress
        viewBinding.candidateSizeSeekView.setProgress(commonMutablePreference.candidateTextSize)
        viewBinding.candidateSizeSeekView.setOnProgressChangeListener {
            commonMutablePreference.candidateTextSize = it
        }
        viewBinding.keyFontSizeSeekView.maxProgress = maxProgress
        viewBinding.keyFontSizeSeekView.minProgress = minProgress
        viewBinding.keyFontSizeSeekView.setProgress(commonMutablePreference.keyboardTextSize)
        viewBinding.keyFontSizeSeekView.setOnProgressChangeListener {
            commonMutablePreference.keyboardTextSize = it
        }

        // The package-qualified suffix marks this field through privateImeOptions, which an input
        // method can read from the field's EditorInfo.
        viewBinding.etInput.privateImeOptions = context?.packageName + ".keyboardFontSize"
        // 延迟弹出键盘
        viewBinding.etInput.postDelayed({ context?.let { KeyBoardUtil.showKeyboardImplicit(it, viewBinding.etInput) } }, 300)
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before the default back handling, and the base class's return
        // value is passed through unchanged.
        KeyBoardUtil.hideKeyboard(requireContext(), viewBinding.root)
        return super.onBackPressed()
    }
}
