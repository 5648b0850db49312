/*
 * Group record with an optional avatar and team, parcelable for Android and mapped from JSON by
 * Moshi; a missing type becomes 0.
 */
package com.renvitro.ime.datasource.network.entity

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GroupForInviteRes(
    val id: Long,
    val name: String,
    val avatar: String?,
    val state: Int,
    val memberCapacity: Int,
    val memberCount: Int,
    val team: TeamSimpleRes?,
    val qrCodeExpire: Long,
    val audit: Boolean,
    val type: Int = 0
): Parcelable
