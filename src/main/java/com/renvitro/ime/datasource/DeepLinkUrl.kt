/*
 * Pulls an identifier out of an incoming link by matching it against regex lists, where each list
 * holds one pattern for the web host taken from the stored H5 server setting and one for the
 * tguard scheme. Each public getter passes its list to find. find tries the patterns in order and
 * returns the first capture group of the first pattern that matches, or null. H5_BASE_URL is
 * computed once, when the object is first initialized. The patterns that embed it are lazy and are
 * built on their first use.
 */
package com.renvitro.ime.datasource

import android.net.Uri
import com.renvitro.ime.datasource.di.DataSourceComponent

object DeepLinkUrl {

    private const val APP_BASE_URL = "tguard://shannon"

    internal val H5_BASE_URL =
        DataSourceComponent.commonPreference.h5Server.let { if (it.isBlank()) "https://203.0.113.10" else it }
            .let {
                val uri = Uri.parse(it)
                // Uri.port is -1 when the address has no explicit port, and then no colon is
                // added.
                val port = if (uri.port >= 0) ":${uri.port}" else ""
                "${uri.host}$port${uri.path}"
            }

    private val patternActivate by lazy {
        listOf(
            "vendor.example/shannon/equipment/activate\\?sn=([\\w-]+)",
            "tguard://shannon/equipment/activate\\?sn=([\\w-]+)"
        ).toRegex()
    }

    private val patternTeamInvite by lazy {
        listOf(
            "$H5_BASE_URL/t/([\\w-]+)",
            "tguard://shannon/team/invite/([\\w-]+)"
        ).toRegex()
    }

    private val patternGroupInvite by lazy {
        listOf(
            "$H5_BASE_URL/g/([\\w-]+)",
            "tguard://shannon/group/invite/([\\w-]+)"
        ).toRegex()
    }

    private val patternUserToken by lazy {
        listOf(
            "$H5_BASE_URL/u/([\\w-]+)",
            "tguard://shannon/user/invite/([\\w-]+)"
        ).toRegex()
    }

    /**
     * Each base gets a query suffix, so a link only matches if its query contains uid= followed by
     * digits. For example, ".../shannon/app/download?lang=en&uid=42" yields "42".
     */
    private val patternApp by lazy {
        listOf(
            "$H5_BASE_URL/shannon/app/download",
            "tguard://shannon/app"
        ).map { "$it\\?.*uid=(\\d+)" }.toRegex()
    }

    private val patternPCLogin by lazy {
        listOf(
            "$H5_BASE_URL/pc/ql/([\\w-]+)",
            "tguard://shannon/pc/ql/([\\w-]+)"
        ).toRegex()
    }

    fun getActivateSN(url: String): String? {
        return find(url, patternActivate)
    }

    fun getTeamInviteToken(url: String): String? {
        return find(url, patternTeamInvite)
    }

    fun getGroupInviteToken(url: String): String? {
        return find(url, patternGroupInvite)
    }

    fun getUserToken(url: String): String? {
        return find(url, patternUserToken)
    }

    fun getUserId(url: String): String? {
        return find(url, patternApp)
    }

    fun getLoginPCToken(url: String): String? {
        return find(url, patternPCLogin)
    }

    /**
     * An out-of-range group index is caught by runCatching. Both a miss and a failed lookup give
     * null, and the loop then moves on to the next pattern. Null is returned only after every
     * pattern has failed.
     */
    private fun find(input: String, patterns: List<Pair<Regex, Int>>): String? {
        for ((pattern, index) in patterns) {
            val matcher = pattern.find(input)
            return runCatching { matcher?.groupValues?.get(index) }.getOrNull() ?: continue
        }
        return null
    }

    /**
     * Every pattern built here reports capture group 1 unless a different index is passed.
     */
    private fun List<String>.toRegex(groupIndex: Int = 1): List<Pair<Regex, Int>> {
        return map { Regex(it) to groupIndex }
    }
}
