/*
 * Navigation host activity whose graph holds the input-method settings screens.
 */
package com.renvitro.ime.setting

import com.renvitro.ime.common.base.BaseNavHostActivity

class ImeSettingActivity: BaseNavHostActivity() {

    override val navGraphId: Int
        get() = R.navigation.navigation_ime_setting

}
