/*
 * Prepares a crypto task's source files and records where their encrypted output should go.
 * checkFileSize loads the task's sources and rejects empty or oversized totals. The returned list
 * feeds getContentExtra, which builds preview metadata, and copyToEncryptedFile, which replaces
 * each stored source with its encrypted copy. The two generate methods choose a destination
 * provider from the task, the team's type and the chat target. They then hand that provider to
 * cryptoTaskUseCase.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context
import com.renvitro.ime.data.contactable.entity.Contactable
import com.renvitro.ime.data.cross.file.FileType
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.renvitro.ime.data.cryptotask.entity.SourceUri
import com.renvitro.ime.data.cryptotask.entity.toLocalVault
import com.renvitro.ime.data.team.domain.TeamUseCase
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.util.EncryptedFileSaver
import com.renvitro.ime.function.cipher.util.copyToEncryptedFile
import com.renvitro.ime.function.cipher.util.getDuration
import com.renvitro.ime.function.cipher.util.getSize
import com.renvitro.ime.persistent.map.OssConfigPref
import com.renvitro.ime.function.cipher.util.IndexUtil

class EncryptHelper(
    private val context: Context,
    private val teamUseCase: TeamUseCase,
    private val ossConfigPref: OssConfigPref,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    internal val encryptedFileSaver: EncryptedFileSaver,
) {

    /**
     * 校验文件的大小限制，返回源文件列表
     */
    suspend fun checkFileSize(task: CryptoTask): List<SourceUri> {
        // Sources are looked up by task id and reduced to their SourceUri.
        val source = cryptoTaskUseCase.getSources(task.id).map { it.sourceUri }
        val totalFileSize = source.sumOf { it.getSize(context) }
        if (totalFileSize == 0L) {
            // error() throws IllegalStateException with the localized message, so callers must
            // catch it to show the text.
            error(context.getString(R.string.file_is_empty))
        }
        // 如果文件大于200M，就不允许发送
        if (totalFileSize > 200 * 1024 * 1024) {
            // The limit is 200 * 1024 * 1024 = 209,715,200 bytes. A total of exactly that passes,
            // and one byte more throws.
            error(context.getString(R.string.file_size_reach_limitation))
        }
        return source
    }

    /**
     * Returns null for an empty list. Only the first source is used: duration is filled only for
     * VIDEO and size only for FILE, with other types getting 0.
     */
    fun getContentExtra(
        sources: List<SourceUri>,
        fileType: FileType,
    ): ContentExtra? {
        val first = sources.firstOrNull() ?: return null
        return ContentExtra(
            imageBlur = encryptedFileSaver.getImageBlur(
                first.uri,
                first.name,
                fileType,
            ),
            duration = if (fileType == FileType.VIDEO) getDuration(first.uri, context) else null,
            size = if (fileType == FileType.FILE) first.getSize(context) else 0,
        )
    }

    suspend fun copyToEncryptedFile(
        sources: List<SourceUri>,
        task: CryptoTask,
    ) {
        // Sources are processed in order. If one copy throws, the sources updated before it keep
        // their encrypted URIs.
        sources.forEach { sourceUri ->
            val encryptedFile =
                sourceUri.copyToEncryptedFile(context, task.type, encryptedFileSaver)
            cryptoTaskUseCase.updateSource(
                cid = task.id,
                oldSourceUri = sourceUri,
                newSourceUri = encryptedFile
            )
        }
    }

    suspend fun generateChatDestinations(
        taskId: Long,
        contactable: Contactable,
    ) {
        // The Fort provider is used only when the contactable belongs to my own team and that
        // team's type is 1. Otherwise, and also when the team is not found, OSS is used.
        val currentTeamIsFortTeam =
            contactable.myTeamId == contactable.contactableTeamId && teamUseCase.getTeam(contactable.myTeamId)?.type == 1
        val destinations = if (currentTeamIsFortTeam) {
            object :
                FortDestinationProvider(
                    encryptedFileSaver.encryptedFileKeyPref,
                ) {
                /**
                 * Declared as a getter, so the prefix is rebuilt on every read. It consists of the
                 * encoded team id, a slash, then the single-file path for a contact or the
                 * group-file path otherwise.
                 */
                override val prefix: String
                    get() = IndexUtil.indexValueToBinary62(contactable.myTeamId) + "/" + if (contactable.isContact()) {
                        ossConfigPref.singleFilePath
                    } else {
                        ossConfigPref.groupFilePath
                    }
            }
        } else {
            object :
                OSSDestinationProvider(
                    encryptedFileSaver.encryptedFileKeyPref,
                ) {
                /**
                 * Evaluated once when the object is created, with no team segment.
                 */
                override val prefix = if (contactable.isContact()) {
                    ossConfigPref.singleFilePath
                } else {
                    ossConfigPref.groupFilePath
                }
            }
        }
        cryptoTaskUseCase.addDestinationsIfNecessary(taskId, destinations)
    }

    suspend fun generateUploadDestinations(
        task: CryptoTask,
        teamId: Long,
        userId: String,
    ) {
        // The local vault branch skips the team lookup entirely.
        val destinations = if (task.toLocalVault) {
            LocalVaultDestinationProvider(
                context,
                encryptedFileSaver.encryptedFileKeyPref,
            )
        } else {
            val isFortTeam = teamUseCase.getTeam(teamId)?.type == 1
            if (isFortTeam) {
                object : FortDestinationProvider(
                    encryptedFileSaver.encryptedFileKeyPref,
                ) {
                    /**
                     * A positive teamId selects the team vault path. For example, 42 gives
                     * teamVaultFilePath + "42/". Zero or negative ids fall back to the personal
                     * vault path.
                     */
                    override val prefix: String = if (teamId > 0) {
                        "${ossConfigPref.teamVaultFilePath}${teamId}/"
                    } else {
                        ossConfigPref.personalVaultFilePath
                    }
                    override val suffix = "$userId/"

                }
            } else {
                object : OSSDestinationProvider(
                    encryptedFileSaver.encryptedFileKeyPref,
                ) {
                    /**
                     * Same prefix and suffix rules as the Fort branch above.
                     */
                    override val prefix: String = if (teamId > 0) {
                        "${ossConfigPref.teamVaultFilePath}${teamId}/"
                    } else {
                        ossConfigPref.personalVaultFilePath
                    }

                    override val suffix = "$userId/"


                }
            }
        }
        cryptoTaskUseCase.addDestinationsIfNecessary(task.id, destinations)
    }
}
