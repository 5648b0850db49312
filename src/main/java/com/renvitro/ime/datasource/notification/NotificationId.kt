/*
 * Gives each notification kind an integer id taken from the hash of its constant name.
 */
package com.renvitro.ime.datasource.notification

enum class NotificationId {
    EncryptCall, ContinueToPay;
    val id: Int = name.hashCode()
}
