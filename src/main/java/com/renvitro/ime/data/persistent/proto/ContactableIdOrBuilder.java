package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by ContactableId and its Builder; the Bytes getters return UTF-8 encodings of
 * id and id2.
 */
public interface ContactableIdOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * @return The id.
     */
    String getId();
    /**
     * @return The bytes for id.
     */
    ByteString
    getIdBytes();

    /**
     * @return The id2.
     */
    String getId2();
    /**
     * @return The bytes for id2.
     */
    ByteString
    getId2Bytes();

    /**
     * @return The teamId.
     */
    long getTeamId();

    /**
     * @return The flag.
     */
    int getFlag();
}
