/*
 * Cannot be instantiated; its static registerAllExtensions performs no work on the supplied
 * registry.
 */
package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class OuterContactable {
    private OuterContactable() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
