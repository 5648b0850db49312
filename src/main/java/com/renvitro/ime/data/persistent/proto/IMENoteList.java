package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class IMENoteList extends GeneratedMessageLite<IMENoteList, IMENoteList.Builder> implements IMENoteListOrBuilder {
    public static final int NOTE_FIELD_NUMBER = 1;
    private static final IMENoteList DEFAULT_INSTANCE = new IMENoteList();
    private static volatile Parser<IMENoteList> PARSER = null;
    private Internal.ProtobufList<IMENote> note_ = emptyProtobufList();

    private IMENoteList() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<IMENoteList, Builder> implements IMENoteListOrBuilder {
        private Builder() {
            super(IMENoteList.DEFAULT_INSTANCE);
        }

        public List<IMENote> getNoteList() {
            return Collections.unmodifiableList(((IMENoteList) this.instance).getNoteList());
        }

        public int getNoteCount() {
            return ((IMENoteList) this.instance).getNoteCount();
        }

        public IMENote getNote(int index) {
            return ((IMENoteList) this.instance).getNote(index);
        }

        public Builder setNote(int index, IMENote value) {
            copyOnWrite();
            ((IMENoteList) this.instance).setNote(index, value);
            return this;
        }

        public Builder setNote(int index, IMENote.Builder builderForValue) {
            copyOnWrite();
            ((IMENoteList) this.instance).setNote(index, builderForValue.build());
            return this;
        }

        public Builder addNote(IMENote value) {
            copyOnWrite();
            ((IMENoteList) this.instance).addNote(value);
            return this;
        }

        public Builder addNote(int index, IMENote value) {
            copyOnWrite();
            ((IMENoteList) this.instance).addNote(index, value);
            return this;
        }

        public Builder addNote(IMENote.Builder builderForValue) {
            copyOnWrite();
            ((IMENoteList) this.instance).addNote(builderForValue.build());
            return this;
        }

        public Builder addNote(int index, IMENote.Builder builderForValue) {
            copyOnWrite();
            ((IMENoteList) this.instance).addNote(index, builderForValue.build());
            return this;
        }

        public Builder addAllNote(Iterable<? extends IMENote> values) {
            copyOnWrite();
            ((IMENoteList) this.instance).addAllNote(values);
            return this;
        }

        public Builder clearNote() {
            copyOnWrite();
            ((IMENoteList) this.instance).clearNote();
            return this;
        }

        public Builder removeNote(int index) {
            copyOnWrite();
            ((IMENoteList) this.instance).removeNote(index);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(IMENoteList.class, DEFAULT_INSTANCE);
    }

    public List<IMENote> getNoteList() {
        return this.note_;
    }

    public List<? extends IMENoteOrBuilder> getNoteOrBuilderList() {
        return this.note_;
    }

    public int getNoteCount() {
        return this.note_.size();
    }

    public IMENote getNote(int index) {
        return this.note_.get(index);
    }

    public IMENoteOrBuilder getNoteOrBuilder(int index) {
        return this.note_.get(index);
    }

    private void ensureNoteIsMutable() {
        Internal.ProtobufList<IMENote> tmp = this.note_;
        if (!tmp.isModifiable()) {
            this.note_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setNote(int index, IMENote value) {
        Objects.requireNonNull(value);
        ensureNoteIsMutable();
        this.note_.set(index, value);
    }

    private void addNote(IMENote value) {
        Objects.requireNonNull(value);
        ensureNoteIsMutable();
        this.note_.add(value);
    }

    private void addNote(int index, IMENote value) {
        Objects.requireNonNull(value);
        ensureNoteIsMutable();
        this.note_.add(index, value);
    }

    private void addAllNote(Iterable<? extends IMENote> values) {
        ensureNoteIsMutable();
        AbstractMessageLite.addAll((Iterable) values, (List) this.note_);
    }

    private void clearNote() {
        this.note_ = emptyProtobufList();
    }

    private void removeNote(int index) {
        ensureNoteIsMutable();
        this.note_.remove(index);
    }

    public static IMENoteList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IMENoteList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IMENoteList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IMENoteList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IMENoteList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static IMENoteList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static IMENoteList parseFrom(InputStream input) throws IOException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IMENoteList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IMENoteList parseDelimitedFrom(InputStream input) throws IOException {
        return (IMENoteList) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static IMENoteList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (IMENoteList) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static IMENoteList parseFrom(CodedInputStream input) throws IOException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static IMENoteList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (IMENoteList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(IMENoteList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new IMENoteList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"note_", IMENote.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<IMENoteList> parser = PARSER;
                if (parser == null) {
                    synchronized (IMENoteList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static IMENoteList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IMENoteList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
