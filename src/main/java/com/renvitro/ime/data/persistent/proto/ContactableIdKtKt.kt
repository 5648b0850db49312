/*
 * Entry points for the ContactableId DSL: contactableId fills a new builder, and copy changes only
 * the fields the block assigns, keeping all the others from the receiver.
 */
@file:kotlin.jvm.JvmName("ContactableIdKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializecontactableId")
@kotlin.Suppress("UNUSED_PARAMETER")
public inline fun contactableId(block: ContactableIdKt.Dsl.() -> kotlin.Unit): ContactableId =
  ContactableIdKt.Dsl._create(ContactableId.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun ContactableId.copy(block: ContactableIdKt.Dsl.() -> kotlin.Unit): ContactableId =
  ContactableIdKt.Dsl._create(this.toBuilder()).apply { block() }._build()
