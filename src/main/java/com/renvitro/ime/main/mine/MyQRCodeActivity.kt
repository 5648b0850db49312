package com.renvitro.ime.main.mine

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.main.R

/**
 * The /main/myQrcode route: hosts MyQRCodeFragment and its share dialog (nav_my_qrcode); the
 * route's "link" extra becomes the fragment's argument.
 */
class MyQRCodeActivity : BaseNavHostActivity() {
    override val navGraphId: Int get() = R.navigation.nav_my_qrcode
}
