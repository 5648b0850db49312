/*
 * Sends call requests through CallRemoteApi and turns each response into a plain result or a
 * response-code check. Calls that return data either read responseData (call, getToken) or run
 * checkResponseCode and then read data (getMissed, getCallConfig). Calls with no result only run
 * checkResponseCode. Before sending, team ids are turned into optional values and durations into
 * whole seconds.
 */
package com.renvitro.ime.data.call.remote

import kotlin.time.Duration
import kotlin.time.DurationUnit

class CallRemoteDataSourceImpl(private val callApi: CallRemoteApi) :
    CallRemoteDataSource,
    CallRemoteRepository {
    override suspend fun call(
        type: Int,
        toId: String,
        fromTeamId: Long,
        toTeamId: Long,
        encryptedRandomKey: String,
    ): ChannelRes {
        return callApi.call(
            type = type,
            calleeId = toId,
            fromTeamId = if (fromTeamId > 0) fromTeamId else null,
            toTeamId = if (toTeamId > 0) toTeamId else null,
            encryptedRandomKey = encryptedRandomKey,
        ).responseData
    }

    override suspend fun report(channelName: String, duration: Duration, last: Boolean) {
        callApi.report(
            channelName = channelName,
            duration = duration.toInt(DurationUnit.SECONDS),
            last = last,
        ).checkResponseCode()
    }

    override suspend fun notify(channelName: String) {
        callApi.notify(channelName).checkResponseCode()
    }

    override suspend fun cancel(channelName: String, cancelType: Int) {
        callApi.cancel(channelName = channelName, cancelType = cancelType).checkResponseCode()
    }

    override suspend fun getMissed(time: Long): List<MissedCall> {
        // apply returns the same response, so checkResponseCode runs before data is read and
        // returned.
        return callApi.getMissed(time).apply {
            checkResponseCode()
        }.data
    }

    override suspend fun getToken(channelName: String): String {
        // Only the token is taken from the response body.
        return callApi.getToken(channelName).responseData.token
    }

    override suspend fun getCallConfig(teamId: Long): CallConfigRes {
        return callApi.getCallConfig(teamId).apply { checkResponseCode() }.data
    }

    override suspend fun updateCallConfig(
        teamId: Long,
        @CallerType callerType: Int?,
        startTime: String?,
        endTime: String?,
        timeLimit: Boolean?,
    ) {
        callApi.updateCallConfig(
            teamId = teamId,
            callerType = callerType,
            startTime = startTime,
            endTime = endTime,
            timeLimit = timeLimit,
        ).checkResponseCode()
    }
}
