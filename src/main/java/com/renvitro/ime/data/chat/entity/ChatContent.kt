/*
 * Wraps one piece of chat message content and derives typed details from its raw fields. flag
 * packs bit fields that are read with the ChatContentConstant masks. content is text, JSON, an
 * absolute path, or a URI whose query carries size, duration and blur. metadata holds older
 * key:number pairs that serve as a fallback.
 */
package com.renvitro.ime.data.chat.entity

import android.net.Uri
import androidx.core.net.toUri
import com.renvitro.ime.data.chat.entity.ChatContentConstant.CRYPTO_TASK_ENCRYPT_MASK
import com.renvitro.ime.data.chat.entity.ChatContentConstant.CRYPTO_TASK_STATE_MASK
import com.renvitro.ime.data.chat.entity.ChatContentConstant.VOIP_STATE_MASK
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.file.ContentJsonType
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cross.voip.VoipState
import com.squareup.moshi.Moshi
import java.util.regex.Pattern

data class ChatContent(
    val index: String,
    val content: String,
    val type: FileType,
    val fileName: String?,
    val metadata: String?,
    val flag: Int,
) {
    /**
     * Bit 16 of flag marks encryption; the crypto task factories set or clear it.
     */
    val isEncrypt get() = (flag and CRYPTO_TASK_ENCRYPT_MASK) != 0
    val isDecrypt get() = !isEncrypt
    val voipState: VoipState
        get() {
            // Throws IllegalStateException for other types; the state comes from the low five bits
            // of flag.
            check(type == FileType.VOIP || type == FileType.VIDEO_CALL)
            return VoipState.fromNumber(flag and VOIP_STATE_MASK)
        }

    val duration
        get() = toUriOrNull()
            ?.getQueryParameter("duration")
            .let {
                // A missing or empty duration query, or content that is not a URI, falls back to
                // the DURATION: entry in metadata.
                if (it.isNullOrEmpty())
                    getLegacyNumber("DURATION:")
                else
                    it.toInt()
            }

    val fileSize
        get() = toUriOrNull()
            ?.getQueryParameter("size")
            .let {
                if (it.isNullOrEmpty())
                    // Legacy sizes are parsed as Int, so a FILE_SIZE: value past the Int range
                    // gives 0.
                    getLegacyNumber("FILE_SIZE:").toLong()
                else
                    it.toLong()
            }

    /**
     * 旧版的 duration 和 size 存储在 metadata 中
     *
     * 例如: `DURATION:23,FILE_SIZE:408367`
     */
    private fun getLegacyNumber(prefix: String): Int {
        // The first digits after prefix are used; for example, prefix FILE_SIZE: on
        // DURATION:23,FILE_SIZE:408367 gives 408367. Null metadata or no match gives 0.
        val pattern = Pattern.compile("$prefix(\\d+)")
        val matcher = pattern.matcher(metadata ?: "")
        return if (matcher.find()) {
            matcher.group(1)?.toIntOrNull() ?: 0
        } else {
            0
        }
    }

    fun getFilePath(): String? {
        // URI content yields its path, or content itself if that path is null; non-file types give
        // null.
        if (type.isFile) {
            // support content uri and non content uri
            return toUriOrNull()?.path ?: content
        }

        return null
    }

    /**
     * Any content not starting with "/" is parsed as a URI, so plain paths must be absolute.
     */
    private fun isContentUri() = !type.isPureText && content.isNotEmpty() && !content.startsWith("/")

    fun toUriOrNull(): Uri? = if (isContentUri()) content.toUri() else null

    // w, h and blur in the uri query string
    val imageBlur: ImageBlur?
        get() {
            return toUriOrNull()?.let {
                val w = it.getQueryParameter("w")?.toIntOrNull()
                val h = it.getQueryParameter("h")?.toIntOrNull()
                val blur = it.getQueryParameter("blur")
                // The result is null unless w, h and blur are all present and w and h parse as
                // ints.
                return if (w != null && h != null && blur != null) {
                    ImageBlur(w, h, blur)
                } else {
                    null
                }
            }
        }

    val cryptoTaskState: CryptoTaskState
        get() {
            check(this.type == FileType.CRYPTO_TASK)
            // Masking drops the encrypt bit, so flag 0x10003 gives state 3.
            val state = this.flag and CRYPTO_TASK_STATE_MASK
            return CryptoTaskState.fromNumber(state)
        }

    val contentJsonType: ContentJsonType
        get() {
            check(type == FileType.JSON)
            return contentJsonTypeField
        }

    /**
     * Decodes the whole content with the adapter chosen for its type; UNKNOWN gives null.
     */
    fun parseFromContentJson(moshi: Moshi): JsonContent? =
        when (contentJsonType) {
            ContentJsonType.CONTACT_CARD ->
                moshi
                    .adapter(ContactCard::class.java)
                    .fromJson(this.content)
            ContentJsonType.TEAM_TRANSFERRED ->
                moshi
                    .adapter(TeamTransfer::class.java)
                    .fromJson(this.content)
            ContentJsonType.GROUP_CREATE ->
                moshi
                    .adapter(GroupCreate::class.java)
                    .fromJson(this.content)
            ContentJsonType.GROUP_NAME_MODIFY ->
                moshi
                    .adapter(GroupNameModify::class.java)
                    .fromJson(this.content)
            ContentJsonType.GROUP_AVATAR_MODIFY ->
                moshi
                    .adapter(GroupAvatarModify::class.java)
                    .fromJson(this.content)
            ContentJsonType.UNKNOWN -> null
        }

    /// This is lazy initialized when used. Don't use this value directly.
    private val contentJsonTypeField by lazy {
        // Content must begin exactly with {"type": followed by digits, with no spaces; for
        // example, {"type":5,...} passes 5 to fromNumber, and anything else gives UNKNOWN. The
        // value is computed once per instance.
        Pattern.compile("^\\{\"type\":(\\d+)")
            .matcher(content)
            .let {
                if (it.find()) {
                    it.group(1)
                        ?.toIntOrNull()
                        ?.let { t -> ContentJsonType.fromNumber(t) }
                } else {
                    null
                }
            } ?: ContentJsonType.UNKNOWN
    }
}
