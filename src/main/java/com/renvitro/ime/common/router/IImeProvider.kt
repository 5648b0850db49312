/*
 * ARouter service that plays key-press sound or vibration feedback at a given level.
 */
package com.renvitro.ime.common.router

import com.alibaba.android.arouter.facade.template.IProvider

interface IImeProvider : IProvider {
    fun pressAudioFeedback(volume: Int)
    fun pressVibratorFeedback(strength: Int)

}
