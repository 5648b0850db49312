/*
 * Builds LegacyAIChatActions messages, or edited copies of them, with a Kotlin receiver block.
 * legacyAIChatActions hands the block a Dsl over a new empty builder, and copy hands it one over
 * this message's toBuilder; each returns what _build() makes once the block ends. The only field
 * reachable is the repeated action list of AIChatAction, which changes through the add,
 * plusAssign, addAll, set and clear extensions, each writing straight to the builder.
 */
package com.renvitro.ime.data.persistent.proto

/**
 * Nothing is set unless the block sets it, so legacyAIChatActions { } returns a message with no
 * actions.
 */
@kotlin.jvm.JvmName("_initializelegacyAIChatActions")
public inline fun legacyAIChatActions(block: com.renvitro.ime.data.persistent.proto.LegacyAIChatActionsKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.LegacyAIChatActions =
  com.renvitro.ime.data.persistent.proto.LegacyAIChatActionsKt.Dsl._create(com.renvitro.ime.data.persistent.proto.LegacyAIChatActions.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `LegacyAIChatActions`
 */
public object LegacyAIChatActionsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.renvitro.ime.data.persistent.proto.LegacyAIChatActions.Builder
  ) {
    /**
     * _create is the one path to a Dsl, since the constructor is private, and PublishedApi makes
     * it callable from the inlined bodies of the public builder functions.
     */
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.renvitro.ime.data.persistent.proto.LegacyAIChatActions.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): com.renvitro.ime.data.persistent.proto.LegacyAIChatActions = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class ActionProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * ActionProxy in the type binds these extensions to the action field, so they apply only to
      * the list this getter returns.
      */
     public val action: com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.AIChatAction, ActionProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getActionList()
      )
    /**
     * @param value The action to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAction")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.AIChatAction, ActionProxy>.add(value: com.renvitro.ime.data.persistent.proto.AIChatAction) {
      _builder.addAction(value)
    }
    /**
     * @param value The action to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAction")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.AIChatAction, ActionProxy>.plusAssign(value: com.renvitro.ime.data.persistent.proto.AIChatAction) {
      add(value)
    }
    /**
     * @param values The action to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllAction")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.AIChatAction, ActionProxy>.addAll(values: kotlin.collections.Iterable<com.renvitro.ime.data.persistent.proto.AIChatAction>) {
      // Appends in the iterable's order after the actions already present, so [x] followed by
      // addAll(listOf(y, z)) gives [x, y, z].
      _builder.addAllAction(values)
    }
    /**
     * @param values The action to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllAction")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.AIChatAction, ActionProxy>.plusAssign(values: kotlin.collections.Iterable<com.renvitro.ime.data.persistent.proto.AIChatAction>) {
      // Makes action += listOf(y, z) mean the same as action.addAll(listOf(y, z)).
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The action to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setAction")
    public operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.AIChatAction, ActionProxy>.set(index: kotlin.Int, value: com.renvitro.ime.data.persistent.proto.AIChatAction) {
      // index must point at an existing action, because set never appends.
      _builder.setAction(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearAction")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.AIChatAction, ActionProxy>.clear() {
      // Empties the whole list; inside copy this drops every action taken over from the source
      // message.
      _builder.clearAction()
    }

  }
}
/**
 * The receiver is left unchanged, and only the returned message carries the block's edits.
 */
public inline fun com.renvitro.ime.data.persistent.proto.LegacyAIChatActions.copy(block: com.renvitro.ime.data.persistent.proto.LegacyAIChatActionsKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.LegacyAIChatActions =
  com.renvitro.ime.data.persistent.proto.LegacyAIChatActionsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
