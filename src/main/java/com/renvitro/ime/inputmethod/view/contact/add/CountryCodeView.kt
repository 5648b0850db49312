/*
 * A keyboard panel for picking a country code. Each edit to the search box is trimmed and sent to
 * the panel's own view model, and the Epoxy controller draws that model's list as rows, or a
 * placeholder when the list is empty. Tapping a row hands the code to the shared add-contact view
 * model and returns to the previous mode. Cancel returns without choosing.
 */
package com.renvitro.ime.inputmethod.view.contact.add

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.inputmethod.R
import com.renvitro.ime.inputmethod.databinding.ContactCountryCodeBinding
import com.renvitro.ime.inputmethod.marvel.parentViewModel
import com.renvitro.ime.inputmethod.marvel.stateController
import com.renvitro.ime.inputmethod.marvel.viewModel
import com.renvitro.ime.inputmethod.view.contact.InputExtensionArea
import com.renvitro.ime.res.common.model.CountryCodeItemModel_

class CountryCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InputExtensionArea<ContactCountryCodeBinding, AddContactViewModel>(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent puts the layout inside the panel.
     */
    override val binding: ContactCountryCodeBinding = ContactCountryCodeBinding.inflate(
        LayoutInflater.from(context), this
    )

    override val viewModel: AddContactViewModel by parentViewModel()

    /**
     * Panel-scoped model that runs the search and holds the list shown below.
     */
    internal val countryCodeViewModel: CountryCodeViewModel by viewModel()

    private fun initViews() {
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty string. Trimming means input of only spaces hides the
                // clear button and searches with an empty key.
                val code = s?.trim()?.toString() ?: ""
                binding.ivClear.isVisible = code.isNotEmpty()
                countryCodeViewModel.searchKey(code)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        binding.cancel.singleClick {
            funcModeSwitcher.switchToPrevious()
        }
        binding.ivClear.singleClick {
            // Clearing fires afterTextChanged, which hides the button and searches again with an
            // empty key.
            binding.input.setText(null)
        }
    }

    override fun epoxyController(): EpoxyController {
        return stateController(countryCodeViewModel) { state ->
            val list = state.countryCodeList ?: return@stateController

            list.forEach {
                add(CountryCodeItemModel_().apply {
                    // Using the code as the id lets Epoxy match rows across searches.
                    id(it.code)
                    name(it.name)
                    code(it.code)
                    isIme(true)
                    // The code is stored on the parent model before switching back, so the
                    // previous mode can read it.
                    clickListener { _ ->
                        viewModel.setCountryCode(it.code)
                        funcModeSwitcher.switchToPrevious()
                    }
                })
            }

            // 添加无数据的时候的空白内容
            if (list.isEmpty()) {
                add(EmptyItemModel_().apply {
                    id("empty")
                    image(R.drawable.img_default_empty)
                    text(R.string.search_country_code_empty)
                })
            }
        }
    }

    /**
     * This block comes after the property initializers, so binding is ready before listeners are
     * attached.
     */
    init {
        initViews()
    }

}
