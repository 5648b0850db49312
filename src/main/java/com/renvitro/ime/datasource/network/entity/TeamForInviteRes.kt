/*
 * Immutable team record for an invite, carrying capacity, member count, owner and QR code expiry,
 * that Android components can pass as a Parcelable.
 */
package com.renvitro.ime.datasource.network.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamForInviteRes(
        val id: Long,
        val groupId: Long,
        val name: String,
        val shortName: String?,
        val avatar: String?,
        val state: Int,
        val expiration: Long,
        val memberCapacity: Int,
        val memberCount: Int,
        val owner: Owner,
        val qrCodeExpire: Long,
        val audit: Boolean
) : Parcelable
