/*
 * Holds a contact's detail as read from JSON, with defaults for fields the payload may omit, and
 * resolves a display department name from the department name and team id.
 */
package com.renvitro.ime.data.contact.entity

import android.content.Context
import com.renvitro.ime.data.contact.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key hasRightsPlan maps to isPremium; the nine parameters with defaults are exactly
 * those the adapter tracks in its default bitmask.
 */
@JsonClass(generateAdapter = true)
data class OuterContactDetailRes(
        val id: String,
        val phone: String?,
        val nickname: String,
        val avatar: String?,
        val contact: OuterContactRes?,
        @Json(name = "hasRightsPlan") val isPremium: Boolean = false,
        val gender: Int = 0,
        val teamId: Long = 0,
        val teamName: String? = null,
        val deptName: String? = null,
        val birthday: Long? = null,
        val district: String? = null,
        val sameGroupCount: Int = 0,
        val relateMemberCount: Int = 0
) {
    /**
     * 部门名
     * 有明确的部门名，返回部门名
     * 没有部门名，但teamId有值，说明暂未明确部门名，返回"未设置部门"
     * 没有部门名，teamId也无值，说明无部门，返回null
     */
    fun getDepartmentName(context: Context): String? {
        // A zero or negative teamId with no deptName gives null, so only a positive teamId yields
        // the unset-department string resource.
        return deptName ?: if (teamId > 0) context.getString(R.string.unset_department_name) else null
    }
}
