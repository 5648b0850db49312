/*
 * Kotlin DSL over AIChatUsage.Builder holding a type string, two Int counters and a Long
 * timeOfReset; the Dsl writes each assignment directly into its builder and _build returns the
 * finished message. Nothing in this DSL ties usedCount to maxLimit, so any bound between the two
 * is left to callers.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
object AIChatUsageKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: AIChatUsage.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: AIChatUsage.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): AIChatUsage = _builder.build()

    var type: kotlin.String
      @JvmName("getType")
      get() = _builder.type
      @JvmName("setType")
      set(value) {
        _builder.type = value
      }
    fun clearType() {
      _builder.clearType()
    }

    var maxLimit: kotlin.Int
      @JvmName("getMaxLimit")
      get() = _builder.maxLimit
      @JvmName("setMaxLimit")
      set(value) {
        _builder.maxLimit = value
      }
    /**
     * Clearing sets maxLimit to 0, as clearUsedCount and clearTimeOfReset do for their fields.
     */
    fun clearMaxLimit() {
      _builder.clearMaxLimit()
    }

    var usedCount: kotlin.Int
      @JvmName("getUsedCount")
      get() = _builder.usedCount
      @JvmName("setUsedCount")
      set(value) {
        _builder.usedCount = value
      }
    fun clearUsedCount() {
      _builder.clearUsedCount()
    }

    /**
     * Held as a 64-bit Long, unlike the two Int counters, so it takes values beyond the Int range.
     */
    var timeOfReset: kotlin.Long
      @JvmName("getTimeOfReset")
      get() = _builder.timeOfReset
      @JvmName("setTimeOfReset")
      set(value) {
        _builder.timeOfReset = value
      }
    fun clearTimeOfReset() {
      _builder.clearTimeOfReset()
    }
  }
}
