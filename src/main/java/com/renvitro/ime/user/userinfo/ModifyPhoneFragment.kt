/*
 * Keeps the two buttons in step with the input: updateButtons runs once at start, after each
 * country pick, and on every text change in the number or code field. The area text is seeded from
 * commonPreference.countryCode. It is replaced by any non-empty value that
 * CountryCodePickerContract returns.
 */
package com.renvitro.ime.user.userinfo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.contract.CountryCodePickerContract
import com.renvitro.ime.user.databinding.FragmentModifyPhoneBinding

/**
 * The new-phone form of account security: area code (picked from the country list), number and
 * SMS code. The backend's user API has no phone-change call, so the form only collects and checks
 * the input.
 */
class ModifyPhoneFragment : BaseFragment<FragmentModifyPhoneBinding>() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentModifyPhoneBinding

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created. A null or empty result keeps the previous area code.
     */
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) {
        if (it.isNullOrEmpty()) return@registerForActivityResult
        viewBinding.tvArea.text = it
        updateButtons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentModifyPhoneBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvArea.text = PhoneNumberUtils.formatCountryCode(commonPreference.countryCode)
        viewBinding.tvArea.singleClick { countryCodeLauncher.launch(Unit) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateButtons()
        }
        viewBinding.edtPhoneNumber.addTextChangedListener(watcher)
        viewBinding.edtSmsCode.addTextChangedListener(watcher)
        // Run once so the buttons reflect the prefilled area and the empty fields before the user
        // types.
        updateButtons()
    }

    private fun updateButtons() {
        // The code counts only after trimming. For example, a valid number with a code of a single
        // space enables the verify-code button but leaves confirm disabled.
        val phoneValid = PhoneNumberUtils.isValidPhoneNumber(
            viewBinding.tvArea.text.toString(),
            viewBinding.edtPhoneNumber.text.trim().toString()
        )
        viewBinding.btnGetVerifyCode.isEnabled = phoneValid
        viewBinding.btnConfirm.isEnabled = phoneValid && viewBinding.edtSmsCode.text.trim().isNotEmpty()
    }
}
