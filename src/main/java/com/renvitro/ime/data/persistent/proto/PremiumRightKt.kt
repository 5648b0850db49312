/*
 * Builds PremiumRight messages, or edited copies, through a Dsl whose code, expiration and name
 * properties read and write the matching builder fields directly, and whose clear functions each
 * reset one field. premiumRight starts from an empty builder and copy starts from toBuilder.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmName("_initializepremiumRight")
public inline fun premiumRight(block: com.renvitro.ime.data.persistent.proto.PremiumRightKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.PremiumRight =
  com.renvitro.ime.data.persistent.proto.PremiumRightKt.Dsl._create(com.renvitro.ime.data.persistent.proto.PremiumRight.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `PremiumRight`
 */
public object PremiumRightKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.renvitro.ime.data.persistent.proto.PremiumRight.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.renvitro.ime.data.persistent.proto.PremiumRight.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): com.renvitro.ime.data.persistent.proto.PremiumRight = _builder.build()

    /**
     * The getter reads the builder, so after code = "a" in the block, code returns "a" until it is
     * set again or cleared.
     */
    public var code: kotlin.String
      @JvmName("getCode")
      get() = _builder.getCode()
      @JvmName("setCode")
      set(value) {
        _builder.setCode(value)
      }
    /**
     * Resets code to its default, so a later read gives that default rather than the last value
     * set.
     */
    public fun clearCode() {
      _builder.clearCode()
    }

    /**
     * Stored as a raw Long, with no check here on sign or range.
     */
    public var expiration: kotlin.Long
      @JvmName("getExpiration")
      get() = _builder.getExpiration()
      @JvmName("setExpiration")
      set(value) {
        _builder.setExpiration(value)
      }
    public fun clearExpiration() {
      _builder.clearExpiration()
    }

    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    public fun clearName() {
      _builder.clearName()
    }
  }
}
/**
 * copy keeps every field the block doesn't touch, so copy { name = n } changes only name.
 */
public inline fun com.renvitro.ime.data.persistent.proto.PremiumRight.copy(block: com.renvitro.ime.data.persistent.proto.PremiumRightKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.PremiumRight =
  com.renvitro.ime.data.persistent.proto.PremiumRightKt.Dsl._create(this.toBuilder()).apply { block() }._build()
