/*
 * aIChatEngine builds from an empty builder; copy starts from toBuilder, so fields the block does
 * not assign keep the source message's values.
 */
@file:JvmName("AIChatEngineKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmName("-initializeaIChatEngine")
inline fun aIChatEngine(block: AIChatEngineKt.Dsl.() -> kotlin.Unit): AIChatEngine =
  AIChatEngineKt.Dsl._create(AIChatEngine.newBuilder()).apply { block() }._build()
public inline fun AIChatEngine.copy(block: AIChatEngineKt.Dsl.() -> kotlin.Unit): AIChatEngine =
  AIChatEngineKt.Dsl._create(this.toBuilder()).apply { block() }._build()
