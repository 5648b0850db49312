/*
 * Lists client platforms. fromString finds one by name while ignoring case, so "ios" gives IOS,
 * and it returns null when nothing matches.
 */
package com.renvitro.ime.datasource.network.entity.response

enum class Platform {

    Android,
    Windows,
    IOS,
    MacOS;

    companion object {
        fun fromString(name: String): Platform? {
            return values().find { it.name.lowercase() == name.lowercase() }
        }
    }

}
