package com.renvitro.ime.data.chat.entity

/**
 * Marker interface with no members.
 */
interface JsonContent
