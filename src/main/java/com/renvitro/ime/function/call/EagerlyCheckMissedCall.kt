/*
 * Checks for missed calls once, at construction, and only when a user id is stored. The first run
 * only records the current time as a baseline. Later runs fetch calls since the stored time on the
 * user scope and keep those with a non-zero state. Any that remain are passed to
 * addCallMsgUseCase, and then the request time is stored.
 */
package com.renvitro.ime.function.call

import com.renvitro.ime.data.call.remote.CallRemoteDataSource
import com.renvitro.ime.persistent.map.CommonPref
import com.renvitro.ime.persistent.map.UserMutablePref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EagerlyCheckMissedCall(
    commonPref: CommonPref,
    private val userPref: UserMutablePref,
    private val callRemoteDataSource: CallRemoteDataSource,
    private val addCallMsgUseCase: AddCallMsgUseCase,
    private val userCoroutineScope: CoroutineScope,
) {
    init {
        if (commonPref.userId.isNotEmpty()) {
            checkMissedCall()
        }
    }

    private fun checkMissedCall() {
        val lastQueryTime = userPref.missedCallLastQueryTime
        // A zero time means no baseline exists yet, so nothing is fetched on this run.
        if (lastQueryTime == 0L) {
            userPref.missedCallLastQueryTime = System.currentTimeMillis()
            return
        }
        userCoroutineScope.launch {
            // Taken before the request, so calls arriving during it fall into the next window.
            val queryTime = System.currentTimeMillis()
            (callRemoteDataSource.getMissed(lastQueryTime) ?: return@launch)
                .filter {
                    // only calls with a non-zero state are kept
                    it.state != 0
                }
                ?.takeIf { it.isNotEmpty() }
                ?.let { addCallMsgUseCase(it) }
            // Updated even when the fetch gives nothing, so the next check starts from the request time.
            userPref.missedCallLastQueryTime = queryTime
        }
    }
}
