/*
 * Builds MessageHeader messages through MessageHeaderKt.Dsl, starting either from an existing
 * header or from a fresh builder.
 */
package com.renvitro.ime.data.proto

@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
)
/**
 * The block runs on toBuilder, so a copy that sets only timestamp keeps every other header field
 * of the receiver.
 */
inline fun ProtocolMsg.MessageHeader.copy(block: MessageHeaderKt.Dsl.() -> Unit): ProtocolMsg.MessageHeader =
    MessageHeaderKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
)
@kotlin.jvm.JvmName("_initializemessageHeader")
inline fun messageHeader(
    block: MessageHeaderKt.Dsl.() -> Unit
): ProtocolMsg.MessageHeader = MessageHeaderKt.Dsl._create(ProtocolMsg.MessageHeader.newBuilder()).apply { block() }._build()
