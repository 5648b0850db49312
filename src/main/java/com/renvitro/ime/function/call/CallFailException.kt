/*
 * Unchecked exception for a failed call, carrying no message or cause.
 */
package com.renvitro.ime.function.call

class CallFailException : RuntimeException()
