/*
 * Holds the immutable state of the AI chat screen as a MarvelState built on Mavericks Async
 * values; a changed state is a new copy of this data class.
 */
package com.renvitro.ime.chat.one

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.renvitro.ime.common.marvel.MarvelState
import com.renvitro.ime.data.ai.chat.entity.AIChatRecord
import com.renvitro.ime.data.persistent.proto.AIChatAction
import com.renvitro.ime.data.persistent.proto.AIChatEngine
import com.renvitro.ime.data.persistent.proto.AIChatUsage

/**
 * With every default, AIChatState() gives an empty screen: both Async fields are Uninitialized,
 * the lists, usage and engine are null, and both flags are false.
 */
data class AIChatState(
  override val initAsync: Async<Any> = Uninitialized,
  override val loading: Async<Any> = Uninitialized,
  val records: List<AIChatRecord>? = null,
  val actions: List<AIChatAction>? = null,
  val usage: AIChatUsage? = null,
  val messageIsLoading:Boolean = false,
  val draft: String? = null,
  val hasPremiumPermission: Boolean = false,
  val currentEngine:AIChatEngine? = null
):MarvelState
