/*
 * Contract for remote config calls that hands callers plain values or nulls instead of
 * NetworkResponse wrappers.
 */
package com.renvitro.ime.data.config.remote

interface ConfigRemoteDataSource {
    suspend fun getConfig(): AppConfig
    suspend fun getNewConfig(url: String): AppConfig
    suspend fun ping(): Boolean
    suspend fun getUpgradeInfo(): UpgradeInfo?

    suspend fun getIMEShareTemplate(): String
    /**
     * idCode and both tokens are nullable so callers can pass unset values and simply get null
     * back.
     */
    suspend fun getChannelCode(idCode: String?): String?

    suspend fun getUidFromUserToken(token: String?): String?

    suspend fun getUidFromTeamToken(token: String?): String?

    suspend fun submitFailLog(type: String, content: String, additionNo: String? = null)
}
