/*
 * Singleton marker model that selects the footer row. It holds no data.
 */
package com.renvitro.ime.setting.adapter

object KeepAliveDetailFooterItem
