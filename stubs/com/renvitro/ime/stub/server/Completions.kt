package com.renvitro.ime.stub.server

import java.util.concurrent.ConcurrentHashMap

/**
 * The AI chat's completions on the stand-in backend (part of [StubServer]), standing in for the AI
 * service behind gpt/chat/completions, which can't be had here: the stand-in's engines (Offers) answer
 * by restating the last user message under the action asked for, streamed as server-sent events,
 * `data: {code, msg, data: {choices: [{delta, finish_reason}], usage}}` a line, one word a frame,
 * ending with a `[DONE]` frame. Each user has [freeLimit] free answers a day; a paid engine or action
 * needs a plan, which nothing here sells.
 */
class Completions(private val server: StubServer) {
    var freeLimit = 20

    /** Answers given to each user today, and the day they count for. */
    private val used = ConcurrentHashMap<Account, Pair<Long, Int>>()

    internal fun install() {
        server.api("POST", "gpt/chat/completions") { call ->
            // engine 0 is the app's "none chosen yet": the default engine
            val engineId = call.int("engineId")
            val engine = server.offers.engines.firstOrNull { if (engineId == 0) it["isDefault"] == true else (it["id"] as Number).toInt() == engineId }
            val action = server.offers.actions.firstOrNull { it["code"] == call.str("action") }
            val paid = call.me.plans.isNotEmpty()
            val error = when {
                engine == null -> INVALID_ENGINE to "no such engine"
                action == null || action["state"] != 1 -> INVALID_ACTION to "no such action"
                !paid && (engine["free"] != true || action["free"] != true) -> USAGE to "the engine or action needs a plan"
                else -> null
            }
            if (error != null || engine == null || action == null) return@api Reply(200, gson(mapOf("code" to error!!.first, "msg" to error.second)).toByteArray(), EVENTS)
            val messages = call.json("messages")?.asJsonArray?.toList().orEmpty().map { it.asJsonObject }
            val question = messages.lastOrNull { it.get("role")?.asString == "user" }?.get("content")?.asString.orEmpty()
            if (question.isBlank()) return@api Reply(200, gson(mapOf("code" to CONTENT_LENGTH, "msg" to "nothing was asked")).toByteArray(), EVENTS)
            val day = System.currentTimeMillis() / DAY
            val count = used.compute(call.me) { _, last -> day to (if (last?.first == day) last.second else 0) + 1 }!!.second
            if (!paid && count > freeLimit) {
                return@api Reply(200, gson(mapOf("code" to FREE_USAGE, "msg" to "today's free answers are used up")).toByteArray(), EVENTS)
            }
            val usage = mapOf("type" to if (paid) "premium" else "free", "maxLimit" to freeLimit, "usedCount" to count, "timeOfReset" to (day + 1) * DAY)
            val words = "${action["name"]} (${engine["name"]}): $question".split(" ")
            val frames = words.mapIndexed { i, word ->
                val last = i == words.size - 1
                frame("", mapOf("content" to if (last) word else "$word ", "role" to "assistant"), if (last) "stop" else null, usage)
            } + frame("[DONE]", mapOf("content" to ""), null, usage)
            Reply(200, frames.joinToString("") { "data: $it\n\n" }.toByteArray(), EVENTS)
        }
    }

    private fun frame(msg: String, delta: Map<String, Any?>, finish: String?, usage: Map<String, Any?>) = gson(mapOf(
        "code" to StubServer.SUCCESS, "msg" to msg,
        "data" to mapOf("choices" to listOf(mapOf("delta" to delta, "finish_reason" to finish)), "usage" to usage),
    ))

    private fun gson(value: Any): String = StubServer.gson.toJson(value)

    companion object {
        private const val DAY = 24 * 3600_000L
        private val EVENTS = mapOf("Content-Type" to "text/event-stream; charset=UTF-8")

        /** The AI codes of the app's NetworkResponseCode. */
        const val FREE_USAGE = 3501
        const val USAGE = 3502
        const val INVALID_ACTION = 3504
        const val INVALID_ENGINE = 3505
        const val CONTENT_LENGTH = 8011
    }
}
