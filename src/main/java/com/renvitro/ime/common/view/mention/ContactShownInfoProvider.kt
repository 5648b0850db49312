/*
 * Looks up a user's display info by id, or returns null for an unknown user.
 */
package com.renvitro.ime.common.view.mention

import com.renvitro.ime.datasource.db.entity.ContactShownInfo

/**
 * 支持展示 mention 个人信息的宿主
 */
fun interface ContactShownInfoProvider {
    fun getContactShownInfo(userId: String): ContactShownInfo?
}
