package com.renvitro.ime.data.cross

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers bound under DispatcherQualifier, handed out together.
 */
class DispatcherProvider(
    val main: CoroutineDispatcher,
    val default: CoroutineDispatcher,
    val io: CoroutineDispatcher,
)
