/*
 * Entry points for the AIChatSelfie DSL plus two nullable readers: engineOrNull and usageOrNull
 * check hasEngine or hasUsage first, so an unset field gives null rather than a default instance.
 */
@file:JvmName("AIChatSelfieKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmName("-initializeaIChatSelfie")
inline fun aIChatSelfie(block: AIChatSelfieKt.Dsl.() -> kotlin.Unit): AIChatSelfie =
  AIChatSelfieKt.Dsl._create(AIChatSelfie.newBuilder()).apply { block() }._build()
public inline fun AIChatSelfie.copy(block: AIChatSelfieKt.Dsl.() -> kotlin.Unit): AIChatSelfie =
  AIChatSelfieKt.Dsl._create(this.toBuilder()).apply { block() }._build()

public val AIChatSelfieOrBuilder.engineOrNull: AIChatEngine?
  get() = if (hasEngine()) getEngine() else null

public val AIChatSelfieOrBuilder.usageOrNull: AIChatUsage?
  get() = if (hasUsage()) getUsage() else null
