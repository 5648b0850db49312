/*
 * A screen for adding a contact either by phone number with a country code or by email, with one
 * text field serving both modes. A local flag picks the mode. Switching it clears the field and
 * swaps the hint, length limit and input type, and each text edit or country code change re-checks
 * whether the action button is enabled. In phone mode the action asks the view model to search for
 * the number, and a successful result opens the detail screen. In email mode the trimmed text
 * opens the detail screen directly, and the parent view model is reset before either navigation.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.checkEmailValid
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.utils.contract.CountryCodePickerContract
import com.renvitro.ime.contact.databinding.FragmentAddContactBinding
import com.gyf.immersionbar.ImmersionBar

class AddContactFragment: MarvelFragment<FragmentAddContactBinding, AddContactViewModel>() {

    override val viewModel: AddContactViewModel by fragmentViewModel()
    /**
     * Resolved with existingViewModel, so it must already have been created by an enclosing scope;
     * it is reset before each navigation to the detail screen.
     */
    private val parentViewModel: ContactDetailViewModel by existingViewModel()
    /**
     * Kept in the fragment rather than in view model state; true means phone mode, false means
     * email mode.
     */
    private var isPhoneType = true

    /**
     * A null or empty picker result leaves the current country code unchanged.
     */
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) {code->
        if (code.isNullOrEmpty()) return@registerForActivityResult
        viewModel.setCountryCode(code)
    }

    override fun epoxyController(): EpoxyController {
        return stateController {

        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.status_bar_color)
            .statusBarDarkFont(resources.getBoolean(R.bool.status_bar_dark_font))
            .navigationBarColor(navigationColor())
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the text watcher is attached, so clearing the field here does not trigger
        // it.
        updateAddType()
        // Reads the initial code once; later changes arrive through the onEach subscription below.
        binding.tvCountryCode.text = withState(viewModel){it.countryCode}
        binding.tvCountryCode.singleClick {
            countryCodeLauncher.launch(Unit)
        }
        binding.etPhone.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the field has at least one character.
                binding.ivClear.visibility = if((s?.length ?: 0) > 0) View.VISIBLE else View.GONE
                binding.tvAction.isEnabled = isActionEnable()
            }
        })
        binding.clSwitch.singleClick {
            isPhoneType = !isPhoneType
            // This check still sees the old text, but updateAddType then clears the field, which
            // fires the watcher and re-checks the empty text in the new mode.
            binding.tvAction.isEnabled = isActionEnable()
            updateAddType()
        }
        binding.tvAction.singleClick {
            if (isPhoneType) {
                viewModel.searchContact(binding.etPhone.text.trim().toString())
            } else {
                parentViewModel.resetState()
                // The typed email is passed both as the user's email and as their remark.
                binding.etPhone.text.trim().toString().let {
                    navigate(AddContactFragmentDirections.actionAddContactFragmentToContactDetailFragment(userEmail = it, userRemark = it))
                }
            }
        }
        binding.ivClear.singleClick {
            binding.etPhone.setText(null)
        }
        // Only new results of the contact search are delivered. On success the async is reset, and
        // the found phone and name go to the detail screen through null-safe access.
        viewModel.onAsync(
            AddContactState::contactSearchAsync, uniqueOnly("contact"),
            onSuccess = {
                viewModel.resetContactSearchAsync()
                parentViewModel.resetState()
                navigate(AddContactFragmentDirections.actionAddContactFragmentToContactDetailFragment(userPhone = it?.phone, userRemark = it?.name))
            }
        )
        viewModel.onEach(AddContactState::countryCode, uniqueOnly("country code")) {
            binding.tvCountryCode.text = it
            // Validates the current field text against the newly chosen country code; a null
            // result disables the action.
            val phone = getValidPhoneNumber(binding.etPhone.text)
            binding.tvAction.isEnabled = phone != null
        }
    }

    /**
     * Phone mode allows 11 characters with a phone keypad, and email mode allows 50 with plain
     * text; both modes empty the field.
     */
    private fun updateAddType() {
        if (isPhoneType) {
            binding.tvCountryCode.visibility = View.VISIBLE
            binding.vPhoneLine.visibility = View.VISIBLE
            binding.ivSwitch.setImageResource(R.drawable.ic_contact_add_email)
            binding.tvSwitch.setText(R.string.contacts_button_addbyemail)
            binding.etPhone.setHint(R.string.login_placeholder_enterphonenumber)
            binding.etPhone.setText("")
            binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
            binding.etPhone.inputType = InputType.TYPE_CLASS_PHONE
        } else {
            binding.tvCountryCode.visibility = View.GONE
            binding.vPhoneLine.visibility = View.GONE
            binding.ivSwitch.setImageResource(R.drawable.ic_contact_add_phone)
            binding.tvSwitch.setText(R.string.contacts_button_addbyphonenumber)
            binding.etPhone.setHint(R.string.contacts_placeholder_enteremail)
            binding.etPhone.setText("")
            binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(50))
            binding.etPhone.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Reads the country code from view model state on every call, so it always uses the latest
     * picked code.
     */
    private fun isActionEnable(): Boolean {
        return if (isPhoneType) {
            PhoneNumberUtils.isValidPhoneNumber(withState(viewModel){it.countryCode},
                binding.etPhone.text.trim().toString())
        } else {
            checkEmailValid(binding.etPhone.text.trim().toString())
        }
    }

    /**
     * A null editable counts as an empty string; the number is returned only when the pair's first
     * value reports it valid.
     */
    private fun getValidPhoneNumber(it: Editable?): String? {
        val phone = it?.toString()?.trim() ?: ""
        val validPhoneNumber = PhoneNumberUtils.getValidPhoneNumber(
            withState(viewModel) { it.countryCode }, phone, true
        )
        return if (validPhoneNumber.first) {
            validPhoneNumber.second
        } else {
            null
        }
    }
}
