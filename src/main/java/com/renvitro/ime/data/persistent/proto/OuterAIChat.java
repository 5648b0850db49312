/*
 * Non-instantiable holder whose registerAllExtensions has an empty body, leaving any registry
 * untouched.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class OuterAIChat {
    private OuterAIChat() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
