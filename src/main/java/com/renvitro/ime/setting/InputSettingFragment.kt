/*
 * Shows the input settings as switches and writes each toggle straight back to the shared
 * preference. onViewCreated first loads the stored values into the switches through
 * showSettingResult, then attaches one listener per switch that saves that one preference. Space
 * association depends on association words: it is only shown on and enabled while association
 * words are on. The fuzzy tone row opens its own screen, and onResume refreshes that row's on/off
 * label each time this fragment is shown again.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.setting.databinding.FragmentInputSettingBinding

class InputSettingFragment : BaseFragment<FragmentInputSettingBinding>() {

    private lateinit var viewBinding: FragmentInputSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentInputSettingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class's preference is read-only here, so it is cast to the mutable type to save
        // changes; the cast throws ClassCastException if the instance is not a
        // CommonMutablePreference.
        val mutePreference = commonPreference as CommonMutablePreference
        // Runs before any listener is attached, so the stored values are put into the switches
        // while no listener is registered.
        showSettingResult()
        val binding = viewBinding
        viewBinding.chiAssociationView.switchView.setOnChangedListener { _, isChecked ->
            if (isChecked) {
                mutePreference.associationWords = true
                binding.spaceAssociationView.switchView.setEnableCheck(true)
            } else {
                mutePreference.associationWords = false
                // Turning association words off also clears space association, in the switch and
                // in the preference, and then disables that switch, so it cannot stay on without
                // association words.
                binding.spaceAssociationView.switchView.isChecked = false
                mutePreference.spaceAssociation = false
                binding.spaceAssociationView.switchView.setEnableCheck(false)
            }
        }
        viewBinding.spaceAssociationView.switchView.setOnChangedListener { _, isChecked ->
            mutePreference.spaceAssociation = isChecked
        }
        viewBinding.errorCorrectionView.switchView.setOnChangedListener { _, isChecked ->
            mutePreference.errorCorrection = isChecked
        }
        viewBinding.autoCapitalizeView.switchView.setOnChangedListener { _, isChecked ->
            mutePreference.autoCapitalize = isChecked
        }
        viewBinding.showEmojiView.switchView.setOnChangedListener { _, isChecked ->
            mutePreference.showEmojiCandidates = isChecked
        }

        viewBinding.swipeUpSymbols.switchView.setOnChangedListener { _, isChecked ->
            mutePreference.swipeUpSymbols = isChecked
        }

        viewBinding.goToFuzzyTone.singleClick {
            navigate(InputSettingFragmentDirections.actionInputSettingFragmentToFuzzyToneSettingFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the label shows the fuzzy pinyin state after coming back from
        // the fuzzy tone screen.
        viewBinding.goToFuzzyTone.valueView.text = getString(if (commonPreference.isFuzzyPinyinEnable) R.string.setting_open else R.string.setting_close)
    }

    private fun showSettingResult() {
        viewBinding.chiAssociationView.switchView.isChecked = commonPreference.associationWords
        // The stored space value is shown only while association words are on: with
        // associationWords false and spaceAssociation true, the switch is shown unchecked and
        // disabled.
        viewBinding.spaceAssociationView.switchView.isChecked = if (commonPreference.associationWords) commonPreference.spaceAssociation else false
        viewBinding.spaceAssociationView.switchView.setEnableCheck(commonPreference.associationWords)
        viewBinding.errorCorrectionView.switchView.isChecked = commonPreference.errorCorrection
        viewBinding.autoCapitalizeView.switchView.isChecked = commonPreference.autoCapitalize
        viewBinding.showEmojiView.switchView.isChecked = commonPreference.showEmojiCandidates
        viewBinding.swipeUpSymbols.switchView.isChecked = commonPreference.swipeUpSymbols
    }
}
