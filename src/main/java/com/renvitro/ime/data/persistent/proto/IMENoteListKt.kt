/*
 * Builds and edits IMENoteList messages through a Kotlin block. iMENoteList starts from an empty
 * builder, and copy starts from an existing message's toBuilder. Both wrap that builder in a Dsl,
 * run the block with the Dsl as receiver, and return _build(). Inside the block, note exposes the
 * repeated IMENote field, and the extension functions on its DslList turn add, +=, set and clear
 * into builder calls.
 */
package com.renvitro.ime.data.persistent.proto

/**
 * For example, iMENoteList { note += a; note += b } returns a message whose notes are [a, b] in
 * that order, and an empty block gives an empty list.
 */
@kotlin.jvm.JvmName("_initializeiMENoteList")
public inline fun iMENoteList(block: com.renvitro.ime.data.persistent.proto.IMENoteListKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.IMENoteList =
  com.renvitro.ime.data.persistent.proto.IMENoteListKt.Dsl._create(com.renvitro.ime.data.persistent.proto.IMENoteList.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `IMENoteList`
 */
public object IMENoteListKt {
  // Because this class is a DslMarker, a nested builder block can't call the members of an outer
  // Dsl implicitly; the private constructor leaves _create as the only way to get a Dsl.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.renvitro.ime.data.persistent.proto.IMENoteList.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline functions iMENoteList and copy, whose bodies are
       * inlined into callers, reach this internal factory.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: com.renvitro.ime.data.persistent.proto.IMENoteList.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): com.renvitro.ime.data.persistent.proto.IMENoteList = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class NoteProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     public val note: com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.IMENote, NoteProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getNoteList()
      )
    /**
     * @param value The note to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addNote")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.IMENote, NoteProxy>.add(value: com.renvitro.ime.data.persistent.proto.IMENote) {
      _builder.addNote(value)
    }
    /**
     * @param value The note to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignNote")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.IMENote, NoteProxy>.plusAssign(value: com.renvitro.ime.data.persistent.proto.IMENote) {
      add(value)
    }
    /**
     * @param values The note to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllNote")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.IMENote, NoteProxy>.addAll(values: kotlin.collections.Iterable<com.renvitro.ime.data.persistent.proto.IMENote>) {
      _builder.addAllNote(values)
    }
    /**
     * @param values The note to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllNote")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.IMENote, NoteProxy>.plusAssign(values: kotlin.collections.Iterable<com.renvitro.ime.data.persistent.proto.IMENote>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The note to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setNote")
    public operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.IMENote, NoteProxy>.set(index: kotlin.Int, value: com.renvitro.ime.data.persistent.proto.IMENote) {
      // Replaces a note in place and never grows the list: with two notes, index 1 replaces the
      // second and index 2 is out of range.
      _builder.setNote(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearNote")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.IMENote, NoteProxy>.clear() {
      _builder.clearNote()
    }

  }
}
/**
 * For a message with two notes, copy { note += c } returns a new message with three, while this
 * message keeps its two.
 */
public inline fun com.renvitro.ime.data.persistent.proto.IMENoteList.copy(block: com.renvitro.ime.data.persistent.proto.IMENoteListKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.IMENoteList =
  com.renvitro.ime.data.persistent.proto.IMENoteListKt.Dsl._create(this.toBuilder()).apply { block() }._build()
