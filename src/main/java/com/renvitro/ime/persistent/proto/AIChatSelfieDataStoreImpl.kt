/*
 * Keeps the AI chat selfie record (character code, engine, usage, chat count and action list) in a
 * proto-backed store and exposes it as a flow. Every update rebuilds the record from the current
 * one, so the fields it does not set keep their stored values.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.data.persistent.proto.AIChatEngine
import com.renvitro.ime.data.persistent.proto.AIChatSelfie
import com.renvitro.ime.data.persistent.proto.AIChatUsage
import com.renvitro.ime.data.persistent.proto.copy
import kotlinx.coroutines.flow.Flow

/**
 * AIChatSelfieDataStore implementation
 */
internal class AIChatSelfieDataStoreImpl(private val dataStore: AIChatSelfiePersistentDataStore) :
    AIChatSelfieDataStore {

    override val aiChatSelfieFlow: Flow<AIChatSelfie>
        get() = dataStore.data

    override suspend fun updateAICharacter(aiCharacterCode: String) {
        dataStore.updateData {
            it.toBuilder()
                .setCharacterCode(aiCharacterCode)
                .build()
        }
    }

    /**
     * Replaces the whole engine message, so all three engine fields are always set together.
     */
    override suspend fun updateAIChatEngine(id: Int, name: String, icon: String) {
        dataStore.updateData {
            it.toBuilder()
                .setEngine(
                    AIChatEngine.newBuilder().setId(id).setName(name).setIcon(icon)
                        .build()
                )
                .build()
        }
    }

    override suspend fun updateAIChatUsage(usage: AIChatUsage) {
        dataStore.updateData {
            it.toBuilder()
                .setUsage(usage)
                .build()
        }
    }

    /**
     * The count is read from the record given to the transform, so a stored 4 becomes 5.
     */
    override suspend fun accumulateAIChatTimes() {
        dataStore.updateData { current ->
            current.toBuilder()
                .setChatTimes(current.chatTimes + 1)
                .build()
        }
    }

    /**
     * Clearing first makes the input replace the list instead of being appended to it.
     */
    override suspend fun updateAIChatActions(actions: List<AIChatAction>) {
        dataStore.updateData {
            it.toBuilder()
                .clearAction()
                .addAllAction(actions)
                .build()
        }
    }

    override suspend fun enableAIChatAction(code: String, enable: Boolean) {
        // If no action has this code, the list is only re-sorted. For example, a(off, state 1),
        // b(on, state 2) and c(on, state 0) are stored as c, b, a.
        dataStore.updateData { current ->
            // Enabled actions first, then ordered by state
            val actions = current.actionList.map { action ->
                if (action.code == code) {
                    action.copy { this.enable = enable }
                } else {
                    action
                }
            }.sortedWith(compareByDescending<AIChatAction> { it.enable }.thenBy { it.state })
            current.toBuilder().clearAction().addAllAction(actions).build()
        }
    }
}
