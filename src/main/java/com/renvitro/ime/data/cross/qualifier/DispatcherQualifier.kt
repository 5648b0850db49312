package com.renvitro.ime.data.cross.qualifier

/**
 * Names under which the coroutine dispatchers are bound in Koin.
 */
object DispatcherQualifier {
    const val Main = "dispatcher main"
    const val MainImmediate = "dispatcher main immediate"
    const val Default = "dispatcher default"
    const val IO = "dispatcher io"
}
