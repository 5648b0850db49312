/*
 * Entry points for building a MessageContact: copy edits a copy of an existing message, and
 * messageContact builds one from scratch.
 */
package com.renvitro.ime.data.proto

@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
)
inline fun ProtocolMsg.MessageContact.copy(block: MessageContactKt.Dsl.() -> Unit): ProtocolMsg.MessageContact =
    MessageContactKt.Dsl._create(this.toBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
@kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
    com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
)
/**
 * JvmName gives the JVM method the name _initializemessageContact, while Kotlin callers write
 * messageContact.
 */
@kotlin.jvm.JvmName("_initializemessageContact")
inline fun messageContact(
    block: MessageContactKt.Dsl.() -> Unit
): ProtocolMsg.MessageContact = MessageContactKt.Dsl._create(ProtocolMsg.MessageContact.newBuilder()).apply { block() }._build()
