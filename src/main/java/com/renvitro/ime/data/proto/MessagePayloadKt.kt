/*
 * Gives Kotlin code a block-style way to fill in a MessagePayload. Dsl wraps one
 * MessagePayload.Builder, and each property reads or writes the matching builder field directly,
 * so the builder holds all the state. A Dsl is obtained only through _create and finished through
 * _build; the top-level messagePayload and copy functions call these around the caller's block.
 * Values set earlier in a block can be read back later in the same block.
 */
package com.renvitro.ime.data.proto

object MessagePayloadKt {
    /**
     * The private constructor means instances exist only through _create, so each Dsl works on
     * exactly the builder it was handed.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload.Builder
    ) {
        companion object {
            /**
             * Internal but PublishedApi, so the public inline messagePayload and copy can still
             * call it once they are inlined into callers' code.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload.Builder): Dsl = Dsl(builder)
        }

        /**
         * Called after the caller's block has run; whatever the block left in the builder becomes
         * the returned message.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload = _builder.build()

        /**
         * There is no has-method here, so an unset payloadType cannot be told apart from one set
         * to the default; clearPayloadType resets it to that default.
         */
        var payloadType: kotlin.Int
            @JvmName("getPayloadType")
            get() = _builder.getPayloadType()
            @JvmName("setPayloadType")
            set(value) {
                _builder.setPayloadType(value)
            }
        fun clearPayloadType() {
            _builder.clearPayloadType()
        }

        var payloadFileExt: kotlin.String
            @JvmName("getPayloadFileExt")
            get() = _builder.getPayloadFileExt()
            @JvmName("setPayloadFileExt")
            set(value) {
                _builder.setPayloadFileExt(value)
            }
        fun clearPayloadFileExt() {
            _builder.clearPayloadFileExt()
        }
        /**
         * True when the field holds a value, including one carried over by copy; the getter
         * returns the default when unset, so check this to detect absence.
         */
        fun hasPayloadFileExt(): kotlin.Boolean {
            return _builder.hasPayloadFileExt()
        }

        var payloadFileName: kotlin.String
            @JvmName("getPayloadFileName")
            get() = _builder.getPayloadFileName()
            @JvmName("setPayloadFileName")
            set(value) {
                _builder.setPayloadFileName(value)
            }
        fun clearPayloadFileName() {
            _builder.clearPayloadFileName()
        }
        fun hasPayloadFileName(): kotlin.Boolean {
            return _builder.hasPayloadFileName()
        }

        /**
         * The size is carried as a String, not a number, so any parsing or formatting is the
         * caller's job.
         */
        var payloadFileSize: kotlin.String
            @JvmName("getPayloadFileSize")
            get() = _builder.getPayloadFileSize()
            @JvmName("setPayloadFileSize")
            set(value) {
                _builder.setPayloadFileSize(value)
            }
        fun clearPayloadFileSize() {
            _builder.clearPayloadFileSize()
        }
        fun hasPayloadFileSize(): kotlin.Boolean {
            return _builder.hasPayloadFileSize()
        }

        var payloadFileMeta: kotlin.String
            @JvmName("getPayloadFileMeta")
            get() = _builder.getPayloadFileMeta()
            @JvmName("setPayloadFileMeta")
            set(value) {
                _builder.setPayloadFileMeta(value)
            }
        fun clearPayloadFileMeta() {
            _builder.clearPayloadFileMeta()
        }
        fun hasPayloadFileMeta(): kotlin.Boolean {
            return _builder.hasPayloadFileMeta()
        }

        /**
         * A Boolean with presence: hasIsPureText separates an explicit false from a value that was
         * never set.
         */
        var isPureText: kotlin.Boolean
            @JvmName("getIsPureText")
            get() = _builder.getIsPureText()
            @JvmName("setIsPureText")
            set(value) {
                _builder.setIsPureText(value)
            }
        fun clearIsPureText() {
            _builder.clearIsPureText()
        }
        fun hasIsPureText(): kotlin.Boolean {
            return _builder.hasIsPureText()
        }

        var hash: kotlin.String
            @JvmName("getHash")
            get() = _builder.getHash()
            @JvmName("setHash")
            set(value) {
                _builder.setHash(value)
            }
        fun clearHash() {
            _builder.clearHash()
        }
        fun hasHash(): kotlin.Boolean {
            return _builder.hasHash()
        }

        /**
         * Raw bytes as a ByteString; like payloadType it has no has-method, so a cleared value and
         * one set to the default read the same.
         */
        var payloadContent: com.google.protobuf.ByteString
            @JvmName("getPayloadContent")
            get() = _builder.getPayloadContent()
            @JvmName("setPayloadContent")
            set(value) {
                _builder.setPayloadContent(value)
            }
        fun clearPayloadContent() {
            _builder.clearPayloadContent()
        }
    }
}
