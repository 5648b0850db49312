/*
 * Defines the remote source for AI chat. Engines and actions come back as plain lists rather than
 * NetworkResponse wrappers, so implementations handle unwrapping. Sending takes the full message
 * context, engine ID, action and character, and yields streamed messages as a Flow.
 */
package com.renvitro.ime.data.ai.chat.remote

import com.renvitro.ime.data.ai.chat.entity.AIChatActionRes
import com.renvitro.ime.data.ai.chat.entity.AIChatEngineRes
import com.renvitro.ime.data.ai.chat.entity.AIChatMessage
import com.renvitro.ime.data.ai.chat.entity.AIChatStreamMessage
import kotlinx.coroutines.flow.Flow

interface AIChatRemoteDataSource {
    /**
     * 获取AI对话引擎
     */
    suspend fun getEngines(): List<AIChatEngineRes>

    /**
     * 获取AI对话模式
     */
    suspend fun getActions(): List<AIChatActionRes>

    /**
     * 发送聊天消息并获取流式响应
     * @param messages 消息列表（包含上下文）
     * @param engine 引擎ID
     * @param action 对话模式/动作
     * @param aiCharacter 角色标识
     */
    fun sendMessageFlow(
        messages: List<AIChatMessage>,
        engine: Int,
        action: String,
        aiCharacter: String
    ): Flow<AIChatStreamMessage>
}
