/*
 * Lets the user enter or scan a server address and asks ConfigureServerModel for that server's
 * configuration. Once the configuration arrives, it offers a dialog whose confirm button calls
 * applyServerConfigAndRestart on an IO coroutine. The field starts from
 * commonPreference.customBSServerDisplay and is overwritten by any text the scan screen returns.
 * Progress, failure and success all come from configAsync, and each value is handled once.
 */
package com.renvitro.ime.user.config

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentConfigureServerConfigBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * First setup of the private server: the address is typed or scanned, its configuration is fetched
 * from `<address>/ime/app/config`, and the restart dialog stores it and restarts the process.
 */
class ConfigureServerFragment :
    MarvelFragment<FragmentConfigureServerConfigBinding, ConfigureServerModel>() {

    public override val viewModel: ConfigureServerModel by fragmentViewModel()

    /** The address (host[:port]) whose configuration was fetched; the restart dialog stores it. */
    var bsServerAddress: String = ""

    /**
     * The screen builds no list rows, so the state controller's block is empty and the views in
     * the binding carry the whole UI.
     */
    override fun epoxyController(): EpoxyController = stateController(viewModel) { _ -> }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills the field with the stored display form of the current server.
        binding.etBusinessserveraddress.setText(commonPreference.customBSServerDisplay)
        binding.tvSn.text = getString(R.string.login_text_filmcardsn, viewModel.getCachedSN())
        binding.ivScan.singleClick {
            findNavController().navigate(R.id.scanFragment, bundleOf("mavericks:arg" to ScanAction.SERVER_ADDRESS.number))
        }
        // The scan screen leaves the scanned text under "mavericks:arg" on this entry.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("mavericks:arg")
            ?.observe(viewLifecycleOwner) { binding.etBusinessserveraddress.setText(it) }
        binding.tvGetServerConfiguration.singleClick {
            // The text is trimmed before the empty check, so a field holding only spaces shows the
            // empty-address toast and sends no request.
            val address = binding.etBusinessserveraddress.text.trim().toString()
            if (address.isEmpty()) {
                toast(getString(R.string.login_toast_server_anddress_empty))
                return@singleClick
            }
            // This is set before the request starts, and a later failure does not clear it. After
            // a failed fetch it still holds the address that failed.
            bsServerAddress = address
            // replaceUrlHostAndPort combines a fixed base URL with the typed address, and
            // getNewConfig is given the combined URL.
            viewModel.getNewConfig(viewModel.replaceUrlHostAndPort("http://server.example:9045/", address))
        }
        // uniqueOnly keyed "get config" delivers each configAsync value once. A recreated view
        // therefore does not show the loading, toast or dialog again for a result already handled.
        viewModel.onEach(ConfigureServerState::configAsync, uniqueOnly("get config")) {
            when (it) {
                is Loading -> showLoading()
                is Fail -> {
                    dismissLoading()
                    toast(getString(R.string.login_toast_serviceaddressfail))
                }
                is Success -> {
                    dismissLoading()
                    showRestartDialog()
                }
                // Uninitialized means no request has been made yet, so nothing is shown.
                Uninitialized -> {
                }
            }
        }
    }

    private fun showRestartDialog() {
        // The dialog uses the restart layout. Cancel only dismisses it; confirm hands this
        // fragment and the dialog to the restart step.
        CommonDialog(requireActivity()).setResId(R.layout.dialog_restart) { view, dialog ->
            view.findViewById<View>(R.id.cancelTv).singleClick {
                dialog.dismiss()
            }
            view.findViewById<View>(R.id.confirmTv).singleClick {
                // The confirm work runs on the IO dispatcher in the fragment's lifecycle scope, so
                // it is cancelled if the fragment is destroyed before it finishes.
                lifecycleScope.launch(Dispatchers.IO) {
                    applyServerConfigAndRestart(this@ConfigureServerFragment, dialog)
                }
            }
        }.show()
    }
}
