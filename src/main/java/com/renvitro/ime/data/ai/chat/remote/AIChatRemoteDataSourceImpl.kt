/*
 * Streams AI chat replies from a remote API and fetches the engine and action lists.
 * sendMessageFlow builds one request, sends it, and reads the response body line by line as JSON
 * events that start with "data:". The first choice of each chunk becomes an AIChatStreamMessage,
 * and the messages are folded with plus, so each emission is the running total. Error lines and
 * every finish reason except "stop" turn into AIChatException. The blocking read runs on the
 * injected dispatcher, and the stream is closed on failure or when the channel closes.
 */
package com.renvitro.ime.data.ai.chat.remote

import android.os.Build
import com.renvitro.ime.data.ai.chat.entity.AIChatActionRes
import com.renvitro.ime.data.ai.chat.entity.AIChatEngineRes
import com.renvitro.ime.data.ai.chat.entity.AIChatException
import com.renvitro.ime.data.ai.chat.entity.AIChatMessage
import com.renvitro.ime.data.ai.chat.entity.AIChatMessageReq
import com.renvitro.ime.data.ai.chat.entity.AIChatRes
import com.renvitro.ime.data.ai.chat.entity.AIChatStreamMessage
import com.renvitro.ime.data.cross.network.NetworkResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.io.lineSequence
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class AIChatRemoteDataSourceImpl(private val aiChatApi: AIChatRemoteApi,
                                 private val moshi: Moshi,
                                 private val defaultDispatcher: CoroutineDispatcher) : AIChatRemoteDataSource {
    companion object {
        private const val FINISH_REASON_CONTENT = "content_filter"
        private const val FINISH_REASON_LENGTH = "length"
        private const val FINISH_REASON_STOP = "stop"
        private const val DATA_PREFIX = "data:"
        private const val END_MARK = "[DONE]"
    }
    /**
     * On API 24 and above, the FORMAT-category default locale is used. Older versions only have
     * the single default locale.
     */
    private val locale: Locale = if (Build.VERSION.SDK_INT >= 24) Locale.getDefault(Locale.Category.FORMAT) else Locale.getDefault()
    /**
     * In this pattern, month, day and hour have no leading zero, and minutes always have two
     * digits.
     */
    private val timeFormatter by lazy(LazyThreadSafetyMode.NONE) { SimpleDateFormat("yyyy/M/d H:mm", locale) }
    override fun sendMessageFlow(
        messages: List<AIChatMessage>,
        engine: Int,
        action: String,
        aiCharacter: String
    ): Flow<AIChatStreamMessage> {
        // Only the "greeting" action changes the list. Every other action sends the messages as
        // given.
        val msgList = assembleMessages(messages, action)
        // The source is a single-item flow, so transformLatest only ever sees one stream.
        return flowOf(AIChatMessageReq(engine, action, msgList, aiCharacter))
            .map { aiChatApi.sendMessage(body = it) }
            .map { resp ->
                if (resp.code() != 200) {
                    // The error body is closed before throwing so the connection is not left open.
                    resp.body()?.closeQuietly()
                    error("response code :${resp.code()}")
                }
                resp.body()!!.byteStream()
            }
            .transformLatest { stream ->
                emitAll(
                    callbackFlow {
                        // The first non-null usage seen is kept for the rest of the stream.
                        var usage: AIChatRes.Usage? = null
                        try {
                        // The sequence is lazy, so each line passes through both mapNotNull steps
                        // before the next line is read. As a result, the usage attached to a
                        // message comes only from lines already read.
                        stream.bufferedReader()
                            .lineSequence()
                            .mapNotNull {
                                // Lines of five characters or fewer are dropped. This covers blank
                                // separator lines, a bare "data:" and any very short non-data
                                // line.
                                if (it.length <= DATA_PREFIX.length) {
                                    null
                                } else if (it.startsWith(DATA_PREFIX)) {
                                    // For example, "data: {…}" becomes "{…}" once the prefix and
                                    // surrounding whitespace are removed.
                                    val jsonStr = it.substring(DATA_PREFIX.length).trim()
                                    val networkResponse =
                                        moshi.adapter<NetworkResponse<AIChatRes>>().fromJson(jsonStr)
                                    if (usage == null && networkResponse?.data?.usage != null) {
                                        usage = networkResponse.data?.usage
                                    }
                                    networkResponse
                                        ?.takeIf { it.msg != END_MARK } // 最後一筆無資料
                                        ?.data?.choices
                                } else {
                                    // Any longer line without the prefix is parsed whole as an
                                    // error body. Its code and message are destructured and mapped
                                    // to a Reason by the private factory below.
                                    val (code, errorMsg) = moshi.adapter<NetworkResponse<Any>>().fromJson(it)!!
                                    throw AIChatException(code, errorMsg)
                                }
                            }
                            .mapNotNull {
                                // A chunk with an empty choices list yields nothing. Only the
                                // first choice is ever read.
                                val choice = it.firstOrNull() ?: return@mapNotNull null
                                val finishReason = choice.finishMsg
                                if (finishReason == null) {
                                    AIChatStreamMessage(
                                        isLoading = true,
                                        content = choice.delta.content ?: "",
                                        usage = usage
                                    )
                                } else {
                                    when (finishReason) {
                                        FINISH_REASON_CONTENT -> {
                                            throw AIChatException(choice.finishMsg, AIChatException.Reason.CONTENT_FILTER)
                                        }

                                        // Only "stop" ends normally with isLoading false; every
                                        // other finish reason throws.
                                        FINISH_REASON_STOP -> {
                                            AIChatStreamMessage(
                                                isLoading = false,
                                                content = choice.delta.content ?: "",
                                                usage = usage
                                            )
                                        }

                                        FINISH_REASON_LENGTH -> {
                                            throw AIChatException(choice.finishMsg, AIChatException.Reason.MAX_TOKEN_EXCEED)
                                        }

                                        else -> {
                                            throw AIChatException(choice.finishMsg, AIChatException.Reason.UNKNOWN)
                                        }
                                    }
                                }
                            }
                            .runningReduce { acc, streamMessage ->
                                acc + streamMessage
                            }
                            .forEach {
                                send(it)
                            }
                        } catch (e: Throwable) {
                            // The stream is closed before rethrowing. The rethrow fails the
                            // callbackFlow, so the collector receives the exception.
                            stream.closeQuietly()
                            throw e
                        }
                        // The channel closes when the stream ends, so the answer's job completes.
                        close()
                        // The stream is closed when the channel closes, including when the
                        // collector cancels.
                        awaitClose {
                            stream.closeQuietly()
                        }
                    }.flowOn(defaultDispatcher)
                )
            }
    }

    @Suppress("MagicNumber")
    private fun AIChatException(code: Int, errorMsg: String): AIChatException {
        // Maps a server error code to a Reason. For example, 3502 gives USAGE_LIMIT and 8011 gives
        // MAX_TOKEN_EXCEED. 8010 and any unlisted code both give UNKNOWN.
        return AIChatException(
            errorMsg,
            when (code) {
                3501 -> AIChatException.Reason.FREE_USAGE_LIMIT
                3502 -> AIChatException.Reason.USAGE_LIMIT
                3503 -> AIChatException.Reason.PREMIUM_ACTION
                3504 -> AIChatException.Reason.INVALID_ACTION
                3505 -> AIChatException.Reason.INVALID_ENGINE
                8010 -> AIChatException.Reason.UNKNOWN
                8011 -> AIChatException.Reason.MAX_TOKEN_EXCEED

                else -> AIChatException.Reason.UNKNOWN
            }
        )
    }


    /**
     * Hidden engines are dropped and the rest are ordered by ascending sort. sortedBy is stable,
     * so entries with equal sort values keep the server's order.
     */
    override suspend fun getEngines(): List<AIChatEngineRes> {
        return aiChatApi.getEngines().responseData
            .filter { it.visible }
            .sortedBy { it.sort }
    }

    override suspend fun getActions(): List<AIChatActionRes> {
        return aiChatApi.getActions().responseData
    }

    /**
     * Adds the formatted current time and a space in front of the last message's content.
     */
    private fun assembleMessages(messages: List<AIChatMessage>, action: String): List<AIChatMessage> {
        return when (action) {
            "greeting" -> {
                messages.mapLast {
                    it.copy(content = timeFormatter.format(System.currentTimeMillis()) + " " + it.content)
                }
            }

            else -> messages
        }
    }

    /**
     * Applies transform only to the element at index size - 1. For example, [a, b, c] becomes [a,
     * b, transform(c)]. An empty collection gives an empty list, because last is -1 and no index
     * matches.
     */
    private fun <T> Collection<T>.mapLast(transform: (T)-> T): List<T> {
        val last = size - 1
        return mapIndexed { index, t ->
            if (index != last) t
            else transform(t)
        }
    }

    /**
     * RuntimeExceptions are rethrown, and other Exceptions thrown by close, such as IOException,
     * are swallowed. Errors are not caught here, so they propagate.
     */
    private fun Closeable.closeQuietly() = try {
        close()
    } catch (ex: RuntimeException) {
        throw ex
    } catch (ignored: Exception) {
    }
}
