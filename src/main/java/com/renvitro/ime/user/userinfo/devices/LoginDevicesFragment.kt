/*
 * Shows the user's login devices in a list split into online and offline sections, and lets the
 * user log a device out. After the view is created, loadDevices fetches the devices through the
 * shared UserInfoViewModel and splits them by their online flag. setList then turns both groups
 * into one list of headers and items for a new adapter. Confirming the logout dialog runs
 * loadDevices again, with the kick-out call run first, so the list refreshes after the logout.
 */
package com.renvitro.ime.user.userinfo.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.existingViewModel
import com.renvitro.ime.base.extensions.toast
import com.renvitro.ime.common.base.BaseFragment
import com.renvitro.ime.common.extensions.addSimpleLineDecoration
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.datasource.network.entity.response.LoginDevice
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentLoginDeviceBinding
import com.renvitro.ime.user.userinfo.UserInfoViewModel
import kotlinx.coroutines.launch

class LoginDevicesFragment : BaseFragment<FragmentLoginDeviceBinding>() {
    /**
     * The view model is looked up from an existing owner rather than created here, so the user
     * info state is shared with other screens.
     */
    val viewModel : UserInfoViewModel by existingViewModel()
    private lateinit var binding : FragmentLoginDeviceBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = FragmentLoginDeviceBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvLoginDevices.layoutManager = LinearLayoutManager(requireContext())
        loadDevices()
    }

    /**
     * beforeLoad runs inside the same try block, so a failed kick-out shows the service error
     * toast and skips the reload.
     */
    private fun loadDevices(beforeLoad: suspend () -> Unit = {}) {
        lifecycleScope.launch {
            showLoading()
            try {
                beforeLoad()
                // partition keeps the server order within each group, e.g. [A online, B offline, C
                // online] becomes ([A, C], [B]).
                viewModel.getLoginDevices().partition {
                    it.online
                }.let { (onlineDevices, offlineDevices) ->
                    setList(onlineDevices,offlineDevices)
                }
            }catch (e : Exception){
                requireContext().toast(R.string.service_error)
            }finally {
                // Runs on success and failure, so the loading indicator never stays up.
                dismissLoading()
            }
        }
    }

    internal fun setList(
        onlineDevices: List<LoginDevice>,
        offlineDevices: List<LoginDevice>
    ){
       // No divider at the section headers or after the last item
       binding.rvLoginDevices.addSimpleLineDecoration {
            (it != 0) && (it != onlineDevices.size) && it != (onlineDevices.size + offlineDevices.size + 1)
        }
        // Header entries are string resource ids mixed with LoginDevice items. For example, 2
        // online and 1 offline give header, device, device, header, device, which is 5 entries. An
        // empty group adds no header.
        val list = mutableListOf<Any>()
        if(onlineDevices.isNotEmpty()){
            list.add(R.string.mine_text_loggedindevices)
            list.addAll(onlineDevices)
        }
        if(offlineDevices.isNotEmpty()){
            list.add(R.string.mine_text_loggedoutdevices)
            list.addAll(offlineDevices)
        }
         // A new adapter replaces the old one on every reload. The click callback passes a device
         // id to the logout dialog.
         binding.rvLoginDevices.adapter = LoginDevicesAdapter(list) {
            showLogoutDialog(it)
        }
    }

    private fun showLogoutDialog(id : Long){
        requireContext().showCommonDialogABTitle(
            getString(R.string.logout_title_logout),
            getString(R.string.mine_description_loggedoutdevices),
            getString(R.string.quit_group_confirm),
            getString(R.string.cancel),
            {
                loadDevices { viewModel.deviceKickOut(id) }
            }
        )
    }
}
