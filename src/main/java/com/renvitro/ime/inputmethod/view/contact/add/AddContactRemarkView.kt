/*
 * Collects a display name for a contact that is being added, submits it through a shared view
 * model, and closes the panel when the add finishes. On construction it colors the dividers and
 * buttons from the current palette, focuses the name field, and wires the clear, cancel and done
 * controls plus the keyboard's done action. initViewModel fills the header once from state: the
 * first matched contact if there is one, otherwise the new phone number or email. It also prefills
 * the name field, then watches the add result. On failure it shows the error as a toast; on
 * success it selects the contact, sends a key event and closes.
 */
package com.renvitro.ime.inputmethod.view.contact.add

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.ancestors
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.checkEmailValid
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.utils.image.ImgLoader
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.EventCenter
import com.renvitro.ime.inputmethod.databinding.ContactAddRemarkBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.skb.SkbPool
import com.renvitro.ime.inputmethod.utils.setTextAndBackgroundColor
import com.renvitro.ime.inputmethod.view.contact.InputExtensionArea

class AddContactRemarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InputExtensionArea<ContactAddRemarkBinding, AddContactViewModel>(context, attrs, defStyleAttr) {

    override val showLoading: Boolean = true

    // The view model is shared with the nearest ancestor that is a ViewModelStoreOwner
    override val viewModel: AddContactViewModel by lifecycleAwareLazy(this) {
        // ancestors starts at the direct parent, so the nearest owner wins; with no owner the lazy
        // throws on first access of viewModel, not at construction.
        val parent = ancestors.firstOrNull { it is ViewModelStoreOwner }
        val owner = parent as? ViewModelStoreOwner
            ?: throw IllegalArgumentException("NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!")
        val model = getOrCreate(AddContactViewModel::class, owner, AddContactViewModel::class.qualifiedName!!)
        // Subscribes this view to state changes once, when the lazy first resolves, so every later
        // state update calls invalidateState.
        model._internal(this) { invalidateState() }
        model
    }

    /**
     * The layout is inflated directly into this view rather than returned detached.
     */
    override val binding = ContactAddRemarkBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kotlin runs this after the property initializers above, so binding already exists when
     * initViews touches it.
     */
    init {
        initViews()
    }

    private fun initViews() {
        val primaryColor = SkbPool.currentPalette.primaryColor
        val dividerColor = SkbPool.currentPalette.dividerColor

        binding.divider.setBackgroundColor(dividerColor)
        binding.divider1.setBackgroundColor(dividerColor)
        binding.divider2.setBackgroundColor(dividerColor)

        binding.input.requestFocus()
        // Gaining focus folds the function mode switcher, for example when the user taps back into
        // the field.
        binding.input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) funcModeSwitcher.switchToFoldedState()
        }
        // Returns true only for the done action, so other actions keep their default handling;
        // done reuses the done button's click path.
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.done.performClick()
            }
            actionId == EditorInfo.IME_ACTION_DONE
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is visible only while the field holds text.
                binding.clearText.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.clearText.singleClick {
            binding.input.setText(null)
            // Hiding here is immediate; afterTextChanged would hide it too once the text is
            // cleared.
            it.visibility = View.GONE
        }

        binding.tvCancel.setTextColor(primaryColor)
        binding.tvCancel.singleClick {
            funcModeSwitcher.close()
        }

        binding.done.setTextAndBackgroundColor(primaryColor)
        binding.done.singleClick {
            // A null or empty name is passed on unchanged, leaving any validation to addContact.
            val input = binding.input.text?.toString()
            viewModel.addContact(input)
        }
    }

    override fun initViewModel() {
        // withState reads one snapshot and does not rerun on later changes, so the prefill happens
        // once per call.
        withState(viewModel) { state ->
            if (!state.hitContacts.isNullOrEmpty()) {
                val contact = state.hitContacts?.getOrNull(0) ?: return@withState
                val avatar = contact.avatar
                ImgLoader.loadCircleUriImageWithDefault(
                    context,
                    avatar,
                    binding.addContact,
                    R.drawable.ic_default_avatar
                )

                val phone = contact.phone
                // A matched contact without a phone falls back to showing newPhoneOrEmail and
                // hides the country code group.
                if (phone.isNullOrEmpty()) {
                    binding.groupCountryCode.visibility = View.GONE
                    binding.tvPhone.text = state.newPhoneOrEmail
                } else {
                    binding.groupCountryCode.visibility = View.VISIBLE
                    // getFormatNumber returns a pair, destructured into the area code label and
                    // the remaining number.
                    val (areaCode, phoneNumber) = PhoneNumberUtils.getFormatNumber(phone)
                    binding.tvAreaCode.text = areaCode
                    binding.tvPhone.text = phoneNumber
                }

                binding.input.setText(contact.shownName)
                // Moves the cursor after the prefilled name so typing appends to it.
                binding.input.setSelection(binding.input.text.length)
            } else if (!state.newPhoneOrEmail.isNullOrEmpty()) {
                val newPhoneOrEmail = state.newPhoneOrEmail ?: return@withState
                // A valid email is shown whole; anything else is treated as a phone number, split
                // into area code and number for display, and prefilled in formatted form.
                if (newPhoneOrEmail.checkEmailValid()) {
                    binding.groupCountryCode.visibility = View.GONE
                    binding.tvPhone.text = newPhoneOrEmail
                    binding.input.setText(newPhoneOrEmail)
                    binding.input.setSelection(binding.input.text.length)
                } else {
                    val (areaCode, number) = PhoneNumberUtils.getFormatNumber(newPhoneOrEmail)
                    binding.groupCountryCode.visibility = View.VISIBLE
                    binding.tvAreaCode.text = areaCode
                    binding.tvPhone.text = number
                    binding.input.setText(PhoneNumberUtils.formatNumber(newPhoneOrEmail))
                    binding.input.setSelection(binding.input.text.length)
                }
            }
        }

        // Uninitialized and loading values are not complete and are ignored, so only a final
        // success or failure acts.
        viewModel.onEach(AddContactState::addContactAsync) { addContactAsync ->
            if (!addContactAsync.complete)
                return@onEach
            if (addContactAsync is Fail)
                EventCenter.sendToast(addContactAsync.error)
            else {
                // Invoking the Async yields its value, which may be null, hence the nullable
                // parameter.
                setContactAndClose(addContactAsync())
            }
        }
    }

    override fun onInputFocusChange(isFocused: Boolean) {
        // Acting only on a mismatch avoids redundant focus calls, and each focus gain would fold
        // the switcher again.
        if (binding.input.isFocused != isFocused) {
            if (isFocused) binding.input.requestFocus() else binding.input.clearFocus()
        }
    }

    private fun setContactAndClose(contact: Contact?) {
        // The contact is selected before the key event is sent and the panel is closed.
        viewModel.selectContact(contact)
        keyEventManager.processKeyEvent(28)
        funcModeSwitcher.close()
    }

    /**
     * The builder is empty, so the controller adds no models.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { }
}
