/*
 * aIChatAction starts from an empty builder, while copy starts from this message's toBuilder, so
 * fields the block leaves alone keep their values and the source message stays unchanged.
 */
@file:JvmName("AIChatActionKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmName("-initializeaIChatAction")
inline fun aIChatAction(block: AIChatActionKt.Dsl.() -> kotlin.Unit): AIChatAction =
  AIChatActionKt.Dsl._create(AIChatAction.newBuilder()).apply { block() }._build()
public inline fun AIChatAction.copy(block: AIChatActionKt.Dsl.() -> kotlin.Unit): AIChatAction =
  AIChatActionKt.Dsl._create(this.toBuilder()).apply { block() }._build()
