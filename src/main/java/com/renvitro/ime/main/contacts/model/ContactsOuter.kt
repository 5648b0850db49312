package com.renvitro.ime.main.contacts.model

/**
 * Two instances with the same unreadCount are equal.
 */
data class ContactsOuter(val unreadCount: Int)
