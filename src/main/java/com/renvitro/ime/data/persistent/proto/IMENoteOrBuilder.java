/*
 * Read access to one note's text, as a String or as raw ByteString bytes.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface IMENoteOrBuilder extends MessageLiteOrBuilder {
    String getContent();

    ByteString getContentBytes();
}
