/*
 * Hosts contactable search by handing its navigation graph to the base host activity.
 */
package com.renvitro.ime.main.search

import com.renvitro.ime.common.base.BaseNavHostActivity
import com.renvitro.ime.main.R

class SearchContactableActivity : BaseNavHostActivity() {
    override val navGraphId: Int get() = R.navigation.nav_search_contactable
}
