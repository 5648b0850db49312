/*
 * Wraps a ContactableMap builder in a Kotlin DSL whose single field maps String keys to
 * ContactableId messages. The caller gets a Dsl from _create, and inside its block it reads the
 * map through selectedContactableMap and changes it through extension functions that each write to
 * the wrapped builder right away. _build then creates the message. Values are complete
 * ContactableId messages, usually made with the contactableId DSL.
 */
package com.renvitro.ime.data.persistent.proto

@kotlin.Suppress("UNUSED_PARAMETER")
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
public object ContactableMapKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: ContactableMap.Builder
  ) {
    public companion object {
      /**
       * Published so that the public inline contactableMap and copy functions, once inlined at
       * call sites, may use this internal factory.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: ContactableMap.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): ContactableMap = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class SelectedContactableProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Gives a read-only view of the builder's map, so editing is done through the extensions
     * below, which the proxy type restricts to this field.
     */
    public val selectedContactableMap: com.google.protobuf.kotlin.DslMap<
      kotlin.String,
      ContactableId,
      SelectedContactableProxy
    >
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getSelectedContactableMap()
      )
    @kotlin.jvm.JvmName("putSelectedContactable")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.String, ContactableId, SelectedContactableProxy>.put(key: kotlin.String, value: ContactableId) {
       // A value stored under a key that is already present replaces the whole old ContactableId.
       // It is not merged, so fields missing from the new message are not kept from the old one.
       _builder.putSelectedContactable(key, value)
     }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSelectedContactable")
    @kotlin.Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, ContactableId, SelectedContactableProxy>.set(key: kotlin.String, value: ContactableId) {
       put(key, value)
    }
    @kotlin.jvm.JvmName("removeSelectedContactable")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.String, ContactableId, SelectedContactableProxy>.remove(key: kotlin.String) {
       // Nothing happens if the key is absent.
       _builder.removeSelectedContactable(key)
     }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllSelectedContactable")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.String, ContactableId, SelectedContactableProxy>.putAll(map: Map<kotlin.String, ContactableId>) {
      // Adds every entry of the argument, with incoming values replacing stored ones under the
      // same key.
      _builder.putAllSelectedContactable(map)}
    @kotlin.jvm.JvmName("clearSelectedContactable")
     public fun com.google.protobuf.kotlin.DslMap<kotlin.String, ContactableId, SelectedContactableProxy>.clear() {
       // Empties the map, so a copy block that calls this and then puts one entry ends up with
       // just that entry.
       _builder.clearSelectedContactable()
     }

  }
}
