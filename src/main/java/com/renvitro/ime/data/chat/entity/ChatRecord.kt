package com.renvitro.ime.data.chat.entity

import com.renvitro.ime.data.chat.entity.ChatRecordConstant.IS_AT_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.LOCAL_READ_MASK
import com.renvitro.ime.data.chat.entity.ChatRecordConstant.REMOTE_READ_MASK

fun combineReadFlag(isReadLocal: Boolean, isAtMe: Boolean, isReadRemote: Boolean = false): Int {
    var flag = 0
    flag = if (isReadLocal) {
        flag or LOCAL_READ_MASK
    } else {
        flag
    }
    flag = if (isReadRemote) {
        flag or REMOTE_READ_MASK
    } else {
        flag
    }
    flag = if (isAtMe) {
        flag or IS_AT_MASK
    } else {
        flag
    }
    return flag
}
