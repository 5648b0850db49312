/*
 * A keyboard extension panel for finding a contact by phone number or email, then either picking
 * an existing contact or going on to add a new one. Every text change, and the Done action, runs
 * searchContacts, which checks the input and hands it to the view model. The epoxy controller
 * rebuilds the result list from the view model's state. isPhoneType picks the input mode, and
 * funcModeSwitcher moves to other panels. viewModel is only resolved once the view sits under a
 * ViewModelStoreOwner.
 */
package com.renvitro.ime.inputmethod.view.contact.add

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.view.ancestors
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.extensions.dp
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.base.utils.checkEmailValid
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.data.contact.entity.Contact
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.controller.FuncMode
import com.renvitro.ime.inputmethod.databinding.ContactAddBinding
import com.renvitro.ime.inputmethod.marvel.getOrCreate
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.utils.addSpacingDecorator
import com.renvitro.ime.inputmethod.view.contact.InputExtensionArea
import com.renvitro.ime.inputmethod.view.contact.model.hitOrAddContact

class AddContactView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InputExtensionArea<ContactAddBinding, AddContactViewModel>(context, attrs, defStyleAttr) {

    override val binding = ContactAddBinding.inflate(LayoutInflater.from(context), this)

    // view model shared through the nearest ancestor that is a ViewModelStoreOwner
    @OptIn(InternalMavericksApi::class)
    override val viewModel: AddContactViewModel by lifecycleAwareLazy(this) {
        // ancestors walks up the parent chain from this view. The first owner found is used, and
        // having none is a hard failure.
        val owner = ancestors.firstOrNull { it is ViewModelStoreOwner } as? ViewModelStoreOwner
            ?: throw IllegalArgumentException(
                "NONE of the parent view of ${this::class.simpleName} is ViewModelStoreOwner!"
            )
        val viewModelClass = AddContactViewModel::class
        val model = getOrCreate(viewModelClass, owner, viewModelClass.qualifiedName!!)
        // Subscribes this view to the model so that each state change calls invalidateState.
        model._internal(this) { this@AddContactView.invalidateState() }
        model
    }

    /**
     * Starts in phone mode, but initViews never calls updateAddType, so the first input settings
     * come from the layout.
     */
    private var isPhoneType = true

    init {
        initViews()
    }

