package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ContactableId extends GeneratedMessageLite<ContactableId, ContactableId.Builder> implements ContactableIdOrBuilder {

    private static final ContactableId DEFAULT_INSTANCE = new ContactableId();
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ID2_FIELD_NUMBER = 2;
    public static final int TEAMID_FIELD_NUMBER = 3;
    public static final int FLAG_FIELD_NUMBER = 4;
    private String id_ = "";
    private String id2_ = "";
    private long teamId_ = 0L;
    private int flag_ = 0;

    static {
        GeneratedMessageLite.registerDefaultInstance(ContactableId.class, DEFAULT_INSTANCE);
    }

    private ContactableId() {
    }

    @Override
    public String getId() {
        return id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(id_);
    }

    private void setId(String value) {
        value.getClass();

        id_ = value;
    }

    private void clearId() {

        id_ = getDefaultInstance().getId();
    }

    private void setIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();
    }

    @Override
    public String getId2() {
        return id2_;
    }

    @Override
    public ByteString getId2Bytes() {
        return ByteString.copyFromUtf8(id2_);
    }

    private void setId2(String value) {
        value.getClass();

        id2_ = value;
    }

    private void clearId2() {

        id2_ = getDefaultInstance().getId2();
    }

    private void setId2Bytes(ByteString value) {
        checkByteStringIsUtf8(value);
        id2_ = value.toStringUtf8();
    }

    @Override
    public long getTeamId() {
        return teamId_;
    }

    private void setTeamId(long value) {

        teamId_ = value;
    }

    private void clearTeamId() {

        teamId_ = 0L;
    }

    @Override
    public int getFlag() {
        return flag_;
    }

    private void setFlag(int value) {

        flag_ = value;
    }

    private void clearFlag() {

        flag_ = 0;
    }

    public static ContactableId parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContactableId parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContactableId parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContactableId parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContactableId parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ContactableId parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ContactableId parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContactableId parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ContactableId parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ContactableId parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ContactableId parseFrom(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ContactableId parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ContactableId prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContactableId();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "id_",
                        "id2_",
                        "teamId_",
                        "flag_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003" +
                                "\u0002\u0004\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ContactableId> parser = PARSER;
                if (parser == null) {
                    synchronized (ContactableId.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ContactableId>(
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

    public static ContactableId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ContactableId, Builder>
            implements ContactableIdOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public String getId() {
            return instance.getId();
        }

        @Override
        public ByteString getIdBytes() {
            return instance.getIdBytes();
        }

        public Builder setId(String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        public Builder setIdBytes(ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }


        @Override
        public String getId2() {
            return instance.getId2();
        }

        @Override
        public ByteString getId2Bytes() {
            return instance.getId2Bytes();
        }

        public Builder setId2(String value) {
            copyOnWrite();
            instance.setId2(value);
            return this;
        }

        public Builder clearId2() {
            copyOnWrite();
            instance.clearId2();
            return this;
        }

        public Builder setId2Bytes(ByteString value) {
            copyOnWrite();
            instance.setId2Bytes(value);
            return this;
        }


        @Override
        public long getTeamId() {
            return instance.getTeamId();
        }

        public Builder setTeamId(long value) {
            copyOnWrite();
            instance.setTeamId(value);
            return this;
        }

        public Builder clearTeamId() {
            copyOnWrite();
            instance.clearTeamId();
            return this;
        }


        @Override
        public int getFlag() {
            return instance.getFlag();
        }

        public Builder setFlag(int value) {
            copyOnWrite();
            instance.setFlag(value);
            return this;
        }

        public Builder clearFlag() {
            copyOnWrite();
            instance.clearFlag();
            return this;
        }
    }

    private static volatile com.google.protobuf.Parser<ContactableId> PARSER;

    public static com.google.protobuf.Parser<ContactableId> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
