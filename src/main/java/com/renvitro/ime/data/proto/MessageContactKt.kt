/*
 * Wraps the MessageContact protobuf builder in a Kotlin DSL that holds a recipient's id, public
 * key version and key content. A Dsl instance owns one builder for its whole lifetime. Setters and
 * clear calls change that builder, and _build produces the immutable message. The companion
 * _create is the only way to get an instance.
 */
package com.renvitro.ime.data.proto

/**
 * ```
 * MessageContact 是对消息接收者的描述
 * ```
 */
object MessageContactKt {
    @kotlin.OptIn(
        com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
        com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
    )
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: ProtocolMsg.MessageContact.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: ProtocolMsg.MessageContact.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): ProtocolMsg.MessageContact = _builder.build()

        /**
         * ```
         * 消息接收者的唯一标识ID
         * ```
         */
        var id: kotlin.String
            @JvmName("getId")
            get() = _builder.getId()

            @JvmName("setId")
            set(value) {
                _builder.setId(value)
            }

        /**
         * ```
         * 消息接收者的唯一标识ID
         * ```
         */
        fun clearId() {
            _builder.clearId()
        }

        /**
         * ```
         * 消息接收者的公钥版本
         * ```
         */
        var keyVersion: kotlin.Int
            @JvmName("getKeyVersion")
            get() = _builder.getKeyVersion()

            @JvmName("setKeyVersion")
            set(value) {
                _builder.setKeyVersion(value)
            }

        /**
         * ```
         * 消息接收者的公钥版本
         * ```
         */
        fun clearKeyVersion() {
            _builder.clearKeyVersion()
        }

        /**
         * keyContent is a protobuf ByteString, which is immutable, so whatever is assigned here
         * cannot be changed later through the caller's reference.
         */
        var keyContent: com.google.protobuf.ByteString
            @JvmName("getKeyContent")
            get() = _builder.getKeyContent()

            @JvmName("setKeyContent")
            set(value) {
                _builder.setKeyContent(value)
            }

        fun clearKeyContent() {
            _builder.clearKeyContent()
        }
    }
}