    private fun initViews() {
        binding.recyclerView.addSpacingDecorator(context.dp(16))
        //输入框
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Only Done passes true. Ordinary typing searches with forceToShowResult false.
                searchContacts(true)
            }
            // Returning true consumes only the Done action. Any other action keeps its default
            // handling.
            actionId == EditorInfo.IME_ACTION_DONE
        }
        binding.input.doAfterTextChanged {
            binding.clearText.visibility = if (it.isNullOrEmpty()) GONE else VISIBLE
            searchContacts()
        }

        binding.tvCountryCode.singleClick {
            funcModeSwitcher.switchTo(FuncMode.COUNTRY_CODE)
        }
        //删除键
        binding.clearText.singleClick {
            // Setting null text also fires doAfterTextChanged, which hides the button again and
            // searches on the empty input.
            binding.input.setText(null)
            it.visibility = GONE
        }
        //切换
        binding.clSwitch.singleClick {
            isPhoneType = !isPhoneType
            // isPhoneType must be flipped before this call, because updateAddType reads it to
            // choose the mode.
            updateAddType()
        }
        //取消
        binding.cancel.singleClick {
            // Clears the search state before going back, so the next visit starts empty.
            viewModel.reset()
            funcModeSwitcher.switchToPrevious()
        }
    }

    override fun initViewModel() {
        // Keeps the country code label in step with the state whenever countryCode changes.
        viewModel.onEach(AddContactState::countryCode) {
            binding.tvCountryCode.text = it
        }
    }

    /**
     * 切换
     */
    private fun updateAddType() {
        if (isPhoneType) {
            binding.tvCountryCode.visibility = VISIBLE
            binding.vPhoneLine.visibility = VISIBLE

            binding.ivSwitch.setImageResource(R.drawable.ic_contact_add_email)
            binding.tvSwitch.setText(R.string.contacts_button_addbyemail)
            binding.input.setHint(R.string.login_placeholder_enterphonenumber)
            // Clearing the text fires doAfterTextChanged, so a search on empty input runs at once
            // in the new mode.
            binding.input.setText("")
            // Phone input is capped at 11 characters, and email input at 50 in the branch below.
            binding.input.filters = arrayOf(InputFilter.LengthFilter(11))
            binding.input.inputType = InputType.TYPE_CLASS_PHONE
        } else {
            binding.tvCountryCode.visibility = GONE
            binding.vPhoneLine.visibility = GONE

            binding.ivSwitch.setImageResource(R.drawable.ic_contact_add_phone)
            binding.tvSwitch.setText(R.string.contacts_button_addbyphonenumber)
            binding.input.setHint(R.string.contacts_placeholder_enteremail)
            binding.input.setText("")
            binding.input.filters = arrayOf(InputFilter.LengthFilter(50))
            binding.input.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * 搜索
     */
    private fun searchContacts(forceToShowResult: Boolean = false) {
        val text = binding.input.text.toString().trim()
        if (isPhoneType) {
            // Spaces are removed before the check, so "138 0013 8000" becomes "13800138000".
            val phoneNumber = text.replace(" ", "")
            // Reads the country code from the current state when the search runs.
            val countryCode = withState(viewModel) { it.countryCode }
            // The pair holds a validity flag and the value the view model searches with.
            val (validInput, phoneOrEmail) =
                PhoneNumberUtils.getValidPhoneNumber(
                    countryCode,
                    phoneNumber,
                    true
                )
            viewModel.searchContact(validInput, phoneOrEmail, forceToShowResult)
        } else {
            val validInput = checkEmailValid(text)
            // Email mode sends the trimmed text itself, together with its validity flag.
            viewModel.searchContactByEmail(validInput, text, forceToShowResult)
        }
    }

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->
            if (state.showResultsForce) {
                addEmptyIndicatorItem(
                    R.drawable.img_default_error, R.string.not_invalid_phone_number
                )
            } else {
                // One row per hit. hitContactStatus is one flag for the whole state, so every row
                // shows the same added status.
                state.hitContacts?.forEach { contact ->
                    hitOrAddContact {
                        id(contact.userId)
                        name(contact.shownName)
                        phone(PhoneNumberUtils.formatNumber(contact.phone))
                        avatar(contact.avatar)
                        added(state.hitContactStatus)

                        // An added contact is chosen and the panel closes. Otherwise the remark
                        // panel takes this panel's place on the stack.
                        clickListener { _ ->
                            if (state.hitContactStatus) {
                                setContactAndClose(contact)
                            } else {
                                //添加联系人
                                funcModeSwitcher.replaceTop(FuncMode.ADD_CONTACT_REMARK)
                            }
                        }
                        itemClickListener { _ ->
                            if (state.hitContactStatus) {
                                setContactAndClose(contact)
                            } else {
                                //添加联系人
                                funcModeSwitcher.replaceTop(FuncMode.ADD_CONTACT_REMARK)
                            }
                        }
                    }
                }
                // A row for the typed value appears only when there are no hits and the state
                // holds a new phone number or email.
                if (state.hitContacts.isNullOrEmpty() && state.newPhoneOrEmail != null) {
                    hitOrAddContact {
                        // The typed value is the row's id, since there is no user id yet.
                        id(state.newPhoneOrEmail)
                        phone(state.newPhoneOrEmail)
                        clickListener { _ ->
                            //添加联系人
                            funcModeSwitcher.replaceTop(FuncMode.ADD_CONTACT_REMARK)
                        }
                    }
                }
            }
        }
    }

    private fun setContactAndClose(contact: Contact) {
        // The contact is stored in the view model before the key event is sent and the panel is
        // closed.
        viewModel.selectContact(contact)
        keyEventManager.processKeyEvent(28)
        funcModeSwitcher.close()
    }
}
