/*
 * Team invite link with its expiry, reset time and audit flag, passed between Android components
 * as a Parcelable.
 */
package com.renvitro.ime.datasource.network.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamInviteLink(
        val teamId: Long,
        val teamName: String,
        val link: String,
        val expiration: Long,
        val resetTime: Long,
        val audit: Boolean
) : Parcelable
