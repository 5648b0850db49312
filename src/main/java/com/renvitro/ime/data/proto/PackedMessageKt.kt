/*
 * Gives Kotlin code block-style access to a PackedMessage. Dsl wraps one PackedMessage.Builder and
 * forwards every property and list operation to it, so the builder is the only state. The single
 * fields header and signature get get, set, clear and has. The repeated fields commands, contacts
 * and payloads appear as read-only DslList views, and changes go through extension functions on
 * those views that call the builder's add, addAll, set and clear. Instances come from _create and
 * end with _build, which packedMessage and copy call.
 */
package com.renvitro.ime.data.proto

object PackedMessageKt {
    /**
     * With the constructor private, _create is the only way to get a Dsl.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage.Builder
    ) {
        companion object {
            /**
             * PublishedApi lets the public inline packedMessage and copy reach this internal
             * factory once they are inlined into callers.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage.Builder): Dsl = Dsl(builder)
        }

        /**
         * Yields the message from the wrapped builder after the caller's block has run.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.renvitro.ime.data.proto.ProtocolMsg.PackedMessage = _builder.build()

        /**
         * A message-typed field with presence: the getter returns the default instance when unset,
         * so check hasHeader, or use headerOrNull, before relying on it.
         */
        var header: com.renvitro.ime.data.proto.ProtocolMsg.MessageHeader
            @JvmName("getHeader")
            get() = _builder.getHeader()
            @JvmName("setHeader")
            set(value) {
                _builder.setHeader(value)
            }
        fun clearHeader() {
            _builder.clearHeader()
        }
        fun hasHeader(): kotlin.Boolean {
            return _builder.hasHeader()
        }

         /**
          * Each read wraps the builder's current command list in a new DslList; the view is
          * read-only, so changes must use the add, addAll, set and clear extensions below.
          */
         val commands: com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand, CommandsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getCommandsList()
            )
        /**
         * The receiver list is never read: the CommandsProxy type only selects this overload, and
         * the value is appended to the wrapped builder's commands.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addCommands")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand, CommandsProxy>.add(value: com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand) {
            _builder.addCommands(value)
        }
        /**
         * Enables commands += cmd; it is inline and only forwards to add, so it behaves exactly
         * like add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignCommands")
        inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand, CommandsProxy>.plusAssign(value: com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand) {
            add(value)
        }
        /**
         * Appends every element in iteration order; an empty Iterable leaves the list unchanged.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllCommands")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand, CommandsProxy>.addAll(values: kotlin.collections.Iterable<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand>) {
            _builder.addAllCommands(values)
        }
        /**
         * The Iterable parameter picks this += overload, so commands += listOf(a, b) appends a and
         * then b.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllCommands")
        inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand, CommandsProxy>.plusAssign(values: kotlin.collections.Iterable<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand>) {
            addAll(values)
        }
        /**
         * Replaces the element at an index that must already exist: on a one-element list,
         * commands[0] = c swaps the element, while index 1 is out of range.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setCommands")
        operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand, CommandsProxy>.set(index: kotlin.Int, value: com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand) {
            _builder.setCommands(index, value)
        }
        /**
         * Empties only the commands list; header, contacts, payloads and signature keep their
         * values.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearCommands")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageCommand, CommandsProxy>.clear() {
            _builder.clearCommands()
        }


         /**
          * Follows the same view pattern as commands, but ContactsProxy makes the contact
          * extensions, not the command ones, bind to this list.
          */
         val contacts: com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact, ContactsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getContactsList()
            )
        /**
         * Appends to contacts; as with commands, the receiver only selects the overload.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addContacts")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact, ContactsProxy>.add(value: com.renvitro.ime.data.proto.ProtocolMsg.MessageContact) {
            _builder.addContacts(value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignContacts")
        inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact, ContactsProxy>.plusAssign(value: com.renvitro.ime.data.proto.ProtocolMsg.MessageContact) {
            add(value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllContacts")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact, ContactsProxy>.addAll(values: kotlin.collections.Iterable<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact>) {
            _builder.addAllContacts(values)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllContacts")
        inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact, ContactsProxy>.plusAssign(values: kotlin.collections.Iterable<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact>) {
            addAll(values)
        }
        /**
         * The index must point at an existing contact; the list size does not change.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setContacts")
        operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact, ContactsProxy>.set(index: kotlin.Int, value: com.renvitro.ime.data.proto.ProtocolMsg.MessageContact) {
            _builder.setContacts(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearContacts")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessageContact, ContactsProxy>.clear() {
            _builder.clearContacts()
        }


         /**
          * Holds whole MessagePayload messages, which can be built with messagePayload and
          * appended with payloads += value.
          */
         val payloads: com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload, PayloadsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getPayloadsList()
            )
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addPayloads")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload, PayloadsProxy>.add(value: com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload) {
            _builder.addPayloads(value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignPayloads")
        inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload, PayloadsProxy>.plusAssign(value: com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload) {
            add(value)
        }
        /**
         * Values go after the existing payloads: two already present plus three given leaves five,
         * in that order.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllPayloads")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload, PayloadsProxy>.addAll(values: kotlin.collections.Iterable<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload>) {
            _builder.addAllPayloads(values)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllPayloads")
        inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload, PayloadsProxy>.plusAssign(values: kotlin.collections.Iterable<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload>) {
            addAll(values)
        }
        /**
         * Overwrites the payload at an existing index without changing the list size.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setPayloads")
        operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload, PayloadsProxy>.set(index: kotlin.Int, value: com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload) {
            _builder.setPayloads(index, value)
        }
        /**
         * Removes all payloads and leaves commands and contacts alone.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearPayloads")
        fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.proto.ProtocolMsg.MessagePayload, PayloadsProxy>.clear() {
            _builder.clearPayloads()
        }


        /**
         * Raw bytes with presence: hasSignature separates a value that was set, even one equal to
         * the default, from one that was never set.
         */
        var signature: com.google.protobuf.ByteString
            @JvmName("getSignature")
            get() = _builder.getSignature()
            @JvmName("setSignature")
            set(value) {
                _builder.setSignature(value)
            }
        fun clearSignature() {
            _builder.clearSignature()
        }
        fun hasSignature(): kotlin.Boolean {
            return _builder.hasSignature()
        }
        /**
         * Marker types that cannot be created outside the class; each serves only as a DslList's
         * second type argument, so each list's extension functions stay apart.
         */
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        class CommandsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        class ContactsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
        @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
        class PayloadsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    }
}
