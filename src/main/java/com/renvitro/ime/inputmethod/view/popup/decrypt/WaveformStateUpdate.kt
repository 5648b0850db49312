/*
 * Reducer that applies waveforms only while the state still holds the record, matched by index.
 * Otherwise it returns the state unchanged, so waveforms for another record are dropped.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

import com.renvitro.ime.data.chat.entity.ChatRecord

internal class WaveformStateUpdate(
    private val record: ChatRecord,
    private val waveforms: List<Float>
) : (ContactRecordState) -> ContactRecordState {
    override fun invoke(state: ContactRecordState): ContactRecordState {
        return if (state.chatRecord?.index == record.index) {
            state.copy(waveforms = waveforms)
        } else {
            state
        }
    }
}
