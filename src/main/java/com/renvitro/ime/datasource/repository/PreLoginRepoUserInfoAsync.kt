/*
 * Suspending extension that returns PreLoginRepo's getUserInfo response, wrapper included,
 * unchanged.
 */
package com.renvitro.ime.datasource.repository

import com.renvitro.ime.datasource.network.BaseRespond
import com.renvitro.ime.datasource.network.entity.UserRes

internal suspend fun PreLoginRepo.userInfoAsync(): BaseRespond<UserRes> {
    return this.getUserInfo()
}
