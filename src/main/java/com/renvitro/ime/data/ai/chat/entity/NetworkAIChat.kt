/*
 * Converts network response objects into locally stored proto messages using their builders.
 */
package com.renvitro.ime.data.ai.chat.entity

import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.data.persistent.proto.AIChatUsage

/**
 * Copies each response field into the proto and always sets enable to true.
 */
fun AIChatActionRes.toLocalAction(): AIChatAction = AIChatAction.newBuilder()
    .setCode(code)
    .setName(name)
    .setIcon(icon)
    .setFree(free)
    .setState(state)
    .setEnable(true)
    .build()

/**
 * Copies the four usage fields one to one into the stored usage proto.
 */
fun AIChatRes.Usage.toLocalAIChatUsage(): AIChatUsage = AIChatUsage.newBuilder()
    .setType(type)
    .setMaxLimit(maxLimit)
    .setUsedCount(usedCount)
    .setTimeOfReset(timeOfReset)
    .build()
