/*
 * Typed Flow of Contactable over an untyped source; each collect collects the source through a
 * MappingCollector wrapping the downstream collector.
 */
package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contactable.entity.Contactable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContactableMapFlow(private val flow: Flow<Any?>) : Flow<Contactable> {
    override suspend fun collect(collector: FlowCollector<Contactable>) {
        flow.collect(MappingCollector(collector))
    }
}
