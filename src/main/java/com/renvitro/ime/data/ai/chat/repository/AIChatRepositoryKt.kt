/*
 * Defines the default AI character code constant for the repository package.
 */
@file:JvmName("AIChatRepositoryKt")

package com.renvitro.ime.data.ai.chat.repository

const val DEFAULT_AI_CHARACTER = "bot"
