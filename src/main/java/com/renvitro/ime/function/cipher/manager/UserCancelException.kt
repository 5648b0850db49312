/*
 * Defines a plain Exception subclass with no message or extra state.
 */
package com.renvitro.ime.function.cipher.manager

class UserCancelException: Exception()
