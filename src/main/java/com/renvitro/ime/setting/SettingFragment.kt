/*
 * Builds the settings screen: it wires each row to a route, a web page or a nested screen, shows
 * the call configuration, and handles logout. Call settings arrive from the view model's
 * callConfigFlow. refreshCallConfig copies them into four fields: isLimitTime, startTime, endTime
 * and callerType. The two lazy dialogs compare a new choice against those fields, so an unchanged
 * choice sends nothing, and they write the fields back after sending an update. onResume asks for
 * the config again each time, so the fields follow the latest loaded values. Logout runs from the
 * dialog to viewModel.loginOut, then through the loginOutState observer to
 * DataSourceManager.userLogout and a restart of the main screen.
 */
package com.renvitro.ime.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.fragmentViewModel
import com.renvitro.ime.base.track.TrackHelper
import com.renvitro.ime.base.utils.CommonUtils
import com.renvitro.ime.base.utils.DeviceUtil
import com.renvitro.ime.common.base.BaseViewInitFragment
import com.renvitro.ime.common.extensions.observe
import com.renvitro.ime.common.extensions.singleClick
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.ISettingProvider
import com.renvitro.ime.common.router.MainTab
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.router.withRoute
import com.renvitro.ime.common.utils.checkUseInput
import com.renvitro.ime.common.utils.observer.InputMethodChangedObserver
import com.renvitro.ime.common.view.CommonDialog
import com.renvitro.ime.data.call.remote.CallConfigRes
import com.renvitro.ime.datasource.H5Url
import com.renvitro.ime.datasource.config.AppUpgradeInfoManager
import com.renvitro.ime.datasource.di.DataSourceManager
import com.renvitro.ime.datasource.role.FunctionPermission
import com.renvitro.ime.setting.databinding.FragmentSettingBinding
import com.renvitro.ime.setting.dialog.CallTimeSettingDialog
import com.renvitro.ime.setting.dialog.CallerSettingDialog
import com.renvitro.ime.setting.vm.SettingViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SettingFragment : BaseViewInitFragment<FragmentSettingBinding>() {

    private val viewModel: SettingViewModel by fragmentViewModel()
    /**
     * Passed to viewModel.loginOut as the choice to clear local data; it starts false for each new
     * fragment instance.
     */
    private var clearLocal = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.aboutUsItem.rightIconText = "V${CommonUtils.getVersionName(requireContext())}"

        // A team id of 0 counts as no team, and all four call and ringtone rows are hidden in that
        // case.
        val existTeam = commonPreference.currentTeamId != 0L

        binding.tvRingtone.isVisible = existTeam
        binding.calleeRingtoneItem.isVisible = existTeam
        binding.itemCallerSetting.isVisible = existTeam
        binding.itemAnswerTime.isVisible = existTeam

        binding.keepAliveItem.singleClick {
            (toRoute("/setting/default") as? ISettingProvider)?.gotoKeepAliveSetting(
                requireActivity()
            )
        }

        binding.personalInfoItem.singleClick {
            gotoWebView(
                getString(R.string.mine_text_listofpersonalinformationcollected),
                H5Url.APP_PERSONAL_INFO
            )
        }
        binding.thirdPartyInfoItem.singleClick {
            gotoWebView(
                getString(R.string.mine_text_listofthirdpartysharinginformation),
                H5Url.APP_SDK_INFO
            )
        }

        binding.aboutUsItem.singleClick {
            findNavController().navigate(R.id.aboutFragment)
        }

        binding.logoutView.singleClick {
            showLogoutDialog()
        }

        binding.itemAnswerTime.singleClick {
            // Before any config has loaded, startTime and endTime are null, so the dialog receives
            // empty strings.
            answerTimePicker.showTimePopupWindow(startTime ?: "", endTime ?: "", isLimitTime)
        }
        binding.itemCallerSetting.singleClick {
            // Preselects the stored type so the dialog opens on the current value.
            callerSetting.setSelectType(callerType)
            callerSetting.show()
        }

        binding.calleeRingtoneItem.singleClick {
            findNavController().navigate(R.id.calleeRingtoneSettingFragment)
        }

        binding.itemChangeIcon.isVisible = true
        binding.itemChangeIcon.singleClick {
            findNavController().navigate(R.id.changeLauncherIconFragment)
        }

        binding.displayLanguageItem.singleClick {
            findNavController().navigate(R.id.displayLanguageSettingFragment)
        }

        binding.advancedItem.isVisible = false
        binding.advancedItem.singleClick {
            navigate(
                SettingFragmentDirections.actionSettingFragmentToAdvancedSettingFragment()
            )
        }

        binding.svVoiceDefaultType.apply {
            // The switch starts from the view model's stored value, and every toggle is written
            // straight back.
            isChecked = viewModel.getAudioUseHeadPhone()
            setOnChangedListener { _, checked ->
                viewModel.setAudioUseHeadPhone(checked)
            }
        }

        // On each emission, the tracked user is cleared while the device id is kept; once
        // userLogout completes, the main screen opens on the Chat tab.
        viewLifecycleOwner.observe(viewModel.loginOutState) {
            TrackHelper.setUser("", "", DeviceUtil.getDeviceId(requireContext()))
            DataSourceManager.userLogout("logout by self") {
                (toRoute("/app/default") as? IAppProvider)?.startMain(
                    requireContext(),
                    true,
                    MainTab.Chat
                )
            }
        }

        // Tied to the view lifecycle so it is removed with the view. After an input-method switch,
        // if this IME is now in use, the screen moves to the IME settings.
        viewLifecycleOwner.lifecycle.addObserver(
            InputMethodChangedObserver(requireActivity()) {
                // 切换输入法后，重新检测是否使用本输入法
                if (checkUseInput(requireContext())) {
                    findNavController().navigate(R.id.imeSettingFragment)
                }
            }
        )
        initEvent()
    }

    private fun initEvent() {
        registerCommonNetState(viewModel)
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed;
        // each emission overwrites the displayed values and the four fields.
        viewModel.callConfigFlow.onEach {
            refreshCallConfig(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private val answerTimePicker by lazy {
        // Created on first click, when the view and context exist. The callback gets the
        // restriction flag and the two chosen times.
        CallTimeSettingDialog(requireContext()) { isRestrict, inputStartTime, inputEndTime ->
            /*如果所选时间与之前一致，则不更新*/
            if (startTime != inputStartTime
                || endTime != inputEndTime
                || isLimitTime != isRestrict
            ) {
                // If this check fails, neither the text nor the fields change, so the next choice
                // is still compared with the old values.
                if (checkNetwork()) {
                    if (!isRestrict) {
                        /*如果所选时间改为无限制*/
                        binding.itemAnswerTime.valueView.text = getString(R.string.call_text_anytime)
                        viewModel.updateCallConfig(
                            startTime = null,
                            endTime = null,
                            callerType = null,
                            timeLimit = false
                        )
                    } else {
                        binding.itemAnswerTime.valueView.text = "$inputStartTime-$inputEndTime"
                        viewModel.updateCallConfig(
                            callerType = null,
                            startTime = inputStartTime,
                            endTime = inputEndTime,
                            timeLimit = true
                        )
                    }
                    // Stored even in the unrestricted case, so the next comparison uses the exact
                    // values the dialog returned.
                    isLimitTime = isRestrict
                    startTime = inputStartTime
                    endTime = inputEndTime
                }
            }
        }
    }
    private val callerSetting by lazy {
        CallerSettingDialog(requireContext()) { type ->
            if (callerType != type) {
                if (checkNetwork()) {
                    // mapCallerTypeToValue also assigns callerType as a side effect, so the
                    // assignment below repeats it.
                    binding.itemCallerSetting.valueView.text = mapCallerTypeToValue(type)
                    viewModel.updateCallConfig(type, null, null, null)
                    callerType = type
                }
            }
        }
    }
    /**
     * Mirror the last loaded or sent config. Before the first load, callerType 0 shows the "anyone
     * can call me" choice.
     */
    private var isLimitTime = false
    private var startTime: String? = null
    private var endTime: String? = null
    private var callerType = 0

    /**
     * 初始化Callconfig相关配置控件
     */
    private fun refreshCallConfig(callConfig: CallConfigRes) {
        // Also sets callerType through mapCallerTypeToValue.
        binding.itemCallerSetting.valueView.text = mapCallerTypeToValue(callConfig.callerType)

        // A null or empty start time means no time limit; endTime is still copied as received.
        if (callConfig.startTime.isNullOrEmpty()) {
            binding.itemAnswerTime.valueView.text = getString(R.string.call_text_anytime)
            isLimitTime = false
        } else {
            // Example: startTime "08:00" and endTime "20:00" show "08:00-20:00" and set
            // isLimitTime to true.
            binding.itemAnswerTime.valueView.text =
                "${callConfig.startTime}-${callConfig.endTime}"
            isLimitTime = true
        }
        startTime = callConfig.startTime
        endTime = callConfig.endTime
    }

    override fun onResume() {
        super.onResume()

        // Shows the unread dot only while upgrade info exists, and 0 otherwise.
        binding.aboutUsItem.rightIcon =
            if (appUpgradeInfoManager.hasUpgradeInfo()) R.drawable.ic_unread_dot else 0

        // Reloads on every resume; the result comes back through callConfigFlow, not as a return
        // value.
        viewModel.getCallConfig()

        // Runs in a coroutine on the fragment's lifecycle scope and shows the current ringtone's
        // title.
        lifecycleScope.launch {
            binding.calleeRingtoneItem.rightText =
                getString(viewModel.getCurrentRingtone().titleRes)
        }
    }

    private fun showLogoutDialog() {
        // Tapping outside does not close the dialog.
        CommonDialog(requireActivity()).setOutSideCancelable(false)
            .setResId(R.layout.dialog_logout) { rootView, dialog ->
                rootView.findViewById<TextView>(R.id.clearTv).apply { isSelected = clearLocal }.singleClick {
                    // This flag lives on the fragment, so it keeps its state the next time the
                    // dialog opens, whose toggle shows it.
                    clearLocal = !clearLocal
                    it.isSelected = clearLocal
                }
                // The cancelTv button dismisses the dialog and starts logout, passing the current
                // clearLocal.
                rootView.findViewById<View>(R.id.cancelTv).singleClick {
                    dialog.dismiss()
                    viewModel.loginOut(clearLocal)
                }
                // The confirmTv button only dismisses the dialog.
                rootView.findViewById<View>(R.id.confirmTv).singleClick {
                    dialog.dismiss()
                }
            }.show()
    }

    /**
     * Read from DataSourceManager on every access rather than stored.
     */
    private val appUpgradeInfoManager: AppUpgradeInfoManager
        get() = DataSourceManager.dataSourceComponent.appUpgradeInfoManager

    private val functionPermission: FunctionPermission
        get() =  DataSourceManager.userComponent.rolePermissionRepo.currentRolePermission.functionPermission

    /**
     * Opens the web view route with the page title and the page URL as string extras.
     */
    private fun gotoWebView(title: String, url: String) {
        withRoute("/main/webViewActivity")
            .withString("title", title)
            .withString("pathUrl", url)
            .navigation(context)
    }

    /**
     * Any type other than 0, 1 or 2 maps to an empty string, yet is still stored in callerType.
     * Example: 1 returns the contacts-only text and sets callerType to 1.
     */
    internal fun mapCallerTypeToValue(callerType: Int): String = when (callerType) {
        0 -> getString(R.string.call_button_anyonecancallme)
        1 -> getString(R.string.call_button_mycontactscancallme)
        2 -> getString(R.string.call_button_noonecancallme)
        else -> ""
    }.also {
        this.callerType = callerType
    }
}
