/*
 * Sends the channel-binding request inside the base view model's launchLoading, whose state the
 * guide activity watches for success.
 */
package com.renvitro.ime.user.userinfo

import com.renvitro.ime.common.base.BaseViewModel
import com.renvitro.ime.data.selfie.domain.SelfieUseCase

class ChannelViewModel(private val selfieUseCase: SelfieUseCase) : BaseViewModel() {
    fun bindChannel(channelCode: String) {
        launchLoading {
            selfieUseCase.bindChannel(channelCode)
        }
    }
}
