/*
 * Forwards every value of the contact-and-records flow for a task id into the collector; taskId
 * must be a Number or the cast throws.
 */
package com.renvitro.ime.function.cipher

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun CryptoTaskManager.emitCryptoTasksWithContact(
    collector: FlowCollector<Any?>,
    taskId: Any?
) {
    collector.emitAll(cryptoTaskWithContactAndRecords((taskId as Number).toLong()))
}
