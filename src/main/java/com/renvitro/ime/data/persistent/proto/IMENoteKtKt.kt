/*
 * Entry points for the IMENote DSL: iMENote starts from an empty note, and copy starts from the
 * receiver's content.
 */
@file:kotlin.jvm.JvmName("IMENoteKtKt")

package com.renvitro.ime.data.persistent.proto

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializeiMENote")
@kotlin.Suppress("UNUSED_PARAMETER")
public inline fun iMENote(block: IMENoteKt.Dsl.() -> kotlin.Unit): IMENote =
  IMENoteKt.Dsl._create(IMENote.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
public inline fun IMENote.copy(block: IMENoteKt.Dsl.() -> kotlin.Unit): IMENote =
  IMENoteKt.Dsl._create(this.toBuilder()).apply { block() }._build()
