package com.renvitro.ime.main.contacts.model

/**
 * Has no state, so every reference is the same instance.
 */
object ContactsGroup
