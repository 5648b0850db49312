/*
 * Channel record decoded from JSON whose getters derive two linked values: invitorId comes from
 * rawValue's query string, and for team invites rawValue is built from the H5 server, the token
 * and invitorId. A transient flag stops the two getters from calling each other forever.
 */
package com.renvitro.ime.datasource

import android.net.Uri
import com.renvitro.ime.datasource.di.DataSourceComponent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    val action: String?,
    val sn: String?,
    val channel: String?,
    val uid: String?,
    val token: String?
) {
    @Transient
    private var deriving = false

    var invitorId: String? = null
        get() {
            // Parses only while no invitorId is held and rawValue is not empty.
            if (!deriving && field.isNullOrEmpty() && rawValue.isNotEmpty()) {
                val uri = Uri.parse(rawValue)
                field = uri.getQueryParameter("invitorId")
            }
            return field
        }

    var rawValue = ""
        get() {
            // An assigned rawValue is returned as is; otherwise it is rebuilt on every read, not
            // stored.
            if (field.isNotEmpty()) return field
            return when (action) {
                ChannelAction.TEAM_INVITE -> {
                    // Falls back to the default H5 server when none is configured
                    val h5Server = DataSourceComponent.commonPreference.h5Server
                    val server = if (h5Server.isBlank()) "https://203.0.113.10" else h5Server
                    // Set around reading invitorId so its getter skips the rawValue lookup.
                    deriving = true
                    val id = invitorId
                    deriving = false
                    "$server/t/$token?invitorId=$id"
                }
                // These actions give an empty rawValue, so invitorId cannot be derived for them.
                ChannelAction.USER_INVITE, ChannelAction.GROUP_INVITE,
                ChannelAction.DOWNLOAD, ChannelAction.ACTIVATE -> {
                    ""
                }
                else -> ""
            }
        }
}
