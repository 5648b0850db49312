/*
 * Wraps an IMENote builder in a Kotlin DSL with one String field, content. Its getter and setter
 * read and write the builder directly, and _build turns the builder's current state into the
 * message.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.Suppress("UNUSED_PARAMETER")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object IMENoteKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: IMENote.Builder
  ) {
    public companion object {
      /**
       * Published so that the public inline iMENote and copy functions can call this internal
       * factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: IMENote.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): IMENote = _builder.build()

    public var content: kotlin.String
      @JvmName("getContent")
      get() = _builder.getContent()
      @JvmName("setContent")
      set(value) {
        _builder.setContent(value)
      }
    /**
     * Resets content to its default, for example inside a copy block that must drop the existing
     * text.
     */
    public fun clearContent() {
      _builder.clearContent()
    }
  }
}
