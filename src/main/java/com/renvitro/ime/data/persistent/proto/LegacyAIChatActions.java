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

public final class LegacyAIChatActions extends GeneratedMessageLite<LegacyAIChatActions, LegacyAIChatActions.Builder> implements LegacyAIChatActionsOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 1;
    private static final LegacyAIChatActions DEFAULT_INSTANCE = new LegacyAIChatActions();
    private static volatile Parser<LegacyAIChatActions> PARSER = null;
    private Internal.ProtobufList<AIChatAction> action_ = emptyProtobufList();

    private LegacyAIChatActions() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LegacyAIChatActions, Builder> implements LegacyAIChatActionsOrBuilder {
        private Builder() {
            super(LegacyAIChatActions.DEFAULT_INSTANCE);
        }

        public List<AIChatAction> getActionList() {
            return Collections.unmodifiableList(((LegacyAIChatActions) this.instance).getActionList());
        }

        public int getActionCount() {
            return ((LegacyAIChatActions) this.instance).getActionCount();
        }

        public AIChatAction getAction(int index) {
            return ((LegacyAIChatActions) this.instance).getAction(index);
        }

        public Builder setAction(int index, AIChatAction value) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).setAction(index, value);
            return this;
        }

        public Builder setAction(int index, AIChatAction.Builder builderForValue) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).setAction(index, builderForValue.build());
            return this;
        }

        public Builder addAction(AIChatAction value) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).addAction(value);
            return this;
        }

        public Builder addAction(int index, AIChatAction value) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).addAction(index, value);
            return this;
        }

        public Builder addAction(AIChatAction.Builder builderForValue) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).addAction(builderForValue.build());
            return this;
        }

        public Builder addAction(int index, AIChatAction.Builder builderForValue) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).addAction(index, builderForValue.build());
            return this;
        }

        public Builder addAllAction(Iterable<? extends AIChatAction> values) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).addAllAction(values);
            return this;
        }

        public Builder clearAction() {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).clearAction();
            return this;
        }

        public Builder removeAction(int index) {
            copyOnWrite();
            ((LegacyAIChatActions) this.instance).removeAction(index);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(LegacyAIChatActions.class, DEFAULT_INSTANCE);
    }

    public List<AIChatAction> getActionList() {
        return this.action_;
    }

    public List<? extends AIChatActionOrBuilder> getActionOrBuilderList() {
        return this.action_;
    }

    public int getActionCount() {
        return this.action_.size();
    }

    public AIChatAction getAction(int index) {
        return this.action_.get(index);
    }

    public AIChatActionOrBuilder getActionOrBuilder(int index) {
        return this.action_.get(index);
    }

    private void ensureActionIsMutable() {
        Internal.ProtobufList<AIChatAction> tmp = this.action_;
        if (!tmp.isModifiable()) {
            this.action_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setAction(int index, AIChatAction value) {
        Objects.requireNonNull(value);
        ensureActionIsMutable();
        this.action_.set(index, value);
    }

    private void addAction(AIChatAction value) {
        Objects.requireNonNull(value);
        ensureActionIsMutable();
        this.action_.add(value);
    }

    private void addAction(int index, AIChatAction value) {
        Objects.requireNonNull(value);
        ensureActionIsMutable();
        this.action_.add(index, value);
    }

    private void addAllAction(Iterable<? extends AIChatAction> values) {
        ensureActionIsMutable();
        AbstractMessageLite.addAll((Iterable) values, (List) this.action_);
    }

    private void clearAction() {
        this.action_ = emptyProtobufList();
    }

    private void removeAction(int index) {
        ensureActionIsMutable();
        this.action_.remove(index);
    }

    public static LegacyAIChatActions parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LegacyAIChatActions parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LegacyAIChatActions parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LegacyAIChatActions parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LegacyAIChatActions parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LegacyAIChatActions parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LegacyAIChatActions parseFrom(InputStream input) throws IOException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LegacyAIChatActions parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LegacyAIChatActions parseDelimitedFrom(InputStream input) throws IOException {
        return (LegacyAIChatActions) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LegacyAIChatActions parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LegacyAIChatActions) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LegacyAIChatActions parseFrom(CodedInputStream input) throws IOException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LegacyAIChatActions parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LegacyAIChatActions) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LegacyAIChatActions prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LegacyAIChatActions();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"action_", AIChatAction.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LegacyAIChatActions> parser = PARSER;
                if (parser == null) {
                    synchronized (LegacyAIChatActions.class) {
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

    public static LegacyAIChatActions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LegacyAIChatActions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
