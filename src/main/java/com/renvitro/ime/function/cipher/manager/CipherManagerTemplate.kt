/*
 * Runs one crypto task (encrypt-and-upload or download-and-decrypt, both supplied by subclasses)
 * while watching the task's stored state and, optionally, its chat record. If the step fails, it
 * turns the failure into a user-facing message and a failure state. executeCryptoTask hands off to
 * stopIfUserCancel, which launches the watchers as children of a coroutineScope and then runs the
 * subclass step. On an exception it cancels the watchers and picks a message from the exception or
 * its immediate cause. It then derives a state from the exception itself, records both through
 * cryptoTaskUseCase.setTaskToFail, and rethrows.
 */
package com.renvitro.ime.function.cipher.manager

import android.content.Context

import com.renvitro.ime.cipher.GuardianException
import com.renvitro.ime.data.chat.domain.ChatRecordUseCase
import com.renvitro.ime.data.cipher.domain.EncryptKeyErrorType
import com.renvitro.ime.data.cipher.domain.EncryptKeyException
import com.renvitro.ime.data.cross.crypto.CryptoTaskState
import com.renvitro.ime.data.cross.network.NetworkApiException
import com.renvitro.ime.data.cryptotask.domin.CryptoTaskUseCase
import com.renvitro.ime.data.cryptotask.entity.CryptoTask
import com.amazonaws.AmazonClientException as ClientException
import com.amazonaws.AmazonServiceException as ServiceException
import com.renvitro.ime.function.cipher.R
import com.renvitro.ime.function.cipher.strategy.CryptoException
import com.renvitro.ime.function.cipher.strategy.PkcKeyChangedException

import java.io.FileNotFoundException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import retrofit2.HttpException

import timber.log.Timber

/**
 * 加密管理模版
 */
abstract class CipherManagerTemplate(
    private val context: Context,
    private val cryptoTaskUseCase: CryptoTaskUseCase,
    private val chatRecordUseCase: ChatRecordUseCase? = null,
) : CipherManager {

    override suspend fun executeCryptoTask(task: CryptoTask) {
        stopIfUserCancel(task)
    }

    private suspend fun stopIfUserCancel(task: CryptoTask) = coroutineScope {
        val stopJob = cryptoTaskUseCase.getTaskFlow(task.id)
            .onEach {
                if (it?.state == CryptoTaskState.USER_CANCEL) throw UserCancelException()
            }
            .launchIn(this)
        // This watcher is only built when a ChatRecordUseCase was given; otherwise chatJob is null
        // and every later cancel skips it.
        val chatJob = chatRecordUseCase?.getChatRecordFlow(task.index ?: "")
            ?.onEach {
                // 监听聊天记录撤回状态变化
                if (it?.isRetract == true) throw ChatRecordRetractException()
            }
            ?.launchIn(this)
        return@coroutineScope try {
            if (task.isEncrypt) {
                encryptAndUpload(task)
            } else {
                downloadAndDecrypt(task)
            }
        } catch (e: Exception) {
            // Stopping the watchers first keeps them from throwing again while the failure is
            // being recorded below.
            stopJob.cancel()
            chatJob?.cancel()
            // Outside cancellation, only one level of cause is unwrapped to choose the message;
            // cancellation maps to null, so no failure is recorded and the exception is only rethrown.
            when (val cause = if (e is CancellationException) e else e.cause ?: e) {
                is CancellationException -> null
                is CryptoException,
                is IllegalStateException,
                is GuardianException,
                is NetworkApiException -> cause.message

                is PkcKeyChangedException -> context.getString(R.string.cannot_retry_decrypt_task)
                is EncryptKeyException -> {
                    when (cause.errorType) {
                        EncryptKeyErrorType.TEAM_CLOSE -> {
                            context.getString(R.string.team_closed)
                        }
                        EncryptKeyErrorType.TEAM_DISSOLVE -> {
                            context.getString(R.string.team_dissolved)
                        }
                        EncryptKeyErrorType.CONTACT_REMOVE -> {
                            context.getString(R.string.contact_not_in_team)
                        }
                        EncryptKeyErrorType.GROUP_DELETE -> {
                            context.getString(R.string.group_has_been_deleted)
                        }
                    }
                }
                is HttpException -> {
                    // Only status 500 gets its own text; any other HTTP code falls back to the
                    // encrypt-failed text, even for decrypt tasks.
                    if (cause.code() == 500) context.getString(R.string.http_exception_500)
                    else context.getString(R.string.encrypt_failed)
                }
                is UnknownHostException -> context.getString(R.string.network_error)
                is ClientException, is ServiceException -> {
                    // Storage client and service errors are logged with the original exception.
                    // The message then depends on direction: upload for encryption, download for
                    // decryption.
                    Timber.e(e)
                    if (task.isEncrypt) context.getString(R.string.encrypt_file_upload_failed)
                    else context.getString(R.string.encrypt_file_download_failed)
                }
                is SocketTimeoutException -> context.getString(R.string.network_timeout_error)
                is FileNotFoundException -> context.getString(R.string.file_not_found_error)
                else -> {
                    Timber.e(e)
                    if (task.isEncrypt) context.getString(R.string.encrypt_failed)
                    else context.getString(R.string.decrypt_failed)
                }
            }?.also { errorMsg ->
                val state = when (e) {
                    is NetworkApiException -> when (e.code) {
                        // The state is taken from e itself, not the unwrapped cause. A
                        // NetworkApiException with code 4007 gives FailError(4007), and code 1234
                        // gives CRYPT_FAIL. A NetworkApiException wrapped in another exception
                        // also gives CRYPT_FAIL, even though its message was used.
                        2000,
                        4014,
                        4007,
                        4008 -> CryptoTaskState.FailError(e.code)

                        else -> CryptoTaskState.CRYPT_FAIL
                    }

                    is PkcKeyChangedException -> CryptoTaskState.FailError(1)// 公私钥对已更换
                    else -> CryptoTaskState.CRYPT_FAIL
                }
                // This is reached only when a message was chosen, so cancellation leaves the
                // stored task untouched.
                cryptoTaskUseCase.setTaskToFail(task.id, errorMsg, state)
            }
            // 记得继续抛给上层
            throw e
        } finally {
            // Both watchers are children of this scope, and coroutineScope does not return until
            // its children finish, which a flow collection may never do, so they must be cancelled
            // here on success too. Cancelling again after the catch has no effect.
            stopJob.cancel()
            chatJob?.cancel()
        }
    }

    /**
     * 加密并上传文件
     */
    protected abstract suspend fun encryptAndUpload(task: CryptoTask)

    /**
     * 下载并解密文件
     */
    protected abstract suspend fun downloadAndDecrypt(task: CryptoTask)
}
