/*
 * Read-only access to the repeated note list, shared by the list message and its builder.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface IMENoteListOrBuilder extends MessageLiteOrBuilder {
    IMENote getNote(int i);

    int getNoteCount();

    List<IMENote> getNoteList();
}
