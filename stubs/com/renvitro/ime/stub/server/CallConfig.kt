package com.renvitro.ime.stub.server

import java.util.concurrent.ConcurrentHashMap

/**
 * Call preferences of the stand-in backend (call/config): who may call an account (callerType 0
 * anyone, 1 its contacts, 2 nobody) and the hours it takes calls, one setting an account and team
 * (the `X-Boya-Team` header; none is team 0). The calls area reads them through [of].
 */
class CallConfig(private val server: StubServer) {

    class Setting {
        @Volatile var callerType = 0
        /** "HH:mm" each, both null when calls are taken at any time. */
        @Volatile var startTime: String? = null
        @Volatile var endTime: String? = null
    }

    private val settings = ConcurrentHashMap<Pair<Long, Long>, Setting>()

    fun of(account: Account, teamId: Long): Setting = settings.computeIfAbsent(account.id to teamId) { Setting() }

    internal fun install() {
        server.api("GET", "call/config") { call ->
            of(call.me, team(call)).let { mapOf("callerType" to it.callerType, "startTime" to it.startTime, "endTime" to it.endTime) }
        }
        // Only the fields sent change; timeLimit false clears the hours, true sets them.
        server.api("PUT", "call/config") { call ->
            val setting = of(call.me, team(call))
            call.int("callerType")?.let {
                if (it !in 0..2) throw ApiError(StubServer.ERROR, "callerType must be 0, 1 or 2")
                setting.callerType = it
            }
            when (call.bool("timeLimit")) {
                false -> { setting.startTime = null; setting.endTime = null }
                true -> {
                    val hours = Regex("\\d{2}:\\d{2}")
                    val start = call.require("startTime")
                    val end = call.require("endTime")
                    if (!start.matches(hours) || !end.matches(hours)) throw ApiError(StubServer.ERROR, "times are HH:mm")
                    setting.startTime = start
                    setting.endTime = end
                }
                null -> {}
            }
            null
        }
    }

    private fun team(call: Call): Long = call.header("X-Boya-Team")?.toLongOrNull()?.coerceAtLeast(0) ?: 0L
}
