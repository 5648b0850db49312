/*
 * Sends a chat message to a remote engine while mirroring the exchange as local records, and keeps
 * the list of chat actions in sync with the server. A send stores an outgoing record and an empty
 * reply record. It builds the context from recent local records, then streams remote responses
 * into the reply record until the stream ends, fails or is cancelled. Action syncing is throttled
 * by the shared actionsUpdateLastTime field, but is forced while the observed local list is empty
 * or no sync has yet finished.
 */
package com.renvitro.ime.data.ai.chat.repository

import com.renvitro.ime.data.ai.chat.entity.AIChatEngineRes
import com.renvitro.ime.data.ai.chat.entity.AIChatException
import com.renvitro.ime.data.ai.chat.entity.AIChatMessage
import com.renvitro.ime.data.ai.chat.entity.AIChatRecordState
import com.renvitro.ime.data.ai.chat.entity.ReceiveAIChatMsg
import com.renvitro.ime.data.ai.chat.entity.SendAIChatMsg
import com.renvitro.ime.data.ai.chat.entity.toLocalAIChatUsage
import com.renvitro.ime.data.ai.chat.entity.toLocalAction
import com.renvitro.ime.data.ai.chat.local.AIChatLocalDataSource
import com.renvitro.ime.data.ai.chat.local.AIChatLocalRepository
import com.renvitro.ime.data.ai.chat.remote.AIChatRemoteDataSource
import com.renvitro.ime.data.persistent.proto.AIChatAction
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Local-repository members not written here are delegated to aiChatLocalRepository, so this class
 * adds only the remote-backed behaviour.
 */
internal class AIChatRepositoryImpl(
    aiChatLocalRepository: AIChatLocalRepository,
    private val aiChatLocalDataSource: AIChatLocalDataSource,
    private val aiChatRemoteDataSource: AIChatRemoteDataSource,
    private val userCoroutineScope: CoroutineScope
) : AIChatLocalRepository by aiChatLocalRepository, AIChatRepository {

    /**
     * Every emission of the local action list passes through initAIChatActions, so collecting this
     * flow can itself start a sync.
     */
    override val availableAIChatActionsFlow: Flow<List<AIChatAction>>
        get() = aiChatLocalDataSource.availableAIChatActionsFlow.onEach { initAIChatActions(it) }

    /**
     * Stays 0 until a sync finishes, so until then each emission launches another forced sync.
     */
    private var actionsUpdateLastTime = 0L
    private fun initAIChatActions(actions: List<AIChatAction>) {
        if (actions.isEmpty() || actionsUpdateLastTime == 0L) {
            userCoroutineScope.launch {
                syncAIChatActions(true)
            }
        }
    }

    /**
     * The background sync is launched without waiting, so the send does not depend on the actions
     * request finishing or succeeding.
     */
    override suspend fun sendMessage(content: String, actionCode: String) {
        userCoroutineScope.launch {
            syncAIChatActions(false)
        }
        val characterCode = "bot"

        // The bot character's number is the peer stored on both new records.
        val receiverUid = aiChatLocalDataSource.getAICharacterContactableNumber(characterCode)

        // 只保留最后一条状态为 4 的记录之后的记录作为上下文
        val takeLatestRecords = aiChatLocalDataSource.getLatestRecords(
            receiverUid,
            8
        ).reversed().takeWhile { it.state != 4 }.reversed()

        // Engine id 0 is the default engine, used while none has been chosen.
        val engineId = getAIChatEngine()?.id ?: 0

        val sendRecord = SendAIChatMsg(
            actionCode = actionCode,
            content = content,
            engine = engineId,
            other = receiverUid
        )
        aiChatLocalDataSource.addAIChatRecord(sendRecord)

        val receiveRecord = ReceiveAIChatMsg(
            actionCode = actionCode,
            engine = engineId,
            other = receiverUid
        )
        aiChatLocalDataSource.addAIChatRecord(receiveRecord)

        // If the up-to-8 records have states 1,4,1,1 in list order, only the last two survive, so
        // three messages are sent, the newest being this send.
        val messages =
            takeLatestRecords.plus(sendRecord).map { record ->
                if (record.sendToOthers) {
                    AIChatMessage(role = "user", content = record.content)
                } else {
                    AIChatMessage(role = "assistant", content = record.content)
                }
            }
        try {
            // Errors caught by catch are not rethrown, so a failed request ends the send normally
            // after marking the reply record.
            aiChatRemoteDataSource.sendMessageFlow(
                messages,
                engineId,
                actionCode,
                characterCode
            ).catch { throwable ->
                // 非 AIChatException 或无原因时按状态 2 终止
                val terminalState = (throwable as? AIChatException)?.reason?.state ?: 2
                terminalAIChatRecordState(receiveRecord.index, terminalState)
            }.collectLatest { resp ->
                val (done, content, usage) = resp
                // collectLatest cancels the handling of a response if a newer one arrives first.
                aiChatLocalDataSource.updateContent(
                    receiveRecord.index,
                    content,
                    if (done) AIChatRecordState.Loading else AIChatRecordState.Success
                )
                // Usage is stored only for responses that carry it.
                usage?.let {
                    updateAIChatUsage(it.toLocalAIChatUsage())
                }
                if (!done) {
                    accumulateAIChatTimes()
                }
            }
        } catch (e: CancellationException) {
            // 被取消时按状态 3 终止
            terminalAIChatRecordState(
                receiveRecord.index,
                3
            )
            // Rethrowing keeps the caller's cancellation intact after the reply record is marked.
            throw e
        }
    }

    /**
     * 在 userCoroutineScope 中将AI问答记录置为终止状态
     */
    fun terminalAIChatRecordState(index: String, state: Int) {
        // The write runs in userCoroutineScope, so it does not depend on the caller's coroutine,
        // which may already be cancelled.
        userCoroutineScope.launch {
            aiChatLocalDataSource.terminalState(index, state)
        }
    }

    override suspend fun syncAIChatActions(forceFetch: Boolean) {
        val minWaitTime = 20.minutes.inWholeMilliseconds
        // Starting from 0L this is always true, so the first unforced call fetches; after that, at
        // least 20 minutes (1,200,000 ms) must pass.
        val isTimeout = (System.currentTimeMillis() - actionsUpdateLastTime) >= minWaitTime
        if (forceFetch || isTimeout) {
            val newActions = aiChatRemoteDataSource.getActions()
                .filter { it.code != "chat" }
                .map { it.toLocalAction() }
            val localActions = getAIChatActions()
            // Set only after getActions returns, so a failed fetch leaves the old time and a later
            // call retries.
            actionsUpdateLastTime = System.currentTimeMillis()
            updateAIChatActions(
                newActions.map {
                    it.toBuilder().apply {
                        // Codes already known keep the local enable flag; new codes take the
                        // remote one.
                        enable = localActions.find { local ->
                            local.code == it.code
                        }?.enable ?: it.enable
                    }.build()
                }.sortedBy {
                    val localIndex = localActions.indexOfFirst { local ->
                        local.code == it.code
                    }
                    // Sorting follows local order, and new codes go last in remote order because
                    // sortedBy is stable: local [b,a] with remote [a,c,b] gives [b,a,c].
                    if (localIndex < 0) Int.MAX_VALUE else localIndex
                }
            )
        }
    }

    /**
     * Returns the remote engine list as is, without caching or filtering.
     */
    override suspend fun getAIChatEngineFromRemote(): List<AIChatEngineRes> {
        return aiChatRemoteDataSource.getEngines()
    }

}
