/*
 * Kotlin DSL over AIChatEngine.Builder with id, name and icon, used the same way as the action
 * DSL: a Dsl wraps one builder, the block's assignments write straight through to it, and _build
 * produces the immutable message. Because id is a plain Int with no has check, the getter returns
 * 0 both when id was never set and when it was set to 0.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AIChatEngineKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: AIChatEngine.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: AIChatEngine.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): AIChatEngine = _builder.build()

    var id: kotlin.Int
      @JvmName("getId")
      get() = _builder.id
      @JvmName("setId")
      set(value) {
        _builder.id = value
      }
    /**
     * Resets id to 0 and the string fields' clear calls reset them to an empty string.
     */
    fun clearId() {
      _builder.clearId()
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
  }
}
