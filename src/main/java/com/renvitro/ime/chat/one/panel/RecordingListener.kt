/*
 * Callbacks for voice recording; implementers must provide onSendRecordMsg, while other members
 * have defaults.
 */
package com.renvitro.ime.chat.one.panel

import com.renvitro.ime.data.cryptotask.entity.CryptoTask

interface RecordingListener {

    fun onStartRecording() {}

    fun onStopRecording() {}

    fun onSendRecordMsg(task: CryptoTask)

    fun isDisableRecording(): Boolean {
        return false
    }
}
