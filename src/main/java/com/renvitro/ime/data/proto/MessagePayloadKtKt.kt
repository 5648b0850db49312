/*
 * Opens a MessagePayloadKt.Dsl on a builder, runs the caller's block on it and returns the built
 * message; messagePayload starts from an empty builder, copy from the receiver's fields.
 */
@file:kotlin.jvm.JvmName("MessagePayloadKtKt")

package com.renvitro.ime.data.proto

@kotlin.jvm.JvmName("-initializemessagePayload")
@kotlin.jvm.JvmSynthetic
inline fun messagePayload(block: com.renvitro.ime.data.proto.MessagePayloadKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload =
  com.renvitro.ime.data.proto.MessagePayloadKt.Dsl._create(com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload.newBuilder()).apply { block() }._build()
/**
 * The receiver is left untouched, and fields the block does not change keep the receiver's values.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload.copy(block: com.renvitro.ime.data.proto.MessagePayloadKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload =
    com.renvitro.ime.data.proto.MessagePayloadKt.Dsl._create(this.toBuilder()).apply { block() }._build()
