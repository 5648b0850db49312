/*
 * Read-only queries over a map from long keys to string values, which both the message and its
 * builder implement so either can be read the same way.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface ChatDraftMapOrBuilder extends
        MessageLiteOrBuilder {

    int getChatDraftCount();

    boolean containsChatDraft(
            long key);
    /**
     * Use {@link #getChatDraftMap()} instead.
     */
    @Deprecated
    Map<Long, String>
    getChatDraft();

    Map<Long, String>
    getChatDraftMap();

    String getChatDraftOrDefault(
            long key,
      String defaultValue);

    /**
     * The implementations shown throw IllegalArgumentException when the key is absent.
     */
    String getChatDraftOrThrow(
            long key);
}
