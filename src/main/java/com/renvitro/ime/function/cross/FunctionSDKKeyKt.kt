/*
 * Builds an SDK key with both identifiers empty; Java callers see it on FunctionSDKKeyKt.
 */
@file:JvmName("FunctionSDKKeyKt")

package com.renvitro.ime.function.cross

fun EmptySDKKeyForTest(): FunctionSDKKey = FunctionSDKKey("", "")
