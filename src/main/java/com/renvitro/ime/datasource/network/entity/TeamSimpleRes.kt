/*
 * Minimal team id, name, state and expiration, made Parcelable by @Parcelize for passing between
 * components.
 */
package com.renvitro.ime.datasource.network.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TeamSimpleRes(
        val id: Long,
        val name: String,
        val state: Int,
        val expiration: Long
) : Parcelable
