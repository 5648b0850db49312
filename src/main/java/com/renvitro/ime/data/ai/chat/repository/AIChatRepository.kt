/*
 * Extends the local chat repository contract with remote work: fetching engines, syncing actions
 * into local storage unless forceFetch demands a fresh fetch, and sending a message under an
 * action code.
 */
package com.renvitro.ime.data.ai.chat.repository

import com.renvitro.ime.data.ai.chat.entity.AIChatEngineRes
import com.renvitro.ime.data.ai.chat.local.AIChatLocalRepository

interface AIChatRepository : AIChatLocalRepository {
    /**
     * 从远端获取AI对话引擎
     */
    suspend fun getAIChatEngineFromRemote(): List<AIChatEngineRes>

    /**
     * 从远端获取AI对话模式并缓存到本地
     * @param forceFetch 是否强制从远端获取
     */
    suspend fun syncAIChatActions(forceFetch: Boolean)

    /**
     * 发送聊天消息
     */
    suspend fun sendMessage(content: String, actionCode: String)

}
