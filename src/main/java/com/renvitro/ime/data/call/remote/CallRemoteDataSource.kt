/*
 * Describes call operations with plain results instead of NetworkResponse wrappers, with non-null
 * team ids, and with a Duration where the remote API takes an integer duration.
 */
package com.renvitro.ime.data.call.remote

import kotlin.time.Duration

interface CallRemoteDataSource {
    /**
     * Returns the token as a String, while the API returns a CallTokenRes.
     */
    suspend fun getToken(channelName: String): String
    suspend fun getCallConfig(teamId: Long): CallConfigRes
    suspend fun getMissed(time: Long): List<MissedCall>
    suspend fun report(channelName: String, duration: Duration, last: Boolean)
    suspend fun cancel(channelName: String, cancelType: Int)
    suspend fun updateCallConfig(teamId: Long, callerType: Int?, startTime: String?, endTime: String?, timeLimit: Boolean?)
    suspend fun notify(channelName: String)
    suspend fun call(type: Int, toId: String, fromTeamId: Long, toTeamId: Long, encryptedRandomKey: String): ChannelRes
}
