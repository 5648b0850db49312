/*
 * Wraps a ChatDraftMap builder in a Kotlin DSL whose only field maps Long keys to String values.
 * _create wraps the builder, and the caller's block reads the map through chatDraftMap and edits
 * it through the extension functions, each of which calls the builder at once. _build then
 * produces the message, so edits must happen before it is called.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.Suppress("UNUSED_PARAMETER")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ChatDraftMapKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: ChatDraftMap.Builder
  ) {
    public companion object {
      /**
       * Published so that the public inline chatDraftMap and copy functions, which are inlined
       * into callers, may call this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ChatDraftMap.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ChatDraftMap = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ChatDraftProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Reading goes through a read-only view of the builder's map, and writing goes through the
     * extensions below, which the proxy type ties to this field alone.
     */
    public val chatDraftMap: com.google.protobuf.kotlin.DslMap<
      kotlin.Long,
      kotlin.String,
      ChatDraftProxy
    >
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getChatDraftMap()
      )
    @kotlin.jvm.JvmName("putChatDraft")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.String, ChatDraftProxy>.put(key: kotlin.Long, value: kotlin.String) {
       // Replaces the value for a key that is already present: putting 7 to "a" and then 7 to "b"
       // leaves only 7 to "b".
       _builder.putChatDraft(key, value)
     }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setChatDraft")
    @kotlin.Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.String, ChatDraftProxy>.set(key: kotlin.Long, value: kotlin.String) {
       put(key, value)
    }
    @kotlin.jvm.JvmName("removeChatDraft")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.String, ChatDraftProxy>.remove(key: kotlin.Long) {
       // A key that is absent causes no change.
       _builder.removeChatDraft(key)
     }
    /**
     * @param map The entries to add to the map.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllChatDraft")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.String, ChatDraftProxy>.putAll(map: kotlin.collections.Map<kotlin.Long, kotlin.String>) {
      // Every entry in the argument is written, and any of them whose key already exists overrides
      // the stored value.
      _builder.putAllChatDraft(map)}
    @kotlin.jvm.JvmName("clearChatDraft")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.Long, kotlin.String, ChatDraftProxy>.clear() {
       _builder.clearChatDraft()
     }

  }
}
