/*
 * packedMessage builds a new PackedMessage from an empty builder, and copy edits a copy of an
 * existing one, both through PackedMessageKt.Dsl; headerOrNull reads the header and reports
 * absence as null.
 */
@file:kotlin.jvm.JvmName("PackedMessageKtKt")

package com.renvitro.ime.data.proto

@kotlin.jvm.JvmName("-initializepackedMessage")
@kotlin.jvm.JvmSynthetic
inline fun packedMessage(block: com.renvitro.ime.data.proto.PackedMessageKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage =
  com.renvitro.ime.data.proto.PackedMessageKt.Dsl._create(com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage.copy(block: com.renvitro.ime.data.proto.PackedMessageKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage =
    com.renvitro.ime.data.proto.PackedMessageKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on messages and builders alike through OrBuilder; an unset header gives null instead of
 * the default instance.
 */
val com.renvitro.ime.data.proto.ProtocolMsg.PackedMessageOrBuilder.headerOrNull: com.renvitro.ime.data.proto.ProtocolMsg.MessageHeader?
    get() = if (hasHeader()) getHeader() else null
