/*
 * Shows the saved server addresses as an Epoxy list built from ConfigureServerModel state, and
 * lets the user edit, pick or delete each one. Tapping an item stores its address in
 * bsServerAddressTemp and asks the view model for a config from that server. onViewCreated watches
 * configAsync, and a success opens a restart dialog that saves that same stored address and then
 * restarts the process. A long press opens a one-entry menu that leads to a delete confirmation.
 */
package com.renvitro.ime.user.config

import android.os.Bundle
import android.view.View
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
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.common.view.ServerAddressMenu
import com.renvitro.ime.common.view.showCommonDialogABTitle
import com.renvitro.ime.data.config.entity.BaseServerAddressEntity
import com.renvitro.ime.user.R
import com.renvitro.ime.user.databinding.FragmentServerAddressSavedBinding
import com.renvitro.ime.user.model.ServerAddressItemModel_
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServerAddressSavedFragment :
    MarvelFragment<FragmentServerAddressSavedBinding, ConfigureServerModel>() {

    override val viewModel: ConfigureServerModel by fragmentViewModel()

    /**
     * Set to the current list on every build; listeners look items up by position when clicked, so
     * they read the list from the latest build.
     */
    lateinit var customBSServerDisplayListTemp: List<BaseServerAddressEntity>
    /**
     * Set only by an item tap, and read by showRestartDialog, so a tap must come before the config
     * success that opens that dialog.
     */
    lateinit var bsServerAddressTemp: String

    override fun epoxyController(): EpoxyController {
        return stateController(viewModel) { state ->
            val serverAddressSaveds = state.serverAddressSaveds ?: return@stateController
            serverAddressSaveds.forEachIndexed { index, addressItem ->
                customBSServerDisplayListTemp = serverAddressSaveds
                add(ServerAddressItemModel_().apply {
                    // The list position is the Epoxy id, so ids stay tied to items only while the
                    // order does not change.
                    id(index)
                    lastlogintime(getFormattedDate(addressItem.loginTime))
                    serverAddress(addressItem.customBSServerDisplay)
                    editAddressClickListener(object : OnEditAddressClickListener {
                        override fun onClick(v: View?) {
                            withRoute("/config/ConfigureServerActivity").withString("mavericks:arg", "serverAddressModifyFragment").withString("url", customBSServerDisplayListTemp[index].customBSServerDisplay).navigation()
                        }
                    })
                    clickListener { _ ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            bsServerAddressTemp = customBSServerDisplayListTemp[index].customBSServerDisplay
                            // Combines a fixed base URL with the chosen address; the result is the
                            // URL passed to getNewConfig.
                            val microServer = viewModel.replaceUrlHostAndPort("http://server.example:9045/", bsServerAddressTemp)
                            viewModel.getNewConfig(microServer)
                        }
                    }
                    longClickListener { view ->
                        val clickedItem = customBSServerDisplayListTemp[index]
                        showPopupMenu(clickedItem.customBSServerDisplay, view)
                        // Returning true marks the long press as handled.
                        true
                    }
                })
            }
        }
    }

    private fun showRestartDialog() {
        CommonDialog(requireActivity()).setOutSideCancelable(false).setResId(R.layout.dialog_restart) { view, dialog ->
            view.findViewById<View>(R.id.cancelTv).singleClick {
                dialog.dismiss()
            }
            view.findViewById<View>(R.id.confirmTv).singleClick {
                // The update runs on IO; the dismiss and restart are started only after
                // updateServerConfig returns.
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.updateServerConfig(bsServerAddressTemp, bsServerAddressTemp)
                    this.launch(Dispatchers.Main) {
                        dialog.dismiss()
                        // context is null once the fragment is detached, and then no restart
                        // happens.
                        context?.let {
                            ProcessUtils.restartProcess(it)
                        }
                    }
                }
            }
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setRightTextClickListener {
            withRoute("/config/ConfigureServerActivity").withString("mavericks:arg", "serverAddressAddFragment").navigation()
        }
        // uniqueOnly keeps the same configAsync value from being handled twice, so one success
        // opens only one restart dialog.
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

    private fun getFormattedDate(timeInMillis: Long): String {
        // Zero means no login time, and the item shows an empty string.
        if (timeInMillis == 0L) {
            return ""
        }

        val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
        val currentTime = sdf.format(Date(timeInMillis))

        // For example, "2024年03月05日 09:07" splits on 年, 月, 日 and ':' into "2024", "03", "05", "
        // 09", "07"; trim and toInt turn these into 2024, 3, 5, 9, 7.
        val parts = currentTime.split(Regex("年|月|日|:")).dropLastWhile { it.isEmpty() }.map { it.trim() }.toTypedArray()
        val year = parts[0].toInt()
        val month = parts[1].toInt()
        val day = parts[2].toInt()
        val hour = parts[3].toInt()
        val minute = parts[4].toInt()

        // The five numbers fill the localized date string, so the shown text follows the app's
        // resources and not the Chinese pattern above.
        return resources.getString(
            R.string.login_formatted_date,
            year,
            month,
            day,
            hour,
            minute)
    }

    private fun showPopupMenu(customBSServerDisplay: String, anchorView: View) {
        val menuItems = listOf(
            R.string.login_button_serviceaddressdelete
        )

        // the menu reports the position of the chosen entry
        val serverAddressMenu = ServerAddressMenu(requireContext(), menuItems) { position ->
            when (menuItems[position]) {
                // The chosen position is mapped back to its string resource, so entries are
                // matched by id and not by index.
                R.string.login_button_serviceaddressdelete -> {
                    this.showDeleteServerAddressDialog(customBSServerDisplay)
                }
                else -> {
                }
            }
        }

        serverAddressMenu.show(anchorView)
    }

    private fun showDeleteServerAddressDialog(customBSServerDisplay: String) {
        requireContext().showCommonDialogABTitle(getString(R.string.login_title_deletesession), getString(R.string.login_content_deletesession), getString(R.string.messages_button_popupdelete), getString(R.string.messages_button_popupcancel), {
            // Deletion happens only when the user confirms; cancelable = false keeps the dialog
            // from closing any other way than its buttons.
            viewModel.deleteServerAddressByCustomBSServerDisplay(customBSServerDisplay)
        }, cancelable = false)
    }
}
