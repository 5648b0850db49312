/*
 * Cold flow that maps each state from the source to its contactable, collecting the source again
 * for each collector.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contactable.entity.Contactable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactableFlow(
    private val source: Flow<ChatRecordState>
) : Flow<Contactable?> {
    override suspend fun collect(collector: FlowCollector<Contactable?>) {
        source.collect(Emitter(collector))
    }

    private class Emitter(
        private val target: FlowCollector<Contactable?>
    ) : FlowCollector<ChatRecordState> {
        /**
         * Emits once per state, so an unchanged contactable is emitted again.
         */
        override suspend fun emit(value: ChatRecordState) = target.emit(value.contactable)
    }
}
