/*
 * Builds AIChatUsage messages with a Kotlin DSL: aIChatUsage starts from an empty builder, while
 * copy starts from the receiver's values and changes only what the block sets.
 */
@file:kotlin.jvm.JvmName("AIChatUsageKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeaIChatUsage")
public inline fun aIChatUsage(block: AIChatUsageKt.Dsl.() -> kotlin.Unit): AIChatUsage =
  AIChatUsageKt.Dsl._create(AIChatUsage.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun AIChatUsage.copy(block: AIChatUsageKt.Dsl.() -> kotlin.Unit): AIChatUsage =
  AIChatUsageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
