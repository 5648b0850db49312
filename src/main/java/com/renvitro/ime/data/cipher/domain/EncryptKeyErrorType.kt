/*
 * Causes reported by EncryptKeyException.
 */
package com.renvitro.ime.data.cipher.domain

enum class EncryptKeyErrorType {
    TEAM_CLOSE,
    TEAM_DISSOLVE,
    CONTACT_REMOVE,
    GROUP_DELETE
}
