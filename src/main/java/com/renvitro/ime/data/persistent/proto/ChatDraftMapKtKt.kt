/*
 * Entry points for the ChatDraftMap DSL: chatDraftMap builds from an empty builder, and copy
 * builds from the receiver's builder, so drafts the block does not touch are carried over.
 */
@file:kotlin.jvm.JvmName("ChatDraftMapKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializechatDraftMap")
@kotlin.Suppress("UNUSED_PARAMETER")
public inline fun chatDraftMap(block: ChatDraftMapKt.Dsl.() -> kotlin.Unit): ChatDraftMap =
  ChatDraftMapKt.Dsl._create(ChatDraftMap.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun ChatDraftMap.copy(block: ChatDraftMapKt.Dsl.() -> kotlin.Unit): ChatDraftMap =
  ChatDraftMapKt.Dsl._create(this.toBuilder()).apply { block() }._build()
