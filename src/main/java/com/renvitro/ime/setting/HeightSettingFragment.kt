/*
 * Opens a text field whose private IME option is the app's package name plus ".keyboardHeight",
 * shows the keyboard on it shortly after the view appears, and hides the keyboard again when back
 * is pressed.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.res.common.widget.inputview.KeyBoardUtil
import com.renvitro.ime.setting.databinding.FragmentHeightSettingBinding

class HeightSettingFragment : BaseFragment<FragmentHeightSettingBinding>() {

    private lateinit var viewBinding: FragmentHeightSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentHeightSettingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.etInput.privateImeOptions = "${context?.packageName}.keyboardHeight"
        // Shows the keyboard 300 ms after view creation; if the fragment no longer has a context
        // by then, nothing is shown.
        viewBinding.etInput.postDelayed(fun() {
            val ctx = context ?: return
            KeyBoardUtil.showKeyboardImplicit(ctx, viewBinding.etInput)
        }, 300L)
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before the base back handling runs, and that handling's result is
        // returned unchanged.
        KeyBoardUtil.hideKeyboard(requireContext(), viewBinding.root)
        return super.onBackPressed()
    }
}
