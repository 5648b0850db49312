/*
 * Supplies a Kotlin DSL for filling in a MessageHeader protobuf: magic, version, cipher suite,
 * expiration, timestamp, type, attribute and host app. Every property reads and writes straight
 * through to one wrapped builder. A value read inside a block therefore reflects earlier writes in
 * that same block. Only type, attribute and imeHostAPP expose has checks, so only those three can
 * tell an unset field from one set to its default.
 */
package com.renvitro.ime.data.proto

object MessageHeaderKt {
    @kotlin.OptIn(
        com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
        com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
    )
    /**
     * The private constructor and companion _create mean that instances come only from the copy
     * and messageHeader helpers or other code in this module.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: ProtocolMsg.MessageHeader.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: ProtocolMsg.MessageHeader.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): ProtocolMsg.MessageHeader = _builder.build()

        /**
         * Setters store values as given; nothing here checks magic or version against any expected
         * value.
         */
        var magic: kotlin.Int
            @JvmName("getMagic")
            get() = _builder.getMagic()

            @JvmName("setMagic")
            set(value) {
                _builder.setMagic(value)
            }

        fun clearMagic() {
            _builder.clearMagic()
        }

        var version: kotlin.Int
            @JvmName("getVersion")
            get() = _builder.getVersion()

            @JvmName("setVersion")
            set(value) {
                _builder.setVersion(value)
            }

        fun clearVersion() {
            _builder.clearVersion()
        }

        var cipherSuite: kotlin.String
            @JvmName("getCipherSuite")
            get() = _builder.getCipherSuite()

            @JvmName("setCipherSuite")
            set(value) {
                _builder.setCipherSuite(value)
            }

        fun clearCipherSuite() {
            _builder.clearCipherSuite()
        }

        /**
         * expiration is an Int while timestamp below is a Long, so a value meant for one cannot be
         * assigned to the other without conversion.
         */
        var expiration: kotlin.Int
            @JvmName("getExpiration")
            get() = _builder.getExpiration()

            @JvmName("setExpiration")
            set(value) {
                _builder.setExpiration(value)
            }

        fun clearExpiration() {
            _builder.clearExpiration()
        }

        var timestamp: kotlin.Long
            @JvmName("getTimestamp")
            get() = _builder.getTimestamp()

            @JvmName("setTimestamp")
            set(value) {
                _builder.setTimestamp(value)
            }

        fun clearTimestamp() {
            _builder.clearTimestamp()
        }

        /**
         * Reading type when it was never set returns the proto default, so use hasType to detect
         * absence.
         */
        var type: kotlin.String
            @JvmName("getType")
            get() = _builder.getType()

            @JvmName("setType")
            set(value) {
                _builder.setType(value)
            }

        fun clearType() {
            _builder.clearType()
        }

        /**
         * @return Whether the type field is set.
         */
        fun hasType(): kotlin.Boolean {
            return _builder.hasType()
        }

        var attribute: kotlin.Int
            @JvmName("getAttribute")
            get() = _builder.getAttribute()

            @JvmName("setAttribute")
            set(value) {
                _builder.setAttribute(value)
            }

        /**
         * Clearing attribute resets the value and also makes hasAttribute return false.
         */
        fun clearAttribute() {
            _builder.clearAttribute()
        }

        /**
         * @return Whether the attribute field is set.
         */
        fun hasAttribute(): kotlin.Boolean {
            return _builder.hasAttribute()
        }

        /**
         * ```
         * 宿主APP
         * ```
         */
        var imeHostAPP: kotlin.String
            @JvmName("getImeHostAPP")
            get() = _builder.getImeHostAPP()

            @JvmName("setImeHostAPP")
            set(value) {
                _builder.setImeHostAPP(value)
            }

        /**
         * ```
         * 宿主APP
         * ```
         */
        fun clearImeHostAPP() {
            _builder.clearImeHostAPP()
        }

        /**
         * ```
         * 宿主APP
         * ```
         *
         * @return Whether the imeHostAPP field is set.
         */
        fun hasImeHostAPP(): kotlin.Boolean {
            return _builder.hasImeHostAPP()
        }
    }
}
