package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by the message and its Builder. Unset strings read as "", bools as false
 * and ints as 0. Each Bytes getter encodes the string to UTF-8 on every call.
 */
public interface AIChatActionOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     * 代号
     * </pre>
     *
     * <code>string code = 1;</code>
     */
    String getCode();

    /**
     * <pre>
     * 代号
     * </pre>
     *
     * <code>string code = 1;</code>
     */
    ByteString
    getCodeBytes();

    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    String getName();

    /**
     * <pre>
     * 名称
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    ByteString
    getNameBytes();

    /**
     * <pre>
     * 图标
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    String getIcon();

    /**
     * <pre>
     * 图标
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    ByteString
    getIconBytes();

    /**
     * <pre>
     * 是否免费
     * </pre>
     *
     * <code>bool free = 4;</code>
     */
    boolean getFree();

    /**
     * <pre>
     * 状态
     * </pre>
     *
     * <code>int32 state = 5;</code>
     */
    int getState();

    /**
     * <pre>
     * 是否可用
     * </pre>
     *
     * <code>bool enable = 6;</code>
     */
    boolean getEnable();
}
