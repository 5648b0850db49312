/*
 * Factory functions build encrypt, upload and decrypt tasks by combining flag masks with metadata
 * strings. Helper extensions copy tasks with new tags, reset them for retry, or strip the flag.
 */
package com.renvitro.ime.data.cryptotask.entity

import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.FileType

/**
 * Wraps the single source in a list and delegates to the list overload.
 */
fun EncryptTask(
    source: CryptoNav,
    type: FileType,
    to: Long,
    isIMMsg: Boolean = true,
) = EncryptTask(listOf(source), type, to, isIMMsg)

/**
 * first() throws when the list is empty, and only the first source decides the text.
 */
fun EncryptTask(
    sources: List<CryptoNav>,
    type: FileType,
    to: Long,
    isIMMsg: Boolean = true,
): CryptoTask {
    // 文本加密对应的 sourceUrl 会被赋值为 text://
    val sourceUri = sources.first().sourceUri
    // Only a text-scheme source contributes its name as the text; any other source leaves it
    // empty.
    val content = if (sourceUri.uri.scheme == "text") sourceUri.name else ""

    // For example, an IM message with type.number 3 gives 0x10 or 0x200 or 3, which is 0x213.
    val startingFlag =
        CryptoTaskConstant.ENCRYPT_MASK or if (isIMMsg) CryptoTaskConstant.IM_TASK_MASK else 0
    return CryptoTask(
        content,
        sources,
        to = to,
        flag = startingFlag or type.number
    )
}

fun UploadFileEncryptTask(
    source: CryptoNav,
    toLocalVault: Boolean,
    dirId: Long,
    dirType: Int = 0
): CryptoTask {
    // For example, true, 7 and 0 produce "IS_LOCAL_VAULT:true DIR_ID:7 DIR_TYPE:0", which the
    // toLocalVault, dirId and dirType getters later parse.
    val metadata = CryptoTaskConstant.LOCAL_VAULT_PREFIX + toLocalVault +
            " " + CryptoTaskConstant.DIRECTORY_ID_PREFIX + dirId +
            " " + CryptoTaskConstant.DIRECTORY_TYPE_PREFIX + dirType

    val startingFlag = CryptoTaskConstant.ENCRYPT_MASK
    // 0x10 or 13 gives 0x1D, so both isEncrypt and isUpDownloadTask are true.
    return CryptoTask(
        "",
        listOf(source),
        // 13: upload/download file type
        flag = startingFlag or 13,
        metadata = metadata
    )
}

/**
 * The encrypt bit is never set here, so isDecrypt is true and the file type bits are 0.
 */
fun DecryptTask(indexText: String, isAtMe: Boolean = false, isIMMsg: Boolean = false) =
    CryptoTask(
        indexText,
        listOf(TextSource(indexText)),
        flag = if (isIMMsg) CryptoTaskConstant.IM_TASK_MASK else 0,
        metadata = if (isAtMe) "${CryptoTaskConstant.IS_AT_ME_PREFIX}true" else null
    )

/**
 * Uses copy(), so the result carries no sources.
 */
fun CryptoTask.withTag(tag: String) = copy(tag = tag)

/**
 * Copies every constructor field except flag.
 */
fun CryptoTask.withoutFlag() = CryptoTaskWithoutFlag(
    text = text,
    state = state,
    teamId = teamId,
    index = index,
    from = from,
    to = to,
    attribute = attribute,
    errorMsg = errorMsg,
    metadata = metadata,
    tag = tag,
    id = id
)

/**
 * Sets the retry bit only when requested but keeps all existing flag bits, so a retry bit set
 * earlier survives a non-explicit retry.
 */
fun CryptoTask.retryFromBeginning(retryExplicitly: Boolean): CryptoTask {
    val retryFlag = if (retryExplicitly) CryptoTaskConstant.RETRY_MASK else 0
    return copy(
        state = CryptoTaskState.WAITING,
        errorMsg = null,
        flag = flag or retryFlag,
    )
}
