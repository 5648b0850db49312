/*
 * Wraps the MessageCommand protobuf builder in a Kotlin DSL, used by the copy and initializer
 * helpers. A Dsl holds one mutable builder. Its property setters and clear calls change that
 * builder, and _build turns it into an immutable message.
 */
package com.renvitro.ime.data.proto

/**
 * ```
 * MessageCommand 命令消息
 * ```
 */
object MessageCommandKt {
    @kotlin.OptIn(
        com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
        com.google.protobuf.kotlin.ExperimentalGeneratedMessagesApi::class
    )
    /**
     * ProtoDslMarker stops an outer DSL receiver from being used by accident inside a nested
     * block. The private constructor forces every instance to come through _create.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: ProtocolMsg.MessageCommand.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: ProtocolMsg.MessageCommand.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): ProtocolMsg.MessageCommand = _builder.build()

        var commandName: kotlin.String
            @JvmName("getCommandName")
            get() = _builder.getCommandName()

            @JvmName("setCommandName")
            set(value) {
                _builder.setCommandName(value)
            }

        fun clearCommandName() {
            _builder.clearCommandName()
        }

        /**
         * Unlike commandName, commandArgs has a hasCommandArgs check, so callers can tell an unset
         * value from one set to its default.
         */
        var commandArgs: kotlin.String
            @JvmName("getCommandArgs")
            get() = _builder.getCommandArgs()

            @JvmName("setCommandArgs")
            set(value) {
                _builder.setCommandArgs(value)
            }

        fun clearCommandArgs() {
            _builder.clearCommandArgs()
        }

        /**
         * @return Whether the commandArgs field is set.
         */
        fun hasCommandArgs(): kotlin.Boolean {
            return _builder.hasCommandArgs()
        }
    }
}
