/*
 * Reads the saved address from arguments into oldServerAddress and shows it in the field for
 * editing or replacing by scan. The trimmed field text is kept in bsServerAddress and sent to
 * ConfigureServerModel for its configuration. After a successful fetch, confirming the dialog
 * calls updateServerConfig with both addresses on an IO coroutine. Then, back on the main thread,
 * it dismisses the dialog and restarts the process.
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
import com.renvitro.ime.base.utils.ProcessUtils
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.marvel.MarvelFragment
import com.renvitro.ime.common.marvel.stateController
import com.renvitro.ime.common.router.ScanAction
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentServerAddressModifyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Edits a saved server address (extra "url": the saved address). The new address's configuration
 * is fetched, then the restart dialog rewrites the saved entry, makes it current and restarts.
 */
class ServerAddressModifyFragment :
    MarvelFragment<FragmentServerAddressModifyBinding, ConfigureServerModel>() {

    override val viewModel: ConfigureServerModel by fragmentViewModel()

    /**
     * oldServerAddress is read once from arguments and identifies the entry to rewrite.
     * bsServerAddress holds the trimmed replacement last sent for fetching.
     */
    private var oldServerAddress = ""
    private var bsServerAddress = ""

    override fun epoxyController(): EpoxyController = stateController(viewModel) { _ -> }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key becomes an empty string through orEmpty, so the field simply
        // starts blank.
        oldServerAddress = arguments?.getString("url").orEmpty()
        binding.etBusinessserveraddress.setText(oldServerAddress)
        binding.tvSn.text = getString(R.string.login_text_filmcardsn, viewModel.getCachedSN())
        binding.ivScan.singleClick {
            findNavController().navigate(R.id.scanFragment, bundleOf("mavericks:arg" to ScanAction.SERVER_ADDRESS.number))
        }
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("mavericks:arg")
            ?.observe(viewLifecycleOwner) { binding.etBusinessserveraddress.setText(it) }
        binding.tvGetServerConfiguration.singleClick {
            val address = binding.etBusinessserveraddress.text.trim().toString()
            if (address.isEmpty()) {
                toast(getString(R.string.login_toast_server_anddress_empty))
                return@singleClick
            }
            // This is set before the fetch and is not cleared on failure, so it always holds the
            // address most recently requested.
            bsServerAddress = address
            viewModel.getNewConfig(viewModel.replaceUrlHostAndPort("http://server.example:9045/", address))
        }
        // uniqueOnly keyed "get config" delivers each configAsync value once, so a recreated view
        // does not reopen the dialog for a result already shown.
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
                Uninitialized -> {
                }
            }
        }
    }

    private fun showRestartDialog() {
        CommonDialog(requireActivity()).setResId(R.layout.dialog_restart) { view, dialog ->
            view.findViewById<View>(R.id.cancelTv).singleClick {
                dialog.dismiss()
            }
            view.findViewById<View>(R.id.confirmTv).singleClick {
                lifecycleScope.launch(Dispatchers.IO) {
                    // updateServerConfig runs on the IO dispatcher and must return before the
                    // main-thread child below is launched, so the restart never comes before the
                    // update.
                    viewModel.updateServerConfig(oldServerAddress, bsServerAddress)
                    // Dismissing the dialog touches views, so this part moves to the main thread
                    // after the update.
                    launch(Dispatchers.Main) {
                        dialog.dismiss()
                        // context is null once the fragment is detached, and in that case the
                        // process is not restarted.
                        context?.let { ProcessUtils.restartProcess(it) }
                    }
                }
            }
        }.show()
    }
}
