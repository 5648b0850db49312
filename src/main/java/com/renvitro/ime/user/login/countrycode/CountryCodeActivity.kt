package com.renvitro.ime.user.login.countrycode

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.user.R

class CountryCodeActivity : BaseNavHostActivity() {

    /**
     * Country code screens come from this navigation graph.
     */
    override fun getNavGraphId(): Int {
        return R.navigation.navigation_country_code
    }
}
