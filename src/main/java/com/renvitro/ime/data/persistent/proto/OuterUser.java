/*
 * Uninstantiable holder; calling registerAllExtensions has no effect on the passed registry.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class OuterUser {
    private OuterUser() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
