package com.renvitro.ime.inputmethod.utils

/**
 * Lock scenarios checked by CheckPinDelegate. Each one is enabled by its own user preference
 * switch.
 */
enum class Func {
    ViewChatRecord, // view chat records
    ViewVault, // view vault
}
