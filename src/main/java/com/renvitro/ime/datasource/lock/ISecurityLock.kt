/*
 * Declares one check: whether a security lock must be verified now.
 */
package com.renvitro.ime.datasource.lock

interface ISecurityLock {
    fun needCheckSecurityLock(): Boolean
}
