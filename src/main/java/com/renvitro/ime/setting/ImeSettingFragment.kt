/*
 * Input-method settings home. Each row navigates to a sub-page, the index-type row goes through
 * the main router, and the reset row shows a confirm dialog that restores preference defaults.
 * Three rows are gated: a tap records its row in clickType, then ensureUseInput is given a lambda
 * that clears clickType and navigates. An InputMethodChangedObserver tied to the view lifecycle
 * covers the other path: when the input method changes and checkUseInput passes, it opens the page
 * of the row still recorded in clickType.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IMainProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.observer.InputMethodChangedObserver
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.data.cipher.domain.IndexTypeUseCase
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.setting.databinding.FragmentImeSettingBinding
import kotlinx.coroutines.launch

/**
 * 描述：输入法设置首页
 */
class ImeSettingFragment: BaseViewInitFragment<FragmentImeSettingBinding>() {

    /**
     * These getters re-read the components from DataSourceManager on every access instead of
     * caching them.
     */
    private val commonMutablePreference: CommonMutablePreference
        get() = DataSourceManager.dataSourceComponent.commonMutablePreference

    private val functionPermission: FunctionPermission
        get() = DataSourceManager.userComponent.rolePermissionRepo.getCurrentRolePermission().functionPermission

    internal val indexTypeUseCase: IndexTypeUseCase
        get() = DataSourceManager.userComponent.indexTypeUseCase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputItem.singleClick {//输入设置
            findNavController().navigate(R.id.inputSettingFragment)

        }

        binding.itemSoundVibrate.singleClick {//声音与震动
            // Recorded before ensureUseInput so the observer knows which page to open. The lambda
            // resets it to -1 so the observer does not open the same tap a second time.
            clickType = 0
            ensureUseInput {
                clickType = -1
                findNavController().navigate(R.id.soundVibrateSettingFragment)
            }
        }

        binding.itemKeyFont.singleClick {//字体设置
            clickType = 1
            ensureUseInput {
                clickType = -1
                findNavController().navigate(R.id.keyFontSettingFragment)
            }
        }

        binding.itemKeyKeyboardHeight.singleClick {//输入区高度调节
            clickType = 2
            ensureUseInput {
                clickType = -1
                findNavController().navigate(R.id.heightSettingFragment)
            }
        }

        binding.itemIndexType.singleClick {//索引分组
            // Only navigates while the fragment is attached to an activity and the main provider
            // route resolves.
            activity?.let {
                toRoute<IMainProvider>("/main/default")?.gotoIndexType(it)
            }
        }

        binding.resetItem.singleClick {//恢复默认
            showResetDialog()
        }


        // 监听输入法启用和使用状态变化
        viewLifecycleOwner.lifecycle.addObserver(
            InputMethodChangedObserver(requireActivity()) {
                //在当前页面用输入法检测用户更换了输入法
                if (checkUseInput(requireContext())) {//此时输入法已启用，且已设置为默认输入法
                    // clickType -1 means no tapped item is waiting, so no page is opened.
                    when (clickType.also { clickType = -1 }) {
                        // The also call has already reset clickType to -1 by this point, so each
                        // recorded tap opens its page at most once. The values 0, 1 and 2 match
                        // the ones set in the row click handlers.
                        0 -> findNavController().navigate(R.id.soundVibrateSettingFragment)
                        1 -> findNavController().navigate(R.id.keyFontSettingFragment)
                        2 -> findNavController().navigate(R.id.heightSettingFragment)
                    }
                }
            }
        )
    }

    //启用和使用点击类型(0-声音与震动  1-字体设置  2-输入区高度调节)
    private var clickType = -1

    private fun showResetDialog() {
        CommonDialog(requireActivity()).apply {
            // Cancel only dismisses the dialog. Confirm dismisses it, writes the defaults below,
            // then resets the index type.
            setResId(R.layout.dialog_reset_default) { dialogView, dialog ->

                dialogView.findViewById<View>(R.id.cancelTv).singleClick {
                    dialog.dismiss()
                }

                dialogView.findViewById<View>(R.id.confirmTv).singleClick {
                    dialog.dismiss()

                    // These preference writes happen at once on the click. For example,
                    // candidateTextSize and keyboardTextSize go back to 1.0, and key audio and
                    // vibration are turned off with their levels set to 0.
                    commonMutablePreference.apply {
                        associationWords = true
                        spaceAssociation = false
                        errorCorrection = true
                        autoCapitalize = false //默认关闭自动大写首字母
                        showEmojiCandidates = true
                        isFuzzyPinyinEnable = false
                        pressAudioEnable = false
                        pressAudioVolume = 0
                        pressVibrationEnable = false
                        pressVibrationStrength = 0
                        candidateTextSize = 1.0F
                        keyboardTextSize = 1.0F
                        skbHeightRatio = 0f
                    }

                    // Runs in the fragment's lifecycleScope, so the toast shows only after
                    // updateIndexType(0) returns, and the work is cancelled if the fragment is
                    // destroyed first.
                    lifecycleScope.launch {
                        // 恢复默认设置后，索引分组也要默认
                        indexTypeUseCase.updateIndexType(0)
                        requireContext().toast(getString(R.string.has_reset_to_default))
                    }
                }
            }
        }.show()
    }

}
