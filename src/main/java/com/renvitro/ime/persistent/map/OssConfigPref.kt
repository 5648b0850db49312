/*
 * Read-only object-storage settings: endpoint, public and private bucket names, a domain and base
 * URL, and a path prefix for each kind of file, from chat files and vaults to avatars and
 * feedback.
 */
package com.renvitro.ime.persistent.map

interface OssConfigPref {

    val fortOssBaseUrl: String

    val ossEndPoint: String

    val ossBucket: String

    val privateOssBucket: String

    /**
     * 获取oss前缀，即domain
     */
    val ossDomain: String

    val imPrefix: String

    /**
     * 单人文件前缀
     */
    val singleFilePath: String

    /**
     * 群文件前缀
     */
    val groupFilePath: String

    /**
     * 企业保管箱文件前缀
     */
    val teamVaultFilePath: String

    /**
     * 个人保管箱文件前缀
     */
    val personalVaultFilePath: String

    /**
     * 头像前缀
     */
    val avatarPath: String

    /**
     * 反馈问题图片前缀
     */
    val feedbackImagePath: String

    /**
     * 反馈问题日志文件前缀
     */
    val feedbackLogPath: String

}
