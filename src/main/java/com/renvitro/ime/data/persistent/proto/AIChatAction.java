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

public final class AIChatAction extends
        GeneratedMessageLite<AIChatAction, AIChatAction.Builder> implements
        AIChatActionOrBuilder {
    private AIChatAction() {
        code_ = "";
        name_ = "";
        icon_ = "";
    }

    public static final int CODE_FIELD_NUMBER = 1;
    private String code_;

    /**
     * <pre>
     * 代号
     * </pre>
     *
     * <code>string code = 1;</code>
     */
    @Override
    public String getCode() {
        return code_;
    }

    /**
     * <pre>
     * 代号
     * </pre>
     *
     * <code>string code = 1;</code>
     */
    @Override
    public ByteString
    getCodeBytes() {
        return ByteString.copyFromUtf8(code_);
    }

    /**
     * <pre>
     * 代号
     * </pre>
     *
     * <code>string code = 1;</code>
     */
    private void setCode(
            String value) {
        value.getClass();

        code_ = value;
    }

    /**
     * <pre>
     * 代号
     * </pre>
     *
     * <code>string code = 1;</code>
     */
    private void clearCode() {


        code_ = getDefaultInstance().getCode();
    }

    /**
     * <pre>
     * 代号
     * </pre>
     *
     * <code>string code = 1;</code>
     */
    private void setCodeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        code_ = value.toStringUtf8();

    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;

    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    @Override
    public ByteString
    getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }

    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    private void clearName() {


        name_ = getDefaultInstance().getName();
    }

    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    private void setNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int ICON_FIELD_NUMBER = 3;
    private String icon_;

    /**
     * <pre>
     * 图标
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    @Override
    public String getIcon() {
        return icon_;
    }

    /**
     * <pre>
     * 图标
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    @Override
    public ByteString
    getIconBytes() {
        return ByteString.copyFromUtf8(icon_);
    }

    /**
     * <pre>
     * 图标
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    private void setIcon(
            String value) {
        value.getClass();

        icon_ = value;
    }

    /**
     * <pre>
     * 图标
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    private void clearIcon() {


        icon_ = getDefaultInstance().getIcon();
    }

    /**
     * <pre>
     * 图标
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    private void setIconBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        icon_ = value.toStringUtf8();

    }

    public static final int FREE_FIELD_NUMBER = 4;
    private boolean free_;

    /**
     * <pre>
     * 是否免费
     * </pre>
     *
     * <code>bool free = 4;</code>
     */
    @Override
    public boolean getFree() {
        return free_;
    }

    /**
     * <pre>
     * 是否免费
     * </pre>
     *
     * <code>bool free = 4;</code>
     */
    private void setFree(boolean value) {

        free_ = value;
    }

    /**
     * <pre>
     * 是否免费
     * </pre>
     *
     * <code>bool free = 4;</code>
     */
    private void clearFree() {

        free_ = false;
    }

    public static final int STATE_FIELD_NUMBER = 5;
    private int state_;

    /**
     * <pre>
     * 状态
     * </pre>
     *
     * <code>int32 state = 5;</code>
     */
    @Override
    public int getState() {
        return state_;
    }

    /**
     * <pre>
     * 状态
     * </pre>
     *
     * <code>int32 state = 5;</code>
     */
    private void setState(int value) {

        state_ = value;
    }

    /**
     * <pre>
     * 状态
     * </pre>
     *
     * <code>int32 state = 5;</code>
     */
    private void clearState() {

        state_ = 0;
    }

    public static final int ENABLE_FIELD_NUMBER = 6;
    private boolean enable_;

    /**
     * <pre>
     * 是否可用
     * </pre>
     *
     * <code>bool enable = 6;</code>
     */
    @Override
    public boolean getEnable() {
        return enable_;
    }

    /**
     * <pre>
     * 是否可用
     * </pre>
     *
     * <code>bool enable = 6;</code>
     */
    private void setEnable(boolean value) {

        enable_ = value;
    }

    /**
     * <pre>
     * 是否可用
     * </pre>
     *
     * <code>bool enable = 6;</code>
     */
    private void clearEnable() {

        enable_ = false;
    }

    public static AIChatAction parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AIChatAction parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AIChatAction parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AIChatAction parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AIChatAction parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AIChatAction parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AIChatAction parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AIChatAction parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AIChatAction parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AIChatAction parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AIChatAction parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AIChatAction parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AIChatAction prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AIChatAction, Builder> implements
            AIChatActionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 代号
         * </pre>
         *
         * <code>string code = 1;</code>
         */
        @Override
        public String getCode() {
            return instance.getCode();
        }

        /**
         * <pre>
         * 代号
         * </pre>
         *
         * <code>string code = 1;</code>
         */
        @Override
        public ByteString
        getCodeBytes() {
            return instance.getCodeBytes();
        }

        /**
         * <pre>
         * 代号
         * </pre>
         *
         * <code>string code = 1;</code>
         */
        public Builder setCode(
                String value) {
            copyOnWrite();
            instance.setCode(value);
            return this;
        }

        /**
         * <pre>
         * 代号
         * </pre>
         *
         * <code>string code = 1;</code>
         */
        public Builder clearCode() {
            copyOnWrite();
            instance.clearCode();
            return this;
        }

        /**
         * <pre>
         * 代号
         * </pre>
         *
         * <code>string code = 1;</code>
         */
        public Builder setCodeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCodeBytes(value);
            return this;
        }


        /**
         * <pre>
         * 名称
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        @Override
        public String getName() {
            return instance.getName();
        }

        /**
         * <pre>
         * 名称
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <pre>
         * 名称
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * <pre>
         * 名称
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        /**
         * <pre>
         * 名称
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }


        /**
         * <pre>
         * 图标
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        @Override
        public String getIcon() {
            return instance.getIcon();
        }

        /**
         * <pre>
         * 图标
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        @Override
        public ByteString
        getIconBytes() {
            return instance.getIconBytes();
        }

        /**
         * <pre>
         * 图标
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        public Builder setIcon(
                String value) {
            copyOnWrite();
            instance.setIcon(value);
            return this;
        }

        /**
         * <pre>
         * 图标
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        public Builder clearIcon() {
            copyOnWrite();
            instance.clearIcon();
            return this;
        }

        /**
         * <pre>
         * 图标
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        public Builder setIconBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIconBytes(value);
            return this;
        }


        /**
         * <pre>
         * 是否免费
         * </pre>
         *
         * <code>bool free = 4;</code>
         */
        @Override
        public boolean getFree() {
            return instance.getFree();
        }

        /**
         * <pre>
         * 是否免费
         * </pre>
         *
         * <code>bool free = 4;</code>
         */
        public Builder setFree(boolean value) {
            copyOnWrite();
            instance.setFree(value);
            return this;
        }

        /**
         * <pre>
         * 是否免费
         * </pre>
         *
         * <code>bool free = 4;</code>
         */
        public Builder clearFree() {
            copyOnWrite();
            instance.clearFree();
            return this;
        }


        /**
         * <pre>
         * 状态
         * </pre>
         *
         * <code>int32 state = 5;</code>
         */
        @Override
        public int getState() {
            return instance.getState();
        }

        /**
         * <pre>
         * 状态
         * </pre>
         *
         * <code>int32 state = 5;</code>
         */
        public Builder setState(int value) {
            copyOnWrite();
            instance.setState(value);
            return this;
        }

        /**
         * <pre>
         * 状态
         * </pre>
         *
         * <code>int32 state = 5;</code>
         */
        public Builder clearState() {
            copyOnWrite();
            instance.clearState();
            return this;
        }


        /**
         * <pre>
         * 是否可用
         * </pre>
         *
         * <code>bool enable = 6;</code>
         */
        @Override
        public boolean getEnable() {
            return instance.getEnable();
        }

        /**
         * <pre>
         * 是否可用
         * </pre>
         *
         * <code>bool enable = 6;</code>
         */
        public Builder setEnable(boolean value) {
            copyOnWrite();
            instance.setEnable(value);
            return this;
        }

        /**
         * <pre>
         * 是否可用
         * </pre>
         *
         * <code>bool enable = 6;</code>
         */
        public Builder clearEnable() {
            copyOnWrite();
            instance.clearEnable();
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AIChatAction();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "code_",
                        "name_",
                        "icon_",
                        "free_",
                        "state_",
                        "enable_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001" +
                                "\u0208\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0004\u0006\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AIChatAction> parser = PARSER;
                if (parser == null) {
                    synchronized (AIChatAction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AIChatAction>(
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


    private static final AIChatAction DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new AIChatAction();
        GeneratedMessageLite.registerDefaultInstance(
                AIChatAction.class, DEFAULT_INSTANCE);
    }

    public static AIChatAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AIChatAction> PARSER;

    public static Parser<AIChatAction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
