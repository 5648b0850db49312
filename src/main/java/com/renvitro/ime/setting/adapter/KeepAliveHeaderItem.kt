/*
 * Singleton marker model that both header binders use. It holds no data.
 */
package com.renvitro.ime.setting.adapter

object KeepAliveHeaderItem
