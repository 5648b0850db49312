/*
 * Shows two keyboard setting entries, sound/vibrate and key font, and opens their screens only
 * while checkUseInput reports the input method in use. Otherwise ensureUseInput shows a dialog
 * whose confirm button opens the system input setting. clickType records which entry was tapped.
 * When InputMethodChangedObserver fires and the check passes, the fragment finishes that
 * navigation. clickType must be set before ensureUseInput runs, because the dialog text is chosen
 * from it.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.startSetDefaultInput
import com.renvitro.ime.common.utils.observer.InputMethodChangedObserver
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.setting.databinding.FragmentKeyboardSettingBinding

class KeyboardSettingFragment : BaseFragment<FragmentKeyboardSettingBinding>() {

	/**
	 * Assigned in onCreateView; reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var viewBinding: FragmentKeyboardSettingBinding

	// Last clicked item (0: sound/vibrate, 1: key font), used to continue once the input method is enabled
	private var clickType = -1

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		viewBinding = FragmentKeyboardSettingBinding.inflate(inflater, container, false)
		return viewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewBinding.itemSoundVibrate.singleClick {
			// Set before ensureUseInput so it picks the sound/vibrate dialog; the observer also
			// reads it later.
			clickType = 0
			ensureUseInput {
				// Cleared so a later input-method change does not navigate a second time.
				clickType = -1
				findNavController().navigate(R.id.soundVibrateSettingFragment)
			}
		}

		viewBinding.itemKeyFont.singleClick {
			clickType = 1
			ensureUseInput {
				clickType = -1
				findNavController().navigate(R.id.keyFontSettingFragment)
			}
		}

		// Bound to the view lifecycle, so the observer goes away with the view, not the fragment.
		viewLifecycleOwner.lifecycle.addObserver(InputMethodChangedObserver(requireActivity()) {
			if (checkUseInput(requireContext())) {
				// `also` resets clickType to -1 before branching, so a pending click is acted on
				// at most once; -1 matches no branch and nothing happens.
				when (clickType.also { clickType = -1 }) {
					0 -> findNavController().navigate(R.id.soundVibrateSettingFragment)
					1 -> findNavController().navigate(R.id.keyFontSettingFragment)
				}
			}
		})
	}

	/**
	 * When the check fails, action is dropped, not queued; only clickType lets the observer resume
	 * it. A clickType other than 0 or 1 shows no dialog at all.
	 */
	override fun ensureUseInput(action: () -> Unit) {
		if (checkUseInput(requireContext()).not()) {
			val onConfirm: () -> Unit = {
				viewBinding.root.postDelayed({
					startSetDefaultInput(requireActivity())
				}, 100L)
			}
			when (clickType) {
				0 -> {
					requireContext().showCommonDialogABTitle(
						requireContext().getString(R.string.settings_title_switchvolumecandidatewarmtips),
						requireContext().getString(R.string.settings_text_switchvolumecandidatewarmtips),
						confirmText = requireContext().getString(R.string.settings_button_switchvolumecandidatesettings),
						onConfirm = onConfirm
					)
				}
				1 -> {
					requireContext().showCommonDialogABTitle(
						requireContext().getString(R.string.mine_title_keyclickfontswitchtinyg),
						requireContext().getString(R.string.mine_description_keyclickfontswitchtinyg),
						confirmText = requireContext().getString(R.string.mine_button_keyclickfontswitchtinyggotosettings),
						onConfirm = onConfirm
					)
				}
			}
		} else {
			action.invoke()
		}
	}

}
