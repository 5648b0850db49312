/*
 * Declares the ARouter service that starts an audio or video call, chosen by CallType.
 */
package com.renvitro.ime.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.renvitro.ime.function.call.CallType

/**
 * 通话类，发起音频和视频通话
 */
interface ICallProvider : IProvider {
    fun toCall(context: Context, type: CallType)
}
