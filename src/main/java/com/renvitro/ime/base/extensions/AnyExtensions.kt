/*
 * Gives every object a tag equal to its runtime class's simple name.
 */
package com.renvitro.ime.base.extensions

val Any.TAG: String get() = javaClass.simpleName
