/*
 * Lists keep-alive checklist items and opens the matching system setting or permission flow for a
 * chosen item. refreshState rebuilds the list from KeepAliveManager and the stored preferences,
 * then emits it. keepAliveItems drops the initial null, so collectors see nothing until the first
 * refresh. For items whose grant cannot be queried, gotoAction marks them done in preferences once
 * their flow is opened.
 */
package com.renvitro.ime.setting.vm

import android.content.Context
import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.common.manager.KeepAliveItem
import com.renvitro.ime.common.manager.KeepAliveManager
import com.renvitro.ime.common.router.IAppProvider
import com.renvitro.ime.common.router.toRoute
import com.renvitro.ime.common.utils.floatwindow.FloatWindowManager
import com.renvitro.ime.common.utils.permission.AutoStartupPermissionUtils
import com.renvitro.ime.common.utils.permission.BatteryOptimizationPermissionUtils
import com.renvitro.ime.common.utils.permission.PowerSavePermissionUtils
import com.renvitro.ime.common.utils.permission.StartFromBackPermissionUtils
import com.renvitro.ime.datasource.preference.CommonMutablePreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class KeepAliveSettingViewModel(
    private val context: Context,
    private val commonPreference: CommonMutablePreference
) : BaseViewModel() {

    private val _keepAliveItems = MutableStateFlow<List<KeepAliveItem>?>(null)

    val keepAliveItems: Flow<List<KeepAliveItem>> = _keepAliveItems.filterNotNull()

    fun refreshState() {
        val items = KeepAliveManager.getItems(context, commonPreference)
        // tryEmit never fails on a MutableStateFlow, and a list equal to the current one is not
        // delivered again.
        _keepAliveItems.tryEmit(items)
    }

    /**
     * Starts each flow with the context passed in, not the one held by the view model.
     */
    fun gotoAction(context: Context, item: KeepAliveItem) {
        when (item.type) {
            KeepAliveItem.Companion.Type.FloatWindow -> {
                FloatWindowManager.applyPermission(context, false, null)
            }
            KeepAliveItem.Companion.Type.StartFromBackground -> {
                StartFromBackPermissionUtils.gotoPermission(context)
                // If the grant cannot be queried, the preference is set to true right after the
                // page opens, whatever the user then chooses.
                if (!StartFromBackPermissionUtils.canCheckPermission()) {
                    commonPreference.startFromBackground = true
                }
            }
            KeepAliveItem.Companion.Type.IgnoreBatteryOptimization -> {
                BatteryOptimizationPermissionUtils.requestPermission(context)
                if (!BatteryOptimizationPermissionUtils.canCheckPermission()) {
                    commonPreference.ignoreBatteryOptimization = true
                }
            }
            KeepAliveItem.Companion.Type.AutoStartup -> {
                AutoStartupPermissionUtils.requestPermission(context)
                if (!AutoStartupPermissionUtils.canCheckPermission()) {
                    commonPreference.autoStartup = true
                }
            }
            KeepAliveItem.Companion.Type.DisableBatterySaveMode -> {
                PowerSavePermissionUtils.requestPowerSaveMode(context)
                // This flag is set after every request, with no canCheckPermission test.
                commonPreference.batterySave = true
            }
            KeepAliveItem.Companion.Type.StartInputMethod -> {
                // If the route yields no provider, nothing opens; types not listed fall to the
                // empty else branch.
                toRoute<IAppProvider>("/app/default")?.startInputMethodGuide(context)
            }
            else -> {}
        }
    }
}
