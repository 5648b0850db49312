/*
 * Defines the crypto task record, which packs several settings into one integer flag and keeps
 * extra key-value settings in a space-separated metadata string. The getters decode the flag with
 * masks from CryptoTaskConstant, and getDataFromMetadata and addToMetadata read and write metadata
 * tokens shaped like PREFIX:value. The source list sits outside the primary constructor, so copy,
 * equals and hashCode ignore it and it must be set again after a copy.
 */
package com.renvitro.ime.data.cryptotask.entity

import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType
import java.util.regex.Pattern

data class CryptoTask(
    val text: String,
    val state: CryptoTaskState = CryptoTaskState.WAITING,
    val teamId: Long = -1L,
    val index: String? = null,
    val from: String? = null,
    val to: Long = 0,
    val attribute: Int = 0,
    val errorMsg: String? = null,
    val flag: Int = 0,
    val metadata: String? = null,
    val tag: String? = null,
    val id: Long = 0L,
) {
    /**
     * Declared in the body, so copy() always produces an empty list here; only the secondary
     * constructor and withSources can set it.
     */
    var sources: List<CryptoNav> = emptyList()
        private set(value) {
            field = value
        }
        get() = field

    /**
     * Builds the task through the primary constructor first, then attaches the sources.
     */
    constructor(
        text: String,
        sources: List<CryptoNav>,
        state: CryptoTaskState = CryptoTaskState.WAITING,
        teamId: Long = -1L,
        index: String? = null,
        from: String? = null,
        to: Long = 0,
        attribute: Int = 0,
        errorMsg: String? = null,
        flag: Int = 0,
        metadata: String? = null,
        tag: String? = null,
        id: Long = 0L,
    ) : this(text, state, teamId, index, from, to, attribute, errorMsg, flag, metadata, tag, id) {
        this.sources = sources
    }

    //region flag: FFFFFFFF
    //retry: 00000020
    //encrypt: 00000010
    //file type: 0000000F
    //endregion
    fun getExpiration() = attribute and 1

    /**
     * Decodes the low four bits, so type numbers range from 0 to 15.
     */
    val type get() = FileType.fromNumber(flag and CryptoTaskConstant.FILE_TYPE_MASK)

    /**
     * Infix and binds tighter than !=, so this reads as (flag and 0x10) != 0.
     */
    val isEncrypt get() = flag and CryptoTaskConstant.ENCRYPT_MASK != 0

    val isDecrypt get() = !isEncrypt

    // 加密解密失败后是否可以重试
    val cannotRetry: Boolean get() = state is CryptoTaskState.FailError

    val isRetry get() = flag and CryptoTaskConstant.RETRY_MASK != 0

    val forceToShow: Boolean get() = flag and CryptoTaskConstant.FORCE_TO_SHOW_MASK != 0

    // file type 13 marks an upload/download task
    val isUpDownloadTask get() = flag and CryptoTaskConstant.FILE_TYPE_MASK == 13

    val isImTask get() = flag and CryptoTaskConstant.IM_TASK_MASK != 0

    /**
     * The prefix goes into the regex unescaped, and only the first match counts. A null metadata
     * is searched as empty and yields null. For example, "DIR_ID:42 DIR_TYPE:3" with prefix
     * "DIR_ID:" returns "42", because \S+ stops at the space.
     */
    fun getDataFromMetadata(prefix: String): String? {
        val pattern = java.util.regex.Pattern.compile("$prefix(\\S+)")
        val metaData = metadata ?: ""
        val matcher = pattern.matcher(metaData)
        if (matcher.find()) {
            return matcher.group(1)
        }
        return null
    }

    // For metadata without space, it is OK to set newValue as Boolean
    fun addToMetadata(prefix: String, contents: Any?): CryptoTask {
        contents ?: return this

        val valAsString = contents.toString()
        var newMetadata: String

        when {
            metadata.isNullOrEmpty() -> newMetadata = prefix + valAsString
            // The contains test is a plain substring check, so the else branch also runs when the
            // prefix only appears inside another token.
            !metadata.contains(prefix) -> newMetadata = metadata + " " + prefix + valAsString
            else -> {
                // Drops every token that starts with the prefix, then appends the new one. For
                // example, "AT_ME:true DIR_ID:1" with value 5 becomes "AT_ME:true DIR_ID:5".
                val it = metadata.split(" ").filterNot {
                    it.startsWith(prefix)
                }.joinToString(" ")

                // An empty result means the removed token was the only one, so no leading space is
                // added.
                newMetadata = if (it.isEmpty()) {
                    prefix + valAsString
                } else {
                    it + " " + prefix + valAsString
                }
            }
        }

        return copy(metadata = newMetadata)
    }

    /**
     * Mutates this instance instead of copying it and returns it for chaining.
     */
    fun withSources(sources: List<CryptoNav>) = also { this.sources = sources }
}
