/*
 * Shows a searchable list of country codes and hands the chosen code back to the calling activity.
 * Each text change sends the trimmed text to the view model's searchKey. The epoxy controller
 * rebuilds its rows from countryCodeList whenever the state changes.
 */
package com.renvitro.ime.user.login.countrycode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.model.EmptyItemModel_
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.res.common.model.CountryCodeItemModel_
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentSearchCountryCodeBinding

class CountryCodeFragment : MarvelFragment<FragmentSearchCountryCodeBinding, CountryCodeViewModel>() {

    /**
     * Reuses the view model already held by the host activity instead of creating one here.
     */
    override val viewModel: CountryCodeViewModel by existingViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Whitespace-only text still shows the clear icon, although the key it sends trims to
        // empty.
        binding.searchTv.doOnTextChanged { text, _, _, _ ->
            if (text.isNullOrEmpty()) {
                binding.clearIv.visibility = View.GONE
            } else {
                binding.clearIv.visibility = View.VISIBLE
            }
            viewModel.searchKey(text?.toString()?.trim())
        }
        // Returning true consumes every editor action, so the keyboard's action key does nothing
        // here.
        binding.searchTv.setOnEditorActionListener { _, _, _ ->
            // do nothing
            true
        }
        // Starts hidden because the text listener only runs on later changes.
        binding.clearIv.visibility = View.GONE
        binding.clearIv.singleClick {
            // This fires the text listener, which hides the icon and sends an empty key.
            binding.searchTv.setText("")
        }
    }

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->
            val data = state.countryCodeList ?: return@stateController
            data.forEach {
                CountryCodeItemModel_()
                    .id(it.code)
                    .name(it.name)
                    .code(it.code)
                    .clickListener { _ ->
                        val resultIntent = Intent().apply {
                            // The caller reads the chosen code from the "data" extra.
                            putExtra("data", it.code)
                        }
                        // The result is set before finish so that it reaches the caller.
                        activity?.setResult(Activity.RESULT_OK, resultIntent)
                        activity?.finish()
                    }
                    .addTo(this)
            }
            if (data.isEmpty()) {
                EmptyItemModel_()
                    .id("empty")
                    .image(R.drawable.img_default_empty)
                    .text(R.string.search_country_code_empty)
                    .addTo(this)
            }
        }
    }
}
