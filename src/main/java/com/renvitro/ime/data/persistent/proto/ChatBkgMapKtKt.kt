/*
 * Entry points for the ChatBkgMap DSL: chatBkgMap builds from empty, and copy edits a builder
 * taken from an existing message, so entries the block leaves alone are kept.
 */
@file:kotlin.jvm.JvmName("ChatBkgMapKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializechatBkgMap")
@kotlin.Suppress("UNUSED_PARAMETER")
public inline fun chatBkgMap(block: ChatBkgMapKt.Dsl.() -> kotlin.Unit): ChatBkgMap =
  ChatBkgMapKt.Dsl._create(ChatBkgMap.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun ChatBkgMap.copy(block: ChatBkgMapKt.Dsl.() -> kotlin.Unit): ChatBkgMap =
  ChatBkgMapKt.Dsl._create(this.toBuilder()).apply { block() }._build()
