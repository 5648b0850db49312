/*
 * Declares the Retrofit endpoints of the AI chat service. There is one streamed POST for chat
 * completions and two GET lookups for engines and actions, and both lookups come wrapped in
 * NetworkResponse.
 */
package com.renvitro.ime.data.ai.chat.remote

import com.renvitro.ime.data.ai.chat.entity.AIChatActionRes
import com.renvitro.ime.data.ai.chat.entity.AIChatEngineRes
import com.renvitro.ime.data.ai.chat.entity.AIChatMessageReq
import com.renvitro.ime.data.cross.network.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming

/**
 * sendMessage returns the raw Response so the caller can read the streamed body as it arrives and
 * check the status itself; the version header is V2 unless the caller passes another value.
 */
interface AIChatRemoteApi {
    /**
     * 发送聊天消息的文本内容
     */
    @Streaming
    @POST("gpt/chat/completions")
    suspend fun sendMessage(
        @Body body: AIChatMessageReq,
        @Header("X-Boya-Api-Version") version: String = "V2"
    ): Response<ResponseBody>

    /**
     * 获取AI对话引擎
     */
    @GET("gpt/engines")
    suspend fun getEngines(): NetworkResponse<List<AIChatEngineRes>>

    /**
     * 获取AI对话模式
     */
    @GET("gpt/actions")
    suspend fun getActions(): NetworkResponse<List<AIChatActionRes>>

}
