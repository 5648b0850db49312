/*
 * Finds an outside contact by phone number. The user picks a country code and types a number, and
 * the action button is enabled only while that pair counts as a valid phone number. Tapping the
 * button sends the trimmed number to the view model. The async search result then opens either an
 * empty page or the detail page of the first match. The country code and a cached QR link live in
 * view model state: the fragment reads them with withState and reacts to their changes through
 * subscriptions set up in onViewCreated.
 */
package com.renvitro.ime.contact

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.renvitro.ime.base.utils.PhoneNumberUtils
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.IDeployProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.contract.CountryCodePickerContract
import com.renvitro.ime.contact.databinding.FragmentAddOuterContactBinding

class AddOuterContactFragment :
    MarvelFragment<FragmentAddOuterContactBinding, AddOuterContactViewModel>() {

    override val viewModel: AddOuterContactViewModel by fragmentViewModel()
    /**
     * A null or empty result means the picker returned nothing, so the current code is kept.
     */
    private val countryCodeLauncher = registerForActivityResult(CountryCodePickerContract()) {
        if (it.isNullOrEmpty()) return@registerForActivityResult
        viewModel.setCountryCode(it)
    }

    override fun epoxyController(): EpoxyController = stateController { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The initial text is read once from state; later changes arrive through the countryCode
        // subscription below.
        binding.tvCountryCode.text = withState(viewModel) {
            it.countryCode
        }

        binding.tvCountryCode.singleClick { countryCodeLauncher.launch(Unit) }

        // Runs after every edit, so the clear icon and the button track the current text.
        binding.etPhone.doAfterTextChanged {
            binding.ivClear.isVisible = (it?.length ?: 0) > 0
            binding.tvAction.isEnabled = isActionEnable()
        }

        binding.ivClear.singleClick { binding.etPhone.text = null }

        binding.tvAction.singleClick {
            val phoneNumber = binding.etPhone.text.trim().toString()
            viewModel.searchContact(phoneNumber)
        }

        binding.ivQrcode.singleClick {
            getMyQRCode()
        }

        binding.ivScan.singleClick {
            gotoScan()
        }

        // With uniqueOnly, each distinct value is handled once rather than being delivered again
        // when the view is recreated.
        viewModel.onEach(AddOuterContactState::myQRCodeLink, uniqueOnly("qrCode")) {
            // The link stays null until the view model's getMyQRCode fills it in.
            it ?: return@onEach
            gotoMyQRCode(it)
        }

        viewModel.onEach(AddOuterContactState::countryCode, uniqueOnly("country code")) {
            binding.tvCountryCode.text = it
            // Switching the country code can make the typed number valid or invalid, so the button
            // state is recomputed here as well.
            binding.tvAction.isEnabled = getValidPhoneNumber(binding.etPhone.text) != null
        }

        viewModel.onAsync(
            AddOuterContactState::outerContactSearchAsync,
            uniqueOnly("contact"),
            onSuccess = {
                val contact = it.firstOrNull()
                if (contact == null) { // 为空跳转到空布局页面
                    findNavController().navigate(R.id.emptyOuterContactFragment)
                } else {
                    navigate(
                        AddOuterContactFragmentDirections.actionAddOuterContactFragmentToContactDetailFragment(
                            contact.id,
                            userTeamId = contact.teamId
                        )
                    )
                }
            }
        )

    }

    internal fun isActionEnable(): Boolean {
        val countryCode: String = withState(viewModel) { it.countryCode }
        val phoneNumber: String = binding.etPhone.text.trim().toString()
        return PhoneNumberUtils.isValidPhoneNumber(countryCode, phoneNumber)
    }

    /**
     * Returns the normalized number from the pair's second element only when its first element is
     * true. A null text is treated as an empty number.
     */
    private fun getValidPhoneNumber(text: Editable?): String? {
        val phoneNumber: String = text?.toString()?.trim()?.toString() ?: ""
        val countryCode: String = withState(viewModel) { it.countryCode }
        val validPhoneNumber =
            PhoneNumberUtils.getValidPhoneNumber(countryCode, phoneNumber, true)
        val isValidPhone = validPhoneNumber.first
        return if (isValidPhone) validPhoneNumber.second else null
    }

    /**
     * Opens the page at once when a link is already cached. Otherwise it asks the view model to
     * fetch one, and the myQRCodeLink subscription opens the page when the link arrives.
     */
    private fun getMyQRCode() {
        val qrcodeUrl = withState(viewModel) { it.myQRCodeLink }
        if (qrcodeUrl.isNullOrEmpty()) {
            viewModel.getMyQRCode()
        } else {
            gotoMyQRCode(qrcodeUrl)
        }
    }

    private fun gotoMyQRCode(link: String) {
        withRoute("/main/myQrcode")
            .withString("link", link)
            .navigation()
    }

    private fun gotoScan() {
        // The route lookup can yield null, in which case the tap does nothing.
        val deployProvider = "/deploy/default".toRoute() as IDeployProvider?
        deployProvider?.startDeploy(requireActivity())
    }
}
