/*
 * Adapts ConfigRemoteApi to ConfigRemoteDataSource by unwrapping each NetworkResponse into the
 * value callers want. getConfig, getNewConfig and getIMEShareTemplate return responseData as
 * non-null, while the lookups read the nullable data and pick out one field.
 */
package com.renvitro.ime.data.config.remote

class ConfigRemoteDataSourceImpl(
    private val configRemoteApi: ConfigRemoteApi
) : ConfigRemoteDataSource {
    override suspend fun getConfig(): AppConfig {
        return configRemoteApi.getConfig().responseData
    }

    override suspend fun getNewConfig(url: String): AppConfig {
        return configRemoteApi.getNewConfig(url).responseData
    }

    override suspend fun ping(): Boolean {
        // Turns the ping response into a flag through isSuccess, ignoring its body.
        return configRemoteApi.ping().isSuccess()
    }

    override suspend fun getUpgradeInfo(): UpgradeInfo? {
        return configRemoteApi.getUpgradeInfo().data
    }

    override suspend fun getIMEShareTemplate(): String {
        return configRemoteApi.getIMEShareTemplate().responseData
    }

    override suspend fun getChannelCode(idCode: String?): String? {
        // A null idCode skips the request and returns null; a null body also yields null.
        return idCode?.let { configRemoteApi.getChannelInfo(it).data?.code }
    }

    override suspend fun getUidFromUserToken(token: String?): String? {
        return token?.let { configRemoteApi.getUserFromToken(it).data?.id }
    }

    override suspend fun getUidFromTeamToken(token: String?): String? {
        // For a team token the uid is the owner's userId rather than an id on the team itself.
        return token?.let { configRemoteApi.getTeamFromToken(it).data?.owner?.userId }
    }

    override suspend fun submitFailLog(type: String, content: String, additionNo: String?) {
        configRemoteApi.submitFailLog(type, content, additionNo)
    }
}
