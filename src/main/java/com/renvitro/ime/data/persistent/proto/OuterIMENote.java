/*
 * Private-constructor holder whose registerAllExtensions adds nothing to the registry it is given.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class OuterIMENote {
    private OuterIMENote() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
