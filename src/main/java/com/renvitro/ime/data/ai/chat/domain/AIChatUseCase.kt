package com.renvitro.ime.data.ai.chat.domain

import com.renvitro.ime.data.ai.chat.repository.AIChatRepository

/**
 * Every AIChatRepository method is forwarded unchanged to the given repository.
 */
class AIChatUseCase(aiChatRepository: AIChatRepository) :
    AIChatRepository by aiChatRepository
