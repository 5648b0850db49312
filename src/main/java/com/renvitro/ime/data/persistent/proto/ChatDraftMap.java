package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class ChatDraftMap extends GeneratedMessageLite<ChatDraftMap, ChatDraftMap.Builder> implements ChatDraftMapOrBuilder {

    private static final ChatDraftMap DEFAULT_INSTANCE = new ChatDraftMap();
    private static volatile Parser<ChatDraftMap> PARSER;

    public static final int CHATDRAFT_FIELD_NUMBER = 1;
    private MapFieldLite<Long, String> chatDraft_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(ChatDraftMap.class, DEFAULT_INSTANCE);
    }

    @Override
    public int getChatDraftCount() {
        return internalGetChatDraft().size();
    }

    @Override
    public boolean containsChatDraft(long key) {
        return internalGetChatDraft().containsKey(key);
    }

    @Deprecated
    @Override
    public Map<Long, String> getChatDraft() {
        return getChatDraftMap();
    }

    @Override
    public Map<Long, String> getChatDraftMap() {
        return Collections.unmodifiableMap(internalGetChatDraft());
    }

    @Override
    public String getChatDraftOrDefault(long key, String defaultValue) {
        Map<Long, String> map = internalGetChatDraft();
        return map.containsKey(key) ? (String)map.get(key) : defaultValue;
    }

    @Override
    public String getChatDraftOrThrow(long key) {
        Map<Long, String> map = internalGetChatDraft();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        } else {
            return (String)map.get(key);
        }
    }

    private static final class ChatDraftDefaultEntryHolder {
        static final MapEntryLite<Long, String> defaultEntry;

        static {
            defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT64, 0L, WireFormat.FieldType.STRING, "");
        }
    }

    private ChatDraftMap() {
    }

    private MapFieldLite<Long, String> internalGetChatDraft() {
        return chatDraft_;
    }

    private MapFieldLite<Long, String> internalGetMutableChatDraft() {
        if (!chatDraft_.isMutable()) {
            chatDraft_ = chatDraft_.mutableCopy();
        }
        return chatDraft_;
    }

    private Map<Long, String> getMutableChatDraftMap() {
        return internalGetMutableChatDraft();
    }

    public static ChatDraftMap parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChatDraftMap parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatDraftMap parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChatDraftMap parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatDraftMap parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChatDraftMap parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChatDraftMap parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatDraftMap parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatDraftMap parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatDraftMap parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChatDraftMap parseFrom(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChatDraftMap parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChatDraftMap prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ChatDraftMap();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "chatDraft_",
                        ChatDraftDefaultEntryHolder.defaultEntry,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ChatDraftMap> parser = PARSER;
                if (parser == null) {
                    synchronized (ChatDraftMap.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ChatDraftMap>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static ChatDraftMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ChatDraftMap> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ChatDraftMap, Builder>
            implements ChatDraftMapOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getChatDraftCount() {
            return instance.getChatDraftMap().size();
        }

        @Override
        public boolean containsChatDraft(long key) {
            return instance.getChatDraftMap().containsKey(key);
        }

        public Builder clearChatDraft() {
            copyOnWrite();
            instance.getMutableChatDraftMap().clear();
            return this;
        }

        public Builder removeChatDraft(long key) {
            copyOnWrite();
            instance.getMutableChatDraftMap().remove(key);
            return this;
        }

        @Deprecated
        @Override
        public Map<Long, String> getChatDraft() {
            return getChatDraftMap();
        }

        @Override
        public Map<Long, String> getChatDraftMap() {
            return Collections.unmodifiableMap(
                    instance.getChatDraftMap());
        }

        @Override
        public String getChatDraftOrDefault(long key, String defaultValue) {
            Map<Long, String> map = instance.getChatDraftMap();
            return map.containsKey(key) ? (String)map.get(key) : defaultValue;
        }

        @Override
        public String getChatDraftOrThrow(long key) {
            Map<Long, String> map = instance.getChatDraftMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return (String)map.get(key);
        }

        public Builder putChatDraft(long key, String value) {
            value.getClass();
            copyOnWrite();
            instance.getMutableChatDraftMap().put(key, value);
            return this;
        }

        public Builder putAllChatDraft(
                Map<Long, String> values) {
            copyOnWrite();
            instance.getMutableChatDraftMap().putAll(values);
            return this;
        }
    }

}
