/*
 * Holds the privacy screen's state: the options to list, the checked option (NONE by default) and
 * the async result of the latest update request.
 */
package com.renvitro.ime.user.userinfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.datasource.network.entity.UserRes

data class PrivacyState(
        override val initAsync: Async<Any> = Uninitialized,
        override val loading: Async<Any> = Uninitialized,
        val privacyItemList: List<PrivacyItem>? = null,
        val selectType: PrivacyItem = PrivacyItem.NONE,
        val updateState: Async<UserRes> = Uninitialized
) : MarvelState
