package com.renvitro.ime.stub.server

import java.time.LocalTime
import java.util.concurrent.ConcurrentHashMap

/**
 * A user's call settings in one team (0: none), the fields of the app's CallConfigRes: who may call
 * ([callerType] 0 anyone, 1 contacts, 2 nobody) and the hours calls are taken, `startTime` to
 * `endTime` (hours, "H" or "HH:mm"; none: any time).
 */
data class CallSettings(val callerType: Int = 0, val startTime: String? = null, val endTime: String? = null) {
    /** Whether calls are taken at [time]; a window whose end comes before its start runs over midnight. */
    fun takesCallsAt(time: LocalTime): Boolean {
        val start = startTime?.let(::hour) ?: return true
        val end = endTime?.let(::hour) ?: return true
        val now = time.hour * 60 + time.minute
        return if (start <= end) now in start until end else now >= start || now < end
    }

    private fun hour(text: String): Int = text.split(':').let { it[0].trim().toInt() * 60 + (it.getOrNull(1)?.trim()?.toInt() ?: 0) }
}

/** The call settings of the stand-in backend's users: GET/PUT call/config for the header's team. */
class CallConfig(private val server: StubServer) {
    private val settings = ConcurrentHashMap<Pair<Account, Long>, CallSettings>()

    fun of(account: Account, teamId: Long): CallSettings = settings[account to teamId] ?: CallSettings()

    /** Sets [account]'s settings in [teamId] as PUT call/config does. */
    fun set(account: Account, teamId: Long, callerType: Int?, startTime: String?, endTime: String?, timeLimit: Boolean?) {
        settings.compute(account to teamId) { _, old ->
            val now = old ?: CallSettings()
            when (timeLimit) {
                true -> now.copy(callerType = callerType ?: now.callerType, startTime = startTime, endTime = endTime)
                false -> now.copy(callerType = callerType ?: now.callerType, startTime = null, endTime = null)
                null -> now.copy(callerType = callerType ?: now.callerType)
            }
        }
    }

    internal fun install() {
        server.api("GET", "call/config") { call -> of(call.me, teamId(call)) }
        server.api("PUT", "call/config") { call ->
            set(call.me, teamId(call), call.int("callerType"), call.str("startTime"), call.str("endTime"), call.bool("timeLimit"))
            null
        }
    }

    private fun teamId(call: Call) = call.header("X-Boya-Team")?.toLongOrNull() ?: 0L
}
