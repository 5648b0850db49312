/*
 * Kotlin DSL over AIChatSelfie.Builder, which nests an AIChatEngine, a repeated list of
 * AIChatAction and an AIChatUsage alongside a character code and a chat count. The nested message
 * fields get has and clear calls because their getters return a default instance when unset. The
 * repeated field is exposed as a DslList whose add, set and clear extensions forward to the
 * builder, so the list changes only through those calls.
 */
package com.renvitro.ime.data.persistent.proto

import com.google.protobuf.kotlin.DslProxy

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AIChatSelfieKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: AIChatSelfie.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: AIChatSelfie.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): AIChatSelfie = _builder.build()

    /**
     * Assigning stores the given engine whole; to change a single engine field, build a new engine
     * with copy and assign it back.
     */
    var engine: AIChatEngine
      @JvmName("getEngine")
      get() = _builder.getEngine()
      @JvmName("setEngine")
      set(value) {
        _builder.setEngine(value)
      }
    fun clearEngine() {
      _builder.clearEngine()
    }
    /**
     * True only once an engine has been set, which separates an absent engine from one whose
     * fields are all defaults.
     */
    fun hasEngine(): kotlin.Boolean {
      return _builder.hasEngine()
    }
    var characterCode: kotlin.String
      @JvmName("getCharacterCode")
      get() = _builder.characterCode
      @JvmName("setCharacterCode")
      set(value) {
        _builder.characterCode = value
      }
    fun clearCharacterCode() {
      _builder.clearCharacterCode()
    }

    var chatTimes: kotlin.Int
      @JvmName("getChatTimes")
      get() = _builder.chatTimes
      @JvmName("setChatTimes")
      set(value) {
        _builder.chatTimes = value
      }
    fun clearChatTimes() {
      _builder.clearChatTimes()
    }

    /**
     * Marker type for the repeated action field.
     */
    class ActionProxy private constructor() : DslProxy()

     /**
      * Wraps the builder's current action list; the extensions below are typed on ActionProxy so
      * they apply only to this field, and ActionProxy's private constructor keeps it a type tag
      * that is never instantiated.
      */
     val action: com.google.protobuf.kotlin.DslList<AIChatAction, ActionProxy>
      @kotlin.jvm.JvmSynthetic
      @JvmName("getAction")
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getActionList()
      )
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAction")
    fun com.google.protobuf.kotlin.DslList<AIChatAction, ActionProxy>.add(value: AIChatAction) {
      _builder.addAction(value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAction")
    inline operator fun com.google.protobuf.kotlin.DslList<AIChatAction, ActionProxy>.plusAssign(value: AIChatAction) {
      add(value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllAction")
    fun com.google.protobuf.kotlin.DslList<AIChatAction, ActionProxy>.addAll(values: kotlin.collections.Iterable<AIChatAction>) {
      _builder.addAllAction(values)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllAction")
    inline operator fun com.google.protobuf.kotlin.DslList<AIChatAction, ActionProxy>.plusAssign(values: kotlin.collections.Iterable<AIChatAction>) {
      addAll(values)
    }
    /**
     * Replaces the element at index, which must lie within the list's current size; it never
     * appends.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setAction")
    operator fun com.google.protobuf.kotlin.DslList<AIChatAction, ActionProxy>.set(index: kotlin.Int, value: AIChatAction) {
      _builder.setAction(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearAction")
    fun com.google.protobuf.kotlin.DslList<AIChatAction, ActionProxy>.clear() {
      _builder.clearAction()
    }


    var usage: AIChatUsage
      @JvmName("getUsage")
      get() = _builder.getUsage()
      @JvmName("setUsage")
      set(value) {
        _builder.setUsage(value)
      }
    fun clearUsage() {
      _builder.clearUsage()
    }
    fun hasUsage(): kotlin.Boolean {
      return _builder.hasUsage()
    }
    /**
     * Declared on Dsl so it can be read inside a block; it defers to the AIChatSelfieOrBuilder
     * extension and yields null instead of a default instance when no usage is set.
     */
    val Dsl.usageOrNull: AIChatUsage?
      get() = _builder.usageOrNull
  }
}
