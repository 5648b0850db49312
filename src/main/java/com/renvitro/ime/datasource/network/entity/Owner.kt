/*
 * Carries a user's id, nickname, optional avatar and phone; @Parcelize generates its Parcelable
 * code.
 */
package com.renvitro.ime.datasource.network.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Owner(
    val userId: String,
    val avatar: String?,
    val nickname: String,
    val phone: String?
): Parcelable
