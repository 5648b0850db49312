package com.renvitro.ime.base.utils

import com.squareup.moshi.Moshi

object JsonUtils {
    /**
     * The app's one Moshi. The models carry their generated adapters (@JsonClass), which Moshi
     * finds by name, so no factory is added.
     */
    val moshi: Moshi = Moshi.Builder().build()
}
