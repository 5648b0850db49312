package com.renvitro.ime.data.chat.entity

/**
 * Marker interface with no members; its kinds are all in this package.
 */
sealed interface JsonContent
