/*
 * Makes every OssConfigPref string writable and maps each property name to its storage key
 * constant. This gives implementations one table for reading and writing the object-storage
 * configuration.
 */
package com.renvitro.ime.persistent.map

interface OssConfigMutablePref : OssConfigPref, PrefKeyProvider {

    override var ossEndPoint: String

    override var ossBucket: String

    override var privateOssBucket: String

    override var imPrefix: String

    override var ossDomain: String

    override var singleFilePath: String

    override var groupFilePath: String

    override var teamVaultFilePath: String

    override var personalVaultFilePath: String

    override var avatarPath: String

    override var feedbackImagePath: String

    override var feedbackLogPath: String

    override var fortOssBaseUrl: String

    /**
     * All thirteen properties appear once. The order differs from the declarations, which doesn't
     * affect lookups by name. Some keys don't match their property names: ossDomain is stored
     * under OSS_BASE_URL, privateOssBucket under OSS_BUCKET_PRI and avatarPath under
     * USER_AVATAR_PATH, so a key search by property name alone misses them.
     */
    override val prefKeyMap: Map<String, String>
        get() = mapOf(
            OssConfigMutablePref::fortOssBaseUrl.name to FORT_OSS_BASE_URL,
            OssConfigMutablePref::ossEndPoint.name to OSS_END_POINT,
            OssConfigMutablePref::ossBucket.name to OSS_BUCKET,
            OssConfigMutablePref::privateOssBucket.name to OSS_BUCKET_PRI,
            OssConfigMutablePref::ossDomain.name to OSS_BASE_URL,
            OssConfigMutablePref::imPrefix.name to IM_PREFIX,
            OssConfigMutablePref::singleFilePath.name to SINGLE_FILE_PATH,
            OssConfigMutablePref::groupFilePath.name to GROUP_FILE_PATH,
            OssConfigMutablePref::teamVaultFilePath.name to TEAM_VAULT_FILE_PATH,
            OssConfigMutablePref::personalVaultFilePath.name to PERSONAL_VAULT_FILE_PATH,
            OssConfigMutablePref::avatarPath.name to USER_AVATAR_PATH,
            OssConfigMutablePref::feedbackImagePath.name to FEEDBACK_IMAGE_PATH,
            OssConfigMutablePref::feedbackLogPath.name to FEEDBACK_LOG_PATH,
        )

}
