/*
 * Wraps an AIChatAction.Builder in a Kotlin DSL so the message can be filled in by assigning
 * properties inside a lambda. The helpers in AIChatActionKtKt create a Dsl around one builder, run
 * the caller's block on it and then call _build. Each property reads and writes straight through
 * to that single builder, so when one field is assigned twice in a block the last write wins.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AIChatActionKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: AIChatAction.Builder
  ) {
    companion object {
      /**
       * Marked PublishedApi so the inline helpers can call it from their call sites; JvmSynthetic
       * keeps it out of the Java surface.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: AIChatAction.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): AIChatAction = _builder.build()

    var code: kotlin.String
      @JvmName("getCode")
      get() = _builder.code
      @JvmName("setCode")
      set(value) {
        _builder.code = value
      }
    /**
     * Clearing returns the field to its protobuf default, an empty string here, not to any value
     * assigned earlier in the block.
     */
    fun clearCode() {
      _builder.clearCode()
    }

    var name: kotlin.String
      @JvmName("getName")
      get() = _builder.name
      @JvmName("setName")
      set(value) {
        _builder.name = value
      }
    fun clearName() {
      _builder.clearName()
    }

    var icon: kotlin.String
      @JvmName("getIcon")
      get() = _builder.icon
      @JvmName("setIcon")
      set(value) {
        _builder.icon = value
      }
    fun clearIcon() {
      _builder.clearIcon()
    }

    var free: kotlin.Boolean
      @JvmName("getFree")
      get() = _builder.free
      @JvmName("setFree")
      set(value) {
        _builder.free = value
      }
    fun clearFree() {
      _builder.clearFree()
    }

    var state: kotlin.Int
      @JvmName("getState")
      get() = _builder.state
      @JvmName("setState")
      set(value) {
        _builder.state = value
      }
    fun clearState() {
      _builder.clearState()
    }

    var enable: kotlin.Boolean
      @JvmName("getEnable")
      get() = _builder.enable
      @JvmName("setEnable")
      set(value) {
        _builder.enable = value
      }
    fun clearEnable() {
      _builder.clearEnable()
    }
  }
}
