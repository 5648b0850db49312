/*
 * Wraps a ContactableId builder in a Kotlin DSL with two String fields, a Long and an Int. Every
 * property reads and writes the wrapped builder directly, so within one block a read after a set
 * returns the new value. _build takes whatever the builder holds at that moment.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.Suppress("UNUSED_PARAMETER")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ContactableIdKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: ContactableId.Builder
  ) {
    public companion object {
      /**
       * Published so that the public inline contactableId and copy functions can still call this
       * internal factory after inlining.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ContactableId.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ContactableId = _builder.build()

    public var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * Resets id to its type's default, which is not the same as leaving the field out of a copy
     * block; an untouched field keeps its value.
     */
    public fun clearId() {
      _builder.clearId()
    }

    public var id2: kotlin.String
      @JvmName("getId2")
      get() = _builder.getId2()
      @JvmName("setId2")
      set(value) {
        _builder.setId2(value)
      }
    public fun clearId2() {
      _builder.clearId2()
    }

    /**
     * Accepts any Long, since the setter passes the value on without a range check.
     */
    public var teamId: kotlin.Long
      @JvmName("getTeamId")
      get() = _builder.getTeamId()
      @JvmName("setTeamId")
      set(value) {
        _builder.setTeamId(value)
      }
    public fun clearTeamId() {
      _builder.clearTeamId()
    }

    /**
     * Any Int is passed through to the builder as given.
     */
    public var flag: kotlin.Int
      @JvmName("getFlag")
      get() = _builder.getFlag()
      @JvmName("setFlag")
      set(value) {
        _builder.setFlag(value)
      }
    public fun clearFlag() {
      _builder.clearFlag()
    }
  }
}
