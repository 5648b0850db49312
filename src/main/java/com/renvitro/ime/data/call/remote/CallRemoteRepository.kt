/*
 * Declares the missed-call and per-team call-settings operations; CallRemoteDataSourceImpl
 * implements this.
 */
package com.renvitro.ime.data.call.remote

interface CallRemoteRepository {
    suspend fun getMissed(time: Long): List<MissedCall>

    suspend fun getCallConfig(teamId: Long): CallConfigRes

    suspend fun updateCallConfig(
        teamId: Long,
        @CallerType callerType: Int?,
        startTime: String?,
        endTime: String?,
        timeLimit: Boolean?,
    )
}
