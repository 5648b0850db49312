/*
 * Top-level helpers that run a MessageCommandKt.Dsl block against a builder and return the built
 * message.
 */
package com.renvitro.ime.data.proto

@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
)
/**
 * Starts from toBuilder of the receiver, so fields the block leaves alone keep their current
 * values. The receiver message itself is not modified.
 */
inline fun ProtocolMsg.MessageCommand.copy(block: MessageCommandKt.Dsl.() -> Unit): ProtocolMsg.MessageCommand =
    MessageCommandKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
)
/**
 * Starts from newBuilder, so fields the block does not set keep proto defaults.
 */
inline fun _initializemessageCommand(
    block: MessageCommandKt.Dsl.() -> Unit
): ProtocolMsg.MessageCommand = MessageCommandKt.Dsl._create(ProtocolMsg.MessageCommand.newBuilder()).apply { block() }._build()
