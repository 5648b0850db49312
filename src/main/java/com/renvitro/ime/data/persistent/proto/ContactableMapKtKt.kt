/*
 * Entry points for the ContactableMap DSL: contactableMap builds from empty, and copy keeps the
 * receiver's entries unless the block changes them.
 */
@file:kotlin.jvm.JvmName("ContactableMapKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializecontactableMap")
public inline fun contactableMap(block: ContactableMapKt.Dsl.() -> kotlin.Unit): ContactableMap =
  ContactableMapKt.Dsl._create(ContactableMap.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun ContactableMap.copy(block: ContactableMapKt.Dsl.() -> kotlin.Unit): ContactableMap =
  ContactableMapKt.Dsl._create(this.toBuilder()).apply { block() }._build()
