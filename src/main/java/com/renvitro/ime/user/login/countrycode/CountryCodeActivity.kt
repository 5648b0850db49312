/*
 * Hosts the country code picker by giving the base nav-host activity its navigation graph.
 */
package com.renvitro.ime.user.login.countrycode

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.user.R

class CountryCodeActivity : BaseNavHostActivity() {

    override val navGraphId: Int
        get() = R.navigation.navigation_country_code
}
