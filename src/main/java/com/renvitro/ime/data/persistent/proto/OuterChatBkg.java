/*
 * Uninstantiable holder class; registerAllExtensions does nothing, so passing any registry is
 * harmless.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class OuterChatBkg {
    private OuterChatBkg() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
