/*
 * Holder with a private constructor; registerAllExtensions is empty and leaves the registry as
 * given.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class OuterChatDraft {
    private OuterChatDraft() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
