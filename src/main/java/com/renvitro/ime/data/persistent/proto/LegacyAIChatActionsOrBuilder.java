/*
 * Read-only view of the repeated action list, implemented by the legacy actions message and its
 * builder.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface LegacyAIChatActionsOrBuilder extends MessageLiteOrBuilder {
    AIChatAction getAction(int i);

    int getActionCount();

    List<AIChatAction> getActionList();
}
