package com.renvitro.ime.chat.one

import com.renvitro.ime.data.contactable.entity.Contactable
import kotlinx.coroutines.flow.FlowCollector

/**
 * ContactableMapFlow's collector: each upstream value reaches [target] as the Contactable it is.
 */
internal class MappingCollector(
    private val target: FlowCollector<Contactable>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = target.emit(value as Contactable)
}
