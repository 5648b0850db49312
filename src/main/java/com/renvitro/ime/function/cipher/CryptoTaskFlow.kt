/*
 * Wraps a task flow so that each collection passes every upstream task through
 * CryptoTaskMapCollector, with one shared manager, before it reaches the caller.
 */
package com.renvitro.ime.function.cipher

import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CryptoTaskFlow(
    private val upstream: Flow<CryptoTask>,
    private val manager: CryptoTaskManager
) : Flow<CryptoTask> {

    override suspend fun collect(collector: FlowCollector<CryptoTask>) {
        upstream.collect(CryptoTaskMapCollector(collector, manager))
    }
}
