/*
 * Exposes one source stream of stored AI chat profile data and derives a stream for each field
 * from it with map. Each default suspend getter returns a one-time snapshot by taking the first
 * emission of its derived flow. Implementations supply the source flow and every write.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.data.persistent.proto.AIChatEngine
import com.renvitro.ime.data.persistent.proto.AIChatSelfie
import com.renvitro.ime.data.persistent.proto.AIChatUsage
import com.renvitro.ime.data.persistent.proto.usageOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

interface AIChatSelfieDataStore {
    val aiChatSelfieFlow: Flow<AIChatSelfie>
    suspend fun updateAIChatEngine(id: Int, name: String, icon: String)
    /**
     * first() suspends until the source emits, then returns that value without following later
     * changes.
     */
    suspend fun getAIChatEngine(): AIChatEngine? = aiChatEngineFlow.first()
    suspend fun updateAIChatUsage(usage: AIChatUsage)
    suspend fun updateAICharacter(aiCharacterCode: String)
    suspend fun getAICharacterCode(): String = aiCharacterFlow.first()
    suspend fun updateAIChatActions(actions: List<AIChatAction>)
    suspend fun getAIChatActions(): List<AIChatAction> = aiChatActionsFlow.first()
    suspend fun enableAIChatAction(code: String, enable: Boolean)
    suspend fun accumulateAIChatTimes()
    suspend fun getAIChatTimes(): Int = aiChatTimesFlow.first()
    suspend fun getAIChatUsage(): AIChatUsage? = aiChatUsageFlow.first()


    val aiCharacterFlow: Flow<String>
        get() = aiChatSelfieFlow.map { it.characterCode }


    val aiChatActionsFlow: Flow<List<AIChatAction>>
        get() = aiChatSelfieFlow.map { it.actionList }

    val availableAIChatActionsFlow: Flow<List<AIChatAction>>
        get() = aiChatActionsFlow.map { list ->
            list.filter {
                // Keeps an action only if its state is 0 and it is enabled, so an enabled action
                // with state 1 is dropped.
                it.state == 0 && it.enable
            }
        }

    val aiChatEngineFlow: Flow<AIChatEngine?>
        get() = aiChatSelfieFlow.map { it.engine }

    val aiChatTimesFlow: Flow<Int>
        get() = aiChatSelfieFlow.map { it.chatTimes }

    // Stored usage is only reported until its reset time has passed
    val aiChatUsageFlow: Flow<AIChatUsage?>
        get() = aiChatSelfieFlow.map {
            // The clock is read only when the source emits, so expiry alone never triggers an
            // emission. A reset time equal to now, such as 1000 versus 1000, already yields null.
            it.usageOrNull?.takeIf { usage -> usage.timeOfReset > System.currentTimeMillis() }
        }
}
