/*
 * Exposes a table from property names to the keys they are persisted under.
 */
package com.renvitro.ime.persistent.map

/**
 * 持久化key定义
 */
interface PrefKeyProvider {
    val prefKeyMap: Map<String, String>
}
