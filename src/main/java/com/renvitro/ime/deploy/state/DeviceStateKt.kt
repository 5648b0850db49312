package com.renvitro.ime.deploy.state

import com.renvitro.ime.datasource.network.entity.response.DeviceRes

// 转化
fun DeviceRes.toState(userId: String) =
    DeviceState(
        name,
        state,
        memberCapacity,
        validPeriod,
        owner,
        teamInfo,
        isOwner = owner?.userId == userId
    )
