/*
 * Logs the throwable and its stack trace through Timber at error level.
 */
package com.renvitro.ime.chat.one

import timber.log.Timber

internal fun ChatRecordViewModel.logContactableRecordsError(e: Throwable) = Timber.e(e)
