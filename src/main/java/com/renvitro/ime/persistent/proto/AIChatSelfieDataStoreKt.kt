/*
 * Adds a derived remaining count to AIChatUsage: maxLimit minus usedCount, unclamped.
 */
package com.renvitro.ime.persistent.proto

import com.renvitro.ime.data.persistent.proto.AIChatUsage

val AIChatUsage.remainCount: Int
    get() = maxLimit - usedCount
