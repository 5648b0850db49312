/*
 * Wraps a ChatBkgMap builder in a Kotlin DSL whose single field maps Long keys to Int values. A
 * Dsl is created only through _create, the caller's block changes the map through the extension
 * functions, each of which writes straight into the wrapped builder, and _build then turns that
 * builder into the finished message.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.Suppress("UNUSED_PARAMETER")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ChatBkgMapKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: ChatBkgMap.Builder
  ) {
    public companion object {
      /**
       * Marked as published API so that the public inline chatBkgMap and copy functions, whose
       * bodies are copied into callers, can still reach this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ChatBkgMap.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ChatBkgMap = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ChatBkgProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * The getter gives a read-only view of the builder's map. Changes go through the put, set,
     * remove, putAll and clear extensions below, which the proxy type binds to this field.
     */
    public val chatBkgMap: com.google.protobuf.kotlin.DslMap<
      kotlin.Long,
      kotlin.Int,
      ChatBkgProxy
    >
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getChatBkgMap()
      )
    /**
     * A key that is already present has its value replaced, so putting 5 to 2 and then 5 to 3
     * leaves a single entry, 5 to 3.
     */
    @kotlin.jvm.JvmName("putChatBkg")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.Int, ChatBkgProxy>.put(key: kotlin.Long, value: kotlin.Int) {
       _builder.putChatBkg(key, value)
     }
    /**
     * Lets callers write chatBkgMap[key] = value, which behaves exactly like put.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setChatBkg")
    @kotlin.Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.Int, ChatBkgProxy>.set(key: kotlin.Long, value: kotlin.Int) {
       put(key, value)
    }
    /**
     * Removing a key that is not present leaves the map as it was.
     */
    @kotlin.jvm.JvmName("removeChatBkg")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.Int, ChatBkgProxy>.remove(key: kotlin.Long) {
       _builder.removeChatBkg(key)
     }
    /**
     * @param map The entries to add to the map.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllChatBkg")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.Int, ChatBkgProxy>.putAll(map: kotlin.collections.Map<kotlin.Long, kotlin.Int>) {
      // Entries are added one by one with put's rule, so keys already in the map take the incoming
      // values.
      _builder.putAllChatBkg(map)}
    @kotlin.jvm.JvmName("clearChatBkg")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.Int, ChatBkgProxy>.clear() {
       _builder.clearChatBkg()
     }

  }
}
