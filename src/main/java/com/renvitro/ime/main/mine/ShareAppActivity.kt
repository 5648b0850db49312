/*
 * Hosts the share-app screen by supplying the nav_share_app graph to its base host activity.
 */
package com.renvitro.ime.main.mine

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.main.R

class ShareAppActivity : BaseNavHostActivity() {
    override val navGraphId: Int get() = R.navigation.nav_share_app
}
