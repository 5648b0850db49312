/*
 * Reducer that resets the state's waveforms to the fixed list given at construction.
 */
package com.renvitro.ime.inputmethod.view.popup.decrypt

internal class DefaultWaveformStateUpdate(private val defaultWaveform: List<Float>) :
    (ContactRecordState) -> ContactRecordState {
    override fun invoke(setState: ContactRecordState): ContactRecordState {
        return setState.copy(waveforms = defaultWaveform)
    }
}
