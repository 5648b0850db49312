/*
 * Shortcuts over ARouter: toRoute navigates and casts the result, and withRoute returns the unsent
 * Postcard. The path-first extension gets its own JVM name because it and toRoute(String) would
 * otherwise clash.
 */
package com.renvitro.ime.common.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

inline fun <T : Any?> toRoute(route: String): T {
    return ARouter.getInstance().build(route).navigation() as T
}

/**
 * Returns the Postcard before navigation, so callers can add extras and then call navigation
 * themselves.
 */
inline fun withRoute(route: String): Postcard {
    return ARouter.getInstance().build(route)
}

/**
 * toRoute, for callers that name the path first.
 */
@Suppress("NOTHING_TO_INLINE")
@JvmName("toRouteOf")
inline fun <T : Any?> String.toRoute(): T = toRoute(this)
